/*
 * Exposes the tag groups of a tag group database as a profile folder tree. setTagGroupDatabase
 * creates one sub folder for each group whose type equals "Subscriber", and each sub folder
 * creates one item per tag. An item reads its value straight from its tag for the given spat. Its
 * value type is the one set on the outer folder through setValueType, or else the item base's own.
 * Because the inner item reads the outer field at call time, setting the value type before or
 * after building the tree gives the same result.
 */
package com.pellemex.sprout.selling.tagging;

import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.subscriber.profile.IRankingValueType;
import com.pellemex.sprout.subscriber.profile.IValueType;
import com.pellemex.sprout.subscriber.profile.ProfileFolderBase;
import com.pellemex.sprout.subscriber.profile.ProfileItemBase;

import java.util.HashMap;

/**
 * Profile folder with one sub folder for every "Subscriber" {@link ITagGroup}
 * in a {@link ITagGroupDatabase}. Every sub folder has a profile item for each
 * tag that wraps that tag. The value of those items is the tag value; their
 * {@link IValueType} is the one set on this folder, if any.
 */
public class TagGroupDatabaseProfileFolder extends ProfileFolderBase {
    private IValueType valueType;
    
    class TagProfileItem extends ProfileItemBase implements IRankingValueType {
        private ITag tag;
        
        public void setTag(ITag tag) {
            this.tag = tag;
        }

        @Override
        public Object getValue(ISpat spat) {
            return tag.getTagValue(spat);
        }
        
        @Override
        public String getLabel() {
            return tag.getLabel();
        }
        
        @Override
        public IValueType getValueType() {
            if (TagGroupDatabaseProfileFolder.this.valueType != null) {
                return TagGroupDatabaseProfileFolder.this.valueType;
            }
            return super.getValueType();
        }
    }

    class TagGroupProfileFolder extends ProfileFolderBase {
        private ITagGroup tagGroup;

        public void setTagGroup(ITagGroup tagGroup) {
            this.tagGroup = tagGroup;
            // Items are keyed by tag name, so a later tag with a duplicate name replaces the
            // earlier item. The parent link lets relative lookups such as "../" climb out of this
            // folder.
            items = new HashMap<>();
            for (ITag tag : tagGroup.getTags()) {
                TagProfileItem item = new TagProfileItem();
                item.setTag(tag);
                item.setParentFolder(this);
                items.put(tag.getName(), item);
            }
        }
        
        @Override
        public String getLabel() {
            String label = tagGroup.getLabel();
            boolean isCurrent = true;
            if (isCurrent) {
                label += " (current)";
            }
            return label;
        }
    }
    
    public void setTagGroupDatabase(ITagGroupDatabase tagGroupDb) {
        // Each call discards the previous sub folders. Groups of any other type, such as
        // "Catalog", get no folder.
        items = new HashMap<>();
        for (ITagGroup tagGroup : tagGroupDb.getTagGroups()) {
            if (tagGroup.getType().equals("Subscriber")) {
                TagGroupProfileFolder folder = new TagGroupProfileFolder();
                folder.setTagGroup(tagGroup);
                items.put(tagGroup.getName(), folder);
            }
        }
    }
    
    @Override
    public void setValueType(IValueType valueType) {
        this.valueType = valueType;
    }
}

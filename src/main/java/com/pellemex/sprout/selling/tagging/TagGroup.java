/*
 * Holds a named group of tags with a type string that defaults to "Subscriber". setTags keeps the
 * list as given and builds the name index that getTagByName reads, so it must be called before any
 * lookup.
 */
package com.pellemex.sprout.selling.tagging;

import com.pellemex.sprout.core.general.NameLabelBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tag group (collection of {@link ITag}s) of type "Subscriber" or "Catalog".
 */
public class TagGroup extends NameLabelBase implements ITagGroup {
    private String type = "Subscriber";

    private List<ITag> tags;
    private Map<String, ITag> tagsByNameMap;
    
    @Override
    public List<ITag> getTags() {
        return tags;
    }
    
    /**
     * Rebuilds the name index from scratch. If two tags share a name, the later one wins in the
     * index while the list keeps both.
     */
    public void setTags(List<ITag> tags) {
        this.tags = tags;
        tagsByNameMap = new HashMap<>();
        for (ITag tag : tags) {
            tagsByNameMap.put(tag.getName(), tag);
        }
    }

    public String getType() {
        return type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    /**
     * Passing false leaves the current type unchanged.
     */
    public void setTypeSubscriber(boolean enabled) {
        if (enabled) {
            this.type = "Subscriber";
        }
    }
    
    public void setTypeCatalog(boolean enabled) {
        if (enabled) {
            this.type = "Catalog";
        }
    }
    
    @Override
    public ITag getTagByName(String name) {
        return tagsByNameMap.get(name);
    }
}

package com.pellemex.sprout.selling.tagging;

import com.pellemex.sprout.core.general.NameLabelBase;

import java.util.List;

/**
 * Collection of tag groups to implement the overall set of tags used by a
 * system.
 */
public class TagGroupDatabase extends NameLabelBase implements ITagGroupDatabase {
    private List<ITagGroup> tagGroups;
    
    @Override
    public List<ITagGroup> getTagGroups() {
        return tagGroups;
    }
    
    /**
     * Stored as given, without a copy; getTagGroups returns this same list.
     */
    public void setTagGroups(List<ITagGroup> tagGroups) {
        this.tagGroups = tagGroups;
    }
}

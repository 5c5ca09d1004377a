package com.pellemex.sprout.selling.tagging;

import java.util.List;

/**
 * Use simply as a bean config container to define the schema of an import of
 * tags.
 */
public class TagSchema implements ITagSchema {
    private List<ITagColumn> inputColumns;

    public List<ITagColumn> getInputColumns() {
        return inputColumns;
    }

    /**
     * Column definitions of the import, kept as the given list.
     */
    public void setInputColumns(List<ITagColumn> inputColumns) {
        this.inputColumns = inputColumns;
    }
}

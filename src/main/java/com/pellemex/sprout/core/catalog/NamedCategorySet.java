/*
 * Category set holding the catalog's categories for a list of ids, kept in list order. Setting the
 * list looks the ids up at once, so the catalog must already be set.
 */
package com.pellemex.sprout.core.catalog;

import java.util.List;

public class NamedCategorySet extends CopyCatalogCategorySetBase {

    List<String> categoryIdList;

    public void setCategoryIdList(List<String> categoryIdList) {
        this.categoryIdList = categoryIdList;

        fill();
    }

    private void fill() {
        categories.clear();
        for (String categoryId : categoryIdList) {
            categories.add(catalog.findCategoryById(categoryId));
        }
    }
}

/*
 * Category set where each setter call appends every category of the given list.
 */
package com.pellemex.sprout.core.catalog;

import java.util.List;

public class ListCategorySet extends CopyCategorySetBase {

    public void setCategoryList(List<ICategory> categories) {
        this.categories.addAll(categories);
    }
}

/*
 * Category set listing catalog categories below one category id: either its direct children or
 * every descendant, optionally led by the category itself. Each setter refills the set at once.
 * The two flag setters refill only when an id is present, so flags may be set before or after the
 * id.
 */
package com.pellemex.sprout.core.catalog;

public class SubCategoriesOfCategorySet extends CopyCatalogCategorySetBase {

    boolean includeThisCategory = false;
    boolean includeSubCategories = true;
    String categoryId;

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        fill();
    }

    public void setIncludeSubCategories(boolean includeSubCategories) {
        this.includeSubCategories = includeSubCategories;
        if (categoryId != null) {
            fill();
        }
    }

    public void setIncludeThisCategory(boolean includeThisCategory) {
        this.includeThisCategory = includeThisCategory;
        if (categoryId != null) {
            fill();
        }
    }

    private void fill() {
        categories.clear();
        ICategory category = catalog.findCategoryById(categoryId);
        if (includeThisCategory) {
            categories.add(category);
        }
        fill(category);
    }

    private void fill(ICategory category) {
        // Appends all children before recursing. For A with children B and C, and D under B, the
        // result is B, C, D.
        categories.addAll(catalog.getCategoryCategories(category));
        if (includeSubCategories) {
            for (ICategory sub : catalog.getCategoryCategories(category)) {
                fill(sub);
            }
        }
    }
}

/*
 * Matches a category when some ancestor, reached through getParentCategory, has the configured id.
 * With includeSelf set, the category itself also counts.
 */
package com.pellemex.sprout.core.catalog;

public class IsUnderParentCategoryCategoryCriteria extends CategoryCriteriaBase {

    private String parentCategoryId;
    private boolean includeSelf = false;

    @Override
    public boolean matches(ICategory category) {
        if (includeSelf && category.getId().equals(parentCategoryId)) {
            return true;
        }
        // The walk starts at the parent, so without includeSelf a category never matches its own
        // id.
        ICategory ancestor = category.getParentCategory();
        while (ancestor != null) {
            if (ancestor.getId().equals(parentCategoryId)) {
                return true;
            }
            ancestor = ancestor.getParentCategory();
        }
        return (false);
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public void setIncludeSelf(boolean includeSelf) {
        this.includeSelf = includeSelf;
    }
}

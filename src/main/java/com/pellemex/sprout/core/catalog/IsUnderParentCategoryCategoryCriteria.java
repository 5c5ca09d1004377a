package com.pellemex.sprout.core.catalog;

public class IsUnderParentCategoryCategoryCriteria extends CategoryCriteriaBase {

    private String parentCategoryId;
    private boolean includeSelf = false;

    @Override
    public boolean matches(ICategory category) {
        if (includeSelf && category.getId().equals(parentCategoryId)) {
            return true;
        }
        ICategory childCat = category.getParentCategory();
        while (childCat != null) {
            if (childCat.getId().equals(parentCategoryId)) {
                return true;
            }
            childCat = childCat.getParentCategory();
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

/*
 * Matches an asset when its category, or any ancestor reached through getParentCategory, has the
 * configured id. The walk starts at the asset's own category, so a direct member matches too.
 */
package com.pellemex.sprout.core.catalog;

public class IsUnderParentCategoryAssetCriteria extends AssetCriteriaBase {

    private String parentCategoryId;

    @Override
    public boolean matches(IAsset asset) {
        ICategory cat = asset.getCategory();
        while (cat != null) {
            if (cat.getId().equals(parentCategoryId)) {
                return true;
            }
            cat = cat.getParentCategory();
        }
        return (false);
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }
}

/*
 * Catalog whose categories and assets are filled from category and asset sets, keyed by id. Each
 * setter clears its own map, copies in every item the sets hand over, and then relinks; an item
 * whose id repeats replaces the earlier one. Assets look up their category in the category map
 * while being added. Because of that lookup, categories are loaded before assets, and
 * reconnectAssets runs again after categories change.
 */
package com.pellemex.sprout.core.catalog;

import java.util.List;

public class SetsCatalog extends CatalogBase {

    public void setCategorySet(ICategorySet categorySet) {
        categories.clear();
        categorySet.forEachCategory(new ICategoryHandler() {
            @Override
            public void handleCategory(ICategory category) {
                categories.put(category.getId(), category);
            }
        });
        reconnectCategories();
        reconnectAssets();
    }

    public void setAssetSet(IAssetSet assetSet) {
        assets.clear();
        assetSet.forEachAsset(new IAssetHandler() {
            @Override
            public void handleAsset(IAsset asset) {
                // Links the asset against the categories loaded so far, so the category set should
                // be given before the asset set.
                asset.setCategory(categories.get(asset.getCategoryId()));
                assets.put(asset.getId(), asset);
            }
        });
        reconnectAssets();
    }

    public void setCategorySetList(List<ICategorySet> categorySetList) {
        // All lists are merged into one map, and later lists override earlier ones for the same
        // id.
        categories.clear();
        for (ICategorySet categorySet : categorySetList) {
            categorySet.forEachCategory(new ICategoryHandler() {
                @Override
                public void handleCategory(ICategory category) {
                    categories.put(category.getId(), category);
                }
            });
        }
        reconnectCategories();
        reconnectAssets();
    }

    public void setAssetSetList(List<IAssetSet> assetSetList) {
        assets.clear();
        for (IAssetSet assetSet : assetSetList) {
            assetSet.forEachAsset(new IAssetHandler() {
                @Override
                public void handleAsset(IAsset asset) {
                    asset.setCategory(categories.get(asset.getCategoryId()));
                    assets.put(asset.getId(), asset);
                }
            });
        }
        reconnectAssets();
    }
}

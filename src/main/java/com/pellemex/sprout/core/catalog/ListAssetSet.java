/*
 * Asset set where each setter call appends every asset of the given list.
 */
package com.pellemex.sprout.core.catalog;

import java.util.List;

public class ListAssetSet extends CopyAssetSetBase {

    public void setAssetList(List<IAsset> assets) {
        this.assets.addAll(assets);
    }

}

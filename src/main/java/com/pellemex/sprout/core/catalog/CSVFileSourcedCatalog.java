/*
 * A catalog loaded from two CSV resources, one for categories and one for assets. Each setter
 * clears and rebuilds its map when the resource is set. Parent and category links are recomputed
 * so that the two setters can run in either order.
 */
package com.pellemex.sprout.core.catalog;

import com.pellemex.sprout.core.utils.CSVReader;

import java.util.Map;

import org.springframework.core.io.Resource;

public class CSVFileSourcedCatalog extends CatalogBase {
	public void setCategoriesPath(Resource categoriesPath) {
		this.categoriesResource = categoriesPath;
		
		// Replaces all categories instead of adding to them, so setting the path twice does not
		// keep stale entries.
		this.categories.clear();
		
		Map<String, Object> lines[] = CSVReader.read(this.categoriesResource);		
		for (int n = 0; n < lines.length; ++n) {
			Map<String, Object> line = lines[n]; 
			ICategory category = new Category(line);
			// A parent listed later in the file is not loaded yet and resolves to null here;
			// reconnectCategories below links it once all rows are in.
			category.setParentCategory(findCategoryById(category.getParentCategoryId()));
			this.categories.put(category.getId(), category);			
		}
		
		// Relinks categories whose parents appeared later in the file, then relinks any assets
		// loaded earlier to the new Category objects.
		reconnectCategories();
		reconnectAssets();
	}
		
	public void setAssetsPath(Resource assetsPath) {	
		this.assetsResource = assetsPath;
		
		this.assets.clear();
		
		Map<String, Object>[] lines = CSVReader.read(this.assetsResource);
		for (int n = 0; n < lines.length; ++n) {
			Map<String, Object> line = lines[n]; 
			IAsset asset = new Asset(line);
			// If categories are not loaded yet this sets null, and a later setCategoriesPath fixes
			// it through reconnectAssets. A duplicate asset id replaces the earlier row.
			asset.setCategory(this.categories.get(asset.getCategoryId()));
			this.assets.put(asset.getId(), asset);			
		}
	}

	private Resource categoriesResource;
	private Resource assetsResource;	
}

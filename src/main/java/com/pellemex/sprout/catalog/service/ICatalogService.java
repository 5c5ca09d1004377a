/*
 * Contract for session-scoped catalog queries: list asset ids, read one asset's attributes as
 * strings, fetch a catalog as a DOM document, and test whether the agent or subscriber may take a
 * role on an asset.
 */
package com.pellemex.sprout.catalog.service;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;

public interface ICatalogService {

	public List<String> getAssets(String sessionId, String catalogId, String parameters);
	
	public Map<String, String> getAssetInfo(String sessionId, String catalogId, String assetId);

	public Document getCatalog(String sessionId, String catalogName);
	
	public boolean canAgentAssumeRole(String sessionId, String catalogId, String assetId, String roleName);
	
	public boolean canSubscriberAssumeRole(String sessionId, String catalogId, String assetId, String roleName);
}

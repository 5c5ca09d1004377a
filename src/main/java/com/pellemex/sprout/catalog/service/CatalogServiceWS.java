/*
 * Static entry points that turn CatalogService results into plain types: string arrays, one
 * encoded string, XML text or a boolean. Each call builds a fresh CatalogService, so no state is
 * shared between calls.
 */
package com.pellemex.sprout.catalog.service;

import com.pellemex.sprout.core.service.XmlService;
import com.pellemex.sprout.core.utils.QueryStringUtils;

import java.util.Map;

import org.w3c.dom.Document;

public class CatalogServiceWS {

	public CatalogServiceWS() {
	}
	
	public static String[] getAssets(String sessionId, String catalogId, String parameters)
	{
		// The linked list of ids is copied into a new array.
		return new CatalogService().getAssets(sessionId, catalogId, parameters).toArray(new String[0]);
	}
	
	public static String getAssetInfo(String sessionId, String catalogId, String assetId)
	{
		Map<String, String> info = new CatalogService().getAssetInfo(sessionId, catalogId, assetId);
		
		// The attribute map is flattened into one query-string-encoded string.
		return QueryStringUtils.encode(info);	
	}
	
	public static String getCatalog(String sessionId, String catalogName) 
	{
		Document doc = new CatalogService().getCatalog(sessionId, catalogName);
				
		// The DOM document is written out as its text form.
		return new XmlService().getDocumentAsString(doc);
	}
	
	public static boolean canAgentAssumeRole(String sessionId, String catalogId, String assetId, String roleName)
	{
		return new CatalogService().canAgentAssumeRole(sessionId, catalogId, assetId, roleName);
	}
	
	public static boolean canSubscriberAssumeRole(String sessionId, String catalogId, String assetId, String roleName)
	{
		return new CatalogService().canSubscriberAssumeRole(sessionId, catalogId, assetId, roleName);
	}
	
	
}

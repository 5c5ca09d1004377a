/*
 * Answers catalog queries for a session: each public method looks up the session by id and
 * resolves the named catalog within it. It then lists asset ids, copies one asset's attributes as
 * strings, serializes the catalog to a DOM document, or checks role access. Both role checks go
 * through canAssumeRole, which gets the access database from the catalog service environment. It
 * asks that database which credentials the role needs on the asset, then asks whether the agent's
 * or subscriber's credential owner holds them. No state is kept between calls.
 */
package com.pellemex.sprout.catalog.service;

import com.pellemex.sprout.catalog.access.IAccessDatabase;
import com.pellemex.sprout.catalog.access.ICredential;
import com.pellemex.sprout.catalog.access.ICredentialOwner;
import com.pellemex.sprout.catalog.access.IRole;
import com.pellemex.sprout.catalog.offer.CatalogXmlDocSerializer;
import com.pellemex.sprout.core.catalog.IAsset;
import com.pellemex.sprout.core.catalog.ICatalog;
import com.pellemex.sprout.core.service.SessionService;
import com.pellemex.sprout.core.service.SessionService.Session;
import com.pellemex.sprout.core.xml.XmlDomSerializableHelper;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Document;

public class CatalogService implements ICatalogService {

	public CatalogService() 
	{
	}

	public Map<String, String> getAssetInfo(String sessionId, String catalogId,
			String assetId) {

		Session s = SessionService.getSession(sessionId);
		
		Map<String, String> info = new LinkedHashMap<String, String>();

		IAsset asset = s.getCatalog(catalogId).findAssetById(assetId);

		// An unknown asset id gives an empty map, not null.
		if (asset == null)
			return info;

		for(Map.Entry<String,Object> e:asset.getAttributesMap().entrySet())
		{
			// Null attribute values stay as null entries, and the linked map keeps the order in
			// which the attribute map was iterated.
			info.put(e.getKey(), e.getValue() != null ? e.getValue().toString() : null);
		}
			
		return info;
	}

	public List<String> getAssets(String sessionId, String catalogId, String parameters) {
		
		Session s = SessionService.getSession(sessionId);

		List<String> assetIds = new LinkedList<String>();

		// Ids come out in the order the catalog returns its assets.
		for(IAsset asset:s.getCatalog(catalogId).getAssets())
		{
			assetIds.add(asset.getId());
		}
		
		return assetIds;
	}
	
	public Document getCatalog(String sessionId, String catalogName) {
		
		Session s = SessionService.getSession(sessionId);

		ICatalog catalog = s.getCatalog(catalogName);

		CatalogXmlDocSerializer serializer = new CatalogXmlDocSerializer();
		
		serializer.setCatalog(catalog);

		// The session's spat is passed with the serializer, which is bound to the catalog resolved
		// above.
		return XmlDomSerializableHelper.getDomXml(s.getSpat(), serializer);
		
	}
		
	public boolean canAgentAssumeRole(String sessionId, String catalogId,
			String assetId, String roleName) 
	{
		Session s = SessionService.getSession(sessionId);
		
		// The agent is the party whose credentials are checked.
		return canAssumeRole(s, catalogId, assetId, roleName, s.getAgent());
	}

	public boolean canSubscriberAssumeRole(String sessionId, String catalogId,
			String assetId, String roleName) 
	{
		Session s = SessionService.getSession(sessionId);
		
		// The subscriber is the party whose credentials are checked.
		return canAssumeRole(s, catalogId, assetId, roleName, s.getSubscriber());
	}

	public boolean canAssumeRole(Session s, String catalogId,
			String assetId, String roleName, Object roleAssumedBy) 
	{
		// The access database comes from the shared service environment, not from the session.
		ICatalogServiceEnvironment env = SessionService.getServiceEnvironment(ICatalogServiceEnvironment.class);
		
		IAccessDatabase accessDatabase = env.getAccessDatabase();
		
		IAsset asset = s.getCatalog(catalogId).findAssetById(assetId);
		
		// A missing asset or an unknown role name gives false before any credential lookup.
		if (asset == null)
			return false;
		
		IRole role = accessDatabase.findRole(roleName);
		
		if (role == null)
			return false;
		
		Set<ICredential> requiredCredentials = accessDatabase.getRequiredCredentialsToAssumeRole(role, asset);
		
		// The database maps the agent or subscriber object to its credential owner, and the result
		// is whatever that owner reports for the required set.
		ICredentialOwner credentialOwner = accessDatabase.getCredentialOwner(roleAssumedBy);
		
		return credentialOwner.hasCredentials(requiredCredentials);
	}

}

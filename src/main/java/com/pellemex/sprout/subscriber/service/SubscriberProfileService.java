package com.pellemex.sprout.subscriber.service;

import com.pellemex.sprout.core.service.SessionService;
import com.pellemex.sprout.core.service.SessionService.Session;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.core.xml.IXmlDomSerializable;
import com.pellemex.sprout.core.xml.XmlDomSerializableHelper;
import com.pellemex.sprout.subscriber.profile.IProfileFolder;
import com.pellemex.sprout.subscriber.profile.IProfileItem;
import com.pellemex.sprout.subscriber.profile.ISubscriberProfile;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.w3c.dom.Document;

/**
 * Implements the {@link ISubscriberProfileService} interface.
 */
public class SubscriberProfileService implements ISubscriberProfileService {

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getItemLabel(String sessionId, String path) {
		// A label is read without a spat, so the session is not looked up.
		IProfileItem item = getItem(path);
		return item.getLabel();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getItemValue(String sessionId, String path) {
		Session session = SessionService.getSession(sessionId);
		IProfileItem item = getItem(path);
		return getItemValueAsString(item, session.getSpat());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Document getItemValueAsDocument(String sessionId, String path) {
		Session session = SessionService.getSession(sessionId);
		IProfileItem item = getItem(path);
		return getItemValueAsDocument(session, item, session.getSpat());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setItemValue(String sessionId, String path, String value) {
		Session session = SessionService.getSession(sessionId);
		IProfileItem item = getItem(path);
		item.setValue(session.getSpat(), value);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Map<String, String> getFolderItemsLabels(String sessionId, String path) {
		Session session = SessionService.getSession(sessionId);
		IProfileFolder folder = getFolder(path);

		// The LinkedHashMap keeps entries in the order the folder yields them, including the
		// depth-first order of nested items.
		Map<String, String> labels = new LinkedHashMap<String, String>();
		
		addFolderValues(folder, labels, "", session.getSpat(), true);
		
		return labels;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Map<String, String> getFolderItemsValues(String sessionId, String path) {
		Session session = SessionService.getSession(sessionId);
		IProfileFolder folder = getFolder(path);
		
		// Same ordering as the labels map: folder iteration order, depth-first.
		Map<String, String> values = new LinkedHashMap<String, String>();
		
		addFolderValues(folder, values, "", session.getSpat(), false);
		
		return values;
	}

	/**
	 * A recursive helper method used for adding the folder items to the
	 * provided values map.
	 * @param folder the folder the itms of which are added to the values map.
	 * @param values the map to add the items into.
	 * @param prefix the prefix of the path to the item.
	 * @param spat the spat
	 * @param labels flag indicating whether to return the items labels instead of the values
	 */
	private void addFolderValues(IProfileFolder folder, Map<String, String> values, String prefix, ISpat spat, boolean labels) {
		for (Entry<String, IProfileItem> entry : folder.getItems().entrySet()) {
			if (entry.getValue() instanceof IProfileFolder) {
				// Subfolders are flattened into one map with "/"-joined keys. For example, item
				// "b" inside subfolder "a" is stored under "a/b". A folder adds no entry of its
				// own, so an empty subfolder contributes nothing.
				String newPrefix = prefix + entry.getKey() + "/";
				addFolderValues((IProfileFolder)entry.getValue(), values, newPrefix, spat, labels);
			}
			else {
				if (labels) {
					values.put(prefix + entry.getKey(), entry.getValue().getLabel());
				}
				else {
					values.put(prefix + entry.getKey(), getItemValueAsString(entry.getValue(), spat));
				}
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setFolderItemsValues(String sessionId, String path, Map<String, String> values) {
		Session session = SessionService.getSession(sessionId);
		IProfileFolder folder = getFolder(path);
		
		// Entries are applied one by one in the map's iteration order, so an unknown key throws
		// after earlier entries have already been set; nothing is rolled back.
		for (Entry<String, String> entry : values.entrySet()) {
			IProfileItem item = folder.getItem(entry.getKey());
			if (item == null) {
				throw new RuntimeException("no such item: " + entry.getKey());
			}
			item.setValue(session.getSpat(), entry.getValue());
		}
	}

	/**
	 * @param path the path of the profile item to get.
	 * @return the desired profile item, or throws an exception if the path is not found.
	 */
	private IProfileItem getItem(String path) {
		// The profile comes from the service environment, not from the session passed in.
		ISubscriberProfile profile = SessionService.getServiceEnvironment(ISubscriberProfileServiceEnvironment.class)
				.getSubscriberProfile();
		
		IProfileItem item = profile.getItem(path);
		if (item == null) {
			throw new RuntimeException("no such item: " + path);
		}
		
		return item;
	}

	/**
	 * @param path the path of the profile item to get.
	 * @return the desired profile folder, or throws an exception if the path is not found,
	 * or not a folder.
	 */
	private IProfileFolder getFolder(String path) {
		IProfileItem item = getItem(path);
		// The item is never null here because getItem throws first.
		if (!(item instanceof IProfileFolder)) {
			throw new RuntimeException("item is not a folder: " + path);
		}
		
		return (IProfileFolder)item;
	}

	/**
	 * @param item the profile item to get its value as a string
	 * @param spat the spat
	 * @return the value of the profile item as string
	 */
	private String getItemValueAsString(IProfileItem item, ISpat spat) {
		Object value = item.getValue(spat);
		// A missing value stays null rather than becoming the string "null".
		return value != null ? value.toString() : null;
	}

	/**
	 * @param session the session whose spat is used
	 * during <code>getDomXml</code>.
	 * @param item the profile item to get its value as a DOM document
	 * @param spat the spat
	 * @return the value of the profile item as a DOM document, or null if
	 * the value is not DOM serializable
	 */
	private Document getItemValueAsDocument(Session session, IProfileItem item, ISpat spat) {
		Object value = item.getValue(spat);
		if (value instanceof IXmlDomSerializable) {
			return XmlDomSerializableHelper.getDomXml(session.getSpat(), (IXmlDomSerializable)value);
		}
		// Reached for a null value and for any value that is not IXmlDomSerializable.
		return null;
	}
	
}

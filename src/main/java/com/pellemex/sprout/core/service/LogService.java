/*
 * Keeps an in-memory XML log of service calls for each session, one DOM Document per session id
 * with root element "xml". Each call is inserted as the first child, numbered one past the current
 * first entry. Once the limit is reached, the last (oldest) entries are dropped. Arguments and
 * results are written by appendObject according to their runtime type. Argument names come from a
 * static table keyed by "Service/method".
 */
package com.pellemex.sprout.core.service;

import com.pellemex.sprout.core.xml.IXmlDomSerializable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class LogService implements ILogService {
	/**
	 * Entries are created on first use by getLogDocument; clear empties a document but leaves its
	 * entry here.
	 */
	static Map<String, Document> logDocuments = new LinkedHashMap<String, Document>();
	static Map<String, List<String>> argumentNames;
	static int logSizeLimit = 1000;
	
	static {
		// In each line the first comma-separated token is the key and the rest are argument names
		// in call order, e.g. "ICatalogService/getCatalog,sessionId,catalogId" maps to [sessionId,
		// catalogId].
		String[] init = new String[] {
			"INextBestActionAdvisorService/getNextBestActions,sessionId,event,parameters",
			"INextBestActionAdvisorService/getNextActionInfo,sessionId,nextActionId",
			"INextBestActionAdvisorService/getNextActionForm,sessionId,nextActionId",
			"INextBestActionAdvisorService/getNextActionFormData,sessionId,nextActionId",
			"INextBestActionAdvisorService/setNextActionFormData,sessionId,nextActionId,formData",
			"INextBestActionAdvisorService/getNextActionServiceCart,sessionId,nextActionId",
			"INextBestActionAdvisorService/getNextActionRanking,sessionId,nextActionId,rankedIds",
			"INextBestActionAdvisorService/getNextActionAttribute,sessionId,nextActionId,name,defaultValue",
			"ISubscriberProfileService/getItemLabel,sessionId,itemPath",
			"ISubscriberProfileService/getItemValue,sessionId,itemPath",
			"ISubscriberProfileService/setItemValue,sessionId,itemPath,value",
			"ISubscriberProfileService/getFolderItemsLabels,sessionId,folderPath",
			"ISubscriberProfileService/getFolderItemsValues,sessionId,folderPath",
			"ISubscriberProfileService/setFolderItemsValues,sessionId,folderPath,values",
			"ICatalogService/getAssets,sessionId,catalogId,parameters",
			"ICatalogService/getAssetInfo,sessionId,catalogId,assetId",
			"ICatalogService/getCatalog,sessionId,catalogId",
			"IServiceCartService/createServiceCart,sessionId",
			"IServiceCartService/deleteServiceCart,sessionId,serviceCartId",
			"IServiceCartService/listServiceCarts,sessionId",
			"IServiceCartService/getServiceCart,sessionId,serviceCartId",
			"IServiceCartService/addToServiceCart,sessionId,serviceCartId,nextActionId",
			"IServiceCartService/configureServiceCartItem,sessionId,serviceCartId,itemId,itemConfiguration",
			"IServiceCartService/concretizeServiceCart,sessionId,serviceCartId",
		};
		argumentNames = new LinkedHashMap<String, List<String>>();
		for (int n=0; n<init.length; n++) {
			String[] toks = init[n].split(",");
			List<String> names = new LinkedList<String>();
			argumentNames.put(toks[0], names);
			for (int m=1; m<toks.length; m++)
				names.add(toks[m]);
		}
	}

	public synchronized void logServiceInvocation(String sessionId, String serviceClass, String method, Object[] args, Object result) {
		Document doc = getLogDocument(sessionId);
		// Trimming happens before the insert, so a log holding 1000 entries drops to 999 and is
		// back at 1000 after the new one. Because new entries go to the front, the last child is
		// always the oldest.
		while (doc.getDocumentElement().getChildNodes().getLength() >= logSizeLimit)
			doc.getDocumentElement().removeChild(doc.getDocumentElement().getLastChild());
		
		Element elem = doc.createElement("ServiceInvocation");
		int index = 0;
		// If the first child has index 41 the new entry gets 42; an empty log, or one emptied by
		// clear, starts again at 0.
		Node firstNode = doc.getDocumentElement().getFirstChild();
		if (firstNode != null && firstNode instanceof Element) {
			index = Integer.parseInt(((Element)firstNode).getAttribute("index")) + 1;
			doc.getDocumentElement().insertBefore(elem, firstNode);
		}
		else {
			doc.getDocumentElement().appendChild(elem);
		}
		elem.setAttribute("service", serviceClass);
		elem.setAttribute("method", method);
		elem.setAttribute("index", ""+index);
		
		// args must not be null. Positions past the names known for the method, or methods missing
		// from the table, get no name attribute.
		for (int n=0; n<args.length; n++) {
			appendObject(elem, "Argument", getArgumentName(serviceClass, method, n), args[n]);
		}
		appendObject(elem, "Result", null, result);
	}

	public synchronized void clear(String sessionId) {
		Document doc = getLogDocument(sessionId);
		NodeList nl = doc.getDocumentElement().getChildNodes();
		// The NodeList is live, so removal runs from the end; walking forward would shift later
		// nodes down and skip every other one.
		for (int n=nl.getLength()-1; n>=0; n--) {
			doc.getDocumentElement().removeChild(nl.item(n));
		}
	}

	public synchronized Document getLogDocument(String sessionId) {
		if (!logDocuments.containsKey(sessionId)) {
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				DocumentBuilder builder = factory.newDocumentBuilder();
				Document doc = builder.newDocument();
				Element root = doc.createElement("xml");
				doc.appendChild(root);
				logDocuments.put(sessionId, doc);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return logDocuments.get(sessionId);
	}
	
	/**
	 * The element gets a class attribute or is-null="true". Content is chosen in this order:
	 * IXmlDomSerializable, Document, List, Map, then toString. A null value has no content.
	 */
	private void appendObject(Element parent, String tagName, String name, Object obj) {
		Document doc = parent.getOwnerDocument();
		Element elem = doc.createElement(tagName);
		parent.appendChild(elem);
		if (obj != null)
			elem.setAttribute("class", obj.getClass().getSimpleName());
		else
			elem.setAttribute("is-null", "true");
		if (name != null)
			elem.setAttribute("name", name);
		
		if (obj instanceof IXmlDomSerializable) {
			((IXmlDomSerializable)obj).serialize(elem);
		}
		else if (obj instanceof Document) {
			Document docObj = (Document) obj;
			// The logged Document belongs to another owner, so its tree is rebuilt inside the log
			// document instead of appended directly.
			Node clone = cloneElement(docObj.getDocumentElement(), doc);
			elem.appendChild(clone);
		}
		else if (obj instanceof List) {
			Element elemList = doc.createElement("list");
			elem.appendChild(elemList);
			Iterator i = ((List)obj).iterator();
			while (i.hasNext()) {
				Element value = doc.createElement("value");
				elemList.appendChild(value);
				value.appendChild(doc.createTextNode(i.next().toString()));
			}
		}
		else if (obj instanceof Map) {
			Element elemMap = parent.getOwnerDocument().createElement("map");
			elem.appendChild(elemMap);
			Map map = (Map) obj;
			Iterator i = map.keySet().iterator();
			while (i.hasNext()) {
				Object key = i.next();
				// Entries with null values are left out; keys and values are written with
				// toString.
				if (map.get(key) != null) {
					Element elemEntry = parent.getOwnerDocument().createElement("entry");
					elemMap.appendChild(elemEntry);
					elemEntry.setAttribute("key", key.toString());
					elemEntry.appendChild(elemEntry.getOwnerDocument().createTextNode(map.get(key).toString()));
				}
			}
		}
		else if (obj != null) {
			elem.appendChild(doc.createTextNode(obj.toString()));
		}

	}

	/**
	 * Copies element names, attributes and text recursively. CDATA becomes plain text because it
	 * is a Text subtype, while comments and processing instructions are dropped.
	 */
	private Element cloneElement(Element elem, Document doc) {
		Element clone = doc.createElement(elem.getNodeName());
		NamedNodeMap attrs = elem.getAttributes();
		for (int n=0; n<attrs.getLength(); n++) {
			Attr attr = (Attr) attrs.item(n);
			clone.setAttribute(attr.getName(), attr.getNodeValue());
		}
		NodeList nl = elem.getChildNodes();
		for (int n=0; n<nl.getLength(); n++) {
			Node node = nl.item(n);
			if (node instanceof Element) {
				clone.appendChild(cloneElement((Element)node, doc));
			}
			else if (node instanceof Text) {
				clone.appendChild(doc.createTextNode(((Text)node).getTextContent()));
			}
		}

		return clone;
	}
	
	/**
	 * A null return makes appendObject omit the name attribute.
	 */
	private String getArgumentName(String clazz, String method, int n) {
		List<String> names = argumentNames.get(clazz + "/" + method);
		if (names != null && n < names.size())
			return names.get(n);
		else
			return null;
	}
}

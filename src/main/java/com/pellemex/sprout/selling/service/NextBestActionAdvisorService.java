/*
 * Serves next-best-action requests for a session. getNextBestActions turns an encoded event and
 * query-string parameters into a selling spat and ResultConstrains, asks the default or a named
 * advisor for actions, ranks and reorders them, and returns a session pin for each one. Later
 * calls pass one of those pins back; the action is looked up again in the same session and its
 * info, form, form data, service cart, attributes, ranking or a combined XML document is returned.
 * Pins are the only link between these calls. Most XML output is built through getDefXml.
 */
package com.pellemex.sprout.selling.service;

import com.pellemex.sprout.catalog.offer.ICatalogOffer;
import com.pellemex.sprout.catalog.offer.IHasCatalogOffer;
import com.pellemex.sprout.catalog.ranking.IHasRankingSchema;
import com.pellemex.sprout.catalog.ranking.IRanking;
import com.pellemex.sprout.catalog.ranking.IRankingDimension;
import com.pellemex.sprout.catalog.ranking.IRankingList;
import com.pellemex.sprout.catalog.ranking.IRankingSchema;
import com.pellemex.sprout.catalog.ranking.RankingList;
import com.pellemex.sprout.core.catalog.ICatalog;
import com.pellemex.sprout.core.event.FreeFormEvent;
import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.core.format.IMapScanner;
import com.pellemex.sprout.core.format.XMLFormatter;
import com.pellemex.sprout.core.general.IAttributes;
import com.pellemex.sprout.core.service.SessionService;
import com.pellemex.sprout.core.service.SessionService.Session;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.core.utils.QueryStringUtils;
import com.pellemex.sprout.core.xml.IXmlDomSerializable;
import com.pellemex.sprout.core.xml.XmlDomSerializableHelper;
import com.pellemex.sprout.selling.cart.IHasServiceCart;
import com.pellemex.sprout.selling.forms.IFieldDef;
import com.pellemex.sprout.selling.forms.IFormDef;
import com.pellemex.sprout.selling.forms.IHasFormDef;
import com.pellemex.sprout.selling.forms.ISectionDef;
import com.pellemex.sprout.selling.nba.AdvisorTrace;
import com.pellemex.sprout.selling.nba.IAdvisorTrace;
import com.pellemex.sprout.selling.nba.IContinuation;
import com.pellemex.sprout.selling.nba.INextAction;
import com.pellemex.sprout.selling.nba.INextBestActionAdvisor;
import com.pellemex.sprout.selling.nba.ResultConstrains;
import com.pellemex.sprout.selling.spat.ISellingSpat;
import com.pellemex.sprout.selling.spat.SellingSpat;
import com.pellemex.sprout.subscriber.profile.DoubleValueThreshold;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@SuppressWarnings("unchecked")
public class NextBestActionAdvisorService implements INextBestActionAdvisorService
{
	/**
	 * Bean name of the IMapScanner that parses the decoded event string into IEvent objects.
	 */
	private static final String EVENT_PARAMETERS_SCANNER = "ParametersScanner";

	/**
	 * When true, the incoming event, parameters, parsed event and returned pins are printed to
	 * standard output.
	 */
	private boolean log = false;

	/**
	 * Switches for the optional Continuation and AdvisorTrace sections of getNextActionDocument;
	 * the trace switch can be changed through its setter.
	 */
	private boolean includeContinuationInNextActionDocument = true;
	private boolean includeAdvisorTraceInNextActionDocument = true;

	/* NextBestActionAdvisorService ...************************************************************/
	public List<String> getNextBestActions(String sessionId, String event, String parameters)
	{
		IMapScanner scanner = getEnvironment().getBeanFactory().getBean(EVENT_PARAMETERS_SCANNER, IMapScanner.class);
		// The scanner is reset with the decoded event before scanning, so each request parses only
		// its own event text.
		scanner.resetFrom(QueryStringUtils.decode(event));

		IEvent requestEvent;

		try
		{
			List<IEvent> requestEvents = new LinkedList<IEvent>();
			scanner.scanInto(requestEvents);
			// Only the first scanned event is used; an event string that yields no events gives an
			// empty FreeFormEvent instead of failing.
			requestEvent = (requestEvents.size() > 0) ? requestEvents.get(0) : new FreeFormEvent();

			if (log)
			{
				XMLFormatter formatter = new XMLFormatter();
				System.out.println(requestEvent.format(formatter));
			}
		}
		catch (Exception e)
		{
			// Scanner failures are rethrown unchecked, which ends the request before any advisor
			// runs.
			throw new RuntimeException(e);
		}

		if (log)
		{
			System.out.println(">> event: " + event);
			System.out.println(">> paramaters: " + parameters);
		}

		Session session = SessionService.getSession(sessionId);
		ISellingSpat spat = getSpat(session, requestEvent);

		INextBestActionAdvisor advisor = getEnvironment().getDefaultNextBestActionAdvisor();

		// The advisor works against the "subscriber" catalog; in a SellingSession this is the top
		// of the ranked catalog chain built by resetCatalog.
		ICatalog offerCatalog = session.getCatalog("subscriber");

		ResultConstrains constrains = new ResultConstrains();
		parseParametersIntoConstrains(parameters, constrains);

		// A non-empty "advisor" parameter selects a named advisor, and an unknown name fails the
		// request rather than falling back to the default.
		String advisorKey = constrains.getParameter("advisor", "");
		if (advisorKey.length() > 0)
		{
			advisor = getEnvironment().getNextBestActionAdvisors().get(advisorKey);
			if (advisor == null)
				throw new RuntimeException("no such advisor: " + advisorKey);
		}

		// A "continuation" parameter holds the pin of an earlier action; the advisor receives a
		// clone of that action's continuation, not the pinned action's own object.
		String contNextActionId = constrains.getParameter("continuation", "");

		IContinuation continuation = null;

		if (contNextActionId.length() > 0)
		{
			INextAction contNextAction = (INextAction) session.getObjectPin(contNextActionId, INextAction.class);
			continuation = contNextAction.getContinuation();

			if (continuation != null)
				continuation = continuation.createClone();
		}

		// A new trace is made for every request.
		IAdvisorTrace trace = new AdvisorTrace();

		List<INextAction> nextActions = advisor.getNextBestActions(spat, offerCatalog, constrains, continuation, trace);

		// rankNextActions sets each action's value and reorders nextActions in place, so it has to
		// run before the pins are made for the returned ids to follow the ranked order.
		IRankingList rankingList = rankNextActions(session, nextActions, spat);

		List<String> ids = new LinkedList<String>();

		for (INextAction nextAction : nextActions)
		{
			String pin;
			ids.add(pin = session.createObjectPin(nextAction));
			if (log)
				System.out.println("<< pin: " + pin + ": " + nextAction);
		}

		// With get-ranking-list=true one extra id is appended last: the ranking list's pin, or ""
		// when no ranking took place. For example, three actions give four ids, and the fourth can
		// be passed to getNextActionRanking with empty rankedIds.
		if (constrains.getParameter("get-ranking-list", "false").equals("true"))
		{
			String pin = "";
			if (rankingList != null)
				pin = session.createObjectPin(rankingList);
			ids.add(pin);
			if (log)
				System.out.println("<< (get-ranking-list) pin: " + pin + ": " + rankingList);
		}

		if (log)
		{
			System.out.println("<< ids: " + ids);
			System.out.println();
		}

		return ids;
	}

	/**
	 * A null parameter string leaves the constraints empty, so every getParameter call above
	 * returns its default. "valueThreshold" becomes a DoubleValueThreshold and "maxResultSize" an
	 * Integer, and other keys stay strings; for example "maxResultSize=5&advisor=x" stores Integer
	 * 5 and the string "x". A non-numeric value for either typed key throws NumberFormatException.
	 */
	private void parseParametersIntoConstrains(String parameters, ResultConstrains constrains)
	{
		if (parameters == null)
			return;

		for (Map.Entry<String, String> entry : QueryStringUtils.decode(parameters).entrySet())
		{
			if (entry.getKey().equals("valueThreshold"))
			{
				DoubleValueThreshold valueThreshold = new DoubleValueThreshold();
				valueThreshold.setThreshold(Double.parseDouble(entry.getValue()));
				constrains.addParameter("valueThreshold", valueThreshold);
			}
			else if (entry.getKey().equals("maxResultSize"))
				constrains.addParameter("maxResultSize", new Integer(entry.getValue()));
			else
				constrains.addParameter(entry.getKey(), entry.getValue());
		}
	}

	/**
	 * Builds a flat string map for the pinned action; each Has* key is present only with "true",
	 * so callers test for the key rather than for "false". After ranking, Value is the string form
	 * of the IRanking set by rankNextActions.
	 */
	public Map<String, String> getNextActionInfo(String sessionId, String nextActionId)
	{
		Session session = SessionService.getSession(sessionId);
		INextAction nextAction = (INextAction) session.getObjectPin(nextActionId, INextAction.class);

		Map<String, String> info = new HashMap<String, String>();

		info.put("Value", nextAction.getValue().toString());
		info.put("SimpleName", nextAction.getClass().getSimpleName());
		info.put("Label", nextAction.getLabel());
		info.put("Description", nextAction.getDescription());

		if (nextAction instanceof IHasFormDef)
			info.put("HasForm", "true");

		if (nextAction instanceof IHasServiceCart)
			info.put("HasServiceCart", "true");

		if (nextAction instanceof IHasRankingSchema)
			info.put("HasRankingSchema", "true");

		if (nextAction instanceof IAttributes)
			info.put("HasAttributes", "true");

		if (nextAction instanceof IHasCatalogOffer)
		{
			info.put("HasCatalogOffer", "true");
			info.put("OfferId", ((IHasCatalogOffer) nextAction).getOffer().getId());
		}

		return info;
	}

	/**
	 * Serializes the action's form definition through getDefXml; actions without a form fail with
	 * an unchecked exception.
	 */
	public Document getNextActionForm(String sessionId, String nextActionId)
	{
		Session session = SessionService.getSession(sessionId);
		INextAction nextAction = (INextAction) session.getObjectPin(nextActionId, INextAction.class);

		if (nextAction instanceof IHasFormDef)
		{
			return NextBestActionAdvisorService.getDefXml(session, ((IHasFormDef) nextAction).getFormDef());
		}

		throw new RuntimeException("no form for nextAction: " + nextActionId);
	}

	/**
	 * Reads current field values from the form's default data source against the session's spat,
	 * with its event set to null.
	 */
	public Document getNextActionFormData(String sessionId, String nextActionId)
	{
		Session session = SessionService.getSession(sessionId);
		INextAction nextAction = (INextAction) session.getObjectPin(nextActionId, INextAction.class);

		if (nextAction instanceof IHasFormDef)
		{
			return getFormDataXml(((IHasFormDef) nextAction).getFormDef(), getSpat(session, null), null);
		}

		throw new RuntimeException("no form for nextAction: " + nextActionId);
	}

	/**
	 * Writes the posted field values into the form's default data source and returns a document
	 * whose FormErrors element this method leaves empty.
	 */
	public Document setNextActionFormData(String sessionId, String nextActionId, Document formData)
	{
		Session session = SessionService.getSession(sessionId);
		INextAction nextAction = (INextAction) session.getObjectPin(nextActionId, INextAction.class);

		if (nextAction instanceof IHasFormDef)
		{
			return setFormDataXml(((IHasFormDef) nextAction).getFormDef(), getSpat(session, null), formData);
		}

		throw new RuntimeException("no form for nextAction: " + nextActionId);
	}

	public Document getNextActionServiceCart(String sessionId, String nextActionId)
	{
		Session session = SessionService.getSession(sessionId);
		INextAction nextAction = (INextAction) session.getObjectPin(nextActionId, INextAction.class);

		if (nextAction instanceof IHasServiceCart)
			return NextBestActionAdvisorService.getDefXml(session, ((IHasServiceCart) nextAction).getServiceCart());

		throw new RuntimeException("no service cart for nextAction: " + nextActionId);
	}

	/**
	 * Looks first at the action's own attributes and otherwise at its form definition's; a missing
	 * map, a missing name or an action with neither gives defaultValue, and found values are
	 * returned as strings.
	 */
	public String getNextActionAttribute(String sessionId, String nextActionId, String name, String defaultValue)
	{
		Session session = SessionService.getSession(sessionId);
		INextAction nextAction = (INextAction) session.getObjectPin(nextActionId, INextAction.class);

		IAttributes attributes = null;

		if (nextAction instanceof IAttributes)
			attributes = (IAttributes) nextAction;
		else if (nextAction instanceof IHasFormDef)
			attributes = ((IHasFormDef) nextAction).getFormDef();

		if ((attributes == null) || (attributes.getAttributesMap() == null))
			return defaultValue;

		if (attributes.getAttributesMap().containsKey(name))
			return attributes.getAttributesMap().get(name).toString();

		return defaultValue;
	}

	/**
	 * The session's spat is cast to SellingSpat and the given event is stored on it; the form-data
	 * calls pass null here.
	 */
	private ISellingSpat getSpat(Session session, IEvent event)
	{
		SellingSpat spat = (SellingSpat) session.getSpat(SellingSpat.class);
		spat.setEvent(event);
		return spat;
	}

	/**
	 * Wraps any serializable definition in a new document with an "xml" root element and returns
	 * that document.
	 */
	public static Document getDefXml(Session session, IXmlDomSerializable def)
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("xml");
			doc.appendChild(root);

			// Both user-data entries are set before serialize runs, so they are present on the
			// document while def writes into it.
			doc.setUserData("SERIALIZE_QUEUE", new LinkedList<Object[]>(), null);
			doc.setUserData("SPAT", session.getSpat(), null);

			def.serialize(root);

			return doc;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * With a null parent a new document with an "xml" root is created; otherwise FormData is
	 * appended under parent and parent's own document is returned. Fields whose data-source value
	 * is null produce no FieldData element.
	 */
	private Document getFormDataXml(IFormDef formDef, ISpat spat, Element parent)
	{
		try
		{
			Element root = parent;
			Document doc;

			if (root == null)
			{
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				DocumentBuilder builder = factory.newDocumentBuilder();
				doc = builder.newDocument();
				root = doc.createElement("xml");
				doc.appendChild(root);
			}
			else
				doc = root.getOwnerDocument();

			Element formData = doc.createElement("FormData");
			root.appendChild(formData);

			for (ISectionDef sectionDef : formDef.getSectionDefs())
			{
				for (IFieldDef fieldDef : sectionDef.getFieldDefs())
				{
					Object value = formDef.getDefaultDataSource().getValue(spat, fieldDef.getName());
					if (value == null)
						continue;
					Element fieldData = doc.createElement("FieldData");
					formData.appendChild(fieldData);
					fieldData.setAttribute("name", fieldDef.getName());
					fieldData.appendChild(doc.createTextNode(value.toString()));
				}
			}

			return doc;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Each FieldData element's name attribute and text are written to the form's data source as
	 * strings, in document order.
	 */
	private Document setFormDataXml(IFormDef formDef, ISpat spat, Document formDoc)
	{
		CachedXPathAPI xpath = new CachedXPathAPI();

		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.newDocument();
			Element root = doc.createElement("xml");
			doc.appendChild(root);

			Element formData = doc.createElement("FormErrors");
			root.appendChild(formData);

			// "//FieldData" matches at any depth, so the posted document need not mirror the
			// FormData layout exactly.
			NodeList nl = xpath.selectNodeList(formDoc.getDocumentElement(), "//FieldData");

			for (int n = 0; n < nl.getLength(); n++)
			{
				Element fieldData = (Element) nl.item(n);
				String name = fieldData.getAttribute("name");
				String value = fieldData.getTextContent();
				formDef.getDefaultDataSource().setValue(spat, name, value);
			}

			return doc;
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Empty rankedIds means nextActionId is the ranking-list pin from getNextBestActions, whose
	 * stored list is returned as is. Otherwise the comma-separated ids are resolved and ranked
	 * with the action's ranking schema.
	 */
	public Document getNextActionRanking(String sessionId, String nextActionId, String rankedIds)
	{
		Session session = SessionService.getSession(sessionId);

		if (rankedIds.length() <= 0)
		{
			IRankingList rankingList = (IRankingList) session.getObjectPin(nextActionId, IRankingList.class);
			return NextBestActionAdvisorService.getDefXml(session, rankingList);
		}

		INextAction nextAction = (INextAction) session.getObjectPin(nextActionId, INextAction.class);

		if (nextAction instanceof IHasRankingSchema)
		{
			IRankingSchema rankingSchema = ((IHasRankingSchema) nextAction).getRankingSchema();
			List<Object> rankedObjects = new LinkedList<Object>();

			String toks[] = rankedIds.split(",");

			for (int n = 0; n < toks.length; n++)
			{
				// Each id is tried in turn as a session pin, an asset in the subscriber catalog,
				// an agent, a subscriber in the population and finally the session's own
				// subscriber; a pinned object carrying a service cart is replaced by that cart.
				Object rankedObject = session.findObjectPin(toks[n], Object.class);

				if (rankedObject instanceof IHasServiceCart)
					rankedObject = ((IHasServiceCart) rankedObject).getServiceCart();

				if (rankedObject == null)
					rankedObject = session.getCatalog("subscriber").findAssetById(toks[n]);

				if (rankedObject == null)
					rankedObject = getEnvironment().getAgentDatabase().findAgentById(toks[n]);

				if (rankedObject == null)
					rankedObject = getEnvironment().getSubscriberPopulation().findSubscriberById(toks[n]);

				if ((rankedObject == null) && (toks[n].equals(session.getSubscriber().getId())))
					rankedObject = session.getSubscriber();

				// Unresolved ids and repeats are dropped, so "p1,a7,p1" with a7 unknown ranks a
				// single object.
				if ((rankedObject != null) && (!rankedObjects.contains(rankedObject)))
					rankedObjects.add(rankedObject);
			}

			RankingList rankingList = new RankingList();
			rankingList.setRankedObjects(rankedObjects);
			rankingList.setRankingSchema(rankingSchema);

			if (nextAction instanceof IHasCatalogOffer)
			{
				ICatalogOffer offer = ((IHasCatalogOffer) nextAction).getOffer();
				// When the action carries a catalog offer, the offer's name is used as both the
				// ranking list's name and label.
				rankingList.setName(offer.getName());
				rankingList.setLabel(offer.getName());
			}

			// Ranked against a spat from session.getSpat(), not the one with the request event
			// attached.
			rankingList.rank(session.getSpat());

			return NextBestActionAdvisorService.getDefXml(session, rankingList);
		}

		throw new RuntimeException("no ranking for nextAction: " + nextActionId);
	}

	/**
	 * Combines the action's info map with a section for each capability it has: form plus its
	 * current data, service cart, ranking schema, attributes, catalog offer, and optionally
	 * continuation and advisor trace, all under one NextAction element.
	 */
	public Document getNextActionDocument(String sessionId, final String nextActionId)
	{
		final Session session = SessionService.getSession(sessionId);
		final INextAction nextAction = (INextAction) session.getObjectPin(nextActionId, INextAction.class);

		return NextBestActionAdvisorService.getDefXml(session, new IXmlDomSerializable()
		{
			public Element serialize(Element parent)
			{
				Element nextActionElem = parent.getOwnerDocument().createElement("NextAction");
				parent.appendChild(nextActionElem);

				Map<String, String> info = getNextActionInfo(sessionId, nextActionId);
				XmlDomSerializableHelper.serializeMap(nextActionElem, "Info", info);

				if (nextAction instanceof IHasFormDef)
				{
					Element formElem = parent.getOwnerDocument().createElement("Form");
					nextActionElem.appendChild(formElem);
					((IHasFormDef) nextAction).getFormDef().serialize(formElem);

					// The form's current data is appended as FormData inside the same Form
					// element, after the form definition.
					getFormDataXml(((IHasFormDef) nextAction).getFormDef(), session.getSpat(), formElem);
				}

				if (nextAction instanceof IHasServiceCart)
				{
					Element cartElem = parent.getOwnerDocument().createElement("ServiceCart");
					nextActionElem.appendChild(cartElem);
					((IHasServiceCart) nextAction).getServiceCart().serialize(cartElem);
				}

				if (nextAction instanceof IHasRankingSchema)
				{
					Element rankingElem = parent.getOwnerDocument().createElement("RankingSchema");
					nextActionElem.appendChild(rankingElem);
					((IHasRankingSchema) nextAction).getRankingSchema().serialize(rankingElem);
				}

				if (nextAction instanceof IAttributes)
				{
					XmlDomSerializableHelper.serializeMap(nextActionElem, "Attributes",
							((IAttributes) nextAction).getAttributesMap());
				}

				if (nextAction instanceof IHasCatalogOffer)
				{
					Element offerElem = parent.getOwnerDocument().createElement("CatalogOffer");
					nextActionElem.appendChild(offerElem);
					((IHasCatalogOffer) nextAction).getOffer().serialize(offerElem);
				}

				if ((includeContinuationInNextActionDocument) && (nextAction.getContinuation() != null))
				{
					IContinuation cont = nextAction.getContinuation();

					Element contElem = parent.getOwnerDocument().createElement("Continuation");
					nextActionElem.appendChild(contElem);

					// Continuations that cannot serialize themselves go through the generic object
					// serializer.
					if (cont instanceof IXmlDomSerializable)
						((IXmlDomSerializable) cont).serialize(contElem);
					else
						XmlDomSerializableHelper.serializeObject(contElem, null, cont);
				}

				if ((includeAdvisorTraceInNextActionDocument) && (nextAction.getAdvisorTrace() != null))
				{
					Element traceElem = parent.getOwnerDocument().createElement("AdvisorTrace");
					nextActionElem.appendChild(traceElem);
					nextAction.getAdvisorTrace().serialize(traceElem);
				}

				return nextActionElem;
			}
		});
	}

	/* worker methods ...*************************************************************************/
	private INextBestActionAdvisorServiceEnvironment getEnvironment()
	{
		return SessionService
				.getServiceEnvironment(INextBestActionAdvisorServiceEnvironment.class);
	}

	/**
	 * Ranks the actions with the "DefaultNextActionRankingSchema" bean and replaces each action's
	 * value with its ranking. The list is then rebuilt in the order of the schema's first
	 * dimension.
	 */
	private IRankingList rankNextActions(Session session, List<INextAction> nextActions, ISpat spat)
	{
		IRankingSchema rankingSchema = getEnvironment().getBeanFactory().getBean("DefaultNextActionRankingSchema",
				IRankingSchema.class);

		// With no schema or no dimensions the actions keep their values and advisor order, and
		// null is returned, which getNextBestActions reports as an empty ranking-list id.
		if ((rankingSchema == null) || (rankingSchema.getRankingDimensions().size() <= 0))
			return null;

		IRankingDimension rankingDimension = rankingSchema.getRankingDimensions().get(0);

		List<Object> rankedObjects = new LinkedList<Object>();
		rankedObjects.addAll(nextActions);

		RankingList rankingList = new RankingList();
		rankingList.setRankedObjects(rankedObjects);
		rankingList.setRankingSchema(rankingSchema);
		rankingList.rank(spat);

		for (INextAction nextAction : nextActions)
		{
			IRanking ranking = rankingList.getRankings().get(nextAction);
			nextAction.setValue(ranking);
		}

		// reorder the actions by the first ranking dimension
		nextActions.clear();
		// Only INextAction entries of the first dimension's order are put back into nextActions.
		for (Object object : rankingList.getRankingOrders().get(rankingDimension))
			if (object instanceof INextAction)
				nextActions.add((INextAction) object);

		return rankingList;
	}

	/* IOC ...************************************************************************************/
	public void setIncludeAdvisorTraceInNextActionDocument(boolean includeAdvisorTraceInNextActionDocument)
	{
		this.includeAdvisorTraceInNextActionDocument = includeAdvisorTraceInNextActionDocument;
	}
}

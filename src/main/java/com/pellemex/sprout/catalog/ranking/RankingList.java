/*
 * Ranks a configured list of objects against a spat. Rank builds one Ranking per object by cloning
 * the spat, binding the object to the clone and asking every schema dimension for a value. It then
 * sorts a separate copy of the object list for each dimension. Serialize reads the rankings and
 * orders that rank stores, so rank must run first, and both methods need the schema and object
 * list set.
 */
package com.pellemex.sprout.catalog.ranking;

import com.pellemex.sprout.core.general.IAttributes;
import com.pellemex.sprout.core.general.NameLabelBase;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.core.spat.Spat;
import com.pellemex.sprout.core.xml.XmlDomSerializableHelper;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class RankingList extends NameLabelBase implements IRankingList {
	private IRankingSchema rankingSchema;
	private List<Object> rankedObjects;
	/**
	 * Keyed by the ranked object itself, so the objects' equals and hashCode decide lookups.
	 */
	private Map<Object,IRanking> rankings;
	/**
	 * For each dimension, the objects sorted by that dimension; an object's index in the list is
	 * its rank.
	 */
	private Map<IRankingDimension,List<Object>> rankingOrders;
	
	public void rank(ISpat spat) {
		// Replaced on every call, so results from an earlier spat are discarded.
		rankings = new LinkedHashMap<Object,IRanking>();

		for (Object rankedObject : rankedObjects) {
			Ranking ranking = new Ranking();
			ranking.setRankings(new LinkedHashMap<IRankingDimension,Comparable>());
			// Each object is bound to a clone of the passed spat rather than to the spat itself,
			// and the clone must be a Spat.
			Spat localSpat = (Spat)spat.createClone();
			
			// A failure to bind is printed and ranking continues, so the object is still ranked,
			// with dimensions reading whatever the clone holds.
			try {
				localSpat.setObject(rankedObject);
			} catch (RuntimeException e) {
				System.out.println(e.getMessage());
			}
			
			for (IRankingDimension rankingDimension : rankingSchema.getRankingDimensions()) {
				Comparable value = rankingDimension.getValue(localSpat);
				// Null values are replaced by the default, so every dimension has an entry for
				// every object.
				if (value == null)
					value = rankingDimension.getDefaultValue();
				ranking.getRankings().put(rankingDimension, value);
			}
			
			rankings.put(rankedObject, ranking);
		}
		
		rankingOrders = new LinkedHashMap<IRankingDimension,List<Object>>();
		for (IRankingDimension rankingDimension : rankingSchema.getRankingDimensions()) {
			List<Object> order = new LinkedList<Object>();
			// Sorting a copy leaves rankedObjects in its configured order, which serialize walks.
			order.addAll(rankedObjects);
			// Final copies let the anonymous comparator capture the current dimension and
			// direction.
			final IRankingDimension dim = rankingDimension;
			final boolean descending = dim.isDescending();
			Collections.sort(order,new Comparator() {
						public int compare(Object o1, Object o2) {
							Comparable c1 = rankings.get(o1).getValue(dim);
							Comparable c2 = rankings.get(o2).getValue(dim);
							
							// Example: values 3.0, 1.0 and 2.0 sort ascending to 1.0, 2.0, 3.0,
							// and to 3.0, 2.0, 1.0 for a descending dimension.
							return !descending ? c1.compareTo(c2) : c2.compareTo(c1); 
						}
					});
			rankingOrders.put(rankingDimension, order);
		}
		
	}
	public Map<Object, IRanking> getRankings() {
		return rankings;
	}
	public void setRankingSchema(IRankingSchema rankingSchema) {
		this.rankingSchema = rankingSchema;
	}
	public void setRankedObjects(List<Object> rankedObjects) {
		this.rankedObjects = rankedObjects;
	}
	
	public Element serialize(Element parent) {
		Element elem = parent.getOwnerDocument().createElement("RankingList");
		parent.appendChild(elem);
		
		elem.setAttribute("name", getName());
		elem.setAttribute("label", getLabel());
		
		rankingSchema.serialize(elem);
		
		// Objects are written in configured order, each with its attribute map when it has one.
		for (Object rankedObject : rankedObjects) {
			Element rankedObjectElem = parent.getOwnerDocument().createElement("RankedObject");
			elem.appendChild(rankedObjectElem);
			
			if (rankedObject instanceof IAttributes)
				XmlDomSerializableHelper.serializeMap(rankedObjectElem, "Attributes", ((IAttributes)rankedObject).getAttributesMap());
			
			IRanking ranking = rankings.get(rankedObject);
			// An object absent from rankings gets no dimension elements.
			if (ranking != null) {
				for (IRankingDimension rankingDimension : rankingSchema.getRankingDimensions()) {
					Element dimensionElem = rankingDimension.serialize(rankedObjectElem);
					dimensionElem.setAttribute("value", ranking.getValue(rankingDimension).toString());
					
					// Rank is the zero-based position in that dimension's sorted order, so the top
					// object has rank 0.
					dimensionElem.setAttribute("rank", "" + rankingOrders.get(rankingDimension).indexOf(rankedObject));

					String alert = ranking.getAlert(rankingDimension);
					if (alert != null)
						dimensionElem.setAttribute("alert", alert);
					}
				}
			
		}
		
		return elem;
	}
	
	public Map<IRankingDimension,List<Object>> getRankingOrders() {
		return rankingOrders;
	}
	
}

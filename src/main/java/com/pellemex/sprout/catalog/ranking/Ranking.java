/*
 * Stores one object's values per ranking dimension in a map and falls back to the dimension's
 * default for missing entries. Alerts and XML output both ask each dimension to turn the stored
 * value into an alert.
 */
package com.pellemex.sprout.catalog.ranking;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

public class Ranking implements IRanking {
	/**
	 * Keyed by dimension instance; RankingList replaces this map with a LinkedHashMap, so
	 * iteration follows schema order.
	 */
	Map<IRankingDimension,Comparable> rankings = new HashMap<IRankingDimension,Comparable>();
	
	public Comparable getValue(IRankingDimension rankingDimension) {
		Comparable value = rankings.get(rankingDimension);
		
		return value != null ? value : rankingDimension.getDefaultValue();
	}
	
	
	public String getAlert(IRankingDimension rankingDimension) {
		String result = null;
		
		// Unlike getValue, a missing entry yields no alert rather than an alert computed from the
		// default.
		Comparable value = rankings.get(rankingDimension);
		if (value != null) {
			result = rankingDimension.getAlert(value);
		}
		
		return result;
	}


	public Map<IRankingDimension, Comparable> getRankings() {
		return rankings;
	}


	public void setRankings(Map<IRankingDimension, Comparable> rankings) {
		this.rankings = rankings;
	}
	
	/**
	 * Produces name=value pairs joined by commas, using each value's toString for the text.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for(Map.Entry<IRankingDimension, Comparable> entry: rankings.entrySet()) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(entry.getKey().getName()).append("=").append(entry.getValue());
		}
		return sb.toString();
	}

	public Element serialize(Element parent) {
		Element elem = parent.getOwnerDocument().createElement("Ranking");
		parent.appendChild(elem);
		
		// Each dimension writes its own element under Ranking, and the stored value's text and any
		// alert are added to it as attributes.
		for(IRankingDimension rankingDimension: rankings.keySet()) {
			Element dim = rankingDimension.serialize(elem);
			Comparable value = rankings.get(rankingDimension);
			String alert = rankingDimension.getAlert(value);
			dim.setAttribute("value", value.toString());
			if (alert != null)
				dim.setAttribute("alert", alert);
		}
		
		return elem;
	}

}

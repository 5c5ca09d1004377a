/*
 * Scores a profile item by looking up the string form of its value in a configured table of
 * scores. A missing item, a null value or a value absent from the table scores 0.
 */
package com.pellemex.sprout.selling.profile.ranking;

import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.subscriber.profile.IProfileItem;
import com.pellemex.sprout.subscriber.profile.IRankingValueType;
import com.pellemex.sprout.subscriber.profile.ProfileItemBase;

import java.util.HashMap;
import java.util.Map;

public class EnumRankingProfileItem extends ProfileItemBase implements IRankingValueType {
    private String itemPath;
    private Map<String, Double> rankings = new HashMap<String, Double>();
    private static Double defaultValue = new Double((double) 0);

    public Object getValue(ISpat spat) {
        IProfileItem item = getSubscriberProfile().getItem(itemPath);
        if (item == null)
            return defaultValue;
        Object value = item.getValue(spat);
        if (value == null)
            return defaultValue;
        // Keys are matched against toString, so a number or enum value matches the key written as
        // its text.
        value = value.toString();
        if (rankings.containsKey(value))
            return rankings.get(value);
        return defaultValue;
    }

    public void setItemPath(String itemPath) {
        this.itemPath = itemPath;
    }

    /**
     * Replaces the whole table, parsing each score with new Double(String). A non-numeric score
     * throws NumberFormatException after the clear, leaving only the entries added so far.
     */
    public void setRankings(Map<String, String> rankings) {
        this.rankings.clear();
        for (String key : rankings.keySet()) {
            Double value = new Double(rankings.get(key));
            this.rankings.put(key, value);
        }
    }
}

/*
 * Selects subscribers by testing several profile items, each against its own expression. Results
 * are combined with "and" or "or" according to type and can be inverted. Items come from
 * setItemExprs or are resolved once from itemPathExprs. Resolution uses the configured profile or,
 * failing that, the spat when it exposes one, and the resolved map then serves every later
 * subscriber.
 */
package com.pellemex.sprout.subscriber.profile;

import com.pellemex.sprout.core.population.ISubscriber;
import com.pellemex.sprout.core.population.SubscriberCriteriaBase;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.core.spat.Spat;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class SubscriberProfileItemsCriteria extends SubscriberCriteriaBase implements ISubscriberProfileItemsCriteria {
    private Map<String,String> itemPathExprs;
    /**
     * This is the resolved cache. Once it is non-null, fill does nothing.
     */
    private Map<IProfileItem,String> itemExprs;
    private ISubscriberProfile subscriberProfile;
    private boolean negativeLogic = false;
    String type = "and";

    public boolean matches(ISubscriber subscriber) {
        ISpat spat = Spat.createSpat(subscriber);
        fill(spat);
        // With an empty map, "and" yields true and "or" yields false, each flipped by
        // negativeLogic. "and" stops at the first failing item and "or" stops at the first passing
        // one.
        if (type.equals("and")) {
            for(Map.Entry<IProfileItem,String> entry : itemExprs.entrySet()) {
                Object value = entry.getKey().getValue(spat);
                if (!exprMatch(entry.getValue(), value))
                    return false ^ negativeLogic;
            }
            return !negativeLogic;
        } else if (type.equals("or")) {
            for(Map.Entry<IProfileItem,String> entry : itemExprs.entrySet()) {
                Object value = entry.getKey().getValue(spat);
                if (exprMatch(entry.getValue(), value))
                    return !negativeLogic;
            }
            return false ^ negativeLogic;
        }
        // Any other type string yields false whatever negativeLogic is set to.
        return false;
    }

    @Override
    public Set<IProfileItem> getProfileItems(ISpat spat) {
        fill(spat);
        // Returns the internal map's key set directly, not a copy.
        return itemExprs.keySet();
    }

    private void fill(ISpat spat) {
        if (itemExprs == null) {
            ISubscriberProfile sp = subscriberProfile;
            // The profile is taken from the first evaluated subscriber's spat and then reused
            // through the cached map.
            if (sp == null && spat instanceof IHasSubscriberProfile)
                sp = ((IHasSubscriberProfile)spat).getSubscriberProfile();

            itemExprs = new LinkedHashMap<IProfileItem,String>();
            for(String itemPath : itemPathExprs.keySet()) {
                IProfileItem item = sp.getItem(itemPath);
                // Unresolved paths are reported on stderr and dropped, so they play no part in the
                // and/or evaluation.
                if (item != null)
                    itemExprs.put(item, itemPathExprs.get(itemPath));
                else
                    System.err.println("no such subscriber profile item: " + itemPath);
            }
        }
    }

    public void setItemPathExprs(Map<String, String> itemPathExprs) {
        this.itemPathExprs = itemPathExprs;
    }

    public void setItemExprs(Map<IProfileItem, String> itemExprs) {
        this.itemExprs = itemExprs;
    }

    public void setSubscriberProfile(ISubscriberProfile subscriberProfile) {
        this.subscriberProfile = subscriberProfile;
    }

    public void setNegativeLogic(boolean negativeLogic) {
        this.negativeLogic = negativeLogic;
    }

    public void setType(String type) {
        this.type = type;
    }
}

/*
 * Collects the profile items of every member criterion that can report them into one ordered set.
 * Members are visited in list order, and items reported by several criteria appear once. Members
 * of other criteria types contribute nothing.
 */
package com.pellemex.sprout.subscriber.profile;

import com.pellemex.sprout.core.population.CompoundSubscriberCriteria;
import com.pellemex.sprout.core.population.ISubscriberCriteria;
import com.pellemex.sprout.core.spat.ISpat;

import java.util.LinkedHashSet;
import java.util.Set;

public class CompoundSubscriberProfileItemsCriteria extends CompoundSubscriberCriteria implements ISubscriberProfileItemsCriteria {

    @Override
    public Set<IProfileItem> getProfileItems(ISpat spat) {
        Set<IProfileItem> items = new LinkedHashSet<>();
        for (ISubscriberCriteria criteria : this.criteriaList) {
            if (criteria instanceof ISubscriberProfileItemsCriteria) {
                items.addAll(((ISubscriberProfileItemsCriteria) criteria).getProfileItems(spat));
            }
        }
        return items;
    }
}

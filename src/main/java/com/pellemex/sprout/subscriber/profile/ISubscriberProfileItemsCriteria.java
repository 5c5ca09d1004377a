package com.pellemex.sprout.subscriber.profile;

import com.pellemex.sprout.core.population.ISubscriberCriteria;
import com.pellemex.sprout.core.spat.ISpat;

import java.util.Set;

/**
 * {@link ISubscriberCriteria} for subscriber profile structures. Able to
 * return back a {@link Set} of matching {@link IProfileItem}s.
 */
public interface ISubscriberProfileItemsCriteria extends ISubscriberCriteria {
    /**
     * Items applicable in the given spat. The compound implementation returns them in first-seen
     * order without duplicates.
     */
    Set<IProfileItem> getProfileItems(ISpat spat);
}

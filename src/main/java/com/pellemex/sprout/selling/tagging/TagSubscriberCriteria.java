/*
 * Matches a subscriber when one tag's value, evaluated on a spat built from that subscriber,
 * passes a threshold. By default that is a single static Double threshold of 0.5, shared by every
 * instance until setValueThreshold replaces it, so 0.5 matches and 0.49 does not.
 */
package com.pellemex.sprout.selling.tagging;

import com.pellemex.sprout.core.population.ISubscriber;
import com.pellemex.sprout.core.population.SubscriberCriteriaBase;
import com.pellemex.sprout.core.spat.Spat;
import com.pellemex.sprout.subscriber.profile.DoubleValueThreshold;
import com.pellemex.sprout.subscriber.profile.IValueThreshold;

public class TagSubscriberCriteria extends SubscriberCriteriaBase {
    private static IValueThreshold defaultValueThreshold = new DoubleValueThreshold(0.5);
    
    private ITagGroup tagGroup;
    private String tagName;
    private ITag tag;
    private IValueThreshold valueThreshold = defaultValueThreshold;
    
    public boolean matches(ISubscriber subscriber) {
        // The tag is resolved lazily by name on first use. Either setTag, or both setTagGroup and
        // setTagName, must be called before matching. A tag set directly skips the lookup.
        fill();
        Object value = tag.getTagValue(new Spat(subscriber));
        return valueThreshold.isAboveThreshold(value);
    }

    private void fill() {
        if (tag == null) {
            tag = tagGroup.getTagByName(tagName);
        }
    }
    
    public void setTagGroup(ITagGroup tagGroup) {
        this.tagGroup = tagGroup;
    }
    
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
    
    public void setTag(ITag tag) {
        this.tag = tag;
    }
    
    public void setValueThreshold(IValueThreshold valueThreshold) {
        this.valueThreshold = valueThreshold;
    }
}

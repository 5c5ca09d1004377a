/*
 * Selects subscribers by the value of one profile item. matches builds a spat for the subscriber
 * and reads the item's value. It tests the value with the regex if set, else with the base class's
 * exprMatch, else by presence. getProfileItems reports that single item as the criterion's
 * dependency.
 */
package com.pellemex.sprout.subscriber.profile;

import com.pellemex.sprout.core.population.ISubscriber;
import com.pellemex.sprout.core.population.SubscriberCriteriaBase;
import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.core.spat.Spat;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * A null value fails the test; with neither regex nor expression set,
 * any non-null value matches (both inverted by negative logic).
 */
public class SubscriberProfileFieldCriteria extends SubscriberCriteriaBase implements ISubscriberProfileItemsCriteria {
    private String itemPath;
    private ISubscriberProfile subscriberProfile;
    /**
     * Resolved from itemPath on first use and then cached. setItem skips the path lookup entirely.
     */
    protected IProfileItem item;
    private Pattern regex;
    private String expression;
    private boolean negativeLogic = false;

    @Override
    public boolean matches(ISubscriber subscriber) {
        ISpat spat = Spat.createSpat(subscriber);
        fill();
        Object value = item.getValue(spat);
        if (value == null)
            return false ^ negativeLogic;
        // The regex takes precedence, so an expression is ignored when both are set.
        // Matcher.matches requires the whole toString text to match, not just part of it.
        if (regex != null)
            return regex.matcher(value.toString()).matches() ^ negativeLogic;
        if (expression != null)
            return exprMatch(expression, value) ^ negativeLogic;
        return true ^ negativeLogic;
    }

    private void fill() {
        // If the path does not resolve, item stays null and the next call tries the lookup again.
        if (item == null)
            item = subscriberProfile.getItem(itemPath);
    }

    public void setItemPath(String itemPath) {
        this.itemPath = itemPath;
    }

    public void setSubscriberProfile(ISubscriberProfile subscriberProfile) {
        this.subscriberProfile = subscriberProfile;
    }

    public void setItem(IProfileItem item) {
        this.item = item;
    }

    public void setRegex(String regex) {
        // The pattern is compiled at set time, so an invalid pattern fails here with
        // PatternSyntaxException.
        this.regex = Pattern.compile(regex);
    }

    public void setNegativeLogic(boolean negativeLogic) {
        this.negativeLogic = negativeLogic;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    @Override
    public Set<IProfileItem> getProfileItems(ISpat spat) {
        fill();
        Set<IProfileItem> items = new LinkedHashSet<IProfileItem>();
        items.add(item);
        return items;
    }
}

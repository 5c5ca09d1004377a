/*
 * Matches when the item's text contains the value in square brackets. For example, "gold" matches
 * "[silver][gold]", and quoting makes the value's regex characters literal.
 */
package com.pellemex.sprout.subscriber.profile;

import java.util.regex.Pattern;

public class SubscriberProfileFieldIncludesValueCriteria extends SubscriberProfileFieldCriteria {

    public void setIncludesValue(String value) {
        setRegex(".*\\[" + Pattern.quote(value) + "\\].*");
    }
}

package com.pellemex.sprout.subscriber.profile;

public class SubscriberProfileFieldIncludesValueCriteria extends SubscriberProfileFieldCriteria {

    public void setIncludesValue(String value) {
        setRegex(".*\\[" + value + "\\].*");
    }
}

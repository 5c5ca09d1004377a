/*
 * Constants for event type names. Values like these can be set on events and given to
 * EventCriteria, whose match compares them with getEventType.
 */
package com.pellemex.sprout.core.event;

public interface IEventType {
    public static final String PORTAL = "PortalEventDataCP";
    public static final String CONTENT = "ContentEventDataCP";
    public static final String SUBSCRIPTION = "SubscriptionEventDataCP";
    public static final String MMS = "MMSEventDataCP";
    public static final String SMS = "SMSEventDataCP";
    public static final String TOPUP = "TopUpEvent";
    public static final String AGGREGATION = "UsageAggregationEvent";
    public static final String THRESHOLD = "UsageThresholdEvent";
    public static final String USAGE = "UsageEvent";  
}

package com.pellemex.sprout.subscriber.profile;

/**
 * Object can be described using a subscriber profile.
 */
public interface IHasSubscriberProfile {
    /** The subscriber profile. */
    ISubscriberProfile getSubscriberProfile();
}

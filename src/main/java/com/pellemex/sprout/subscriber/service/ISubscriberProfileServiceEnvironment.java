package com.pellemex.sprout.subscriber.service;

import com.pellemex.sprout.core.service.IServiceEnvironment;
import com.pellemex.sprout.subscriber.profile.ISubscriberProfile;

/**
 * Interface for the service environment used for accessing the {@link ISubscriberProfileService}.
 * Extends the {@link IServiceEnvironment} interface with access to
 * the current subscriber profile.
 */
public interface ISubscriberProfileServiceEnvironment extends IServiceEnvironment {

    /**
     * Gets the current subscriber profile.
     * @return the current subscriber profile.
     */
    ISubscriberProfile getSubscriberProfile();

    
}

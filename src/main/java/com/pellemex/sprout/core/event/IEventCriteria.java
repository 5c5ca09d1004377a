package com.pellemex.sprout.core.event;

import com.pellemex.sprout.core.criteria.ICriteria;

/**
 * Tests a single event, without regard to any recorded history.
 */
public interface IEventCriteria extends ICriteria {
	/**
	 * @param e the event being tested against the criteria
	 * @return true if the criteria matches the event
	 */
	boolean matches( IEvent e );
}

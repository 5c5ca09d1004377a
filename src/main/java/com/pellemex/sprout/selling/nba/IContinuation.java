/*
 * Continuation state carried by next actions that can produce a clone of itself.
 */
package com.pellemex.sprout.selling.nba;

public interface IContinuation
{
	IContinuation createClone();
}

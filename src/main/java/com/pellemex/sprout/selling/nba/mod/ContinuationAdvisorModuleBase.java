/*
 * Base for modules that resume across calls. It reports continuation support, and
 * getOwnContinuation returns the caller's continuation when this module created it, or a fresh one
 * owned by this module's uniqueId.
 */
package com.pellemex.sprout.selling.nba.mod;

import com.pellemex.sprout.selling.nba.IContinuation;

import java.lang.reflect.Constructor;

public abstract class ContinuationAdvisorModuleBase extends AdvisorModuleBase {
	
	public static abstract class Continuation implements IContinuation {
		public String owner;
		
		public Continuation(String owner) {
			this.owner = owner;
		}
	}

	@Override
	public boolean supportsContinuation() {
		return true;
	}

	protected Continuation getOwnContinuation(
		IContinuation continuation, Class<? extends Continuation> continuationClass) {

		// Both the class and the owner must match, so a continuation from another module instance
		// starts over.
		if( continuation != null && continuationClass.isInstance(continuation) &&
			uniqueId.equals(((Continuation)continuation).owner) )
			return (Continuation)continuation;
		
		try {
			Class<?>[] parameterTypes = new Class<?>[] { String.class };
			
			// The continuation class needs a public constructor taking the owner String;
			// reflection failures are rethrown unchecked.
			Constructor<? extends Continuation> constructor = continuationClass.getConstructor(parameterTypes);
			
			Object[] initargs = new Object[] { uniqueId };
			
			return constructor.newInstance( initargs );
		}
		catch(Exception e) {
			throw new RuntimeException(e);
		}
	}
}

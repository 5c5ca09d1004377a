/*
 * Runs its sub-modules one step at a time. It returns the current step's results and records its
 * position in a continuation attached to each returned action. Passing that continuation back in
 * resumes at the stored step; a sub-module that supports continuation stays current while it
 * returns results.
 */
package com.pellemex.sprout.selling.nba.mod;

import com.pellemex.sprout.selling.nba.IAdvisorTrace;
import com.pellemex.sprout.selling.nba.IContinuation;
import com.pellemex.sprout.selling.nba.INextAction;
import com.pellemex.sprout.selling.spat.ISellingSpat;
import com.pellemex.sprout.subscriber.profile.IValueThreshold;

import java.util.List;

public class StepperAdvisorModule extends ContinuationAdvisorModuleBase {
	
	public static class MyContinuation extends ContinuationAdvisorModuleBase.Continuation {
		public int step;
		public IContinuation stepContinuation;
		
		public MyContinuation(String owner) {
			super(owner);
		}
		
		/**
		 * Copies the step and deep-copies the nested continuation through its own createClone.
		 */
		public IContinuation createClone() {
			MyContinuation clone = new MyContinuation(owner);
			
			clone.step = step;
			
			if( stepContinuation != null )
				clone.stepContinuation = stepContinuation.createClone();
		
			return clone;
		}
	}
	
	private List<IAdvisorModule> modules;
	private boolean autoStep = true;

	@Override
	protected List<INextAction> getNextActions(
		ISellingSpat spat, Object relevancy, IContinuation continuation,
		IAdvisorTrace trace) {

		MyContinuation state = (MyContinuation) getOwnContinuation(
				continuation, MyContinuation.class);
		
		// Sub-modules are asked without any threshold, so every value counts as above it.
		IValueThreshold valueThreshold = new IValueThreshold() {
			public boolean isAboveThreshold(Object value) { return true; }
		};
		
		while( state.step < modules.size() ) {
			IAdvisorModule module = modules.get(state.step);
			
			List<INextAction> results = module.getNextActions(
				spat, valueThreshold, state.stepContinuation, trace);

			for (INextAction nextAction : results ) {
				// All returned actions point at the same state object, whose stepContinuation ends
				// up as the last result's continuation.
				state.stepContinuation = nextAction.getContinuation();
				nextAction.setContinuation(state);
				nextAction.setValue(relevancy);
			}
			
			// Example: with modules A and B, autoStep on, and A returning nothing, step moves to 1
			// and B's results are returned; with autoStep off, A's empty list is returned and step
			// stays 0.
			if( results.size() > 0 ) {
				if( !module.supportsContinuation() )
					state.step++;
					
				return results;
			}
			else if( autoStep )
				state.step++;
			else
				return results;
		}
		
		return emptyList;
	}

	public void setModules(List<IAdvisorModule> modules) {
		this.modules = modules;
	}

	public void setAutoStep(boolean autoStep) {
		this.autoStep = autoStep;
	}
}

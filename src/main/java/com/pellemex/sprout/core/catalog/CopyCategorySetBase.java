/*
 * A set backed by a vector that subclasses fill. It returns a uniformly random category, or null
 * when empty, and supports membership checks and iteration.
 */
package com.pellemex.sprout.core.catalog;

import java.util.Random;
import java.util.Vector;

public abstract class CopyCategorySetBase implements ICategorySet {
	public CopyCategorySetBase() {
	}
	
	public ICategory pickRandomCategory() {
		if (categories.size() > 0) {
			// With 3 categories, nextInt(3) yields 0, 1 or 2, so each has a one-in-three chance.
			return categories.get(random.nextInt(categories.size()));
		}
		
		return null;
	}
	
	public boolean contains(ICategory category) {
		return categories.contains(category);
	}
	
	public void forEachCategory(ICategoryHandler categoryHandler) {
		for (ICategory category : categories) {
			categoryHandler.handleCategory(category);
		}
	}
	
	/**
	 * Subclasses write here directly; duplicates are kept and weigh random picks.
	 */
	protected Vector<ICategory> categories = new Vector<ICategory>();
	private Random random = new Random();
}

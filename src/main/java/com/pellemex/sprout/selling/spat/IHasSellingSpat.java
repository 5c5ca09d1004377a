package com.pellemex.sprout.selling.spat;

/**
 * Interface for classes that have a selling spat.
 *
 */
public interface IHasSellingSpat {
	/**
	 * SellingSpat.createSpat returns this spat as is, without building a new one.
	 */
	ISellingSpat getSellingSpat();
}

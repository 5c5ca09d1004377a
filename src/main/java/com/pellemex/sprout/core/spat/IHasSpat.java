/*
 * Marks an object that carries a spat and hands it out.
 */
package com.pellemex.sprout.core.spat;

public interface IHasSpat {
   ISpat getSpat();
}

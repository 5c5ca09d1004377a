/*
 * Implemented by objects that can supply a form definition to callers.
 */
package com.pellemex.sprout.selling.forms;

public interface IHasFormDef {
   public IFormDef getFormDef();
}

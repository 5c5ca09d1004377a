/*
 * Holds one injected form definition and returns it through IHasFormDef.
 */
package com.pellemex.sprout.selling.forms;

public class FormDefProvider implements IHasFormDef {
   private IFormDef formDef;
   
   public IFormDef getFormDef() {
      return formDef;
   }
   
   public void setFormDef(IFormDef formDef) {
      this.formDef = formDef;
   }
}

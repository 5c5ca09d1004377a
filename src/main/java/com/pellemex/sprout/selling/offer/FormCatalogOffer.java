/*
 * Extends the catalog offer, built from a property map handed to the superclass, with a form
 * definition slot. The constructor leaves that slot null, so getFormDef returns null until
 * setFormDef runs.
 */
package com.pellemex.sprout.selling.offer;

import com.pellemex.sprout.catalog.offer.CatalogOffer;
import com.pellemex.sprout.catalog.offer.ICatalogOffer;
import com.pellemex.sprout.selling.forms.IFormDef;
import com.pellemex.sprout.selling.forms.IHasFormDef;

import java.util.Map;

public class FormCatalogOffer extends CatalogOffer implements ICatalogOffer, IHasFormDef {
   
   private IFormDef formDef;   

   public FormCatalogOffer(Map<String, Object> props) {
      super(props);
   }
   
   public IFormDef getFormDef() {
      return formDef;
   }

   public void setFormDef(IFormDef formDef) {
      this.formDef = formDef;
   }
   
}

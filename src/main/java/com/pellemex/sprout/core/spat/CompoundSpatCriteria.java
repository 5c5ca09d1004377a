/*
 * Combines child spat criteria into one test chosen by type: "and", "or" or "not", where "not" is
 * true as soon as any child fails.
 */
package com.pellemex.sprout.core.spat;

import java.util.List;

public class CompoundSpatCriteria
      extends SpatCriteriaBase
      implements ISpatCriteria {
   List<ISpatCriteria> criteriaList;
   String type = "and";

   /**
    * Stops at the first child that decides the result. For "not", children matching true then
    * false give true, and all true gives false.
    */
   public boolean matches(ISpat spat) {
      for (ISpatCriteria criteria : criteriaList) {
         boolean matches = criteria.matches(spat);
         if (type.equals("and") && !matches) {
            return false;
         }
         if (type.equals("or") && matches) {
            return true;
         }
         if (type.equals("not") && !matches) {
            return true;
         }
      }
      // Reached when no child decided the result, including an empty list.
      if (type.equals("or") || type.equals("not")) {
         return false;
      }
      return true;
   }

   public void setType(String type) {
      if (!type.equals("and") && !type.equals("or") && !type.equals("not")) {
         throw new RuntimeException("invalid compound type. should be and|or|not");
      }
      this.type = type;
   }

   public void setCriteriaList(List<ISpatCriteria> criteriaList) {
      this.criteriaList = criteriaList;
   }
}

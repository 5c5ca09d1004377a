/*
 * Combines child criteria with and, or or not logic, checking children in list order and returning
 * as soon as the outcome is known; setType rejects any other keyword.
 */
package com.pellemex.sprout.core.population;

import java.util.List;

public class CompoundSubscriberCriteria extends SubscriberCriteriaBase implements ISubscriberCriteria {
    protected List<ISubscriberCriteria> criteriaList;
    protected String type = "and";

    public boolean matches(ISubscriber subscriber) {
        for (ISubscriberCriteria criteria : criteriaList) {
            boolean matches = criteria.matches(subscriber);
            if (type.equals("and") && !matches)
                return false; //AND && false -> false
            if (type.equals("or") && matches)
                return true;  //OR  && true  -> true
            // With not, the result is true as soon as any child fails, so it reads as not-all; all
            // children matching, or an empty list, give false.
            if (type.equals("not") && !matches)
                return true;  //NOT && false -> true
        }
        return type.equals("and");  //AND (empty) -> true, OR (empty) -> false
    }

    public void setCriteriaList(List<ISubscriberCriteria> criteriaList) {
        this.criteriaList = criteriaList;
    }

    public void setType(String type) {
        if (!type.equals("and") && !type.equals("or") && !type.equals("not"))
            throw new RuntimeException("invalid compound type. should be and|or|not");
        this.type = type;
    }
}

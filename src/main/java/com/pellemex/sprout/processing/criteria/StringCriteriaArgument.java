/*
 * Criteria argument whose values are strings; it only adds String.class as its data type.
 */
package com.pellemex.sprout.processing.criteria;

public class StringCriteriaArgument extends CriteriaArgumentBase<String> {

    @Override
    public Class<String> getDataType() {
        return String.class;
    }

}

/*
 * Describes one input of a criteria control: its label, value type, allowed values and validators.
 */
package com.pellemex.sprout.processing.criteria;

import java.util.List;

public interface ICriteriaArgument<T> {

    String getLabel();

    Class<? extends T> getDataType();

    List<T> getListOfValues();

    List<ICriteriaValidator> getValidators();

}

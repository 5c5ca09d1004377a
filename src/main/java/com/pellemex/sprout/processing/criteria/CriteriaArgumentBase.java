/*
 * Holds the label, validator list and allowed values shared by criteria arguments, leaving
 * getDataType to subclasses such as StringCriteriaArgument.
 */
package com.pellemex.sprout.processing.criteria;

import java.util.List;

public abstract class CriteriaArgumentBase<T> implements ICriteriaArgument<T> {

    private String label;
    private List<ICriteriaValidator> validators;
    /**
     * Null until setListOfValues is called; the getter hands back this same list, so changes made
     * by callers show up here.
     */
    private List<T> listOfValues;

    @Override
    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public List<ICriteriaValidator> getValidators() {
        return this.validators;
    }

    public void setValidators(List<ICriteriaValidator> validators) {
        this.validators = validators;
    }

    @Override
    public List<T> getListOfValues() {
        return this.listOfValues;
    }

    public void setListOfValues(List<T> listOfValues) {
        this.listOfValues = listOfValues;
    }
}

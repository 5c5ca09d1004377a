/*
 * A labelled control on a criteria item that exposes its arguments, each of any value type.
 */
package com.pellemex.sprout.processing.criteria;

import java.util.List;

public interface ICriteriaControl {

    String getLabel();

    List<ICriteriaArgument<?>> getArguments();

}

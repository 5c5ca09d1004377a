/*
 * One step that changes a service cart, given an ISpat context and an argument list.
 */
package com.pellemex.sprout.selling.cart;

import com.pellemex.sprout.core.spat.ISpat;

import java.util.List;

public interface IServiceCartOperator {
    public void execute(ISpat spat, IServiceCart cart, List<Object> args);
}

/*
 * Wraps another cart operator with an optional ISpat criteria and optional fixed arguments.
 */
package com.pellemex.sprout.selling.cart;

import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.core.spat.ISpatCriteria;

import java.util.List;

public class ServiceCartBuilderOperation implements IServiceCartOperator {
    private ISpatCriteria criteria;
    private IServiceCartOperator operator;
    private List<Object> args;

    @Override
    public void execute(ISpat spat, IServiceCart serviceCart, List<Object> originalArgs) {
        // A null criteria means always run; one that does not match skips the wrapped operator
        // without any signal.
        if (criteria != null) {
            if (!criteria.matches(spat)) {
                return;
            }
        }

        // Configured args replace the caller's list entirely: unset, the caller's list passes
        // through unchanged; set, it is ignored. The wrapped operator must be set.
        operator.execute(spat, serviceCart, (args != null) ? args : originalArgs);
    }


    public void setCriteria(ISpatCriteria criteria) {
        this.criteria = criteria;
    }

    public void setOperator(IServiceCartOperator operator) {
        this.operator = operator;
    }

    public void setArgs(List<Object> args) {
        this.args = args;
    }
}

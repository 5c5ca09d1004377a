/*
 * Declares a yes-or-no test applied to a Date.
 */
package com.pellemex.sprout.core.time.criteria;

import java.util.Date;

public interface IDateCriteria
{

	boolean match(Date date);

}

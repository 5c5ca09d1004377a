/*
 * Fills each configured attribute name with a random date from the date period, drawing a separate
 * date per name.
 */
package com.pellemex.sprout.core.general;

import com.pellemex.sprout.core.time.IDatePeriod;

public class DateAttributesSetter extends BaseAttributeSetter {
    IDatePeriod datePeriod;

    @Override
    protected Object getValue(IAttributes obj) {
        return datePeriod.getRandomDate();
    }

    public void setDatePeriod(IDatePeriod datePeriod) {
        this.datePeriod = datePeriod;
    }
}

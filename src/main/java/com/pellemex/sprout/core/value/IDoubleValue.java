/*
 * Contract for computing a double from an entity's attributes at a given calendar moment;
 * AttributesDoubleValue implements it.
 */
package com.pellemex.sprout.core.value;

import com.pellemex.sprout.core.general.IAttributes;

import java.util.Calendar;

// Интерфейс получения вещественного значения
public interface IDoubleValue {

    public double getDoubleValue(IAttributes attributes, Calendar now);

}

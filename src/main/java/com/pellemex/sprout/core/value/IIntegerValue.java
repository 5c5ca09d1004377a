/*
 * Contract for deriving an int from an IAttributes instance; unlike IDoubleValue it takes no time
 * argument.
 */
package com.pellemex.sprout.core.value;

import com.pellemex.sprout.core.general.IAttributes;

// Интерфейс получения целочисленного значения
public interface IIntegerValue {

    public int getIntegerValue(IAttributes attributes);

}

/*
 * Reads an integer from the attributes map of the given IAttributes, using the configured key and
 * falling back to 0 through MapUtils.getInt.
 */
package com.pellemex.sprout.core.value;

import com.pellemex.sprout.core.general.IAttributes;
import com.pellemex.sprout.core.utils.MapUtils;

import java.util.Map;

// Получает параметр из атрибутов
public class AttributesIntegerValue implements IIntegerValue {

    /**
     * Key looked up in the attributes map; it stays null until setValueField is called.
     */
    private String valueField; // поле для получения базового значения

    @Override
    public int getIntegerValue(IAttributes attributes) {
        Map<String, Object> map = attributes.getAttributesMap();
        return MapUtils.getInt(map, valueField, 0);
    }

    public void setValueField(String valueField) {
        this.valueField = valueField;
    }
}

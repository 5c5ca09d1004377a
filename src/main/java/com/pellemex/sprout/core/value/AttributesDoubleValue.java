package com.pellemex.sprout.core.value;

import com.pellemex.sprout.core.general.IAttributes;
import com.pellemex.sprout.core.utils.MapUtils;

import java.util.Calendar;
import java.util.Map;

// Получает параметр из атрибутов
public class AttributesDoubleValue implements IDoubleValue {

    /**
     * Name of the attribute holding the base value; when slope is non-zero it is overwritten on
     * every call.
     */
    private String valueField; // поле для получения базового значения
    private String noise; // поле для получения шума
    private String slope; // поле для получения наклона

    @Override
    public double getDoubleValue(IAttributes attributes, Calendar now) {
        Map<String, Object> map = attributes.getAttributesMap();
        double prob = MapUtils.getDouble(map, valueField, 1.0);
        double p = prob * (1.0 + MapUtils.getDouble(map, noise, 0.0));
        double s = MapUtils.getDouble(map, slope, 0.0);
        if (s != 0.0) {
            prob = prob + s;  // в атрибуты записывается базовое значение с наклоном, без шума
            // Stored as a string, so readers of this attribute must parse it.
            map.put(valueField, "" + prob);
        }
        return p;
    }

    public void setNoise(String noise) {
        this.noise = noise;
    }

    public void setSlope(String slope) {
        this.slope = slope;
    }

    public void setValueField(String valueField) {
        this.valueField = valueField;
    }
}

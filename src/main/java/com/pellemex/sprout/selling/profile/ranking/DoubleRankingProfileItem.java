/*
 * Turns a numeric profile item into a score from 0 to 1 by linear interpolation between two
 * configured points. getValue looks up the source item by path on the owning subscriber profile,
 * clamps the value to the range between the points and scales it. A missing item or a value that
 * is not a Double scores 0. The path and both points are set through the setters and read on each
 * call.
 */
package com.pellemex.sprout.selling.profile.ranking;

import com.pellemex.sprout.core.spat.ISpat;
import com.pellemex.sprout.subscriber.profile.IProfileItem;
import com.pellemex.sprout.subscriber.profile.IRankingValueType;
import com.pellemex.sprout.subscriber.profile.ProfileItemBase;

public class DoubleRankingProfileItem extends ProfileItemBase implements IRankingValueType {
    private String itemPath;
    private double minValuePoint;
    private double maxValuePoint;
    private static Double defaultValue = new Double((double) 0);

    public Object getValue(ISpat spat) {
        IProfileItem item = getSubscriberProfile().getItem(itemPath);
        if (item == null)
            return defaultValue;
        Object value = item.getValue(spat);
        // Only Double instances are scaled, so an Integer or numeric string from the source item
        // also scores 0.
        if (value == null || !(value instanceof Double))
            return defaultValue;
        double dvalue = ((Double) value).doubleValue();
        double result;
        // When the max point is below the min point the scale is inverted. Rising, min 10 and max
        // 20: a value of 15 gives (15-10)/(20-10)=0.5. Falling, min 20 and max 10: a value of 12
        // gives 1-(12-10)/(20-10)=0.8. With equal points the rising branch returns 1 or 0 and
        // never reaches the division.
        boolean rising = (maxValuePoint >= minValuePoint);
        if (rising) {
            if (dvalue >= maxValuePoint)
                result = 1;
            else if (dvalue <= minValuePoint)
                result = 0;
            else
                result = (dvalue - minValuePoint) / (maxValuePoint - minValuePoint);
        } else {
            if (dvalue <= maxValuePoint)
                result = 1;
            else if (dvalue >= minValuePoint)
                result = 0;
            else
                result = 1 - (dvalue - maxValuePoint) / (minValuePoint - maxValuePoint);
        }
        return new Double(result);
    }

    public void setItemPath(String itemPath) {
        this.itemPath = itemPath;
    }

    public void setMinValuePoint(double minValuePoint) {
        this.minValuePoint = minValuePoint;
    }

    public void setMaxValuePoint(double maxValuePoint) {
        this.maxValuePoint = maxValuePoint;
    }

}

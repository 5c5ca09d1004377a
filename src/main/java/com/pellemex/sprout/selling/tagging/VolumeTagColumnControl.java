package com.pellemex.sprout.selling.tagging;

/**
 * Derivation functionality for tag columns which sets values smaller than a
 * threshold to zero (to reduce volume noise) and multiplies the others by a
 * volume factor.
 */
public class VolumeTagColumnControl extends TagColumnControlBase {
    private double volume = 1d;
    private double threshold = 0d;
    
    /**
     * With threshold 0.2 and volume 10, 0.1 becomes 0.0 and 0.5 becomes 5.0. A value equal to the
     * threshold is kept. Null or non-Double input gives null.
     */
    public Object getValue(Object value) {
        if (value != null && value instanceof Double) {
            double dvalue = ((Double) value).doubleValue();
            if (dvalue < threshold) {
                return 0d;
            } else {
                return dvalue * volume;
            }
        } else {
            return null;
        }
    }
    
    public void setVolume(double volume) {
        this.volume = volume;
    }
    
    public void setThreshold(double threshold) {
        this.threshold = threshold;
    }

    @Override
    public String getTechnicalSummary() {
        return "" + threshold + "/" + volume;
    }
    
    /**
     * Default settings are left out: threshold 0 shows the bare column and volume 1 adds no
     * factor. Example: "(x>=0.2) * 10.0".
     */
    public String getTechnicalSummary2(String columnSummary) {
        StringBuilder sb = new StringBuilder();
        if (threshold == 0d) {
            sb.append(columnSummary);
        } else {
            sb.append("(" + columnSummary + ">=" + threshold + ")");
        }
        if (volume != 1d) {
            sb.append(" * " + volume);
        }
        return sb.toString();
    }
}

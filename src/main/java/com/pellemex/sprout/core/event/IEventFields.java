package com.pellemex.sprout.core.event;

/**
 * Represents a listing of well known Event fieldnames
 *
 */
public interface IEventFields {
    /**
     * Keep these equal to the literal keys used in EventBase.collectFields.
     */
    String TIME_STAMP = "TIME_STAMP";
    String SUBSCRIBER_ID = "SUBSCRIBER_ID";
    String REQUEST_TYPE = "REQUEST_TYPE";
    String EVENT_TYPE = "EVENT_TYPE";
    String CHANNEL = "CHANNEL";
    String CATEGORY_ID = "CATEGORY_ID";
    String MESSAGE_TEXT = "MESSAGE_TEXT";
    /**
     * Ends in an underscore and is not part of STD_FIELDS.
     */
    String MESSAGE_PREFIX = "MESSAGE_";

    /**
     * Comma-separated with no spaces, e.g. "TIME_STAMP,SUBSCRIBER_ID,...,MESSAGE_TEXT".
     */
    String STD_FIELDS = TIME_STAMP + "," + SUBSCRIBER_ID + "," + REQUEST_TYPE + "," +
                        EVENT_TYPE + "," + CHANNEL + "," + CATEGORY_ID + "," +
                        MESSAGE_TEXT;

    /**
     * In EventFieldsImpl this is true even for a field stored with a null value.
     */
    boolean hasField( String name );
    
    /**
     * Use this method to retrieve event field values for which you're expecting a String value.
     * @param name The name of the field for which you want its value.
     * @return A String containing the value of the field. If the field wasn't found, null is returned.
     */
    String getString( String name );

    /**
     * Unconverted stored value. It is null both when the field is missing and when it was stored
     * as null.
     */
    Object get( String name );

    /**
     * Use this method to retrieve event field values for which you're expecting a String value.
     * @param name The name of the field for which you want its value.
     * @param defaultValue The value to be returned if the field name wasn't found.
     * @return A String containing the value of the field. If the field wasn't found, the defaultValue is returned.
     */
    String getString( String name, String defaultValue );
    
    /**
     * 
     * @param name The name of the field for which you want its value.
     * @param defaultValue The value to be returned if the field name wasn't found.
     * @return A double with the value of the field if it exists and if its value can be represented as a double. If the field
     *         cannot be found, defaultValue is returned
     */
    double getDouble( String name, double defaultValue );
}

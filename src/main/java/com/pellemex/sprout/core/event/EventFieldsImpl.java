/*
 * Snapshot of an event's fields as a name-to-value map. The constructor passes an inner formatter
 * to the event's format method. Instead of producing text, that formatter copies each field into
 * the map and returns null. Every lookup then reads only the map.
 */
package com.pellemex.sprout.core.event;

import com.pellemex.sprout.core.format.IField;
import com.pellemex.sprout.core.format.IFormatter;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventFieldsImpl implements IEventFields {
    /**
     * Keeps insertion order. A repeated name keeps its first position but takes the later value,
     * so a FreeFormEvent field named EVENT_TYPE overrides the standard one.
     */
    private Map< String, Object > eventFields = new LinkedHashMap< String, Object >();
    
    // Instance of a formatter used to collect the fields out of an event object
    class Formatter implements IFormatter {
        public String format( IField[] fields ) {
            // populate the eventFields map with the provided content
            for( int n = 0; n < fields.length; ++n )
                eventFields.put( fields[ n ].getName(), fields[ n ].getValue() );
            
            return null;
        }

        public String header() {
            return null;
        }

        public String trailer() {
            return null;
        }

        public String getContentType() {
            return null;
        }
    }
    
    /**
     * If format throws before handing fields over, as EventBase.format does when collectFields
     * throws, the map stays empty and every lookup returns its default.
     */
    EventFieldsImpl( IEvent e ) {
        // Collect the fields from the event using the formatter 
        try {
            e.format( new Formatter() );
        }
        catch( FieldMissingException fme ) {
        }
    }
    
    /**
     * Returns true even when the stored value is null, as with unset GenericEvent params;
     * getString then returns the default.
     */
    public boolean hasField( String name ) {
        return eventFields.containsKey( name );    
    }
    
    public String getString( String name ) {
        // defaultValue null
        return getString( name, null );
    }

    public Object get( String name ) {
        return eventFields.get( name );
    }

    public String getString( String name, String defaultValue ) {
        Object obj = eventFields.get( name );
        
        // Non-string values use toString, as with the Date stored under TIME_STAMP.
        return ( obj != null ) ? obj.toString() : defaultValue;
    }	
    
    public double getDouble( String name, double defaultValue ) {
        Object obj = eventFields.get( name );

        if ( obj == null )
            return defaultValue;
        
        if ( obj instanceof Double )
            return ( ( Double ) obj ).doubleValue();
        
        // A String "2.5" gives 2.5 and an Integer 3 gives 3.0; text that cannot be parsed throws
        // NumberFormatException.
        return Double.parseDouble( obj.toString() );
    }
}

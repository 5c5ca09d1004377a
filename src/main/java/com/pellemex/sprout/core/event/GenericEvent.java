/*
 * Event with settable request and event types and four string parameters. Each parameter is added
 * as GENERIC_PARAM1 to GENERIC_PARAM4 after the standard fields, even when null. Each setter
 * clears the cached fields.
 */
package com.pellemex.sprout.core.event;

import com.pellemex.sprout.core.format.Field;
import com.pellemex.sprout.core.format.IField;

import java.util.Vector;

public class GenericEvent extends EventBase {
    private String requestType;
    private String eventType;
    private String param1;
    private String param2;
    private String param3;
    private String param4;

    /**
     * Both are null unless set; a null request type replaces the REPORT default and drops
     * REQUEST_TYPE from the fields.
     */
    public String getRequestType() { return requestType; }
    public String getEventType() { return eventType; }
    
    protected void collectFields( Vector< IField > fields ) throws FieldMissingException {
        super.collectFields( fields );
        
        // Null parameters still create entries, so hasField returns true while getString returns
        // null or the default.
        fields.add( new Field( "GENERIC_PARAM1", param1 ) );
        fields.add( new Field( "GENERIC_PARAM2", param2 ) );
        fields.add( new Field( "GENERIC_PARAM3", param3 ) );
        fields.add( new Field( "GENERIC_PARAM4", param4 ) );
    }

    public void setParam1( String p ) {
        param1 = p;
        clearEventFields();
    }
    
    public void setParam2( String p ) {
        param2 = p;
        clearEventFields();
    }
    
    public void setParam3( String p ) {
        param3 = p;
        clearEventFields();
    }

    public void setParam4( String p ) {
        param4 = p;
        clearEventFields();
    }

    public void setEventType( String t ) {
        eventType = t;
        clearEventFields();
    }
    
    public void setRequestType( String r ) {
        requestType = r;
        clearEventFields();
    }
}

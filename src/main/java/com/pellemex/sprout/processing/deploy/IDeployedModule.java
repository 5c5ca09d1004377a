/*
 * Describes one deployed module file: its name, version, origin, date, content type, and a way to
 * stream its bytes.
 */
package com.pellemex.sprout.processing.deploy;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

public interface IDeployedModule {
    
    String getFilename();
    
    String getVersion();
    
    String getOrigin();
    
    Date getDate();
    
    String getContentType();
    
    void writeContent(OutputStream os) throws IOException;
    
}

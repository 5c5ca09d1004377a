/*
 * Extends module lookup with changes to the module set: deploy, validate, undeploy and refresh
 * modules, and fetch one module's file.
 */
package com.pellemex.sprout.processing.deploy;

import java.io.InputStream;

public interface IDeploymentManager<T> extends IModuleManager<T> {
    
    void refreshModules();
    
    void deployModule(String filename, InputStream content, boolean refresh);
    
    void validateModule(String filename, InputStream content);
    
    void undeployModule(String name);
    
    IDeployedModule getModule(String name);
    
}

/*
 * Looks modules up by name, lists their names, and exposes a change token.
 */
package com.pellemex.sprout.processing.deploy;

import java.util.Collection;

public interface IModuleManager<T> {
    
    T findModule(String name);
    
    Collection<String> listModules();
    
    String getDataVersion();
    
}

/*
 * A processing module built from other modules, which it looks up by name.
 */
package com.pellemex.sprout.processing.network;

import com.pellemex.sprout.processing.module.IProcessingModule;

public interface IProcessingNetwork extends IProcessingModule {
    
    IProcessingModule getModule(String name);
    
}

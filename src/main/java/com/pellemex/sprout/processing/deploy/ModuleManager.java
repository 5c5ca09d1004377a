/*
 * Serves modules from a map injected through setModules, which must run before any lookup. The
 * data version is one random UUID kept for the instance's lifetime, and listModules returns the
 * map's live key set.
 */
package com.pellemex.sprout.processing.deploy;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;

public class ModuleManager<T> implements IModuleManager<T> {

    private Map<String, T> modules;

    private String dataVersion = UUID.randomUUID().toString();

    public T findModule(String name) {
        return this.modules.get(name);
    }

    public Collection<String> listModules() {
        return this.modules.keySet();
    }

    public void setModules(Map<String, T> modules) {
        this.modules = modules;
    }

    public String getDataVersion() {
        return this.dataVersion;
    }

}

/*
 * Declares a factory that builds objects from a map of named properties.
 */
package com.pellemex.sprout.core.spring;

import java.util.Map;

public interface IDynamicFactory {

   boolean isSingleton();

   Class<?> getObjectType();

   Object getObject(Map<String, Object> props) throws Exception;
}

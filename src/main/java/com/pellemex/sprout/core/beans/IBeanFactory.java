/*
 * Looks up beans by name, optionally checking them against a required type.
 */
package com.pellemex.sprout.core.beans;

public interface IBeanFactory {
	boolean containsBean(String name);
	
	<T> T getBean(String beanName, Class<T> requiredType);
	Object getBean(String beanName);
}

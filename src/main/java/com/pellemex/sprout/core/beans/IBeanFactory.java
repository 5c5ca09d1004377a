package com.pellemex.sprout.core.beans;

public interface IBeanFactory {
	boolean containsBean(String name);
	
	Object getBean(String beanName, Class<?> requiredType);
	Object getBean(String beanName);
}

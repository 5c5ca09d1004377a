/*
 * Read access to the bean factory and service environment built at startup.
 */
package com.pellemex.sprout.core.service;

import org.springframework.beans.factory.support.AbstractBeanFactory;

public interface ICoreContext {
	public AbstractBeanFactory getBeanFactory();
	public IServiceEnvironment getEnvironment();
}

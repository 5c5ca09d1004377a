/*
 * Holds the simulation's shared services, filled in through setters when Spring creates the bean.
 * As BeanFactoryAware it receives the Spring container, and the default IBeanFactory forwards
 * every lookup to it. An unset effective time falls back to the current clock.
 */
package com.pellemex.sprout.core.service;

import com.pellemex.sprout.core.agent.IAgentDatabase;
import com.pellemex.sprout.core.beans.IBeanFactory;
import com.pellemex.sprout.core.catalog.ICatalog;
import com.pellemex.sprout.core.population.IPopulation;

import java.util.Date;
import java.util.Map;
import java.util.Properties;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;

public class ServiceEnvironment implements IServiceEnvironment, BeanFactoryAware {
	private IAgentDatabase agentDatabase;
	private ICatalog baseCatalog;
	/**
	 * The adapter reads parentBeanFactory at call time, so lookups work only after Spring has
	 * called setBeanFactory(BeanFactory). Before that, the field is still null.
	 */
	private IBeanFactory beanFactory = new IBeanFactory() {
		
		public boolean containsBean(String name) {
			return parentBeanFactory.containsBean(name);
		}
		
		public <T> T getBean(String name, Class<T> clazz) {
			return parentBeanFactory.getBean(name, clazz);
		}
		
		public Object getBean(String name) {
			return parentBeanFactory.getBean(name);
		}
	};
	private Date effectiveTime;
	private ISessionFactory sessionFactory;
	private IPopulation subscriberPopulation;
	private Properties conf;
	private BeanFactory parentBeanFactory;

	private Map<String, Object> additionalEnvironments;

	public IAgentDatabase getAgentDatabase() {
		return agentDatabase;
	}
	public void setAgentDatabase(IAgentDatabase agentDatabase) {
		this.agentDatabase = agentDatabase;
	}

	public ICatalog getBaseCatalog() {
		return baseCatalog;
	}
	public void setBaseCatalog(ICatalog baseCatalog) {
		this.baseCatalog = baseCatalog;
	}

	public IBeanFactory getBeanFactory() {
		return beanFactory;
	}
	/**
	 * Overload chosen by parameter type: this one replaces the delegating adapter outright, while
	 * the BeanFactory overload below only supplies its target.
	 */
	public void setBeanFactory(IBeanFactory beanFactory) {
		this.beanFactory = beanFactory;
	}

	public Date getEffectiveTime() {
		// When unset, each call builds a new Date from the clock, so two calls may return
		// different times.
		return effectiveTime != null ? effectiveTime : new Date();
	}
	public void setEffectiveTime(Date effectiveTime) {
		this.effectiveTime = effectiveTime;
	}

	public ISessionFactory getSessionFactory() {
		return sessionFactory;
	}
	public void setSessionFactory(ISessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	public IPopulation getSubscriberPopulation() {
		return subscriberPopulation;
	}
	public void setSubscriberPopulation(IPopulation subscriberPopulation) {
		this.subscriberPopulation = subscriberPopulation;
	}

	public Map<String, Object> getAdditionalEnvironments() {
		return additionalEnvironments;
	}
	public void setAdditionalEnvironments(Map<String, Object> additionalEnvironments) {
		this.additionalEnvironments = additionalEnvironments;
	}

	public Properties getConf() {
		return conf;
	}
	public void setConf(Properties conf) {
		this.conf = conf;
	}

	/**
	 * Spring's BeanFactoryAware callback stores the container without touching the beanFactory
	 * field, so an adapter left in place starts delegating here.
	 */
	public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
		this.parentBeanFactory = beanFactory;
	}
}

package com.pellemex.sprout.core.service;

import com.pellemex.sprout.core.agent.IAgentDatabase;
import com.pellemex.sprout.core.beans.IBeanFactory;
import com.pellemex.sprout.core.catalog.ICatalog;
import com.pellemex.sprout.core.population.IPopulation;

import java.util.Date;
import java.util.Map;
import java.util.Properties;

/**
 * Simulation state shared by the services. CoreContext takes it from the bean named by
 * conf.environment_bean and hands it to SessionService. The base catalog is shared, so it is
 * read-only.
 */
public interface IServiceEnvironment {
	/**
	 * @return Agent Database at the simulation environment
	 */
	public IAgentDatabase getAgentDatabase();


	/**
	 * @return Base Catalog containing all Assets.
	 * The Base Catalog must not be modified by the simulation.
	 */
	public ICatalog getBaseCatalog();

	/**
	 * @return Subscriber population
	 */
	public IPopulation getSubscriberPopulation();

	/**
	 * @return bean factory for the simulation environment
	 */
	public IBeanFactory getBeanFactory();

	/**
	 * @return ISessionFactory for the simulation environment
	 */
	public ISessionFactory getSessionFactory();

	/**
	 * Current effective time.
	 */
	public Date getEffectiveTime();


	/**
	 * Additional environments which are customized for each part (agents, assets, etc.)
	 */
	public Map<String, Object> getAdditionalEnvironments();

	/**
	 * Configuration properties.
	 */
	public Properties getConf();
}

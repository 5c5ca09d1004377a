/*
 * Builds the process-wide Spring bean container and service environment once and hands them out
 * through getInstance. Initialisation reads a properties file whose path comes from the
 * CORE_PROPERTIES environment variable or a default. It then loads the bean XML named in that file
 * and applies the same file as placeholder values. Finally it fetches the environment bean whose
 * name the file gives and registers it with SessionService.
 */
package com.pellemex.sprout.core.service;

import com.pellemex.sprout.core.time.MyDateEditor;
import com.pellemex.sprout.core.utils.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Properties;

import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;
import org.springframework.beans.factory.support.AbstractBeanFactory;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.Resource;

public class CoreContext implements ICoreContext {
	private final String CORE_PROPERTIES_VAR = "CORE_PROPERTIES";
	private final String CORE_PROPERTIES_DEFAULT = "beans/DefaultContext.properties";

	private final String CONTEXT_XML = "conf.context_xml";

	private final String ENVIRONMENT_BEAN = "conf.environment_bean";

	private static CoreContext theContext = null;

	private Properties conf;
	private DefaultListableBeanFactory beanFactory;
	private IServiceEnvironment environment;

	/**
	 * theContext is assigned only after init returns. A failed init therefore throws and leaves it
	 * null, so the next call builds again; synchronization keeps two threads from building at
	 * once.
	 */
	public static synchronized ICoreContext getInstance() {
		if (theContext == null) {
			CoreContext context = new CoreContext();
			context.init();
			theContext = context;
		}
		return theContext;
	}

	/**
	 * The order matters: conf must be loaded to find the XML and environment bean names, and
	 * placeholders must be applied before getBean so that bean is created with substituted values.
	 */
	private void init() {
		try {
			conf = initConf();

			Resource res = FileUtils.getFileResource(conf.getProperty(CONTEXT_XML));
			beanFactory = new XmlBeanFactory(res);
			beanFactory.registerCustomEditor(Date.class, MyDateEditor.class);

			PropertyPlaceholderConfigurer cfg = new PropertyPlaceholderConfigurer();
			cfg.setLocation(FileUtils.getFileResource(getPropFilename()));
			cfg.postProcessBeanFactory(beanFactory);

			environment = (IServiceEnvironment)getBeanFactory().getBean(
					conf.getProperty(ENVIRONMENT_BEAN));
			SessionService.setServiceEnvironment(environment);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private Properties initConf() throws IOException {
		Properties props = new Properties();
		try (InputStream in = FileUtils.getFileResource(getPropFilename()).getInputStream()) {
			props.load(in);
		}
		return props;
	}

	public AbstractBeanFactory getBeanFactory() {
		return beanFactory;
	}

	public IServiceEnvironment getEnvironment() {
		return environment;
	}

	/**
	 * The same file feeds both conf and the placeholder configurer, so one variable switches both.
	 */
	private String getPropFilename() {
		if (System.getenv(CORE_PROPERTIES_VAR) != null)
			return System.getenv(CORE_PROPERTIES_VAR);
		else
			return CORE_PROPERTIES_DEFAULT;
	}

}

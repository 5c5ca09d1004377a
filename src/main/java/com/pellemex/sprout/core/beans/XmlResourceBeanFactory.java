/*
 * Builds a Spring XmlBeanFactory from an XML resource on first use, not at setup. Each lookup
 * method first calls fill(), which creates the factory once, registers a Date editor and links the
 * parent factory. Because of this, setXmlResource and setBeanFactory must both run before the
 * first lookup; values set later are ignored once the factory exists.
 */
package com.pellemex.sprout.core.beans;

import com.pellemex.sprout.core.time.MyDateEditor;

import java.util.Date;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.Resource;

public class XmlResourceBeanFactory implements IBeanFactory, BeanFactoryAware {
	public boolean containsBean(String name) {
		fill();
		return beanFactory.containsBean(name);
	}
	
	public <T> T getBean(String beanName, Class<T> requiredType) {
		fill();
		return beanFactory.getBean(beanName, requiredType);
	}
	
	public Object getBean(String beanName) {
		fill();
		return beanFactory.getBean(beanName);
	}
	
	/**
	 * Called by Spring through BeanFactoryAware; the factory is only stored here and becomes the
	 * parent in fill().
	 */
	public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
		this.parentBeanFactory = beanFactory;
	}
	
	/**
	 * Synchronized so that concurrent first lookups build only one factory; after that the null
	 * check skips the block.
	 */
	private synchronized void fill() {
		if (beanFactory == null) {				
			beanFactory = new XmlBeanFactory(xmlResource);
			
			// Date-typed bean properties in the XML are converted with MyDateEditor.
			beanFactory.registerCustomEditor(Date.class, MyDateEditor.class);						
			
			// Names not defined in the XML resource are then looked up in the containing Spring
			// factory.
			beanFactory.setParentBeanFactory(parentBeanFactory);					
		}
	}	
	
	public void setXmlResource(Resource xmlResource) {
		this.xmlResource = xmlResource;
	}

	private Resource xmlResource;
	private XmlBeanFactory beanFactory;
	private BeanFactory parentBeanFactory;
		
}

/*
 * Plain holder for a service's name, last-update date, template, params XML and auto-start flag,
 * filled by EntityFactory from the service folder. ServiceProxy reads the params XML and the
 * template's XSLT to build its delegate, and BannerServiceFactory reads the auto-start flag
 * through the proxy to start it on first lookup.
 */
package com.pellemex.sprout.banner.service.factory.db;

import java.util.Date;

public class ServiceEntity {
	private String name;
	private Date updated_on;
	private TemplateEntity template;
	private String params_xml;
	boolean autoStart;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Date getUpdated_on() {
		return updated_on;
	}
	public void setUpdated_on(Date updated_on) {
		this.updated_on = updated_on;
	}
	public String getParams_xml() {
		return params_xml;
	}
	public void setParams_xml(String params_xml) {
		this.params_xml = params_xml;
	}
	public TemplateEntity getTemplate() {
		return template;
	}
	public void setTemplate(TemplateEntity template) {
		this.template = template;
	}
	public boolean isAutoStart() {
		return autoStart;
	}
	public void setAutoStart(boolean autoStart) {
		this.autoStart = autoStart;
	}
}

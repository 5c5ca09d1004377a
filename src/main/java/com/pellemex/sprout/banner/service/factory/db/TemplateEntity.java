/*
 * A template record whose name, update time, parameter schema and XSLT stylesheet are set through
 * plain setters.
 */
package com.pellemex.sprout.banner.service.factory.db;

import java.util.Date;

public class TemplateEntity {
	private String name;
	private Date updated_on;
	private String params_xsd;
	private String template_xslt;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUpdated_on(Date updated_on) {
		this.updated_on = updated_on;
	}
	public void setParams_xsd(String params_xsd) {
		this.params_xsd = params_xsd;
	}
	/**
	 * Returns the stylesheet text exactly as set, or null until setTemplate_xslt has been called.
	 */
	public String getTemplate_xslt() {
		return template_xslt;
	}
	public void setTemplate_xslt(String template_xslt) {
		this.template_xslt = template_xslt;
	}
}

/*
 * Builds service and template entities from folders on disk: a service folder under the configured
 * services folder holds me.properties and params.xml and names a template folder holding
 * params.xsd and template.xslt. Both finders return null when the folder is absent, so callers
 * treat null as a deleted or unknown entry.
 */
package com.pellemex.sprout.banner.service.factory;

import com.pellemex.sprout.banner.config.Config;
import com.pellemex.sprout.banner.service.factory.db.ServiceEntity;
import com.pellemex.sprout.banner.service.factory.db.TemplateEntity;
import com.pellemex.sprout.banner.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class EntityFactory {
	
	public static TemplateEntity findTemplateEntity(String name) {
		File folder = new File(Config.getTemplatesFolder() + "/" + name);
		if (folder.exists()) {
			TemplateEntity template = new TemplateEntity();
			template.setName(name);
			template.setParams_xsd(FileUtils.fileContents(folder, "params.xsd"));
			template.setTemplate_xslt(FileUtils.fileContents(folder, "template.xslt"));
			template.setUpdated_on(FileUtils.getUpdatedDate(folder, true));
			return template;
		}
		return null;
	}
	
	public static ServiceEntity findServiceEntity(String name) {
		File folder = new File(Config.getServicesFolder() + "/" + name);
		if (folder.exists()) {
			Properties props = loadProps(folder);
			ServiceEntity service = new ServiceEntity();
			service.setName(name);
			// The template_name property selects the template folder; if that folder is missing
			// the service gets a null template.
			service.setTemplate(findTemplateEntity(props.getProperty("template_name")));
			service.setParams_xml(FileUtils.fileContents(folder, "params.xml"));
			// A missing auto_start property parses as false.
			service.setAutoStart(Boolean.parseBoolean(props.getProperty("auto_start")));
			service.setUpdated_on(FileUtils.getUpdatedDate(folder, true));
			return service;
		}
		return null;
	}
	
	private static Properties loadProps(File folder) {
		Properties props= new Properties();
		File propsFile = new File(folder + "/me.properties");
		// A missing me.properties yields empty properties rather than an error; a read failure is
		// rethrown unchecked.
		if (propsFile.exists()) {
			try (FileInputStream in = new FileInputStream(propsFile)) {
				props.load(in);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return props;
	}
}

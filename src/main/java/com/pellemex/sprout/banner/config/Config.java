package com.pellemex.sprout.banner.config;

/**
 * Where the banner services and their templates are kept: the folders services and templates in the
 * folder named by the system property sprout.banner.folder, by default the one shipped with the project.
 */
public class Config {
	private static final String FOLDER_PROPERTY = "sprout.banner.folder";
	private static final String DEFAULT_FOLDER = "src/main/resources/banner";

	public static String getServicesFolder() {
		return System.getProperty(FOLDER_PROPERTY, DEFAULT_FOLDER) + "/services";
	}

	public static String getTemplatesFolder() {
		return System.getProperty(FOLDER_PROPERTY, DEFAULT_FOLDER) + "/templates";
	}
}

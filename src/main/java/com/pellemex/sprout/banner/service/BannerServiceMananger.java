/*
 * Caches one banner service per application id, built lazily from a Spring XML bean definition on
 * the classpath. Both methods lock the class, so lookups, creation and enumeration never
 * interleave, and the enumeration returns a copy of the services created so far.
 */
package com.pellemex.sprout.banner.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;

public class BannerServiceMananger {
	private static Map<String, IBannerService> bannerServices = new HashMap<String, IBannerService>();
	
	public static synchronized IBannerService getBannerService(String applicationId) {
		IBannerService bannerService = bannerServices.get(applicationId);
		if (bannerService == null) {
			// For application id shop this loads beans/BannerService_shop.xml, which must define a
			// bean named BannerService implementing IBannerService.
			Resource res = new ClassPathResource("beans/BannerService_" + applicationId + ".xml");
			XmlBeanFactory factory = new XmlBeanFactory(res);
			bannerService = factory.getBean("BannerService", IBannerService.class);

			bannerServices.put(applicationId, bannerService);
		}
		return bannerService;
	}
	
	public static synchronized Collection<IBannerService> enumerateBannerServices() {
		return new ArrayList<IBannerService>(bannerServices.values());
	}
}

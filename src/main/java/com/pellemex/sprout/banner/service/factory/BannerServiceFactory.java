/*
 * Keeps one ServiceProxy per service name, created on first request from the entity EntityFactory
 * loads, and starts it at once when the entity is marked auto-start. A name with no entity yields
 * null and is not cached, so later calls look it up again.
 */
package com.pellemex.sprout.banner.service.factory;

import com.pellemex.sprout.banner.service.factory.db.ServiceEntity;

import java.util.HashMap;
import java.util.Map;

public class BannerServiceFactory {
	private static Map<String, ServiceProxy> servicesMap = new HashMap<String, ServiceProxy>();
	
	public synchronized static ServiceProxy getService(String name) {
		ServiceProxy service = null;
		service = servicesMap.get(name);
		if (service == null) {
			ServiceEntity serviceEntity = findServiceEntity(name);
			if (serviceEntity != null) {
				service = new ServiceProxy(serviceEntity);
				servicesMap.put(service.getName(), service);
				if (service.isAutoStart()) {
					service.start();
				}
			}
		}
		return service; 
	}
	
	public static ServiceEntity findServiceEntity(String name) {
		return EntityFactory.findServiceEntity(name);
	}
}

/*
 * Wraps a configured banner service with a start, pause, resume and stop lifecycle plus served and
 * error counters. Starting reloads the entity from disk, transforms its params XML with its
 * template XSLT into a Spring bean definition and builds the delegate from it; stopping drops the
 * delegate. State comes from two fields: a null delegate means stopped, otherwise the paused flag
 * picks paused or started. Control methods return null on success or a message saying why nothing
 * was done.
 */
package com.pellemex.sprout.banner.service.factory;

import com.pellemex.sprout.banner.io.IBannerRequest;
import com.pellemex.sprout.banner.media.IBannerMedia;
import com.pellemex.sprout.banner.service.IBannerService;
import com.pellemex.sprout.banner.service.factory.db.ServiceEntity;
import com.pellemex.sprout.banner.util.XMLUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.Resource;

public class ServiceProxy implements IBannerService  {
	/**
	 * Null exactly when the service is stopped; start replaces it and stop clears it.
	 */
	IBannerService delegate;
	boolean paused;
	long bannersServed;
	long errorsEncountered;
	/**
	 * Entity captured at creation; start reloads a fresh one by name but this field keeps the
	 * original, so name, template name and auto-start reflect creation time.
	 */
	ServiceEntity service;
	
	public ServiceProxy(ServiceEntity service) {
		this.service = service;
	}
	
	public synchronized String start() {
		if (isStopped()) {
			// Reloading on each start lets edits to the service folder since creation take effect.
			ServiceEntity serviceEntity = BannerServiceFactory.findServiceEntity(service.getName());
			if (serviceEntity == null) {
				// Service has been deleted
				return "failed to load serviceEntity: " + service.getName();
			} else {
				try {
					// re-configure delegate
					InputStream params = new ByteArrayInputStream(serviceEntity.getParams_xml().getBytes());
					InputStream template = new ByteArrayInputStream(serviceEntity.getTemplate().getTemplate_xslt().getBytes());
					// The transformed output must be Spring bean XML defining a bean named
					// BannerService.
					InputStream profile = XMLUtils.transform(params, template);
					Resource resource = new ByteArrayResource(profile.readAllBytes());
					XmlBeanFactory factory = new XmlBeanFactory(resource);
					delegate = factory.getBean("BannerService", IBannerService.class);
					// Clears a pause left over from before a stop, so a fresh start begins
					// serving.
					paused = false;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		} else {
			return "Service not stopped";
		}
		return null;
	}
	
	public synchronized String stop() {
		// The paused flag is left as is; the next start resets it.
		delegate = null;  // Garbage collector will take care of releasing the delegate and all it's resources
		return null;
	}
	
	public synchronized String pause() {
		if (isStarted()) {
			paused = true;
		} else {
			return "Service not started";
		}
		return null;
	}
	
	public synchronized String resume() {
		if (isPaused()) {
			paused = false;
		} else {
			return "Service not paused"; 
		}
		return null;
	}
	
	public String getState() {
		if (isStarted()) {
			return "started";
		} else if (isPaused()) {
			return "paused";
		} else if (isStopped()) {
			return "stopped";
		} else {
			return "unknown";
		}
	}
	
	synchronized public boolean isStopped() {
		return delegate == null;
	}
	
	synchronized public boolean isPaused() {
		return !isStopped() && paused;
	}
	
	synchronized public boolean isStarted() {
		return !isStopped() && !paused;
	}
	

	@Override
	public IBannerMedia getBannerMedia(IBannerRequest bannerRequest) throws IOException {
		IBannerService service = null;
		synchronized(this) {
			if (delegate == null || paused) {
				return null; // Stopped or paused
			}
			service = delegate; // Save a reference to the delegate (in case concurrent stop or reset)
		}
		// The delegate runs outside the lock so a slow call does not block lifecycle calls or
		// other requests; only the counters are updated under it.
		try {
			IBannerMedia media = service.getBannerMedia(bannerRequest);
			// Only non-null media counts as served; a null result is neither served nor an error.
			if (media != null) synchronized (this) { bannersServed++; }
			return media;
		} catch (IOException | RuntimeException e) {
			synchronized (this) { errorsEncountered++; }
			// Counted, then rethrown unchanged, so callers still see the original exception.
			throw e;
		}
	}
	
	public synchronized long getBannersServed() {
		return bannersServed;
	}
	
	public synchronized long getErrorsEncountered() {
		return errorsEncountered;
	}
	
	public String getName() {
		return service.getName();
	}
	
	public String getTemplateName() {
		return service.getTemplate().getName();
	}
	
	public boolean isAutoStart() {
		return service.isAutoStart();
	}
	
}

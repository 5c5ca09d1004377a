/*
 * Tests a banner service proxy loaded from the services folder through its life cycle of started,
 * paused and stopped. The control methods return null when they succeed and a message when the
 * current state does not allow the change. A proxy serves banners only while started, and
 * getBannersServed counts only the banners it actually served.
 */
package com.pellemex.sprout.banner;

import static com.pellemex.sprout.banner.BannerServiceTest.image;
import static com.pellemex.sprout.banner.BannerServiceTest.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.pellemex.sprout.banner.io.IBannerRequest;
import com.pellemex.sprout.banner.service.factory.BannerServiceFactory;
import com.pellemex.sprout.banner.service.factory.ServiceProxy;

import org.junit.Test;

public class ServiceProxyTest {

    @Test
    public void aServiceFromTheFoldersServesOnlyWhileStarted() throws Exception {
        // Each call for one name gives the same proxy, so earlier tests in the run can change its
        // state and count.
        ServiceProxy service = BannerServiceFactory.getService("svc1");
        IBannerRequest request = request("42", "banner", "p.jpg", "name", "Ann");
        assertEquals("started", service.getState());  // auto_start=true
        assertEquals("explicit", service.getTemplateName());
        assertEquals(240, image(service.getBannerMedia(request), "jpeg").getWidth());
        // Starting an already started service returns a message instead of throwing.
        assertEquals("Service not stopped", service.start());

        assertNull(service.pause());
        assertEquals("paused", service.getState());
        // A paused proxy answers null instead of a banner.
        assertNull(service.getBannerMedia(request));
        assertEquals("Service not started", service.pause());
        assertNull(service.resume());
        assertEquals("started", service.getState());
        assertEquals("Service not paused", service.resume());

        assertNull(service.stop());
        assertEquals("stopped", service.getState());
        assertNull(service.getBannerMedia(request));
        // A stopped service cannot be paused, only started again.
        assertEquals("Service not started", service.pause());
        assertNull(service.start());
        image(service.getBannerMedia(request), "jpeg");
        // Two banners were served, one before the pause and one after the restart; the null
        // answers while paused and stopped are not counted.
        assertEquals(2, service.getBannersServed());

        assertSame(service, BannerServiceFactory.getService("svc1"));
        assertNull(BannerServiceFactory.getService("nosuch"));
    }
}

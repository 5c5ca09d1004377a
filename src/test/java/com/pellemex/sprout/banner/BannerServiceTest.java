/*
 * Tests the banner services fetched by name from BannerServiceMananger and the transcoders from
 * the common bean file. Each banner is checked by decoding its bytes with ImageIO, so the tests
 * confirm the real image format and size, not only the declared content type. The personalization
 * case starts a local server and passes its URL through a system property before that service is
 * first fetched.
 */
package com.pellemex.sprout.banner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pellemex.sprout.banner.io.SimpleBannerRequest;
import com.pellemex.sprout.banner.media.IBannerMedia;
import com.pellemex.sprout.banner.media.filter.transcode.IMediaTranscoderManager;
import com.pellemex.sprout.banner.personalization.pontis.PontisServer;
import com.pellemex.sprout.banner.repo.IBannerRepository;
import com.pellemex.sprout.banner.service.BannerServiceMananger;
import com.pellemex.sprout.banner.service.IBannerService;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.Test;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

public class BannerServiceTest {

    /**
     * The parameters are name, value pairs. An odd count makes parameters[n + 1] throw
     * ArrayIndexOutOfBoundsException.
     */
    static SimpleBannerRequest request(String customerId, String... parameters) {
        Map<String, String> map = new HashMap<String, String>();
        for (int n = 0; n < parameters.length; n += 2) {
            map.put(parameters[n], parameters[n + 1]);
        }
        return new SimpleBannerRequest(customerId, map);
    }

    static byte[] bytes(IBannerMedia media) throws IOException {
        return media.getContentAsInputStream().readAllBytes();
    }

    /** The media's image, read by the ImageIO reader that recognises its bytes, which must be of that format. */
    static BufferedImage image(IBannerMedia media, String format) throws IOException {
        // The first reader that recognises the bytes decides the format, so a JPEG declared as a
        // GIF fails this assertion; the assertion message is the name of the format that was
        // found.
        ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes(media)));
        ImageReader reader = ImageIO.getImageReaders(in).next();
        assertTrue(reader.getFormatName(), format.equalsIgnoreCase(reader.getFormatName()));
        reader.setInput(in);
        return reader.read(0);
    }

    @Test
    public void anApplicationsServiceGivesTheRequestedBannerAsJpegThroughItsTemplate() throws Exception {
        IBannerService service = BannerServiceMananger.getBannerService("demo");
        IBannerMedia ann = service.getBannerMedia(request("42", "banner", "a.gif", "name", "Ann"));
        assertEquals("image/jpeg", ann.getContentType());
        assertEquals("a.gif", ann.getId());
        BufferedImage image = image(ann, "jpeg");
        // The template's size replaces the source image's size, so the width must be 240.
        assertEquals(240, image.getWidth());  // wrap.svg's size, not the GIF's
        int rgb = image.getRGB(12, 12);       // the GIF itself, drawn from its media:// URL: green
        // Bits 8 to 15 are green and bits 16 to 23 are red. For example 0xff20c030 has red 32 and
        // green 192, and 192 > 32 + 40 passes.
        assertTrue(Integer.toHexString(rgb), (rgb >> 8 & 0xff) > (rgb >> 16 & 0xff) + 40);
        IBannerMedia bob = service.getBannerMedia(request("42", "banner", "a.gif", "name", "Bob"));
        // Only the name differs between the two requests, so different bytes show that the request
        // parameter reaches the template.
        assertFalse(Arrays.equals(bytes(ann), bytes(bob)));

        // The manager hands out one instance for each name, and that instance is also listed by
        // enumerateBannerServices.
        assertSame(service, BannerServiceMananger.getBannerService("demo"));
        assertTrue(BannerServiceMananger.enumerateBannerServices().contains(service));

        // an unknown banner: the repository's placeholder, which no transcoder takes
        IBannerMedia unknown = service.getBannerMedia(request("42", "banner", "nosuch"));
        // The placeholder stays text/xml because no transcoder is found for it, as the last
        // assertion of the transcoder test also expects.
        assertEquals("text/xml", unknown.getContentType());
        assertEquals("<banner/>", new String(bytes(unknown)));
    }

    @Test
    public void eachDispenserChoosesTheBannerAndItsText() throws Exception {
        List<String> all = Arrays.asList("a.gif", "b.svg", "p.jpg", "default.jpg");
        IBannerService random = BannerServiceMananger.getBannerService("random");
        // Six draws check that every random pick is one of the known banners and can be decoded as
        // a JPEG.
        for (int n = 0; n < 6; n++) {
            IBannerMedia media = random.getBannerMedia(request("42"));
            assertTrue(media.getId(), all.contains(media.getId()));
            image(media, "jpeg");
        }

        IBannerService roundRobin = BannerServiceMananger.getBannerService("roundrobin");
        String[] ids = new String[3];
        for (int n = 0; n < ids.length; n++) {
            ids[n] = roundRobin.getBannerMedia(request("42")).getId();
        }
        // The expected order repeats a.gif on the third call, so this dispenser cycles through two
        // banners, starting from a.gif.
        assertArrayEquals(new String[] {"a.gif", "p.jpg", "a.gif"}, ids);

        IBannerMedia canned = BannerServiceMananger.getBannerService("canned").getBannerMedia(request("42", "name", "Ann"));
        // The id must be 36 characters of lowercase hex digits and dashes.
        assertTrue(canned.getId(), canned.getId().matches("[0-9a-f-]{36}"));
        assertEquals(240, image(canned, "jpeg").getWidth());  // canned.svg

        PontisServer pontis = PontisServer.start();
        try {
            // The property is set before the first getBannerService("pontis") call, so the service
            // is built against the local server's URL.
            System.setProperty("sprout.pontis.url", pontis.getUrl());
            IBannerService service = BannerServiceMananger.getBannerService("pontis");
            IBannerMedia offer = service.getBannerMedia(request("42"));
            assertEquals("default.jpg", offer.getId());
            assertEquals(240, image(offer, "jpeg").getWidth());
            // the text comes from Pontis, which builds it from the customer and the category
            assertFalse(Arrays.equals(bytes(offer), bytes(service.getBannerMedia(request("43")))));
            assertFalse(Arrays.equals(bytes(offer), bytes(service.getBannerMedia(request("42", "category", "sports")))));
            // Pontis answers an error for a request without a customer: no banner
            assertNull(service.getBannerMedia(request("")));
        } finally {
            // Stopping in finally frees the server even when an assertion fails.
            pontis.stop();
        }
    }

    @Test
    public void eachTranscoderTurnsAnImageIntoTheOtherType() throws Exception {
        // The beans come straight from the common XML on the classpath, so the repository and
        // transcoders are tested apart from any service.
        XmlBeanFactory beans = new XmlBeanFactory(new ClassPathResource("beans/BannerServiceCommon.xml"));
        IBannerRepository repository = beans.getBean("BannerRepository", IBannerRepository.class);
        IMediaTranscoderManager transcoders = beans.getBean("MediaTranscoderManager", IMediaTranscoderManager.class);
        // Each case gives the banner id, the target content type and the format name that ImageIO
        // must report.
        String[][] cases = {{"b.svg", "image/jpeg", "jpeg"}, {"a.gif", "image/jpeg", "jpeg"}, {"p.jpg", "image/gif", "gif"}};
        for (String[] c : cases) {
            IBannerMedia from = repository.findBannerMedia(c[0]);
            IBannerMedia to = transcoders.getTranscoder(from.getContentType(), c[1]).filter(from);
            assertEquals(c[1], to.getContentType());
            BufferedImage image = image(to, c[2]);
            // A transcoder must keep the source's pixel size, here compared with the width and
            // height the repository reports.
            assertEquals(c[0], from.getWidth(), image.getWidth());
            assertEquals(c[0], from.getHeight(), image.getHeight());
        }
        // Asking for a transcoder between types it does not handle gives null, not an exception.
        assertNull(transcoders.getTranscoder("text/xml", "image/jpeg"));
    }
}

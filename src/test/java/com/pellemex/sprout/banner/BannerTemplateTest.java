/*
 * Tests banner templates: placeholder filling from nested contexts, how the media size is taken
 * from a filled SVG, how the folder repository picks a template by glob, and how content types
 * follow file extensions. It reuses the request and bytes helpers of BannerServiceTest.
 */
package com.pellemex.sprout.banner;

import static com.pellemex.sprout.banner.BannerServiceTest.bytes;
import static com.pellemex.sprout.banner.BannerServiceTest.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pellemex.sprout.banner.io.SimpleBannerResponse;
import com.pellemex.sprout.banner.media.ByteArrayBannerMedia;
import com.pellemex.sprout.banner.media.ContentType;
import com.pellemex.sprout.banner.media.IBannerMedia;
import com.pellemex.sprout.banner.repo.FolderBannerRepository;
import com.pellemex.sprout.banner.template.BannerMediaApplyContext;
import com.pellemex.sprout.banner.template.BannerRequestApplyContext;
import com.pellemex.sprout.banner.template.BannerResponseApplyContext;
import com.pellemex.sprout.banner.template.IBannerTemplate;
import com.pellemex.sprout.banner.template.NestedApplyContext;
import com.pellemex.sprout.banner.template.ResourceBannerTemplate;
import com.pellemex.sprout.banner.util.GlobUtils;

import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;
import org.springframework.core.io.ByteArrayResource;

public class BannerTemplateTest {

    @Test
    public void placeholdersAreFilledFromTheBannerRequestAndResponseEscaped() throws Exception {
        // The template covers each prefix in turn: request, response and banner are bound below,
        // while request.none, other.x and plain are unbound, and each must come out empty.
        String svg = "<svg width=\"${request.w}\" height=\"${banner.height}\"><text>${request.name}:${response.text}:"
                + "${banner.id}:${banner.content_type}:${request.none}:${other.x}:${plain}:${request.name}</text></svg>";
        IBannerTemplate template = new ResourceBannerTemplate(new ByteArrayResource(svg.getBytes()), "image/svg+xml");
        // The media is 48 by 20, so banner.height fills in 20, while the width comes from the
        // request parameter w.
        IBannerMedia banner = new ByteArrayBannerMedia("image/gif", new byte[0], 48, 20, "a.gif");
        SimpleBannerResponse response = new SimpleBannerResponse("a.gif");
        response.setParameter("text", "Offer");
        // Each nested context answers the placeholders that start with its prefix plus a dot.
        NestedApplyContext context = new NestedApplyContext();
        context.addNestedContext("banner", new BannerMediaApplyContext(banner));
        context.addNestedContext("request", new BannerRequestApplyContext(request("42", "w", "300", "name", "A&<B>")));
        context.addNestedContext("response", new BannerResponseApplyContext(response));

        IBannerMedia applied = template.apply(banner, context);
        // Both uses of request.name are XML-escaped: & becomes &amp;, < becomes &lt; and > becomes
        // &gt;.
        assertEquals("<svg width=\"300\" height=\"20\"><text>A&amp;&lt;B&gt;:Offer:a.gif:image/gif::::A&amp;&lt;B&gt;</text></svg>",
                new String(bytes(applied)));
        assertEquals("a.gif", applied.getId());
        assertEquals("image/svg+xml", applied.getContentType());
        // The size of the applied media is read from the filled svg attributes, 300 and 20, not
        // taken from the source media's 48.
        assertEquals(300, applied.getWidth());
        assertEquals(20, applied.getHeight());

        IBannerTemplate xml = new ResourceBannerTemplate(new ByteArrayResource("<o>${response.text}</o>".getBytes()), "text/xml");
        applied = xml.apply(banner, context);
        assertEquals("<o>Offer</o>", new String(bytes(applied)));
        assertEquals("text/xml", applied.getContentType());

        // a size in points is 4/3 of that in pixels
        IBannerTemplate points = new ResourceBannerTemplate(new ByteArrayResource("<svg width=\"90pt\" height=\"30pt\"/>".getBytes()), "image/svg+xml");
        // Worked through: 90pt × 4/3 = 120 and 30pt × 4/3 = 40.
        applied = points.apply(banner, context);
        assertEquals(120, applied.getWidth());
        assertEquals(40, applied.getHeight());

        // a template of another type is filled in too, with no size
        IBannerTemplate text = new ResourceBannerTemplate(new ByteArrayResource("${response.text}".getBytes()), ContentType.getFilenameContentType("offer.txt"));
        applied = text.apply(banner, context);
        assertEquals("Offer", new String(bytes(applied)));
        assertEquals(0, applied.getWidth());
    }

    /** The template the repository finds for a banner id, applied with nothing to fill in; null if none. */
    private static String templateFor(FolderBannerRepository repository, String id) throws Exception {
        // An unknown id is still passed on to findBannerTemplate, which must then return null
        // rather than fail, as the nosuch case expects.
        IBannerMedia media = repository.findBannerMedia(id);
        IBannerTemplate template = repository.findBannerTemplate(media);
        // An empty context fills every placeholder with nothing, so only the template's fixed
        // markup is compared.
        return template == null ? null : new String(bytes(template.apply(media, new NestedApplyContext())));
    }

    @Test
    public void theFirstMatchingGlobOfTheTemplatesFileGivesTheTemplate() throws Exception {
        // The repository reads the shipped banners folder, whose .templates file maps globs to
        // templates.
        FolderBannerRepository repository = new FolderBannerRepository();
        repository.setFolder("src/main/resources/banner/banners");
        // the templates and .templates itself are no banners
        assertEquals("[a.gif, b.svg, default.jpg, p.jpg]", new TreeSet<String>(Arrays.asList(repository.enumerateBannerIds())).toString());

        // The gif and jpg templates contain an image element, which wraps the banner itself.
        assertTrue(templateFor(repository, "a.gif").contains("<image"));   // *.gif = wrap.svg
        assertTrue(templateFor(repository, "p.jpg").contains("<image"));   // *.jpg = wrap.svg
        assertNull(templateFor(repository, "b.svg"));                      // b.svg = (none)
        // This id falls under the -r rule of the templates file, whose template has no image
        // element.
        assertFalse(templateFor(repository, "0f8fad5b-d9cb-469f-a165-70867728950e").contains("<image"));  // -r... = canned.svg
        assertNull(templateFor(repository, "nosuch"));

        // A ? matches exactly one character, so ab.gif fails.
        assertTrue(GlobUtils.createGlobPattern("?.gif").matcher("a.gif").matches());
        assertFalse(GlobUtils.createGlobPattern("?.gif").matcher("ab.gif").matches());
        // The dot is literal, so agif does not match *.gif.
        assertFalse(GlobUtils.createGlobPattern("*.gif").matcher("agif").matches());
        // The test expects a pattern starting with -r to be taken as a regular expression, and the
        // trailing space not to be required, since the whole of abba.gif matches.
        assertTrue(GlobUtils.createGlobPattern("-r[ab]+\\.gif ").matcher("abba.gif").matches());
    }

    @Test
    public void contentTypesFollowTheFileExtension() {
        // The cases check that the extension is matched without regard to case, that the leading
        // path is ignored, and that a name without an extension gives application/octet-stream.
        String[][] cases = {{"b.svg", "image/svg+xml"}, {"canned.xml", "text/xml"}, {"a.gif", "image/gif"},
                {"p.jpg", "image/jpeg"}, {"/x/P.JPEG", "image/jpeg"}, {"c.png", "image/png"}, {"readme", "application/octet-stream"}};
        for (String[] c : cases) {
            // The file name is the assertion message, so a failure shows which case broke.
            assertEquals(c[0], c[1], ContentType.getFilenameContentType(c[0]));
        }
    }
}

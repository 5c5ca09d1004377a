/*
 * Renders a text template by replacing each ${name} placeholder with an XML-escaped value from an
 * apply context, then wraps the result as new banner media. Width and height are read from the
 * rendered bytes, as SVG when the content type is image/svg+xml and as generic XML otherwise, and
 * the new media keeps the original banner's id. Subclasses supply the template text and content
 * type.
 */
package com.pellemex.sprout.banner.template;

import com.pellemex.sprout.banner.media.ByteArrayBannerMedia;
import com.pellemex.sprout.banner.media.IBannerMedia;
import com.pellemex.sprout.banner.media.info.DKSVGInfo;
import com.pellemex.sprout.banner.media.info.DKXMLInfo;
import com.pellemex.sprout.banner.media.info.IImageInfo;
import com.pellemex.sprout.banner.media.info.NSData;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class AbstractBannerTemplate implements IBannerTemplate {

	protected String template;
	protected String contentType;
	
	/**
	 * Captures the text between ${ and the first closing brace, so names cannot contain one; for
	 * ${banner.width} group 1 is banner.width.
	 */
	private static final Pattern pattern = Pattern.compile("\\$\\{([^\\}]+)\\}");
	
	public IBannerMedia apply(IBannerMedia bannerMedia, IApplyContext applyContext) throws IOException {
		Matcher matcher = pattern.matcher(template);
		StringBuffer applied = new StringBuffer();
		Map<String, String> resolved = new HashMap<String, String>();
		
		// We need to find and replace all macros
		while (matcher.find()) {
			String var = matcher.group(1);
			// Each distinct name is resolved once per apply, so a repeated placeholder gets the
			// same value and the context is asked only once.
			String varValue = resolved.get(var);
			if (varValue == null) {
				// Escaping keeps resolved values from breaking the markup: a&b becomes a&amp;b.
				varValue = escapeXml(applyContext.resolve(var));
				resolved.put(var, varValue);
			}
			// Quoting stops $ and backslash in the value from being read as group references by
			// appendReplacement.
			matcher.appendReplacement(applied, Matcher.quoteReplacement(varValue));
		}
		matcher.appendTail(applied);
		String appliedTemplate = applied.toString();
		
		// Get the data into NSData object
		NSData imageData = new NSData(appliedTemplate.getBytes());
		IImageInfo info = null;
		
		if ("image/svg+xml".equals(contentType)) {
			info = new DKSVGInfo(imageData);
		} else {
			info = new DKXMLInfo(imageData);
		}
		
		return new ByteArrayBannerMedia(contentType, imageData.getContents(), info.getWidth(), info.getHeight(), bannerMedia.getId());
	}
	
	private static String escapeXml(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}

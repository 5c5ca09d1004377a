package com.pellemex.sprout.banner.batik;

import com.pellemex.sprout.banner.media.IBannerMedia;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.batik.util.AbstractParsedURLProtocolHandler;
import org.apache.batik.util.ParsedURL;
import org.apache.batik.util.ParsedURLData;

/**
 * Keeps banner media under keys, so that a template can refer to them as media://&lt;key&gt; and Batik
 * can load them while transcoding (the media protocol is registered with Batik when this class loads).
 */
public class MediaProtocolCache {
	/**
	 * Declared before the static block, so it exists once the handler is registered. The handler
	 * reads it each time a media URL is opened.
	 */
	private static final MediaProtocolCache instance = new MediaProtocolCache();

	static {
		ParsedURL.registerHandler(new MediaProtocolHandler());
	}

	/**
	 * All callers share this map through the single instance. It is a concurrent map so that puts
	 * and Batik's lookups from different threads need no locking.
	 */
	private Map<String, IBannerMedia> medias = new ConcurrentHashMap<String, IBannerMedia>();

	public static MediaProtocolCache getInstance() {
		return instance;
	}

	public String putBannerMedia(IBannerMedia bannerMedia) {
		String key = UUID.randomUUID().toString();
		medias.put(key, bannerMedia);
		return key;
	}

	public IBannerMedia getBannerMedia(String key) {
		return medias.get(key);
	}

	private static class MediaProtocolHandler extends AbstractParsedURLProtocolHandler {
		MediaProtocolHandler() {
			super("media");
		}

		public ParsedURLData parseURL(String urlStr) {
			ParsedURLData data = new ParsedURLData() {
				protected InputStream openStreamInternal(String userAgent, Iterator mimeTypes, Iterator encodingTypes) throws IOException {
					// host holds the key parsed from the URL. A key that was never put gives a
					// FileNotFoundException naming the URL.
					IBannerMedia media = instance.getBannerMedia(host);
					if (media == null) throw new FileNotFoundException(toString());
					return media.getContentAsInputStream();
				}
			};
			data.protocol = protocol;
			data.host = urlStr.substring(urlStr.indexOf("://") + 3);
			data.path = "";
			return data;
		}

		public ParsedURLData parseURL(ParsedURL baseURL, String urlStr) {
			// Media URLs are whole keys, so the base URL plays no part.
			return parseURL(urlStr);
		}
	}
}

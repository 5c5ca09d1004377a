/*
 * Serves banners and their templates from one folder. setFolder must run before any lookup. It
 * reads an optional .templates file of glob=template lines, then registers every other folder
 * entry as a banner keyed by its file name. Media lookups return the file or an empty XML
 * placeholder. Template lookups use the first pattern that matches, in file order, and build the
 * template lazily, optionally caching it on the entry.
 */
package com.pellemex.sprout.banner.repo;

import com.pellemex.sprout.banner.media.ByteArrayBannerMedia;
import com.pellemex.sprout.banner.media.ContentType;
import com.pellemex.sprout.banner.media.IBannerMedia;
import com.pellemex.sprout.banner.media.ResourceBannerMedia;
import com.pellemex.sprout.banner.template.IBannerTemplate;
import com.pellemex.sprout.banner.template.ResourceBannerTemplate;
import com.pellemex.sprout.banner.util.GlobUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Pattern;

import org.springframework.core.io.FileSystemResource;

public class FolderBannerRepository implements IBannerRepository {

	/**
	 * One .templates line. A null templateFile means the pattern matches but has no template.
	 */
	private class TemplateMappingEntry {
		Pattern bannerPattern;
		File templateFile;
		IBannerTemplate template;
	}

	private boolean cacheTemplates = true;

	private Map<String, File> banners = new HashMap<String, File>();
	private Vector<TemplateMappingEntry> templates = new Vector<TemplateMappingEntry>();

	@Override
	public IBannerMedia findBannerMedia(String bannerId) throws IOException {
		File file = banners.get(bannerId);
		if (file != null) {
			return new ResourceBannerMedia(new FileSystemResource(file));
		} else {
			// An unknown id still gets media, an empty banner XML document that keeps the id, so
			// callers never receive null.
			return new ByteArrayBannerMedia("text/xml", "<banner/>".getBytes(), 0, 0, bannerId);
		}
	}

	@Override
	public IBannerTemplate findBannerTemplate(IBannerMedia bannerMedia) throws IOException {
		// Null media is matched against the literal id "null".
		String id = bannerMedia != null? bannerMedia.getId() : "null";
		Iterator<TemplateMappingEntry> i = templates.iterator();
		while (i.hasNext()) {
			TemplateMappingEntry entry = i.next();
			if (entry.bannerPattern.matcher(id).matches()) {
				// A matching entry with no template ends the search with null, so later patterns
				// are not tried; the line "*.jpg=" makes every id ending in .jpg return null.
				if (entry.templateFile == null) return null;
				// Locking the entry lets concurrent first lookups share one cached template. With
				// caching off, a new template is built on every call and never stored.
				synchronized (entry) {
					if (entry.template == null) {
						IBannerTemplate template = new ResourceBannerTemplate(new FileSystemResource(entry.templateFile), ContentType.getFilenameContentType(entry.templateFile.getAbsolutePath()));
						if (!cacheTemplates) return template;
						entry.template = template;
					}
				}
				return entry.template;
			}
		}
		return null;
	}
	
	@Override
	public String[] enumerateBannerIds() {
		return banners.keySet().toArray(new String[0]);
	}

	public void setFolder(String folder) {
		Set<String> bannerBlackList = new HashSet<String>();
		File templatesFile = new File(folder + "/.templates");
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(templatesFile)))) {
			// The mapping file and every template named in it are left out of the banner list
			// built below.
			bannerBlackList.add(templatesFile.getName());
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				// Blank lines and lines starting with # are skipped. Lines without '=' are
				// ignored.
				if ((line.length() == 0) || (line.charAt(0) == '#')) continue;
				int ofs = line.indexOf('=');
				if (ofs >= 0) {
					String pattern = line.substring(0, ofs).trim();
					String template = line.substring(ofs + 1).trim();
					TemplateMappingEntry entry = new TemplateMappingEntry();
					entry.bannerPattern = GlobUtils.createGlobPattern(pattern);
					if (template.length() > 0) {
						bannerBlackList.add(template);
						// A name without '/' resolves inside the folder, so x.html becomes
						// folder/x.html; any other value is used as a path as given.
						entry.templateFile = new File(template.indexOf('/') < 0? folder + "/" + template : template);
					}
					templates.add(entry);
				}
			}
		} catch (FileNotFoundException e) {
			// Do nothing when there is no templates file
		} catch (IOException e) {
			// Read errors other than a missing file are rethrown unchecked, because the setter
			// cannot declare IOException.
			throw new RuntimeException(e);
		}
		// listFiles returns null for a missing folder or a non-directory, which leaves no banners.
		// Subdirectories are listed and registered like files.
		File[] files = new File(folder).listFiles();
		if (files != null) {
			for (int n = 0; n < files.length; n++) {
				if (!bannerBlackList.contains(files[n].getName())) {
					banners.put(files[n].getName(), files[n]);
				}
			}
		}
	}

	public void setCacheTemplates(boolean cacheTemplates) {
		this.cacheTemplates = cacheTemplates;
	}

}

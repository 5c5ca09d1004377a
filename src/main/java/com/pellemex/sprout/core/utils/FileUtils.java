/*
 * Static file helpers: resolving a path to a file or a classpath resource, opening an output file,
 * and copying a file or a stream over any existing target.
 */
package com.pellemex.sprout.core.utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;

public class FileUtils {

	/**
	 * @return the file at path if it exists, else the classpath resource of that name.
	 */
	public static Resource getFileResource(String path) {
		Resource file = new FileSystemResource(path);
		// The file system wins, so a file at the path hides a classpath resource of the same name.
		// If neither exists, the returned classpath resource reports exists() as false.
		return file.exists() ? file : new ClassPathResource(path);
	}

	public static OutputStream openOutputStream(String path) throws FileNotFoundException {
		return new FileOutputStream(path);
	}

	public static void copyFile(File src, File dst) throws IOException {
		Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	public static void writeFile(String path, InputStream content) throws IOException {
		// Overwrites any existing file. The content stream is read to its end; Files.copy does not
		// close it.
		Files.copy(content, new File(path).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}

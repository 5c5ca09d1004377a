/*
 * Keeps modules as .xml or .zip files in one base directory and builds each module object on
 * demand from a bean definition file. findModule answers from an in-memory cache and otherwise has
 * fetchModule load the file into an XmlResourceBeanFactory, look up the configured bean name and
 * cache the outcome. deployModule, undeployModule and refreshModules change files or the cache,
 * and each replaces dataVersion with a new random UUID. Paths built from a caller's name or
 * filename go through resolveInBase, which rejects names that resolve outside the base directory.
 */
package com.pellemex.sprout.processing.deploy;

import com.pellemex.sprout.core.beans.XmlResourceBeanFactory;
import com.pellemex.sprout.core.utils.FileUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;

public class FolderDeploymentManager<T> implements IDeploymentManager<T>, BeanFactoryAware {

    /**
     * Describes one module file on disk; origin and version are fixed strings, while date and
     * content type come from the file.
     */
    private class MyDeployedModule implements IDeployedModule {

        private File file;

        private Resource resource;

        MyDeployedModule(File file) {
            this.file = file;
            this.resource = new FileSystemResource(file);
        }

        public Date getDate() {
            return new Date(this.file.lastModified());
        }

        public String getFilename() {
            return this.file.getName();
        }

        public String getOrigin() {
            return "deployed";
        }

        public String getVersion() {
            return "0";
        }

        /**
         * Case-sensitive: "a.zip" gives application/zip, but "a.ZIP" does not match the pattern
         * and gives unknown.
         */
        public String getContentType() {
            Matcher m = filenamePattern.matcher(this.file.getName());
            if (m.matches()) {
                if (m.group(2).equals(".xml")) {
                    return "text/xml";
                }
                else if (m.group(2).equals(".zip")) {
                    return "application/zip";
                }
                else {
                    return "unknown";
                }
            }
            else {
                return "unknown";
            }
        }

        /**
         * Copies in 64 KiB chunks until read returns -1; only the input stream is closed here, and
         * os stays with the caller.
         */
        public void writeContent(OutputStream os) throws IOException {
            try (InputStream is = this.resource.getInputStream()) {
                byte[] buf = new byte[65536];
                int bytes;
                while ((bytes = is.read(buf)) >= 0) {
                    os.write(buf, 0, bytes);
                }
            }
        }
    }

    /**
     * Keyed by name without extension. A name mapped to null means loading found nothing, and
     * since findModule tests containsKey, the disk is not read again until the key is removed.
     */
    private Map<String, T> modules = new LinkedHashMap<String, T>();

    private String basePath;

    /**
     * The whole name must match: "orders.v2.xml" gives group 1 "orders.v2" and group 2 ".xml";
     * other endings are ignored everywhere.
     */
    private Pattern filenamePattern = Pattern.compile("^(.*)(\\.xml|\\.zip)");

    private String beanName;

    private BeanFactory beanFactory;

    private String dataVersion = UUID.randomUUID().toString();

    public synchronized T findModule(String name) {
        if (!this.modules.containsKey(name)) {
            fetchModule(name);
        }
        return this.modules.get(name);
    }

    /**
     * Reads the directory rather than the cache. A name with both .xml and .zip files appears
     * twice, and a missing or unreadable directory gives an empty list.
     */
    public synchronized Collection<String> listModules() {
        List<String> names = new LinkedList<String>();
        File[] files = new File(this.basePath).listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return filenamePattern.matcher(name).matches();
            }
        });
        if (files != null) {
            for (File file : files) {
                Matcher m = filenamePattern.matcher(file.getName());
                if (m.matches()) {
                    names.add(m.group(1));
                }
            }
        }
        return names;
    }

    public synchronized void refreshModules() {
        // clear the cached modules
        this.modules.clear();
        // increment our data version
        incrementDataVersion();
    }

    /**
     * A filename without .xml or .zip is ignored silently. The version changes before the write,
     * so even a failed write changes it; with refresh false, a cached module object stays in use
     * after its file is replaced.
     */
    public synchronized void deployModule(String filename, InputStream content, boolean refresh) {
        Matcher m = filenamePattern.matcher(filename);
        if (m.matches()) {
            String name = m.group(1);
            File file = resolveInBase(filename);
            // increment our data version
            incrementDataVersion();
            try {
                FileUtils.writeFile(file.getPath(), content);
                // remove the module from the existing modules
                if (refresh && modules.containsKey(name)) {
                    this.modules.remove(name);
                }
            }
            catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Reads the whole stream into memory, parses it in a throwaway factory and instantiates the
     * configured bean so that definition errors surface as exceptions; nothing is written or
     * cached.
     */
    public void validateModule(String filename, InputStream content) {
        Resource xmlResource;
        try {
            xmlResource = new ByteArrayResource(content.readAllBytes());
        }
        catch (IOException e) {
            throw new RuntimeException(e);
        }
        XmlResourceBeanFactory factory = new XmlResourceBeanFactory();
        factory.setBeanFactory(this.beanFactory);
        factory.setXmlResource(xmlResource);
        if (factory.containsBean(beanName)) {
            factory.getBean(beanName);
        }
        else {
            throw new RuntimeException(beanName + " bean missing");
        }
    }

    /**
     * Drops the cache entry so the next findModule reloads from disk; if both files existed, only
     * the .zip is deleted and the .xml is found next time.
     */
    public synchronized void undeployModule(String name) {
        File file = calcModuleFile(name);
        // update our data version
        incrementDataVersion();
        file.delete();
        this.modules.remove(name);
    }

    public IDeployedModule getModule(String name) {
        return new MyDeployedModule(calcModuleFile(name));
    }

    /**
     * Prefers the .zip; otherwise returns the .xml path, which may not exist either.
     */
    private File calcModuleFile(String name) {
        File xmlFile = resolveInBase(name + ".xml");
        File zipFile = resolveInBase(name + ".zip");
        if (zipFile.exists()) {
            return zipFile;
        }
        else {
            return xmlFile;
        }
    }

    /**
     * Compares canonical paths, so "../x.xml" throws IllegalArgumentException; the added trailing
     * separator stops a sibling such as "/data/mods2" passing as inside "/data/mods".
     */
    private File resolveInBase(String relative) {
        File base = new File(this.basePath + "/");
        File file = new File(this.basePath + "/" + relative);
        try {
            String baseDir = base.getCanonicalPath();
            if (!baseDir.endsWith(File.separator)) {
                baseDir = baseDir + File.separator;
            }
            if (!file.getCanonicalPath().startsWith(baseDir)) {
                throw new IllegalArgumentException("Invalid module name: " + relative);
            }
        }
        catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file;
    }

    /**
     * The finally block caches null when the file is missing, lacks the bean or fails to load; in
     * the last case the exception still reaches the caller.
     */
    private void fetchModule(String name) {
        @SuppressWarnings("unchecked")
        T module = null;
        try {
            File xmlFile = calcModuleFile(name);
            if (xmlFile.exists()) {
                Resource xmlResource = new FileSystemResource(xmlFile.getPath());
                XmlResourceBeanFactory factory = new XmlResourceBeanFactory();
                factory.setBeanFactory(this.beanFactory);
                factory.setXmlResource(xmlResource);
                if (factory.containsBean(this.beanName)) {
                    module = (T)factory.getBean(this.beanName);
                }
            }
        }
        finally {
            this.modules.put(name, module);
        }
    }

    // ============================================================
    // Spring Setters
    // ============================================================

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
        this.beanFactory = beanFactory;
    }

    public void setBeanName(String beanName) {
        this.beanName = beanName;
    }

    public String getDataVersion() {
        return this.dataVersion;
    }

    public void incrementDataVersion() {
        this.dataVersion = UUID.randomUUID().toString();
    }

}

/*
 * Holds the servlet's default scanners, its output formatter and its service registry, all filled
 * through the setters by a bean factory. The servlet looks services up by name in the event
 * service database. It uses the GET map scanner, the POST stream scanner or the output formatter
 * only when the chosen service returns null for its own.
 */
package com.pellemex.sprout.processing.servlet;

import com.pellemex.sprout.core.format.IFormatter;
import com.pellemex.sprout.core.format.IInputStreamScanner;
import com.pellemex.sprout.core.format.IMapScanner;
import com.pellemex.sprout.processing.deploy.IModuleManager;
import com.pellemex.sprout.processing.service.IEventService;

/**
 * The configuration parameters for the {@link HttpXmlApiServlet} class.
 *
 */
public class HttpXmlApiServletConfiguration {

    private IInputStreamScanner postEventScanner;
    private IMapScanner getEventScanner;
    private IFormatter outputFormatter;
    /**
     * Keyed by the path segment after the servlet path. A name that is not found makes the servlet
     * fail the request with a ServletException.
     */
    private IModuleManager<IEventService> eventServiceDatabase;

    public IInputStreamScanner getPostEventScanner() {
        return postEventScanner;
    }

    public void setPostEventScanner(IInputStreamScanner postEventScanner) {
        this.postEventScanner = postEventScanner;
    }

    public IMapScanner getGetEventScanner() {
        return getEventScanner;
    }

    public void setGetEventScanner(IMapScanner getEventScanner) {
        this.getEventScanner = getEventScanner;
    }

    public IFormatter getOutputFormatter() {
        return outputFormatter;
    }

    public void setOutputFormatter(IFormatter outputFormatter) {
        this.outputFormatter = outputFormatter;
    }

    public IModuleManager<IEventService> getEventServiceDatabase() {
        return eventServiceDatabase;
    }

    public void setEventServiceDatabase(IModuleManager<IEventService> eventServiceDatabase) {
        this.eventServiceDatabase = eventServiceDatabase;
    }

}

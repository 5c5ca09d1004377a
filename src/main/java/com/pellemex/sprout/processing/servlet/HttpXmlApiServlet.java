package com.pellemex.sprout.processing.servlet;

import com.pellemex.sprout.core.event.IEvent;
import com.pellemex.sprout.core.format.IFormatter;
import com.pellemex.sprout.core.format.IInputStreamScanner;
import com.pellemex.sprout.core.format.IMapScanner;
import com.pellemex.sprout.processing.service.IEventService;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.support.DefaultListableBeanFactory;

/**
 * This is an HTTP servlet whose only purpose is to act as an {@link IEventService} proxy via
 * the HTTP protocol. Each incoming HTTP request is transformed to an event or set of events using
 * an {@link IMapScanner} or an {@link IInputStreamScanner}. The service is looked up by name in
 * the module manager that contains the registry of existing HTTP-API services. The
 * service name is specified by the last portion of the URL after the servlet name.
 * 
 *
 */
public class HttpXmlApiServlet extends HttpServlet implements Servlet {

    static final long serialVersionUID = 1L;

	/**
	 * The bootstrap parameter key used to obtain the application context's class name.
	 */
	private final String INIT_PARAM_CONTEXT_CLASS_NAME				= "contextClassName";
	
	/**
	 * The bootstrap parameter key used to obtain the servlet configuration bean name.
	 */
	private final String INIT_PARAM_CONFIGURATION_BEAN_NAME			= "configurationBeanName";
	
	/**
	 * The servlet configuration.
	 */
	private HttpXmlApiServletConfiguration configuration;

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		processEvents(request, response);
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException { 
        processEvents(request, response);
	}
	
	/**
	 * Processes the HTTP request by first finding the service name, then scanning the input stream or 
	 * map to create the array of input events. The events are then passed to the service to get the
	 * array of output events that get formatted and written to the HTTP response.
	 * @param request The HTTP request.
	 * @param response The HTTP response.
	 * @throws ServletException If the service not found or if any other servlet exception occurs.
	 */
	private void processEvents(HttpServletRequest request, HttpServletResponse response) throws ServletException {
        // The configuration is loaded on the first request rather than at servlet start. If
        // loading fails, it stays null and is retried on the next request.
        fill();

        try {
            // The service name is the path info without its leading slash, so "/echo" gives
            // "echo". A request with no path info fails here and surfaces as a ServletException.
            String serviceName = request.getPathInfo().substring(1);
            IEventService service = configuration.getEventServiceDatabase().findModule(serviceName);

            if( service == null ){
                throw new RuntimeException("service not found: " + serviceName );
            }

            // GET builds events from the parameter map and POST from the body stream. Any other
            // method reaching this point scans nothing and yields a response with only header and
            // trailer.
            List<IEvent> requestEvents = new LinkedList<IEvent>();

            if( request.getMethod().equals("GET")){
                // A scanner supplied by the service takes precedence over the configured default.
                IMapScanner scanner = service.getMapEventScanner();
                if( scanner == null ){
                    scanner = configuration.getGetEventScanner();
                }
                scanner.resetFrom(request.getParameterMap());
                scanner.scanInto(requestEvents);
            }
            else if( request.getMethod().equals("POST") ){
                IInputStreamScanner scanner = service.getInputStreamEventScanner();
                if( scanner == null ){
                    scanner = configuration.getPostEventScanner();
                }
                scanner.resetFrom(request.getInputStream());
                scanner.scanInto(requestEvents);
            }

            Collection<IEvent> responseEvents = new LinkedList<IEvent>();

            // Each input event is sent to the service separately, and the responses are
            // concatenated in input order.
            for( IEvent requestEvent : requestEvents ){
                responseEvents.addAll( service.request(requestEvent) );
            }

            IFormatter formatter = service.getEventFormatter();

            if( formatter == null ){
                formatter = configuration.getOutputFormatter();
            }

            ServletOutputStream out = response.getOutputStream();
            response.setContentType(formatter.getContentType());
            // Header and trailer are written even when there are no response events.
            out.print(formatter.header());
            for(IEvent event : responseEvents) {
                out.print(event.format(formatter));
            }
            out.print(formatter.trailer());
        }
        catch( Exception e ){
            // Every failure, including an unknown service, reaches the container as a
            // ServletException.
            throw new ServletException(e);
        }
	}
	
	/**
	 * Fills the servlet configuration object by getting the root application context, and then getting the bean
	 * using the servlet bootstrap parameters.
	 * @throws ServletException If the servlet configuration object cannot be created.
	 */
	private synchronized void fill() throws ServletException {
    	if( configuration == null ){
    		try {
    			Class<?>[] sig = new Class<?>[0];
    			Object[] args = new Object[0];
    			// The named class must have a static no-argument getInstance and an instance
    			// getBeanFactory returning a DefaultListableBeanFactory. Both are called by
    			// reflection.
    			Class<?> contextClass = Class.forName( getServletConfig().getInitParameter(INIT_PARAM_CONTEXT_CLASS_NAME) );
    			Object context = contextClass.getMethod("getInstance", sig).invoke(null, args);
    			DefaultListableBeanFactory beanFactory = (DefaultListableBeanFactory) contextClass.getMethod("getBeanFactory", sig).invoke(context, args);
    			// The bean named by the init parameter must be an HttpXmlApiServletConfiguration.
    			configuration = beanFactory.getBean(getServletConfig().getInitParameter(INIT_PARAM_CONFIGURATION_BEAN_NAME), HttpXmlApiServletConfiguration.class);
    		}
    		catch( Exception e ){
    			throw new ServletException(e);
    		}
    	}
	}

}

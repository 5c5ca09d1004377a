/*
 * Test helper that runs the web application in an embedded Jetty server and sends it plain HTTP
 * requests. The server is started lazily on the first call to url and then reused by every later
 * call, since baseUrl is static state.
 */
package com.pellemex.sprout;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Starts the web application from src/main/webapp in Jetty on a free port, once per test run,
 * and sends it requests.
 */
public class WebApp {
    private static String baseUrl;

    public static synchronized String url(String path) throws Exception {
        if (baseUrl == null) {
            // Port 0 lets the system choose any free port, which is read back from the connector
            // once the server has started.
            Server server = new Server(0);
            WebAppContext context = new WebAppContext("src/main/webapp", "/");
            // With parent loader priority, the web application loads classes from the test
            // classpath first, so it runs the code under test.
            context.setParentLoaderPriority(true);
            server.setHandler(context);
            server.start();
            baseUrl = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        }
        return baseUrl + path;
    }

    /** A response: its status and its body. */
    public static class Response {
        public final int status;
        public final String body;

        Response(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    public static Response get(String path) throws Exception {
        return send(path, null);
    }

    public static Response post(String path, String body) throws Exception {
        return send(path, body);
    }

    /**
     * With a body, writing to the output stream turns the request into a POST, sent as UTF-8
     * text/xml; without one, it stays a GET.
     */
    private static Response send(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url(path)).openConnection();
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        // From status 400 up, getInputStream throws, so the body is read from the error stream,
        // which can be null and then gives an empty body.
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(content);
            in.close();
        }
        return new Response(status, content.toString(StandardCharsets.UTF_8));
    }
}

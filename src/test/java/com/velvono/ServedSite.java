package com.velvono;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.rules.ExternalResource;

/**
 * Serves a folder of the test resources with the website stand-in, the JVM's proxy setting pointed at it; afterwards
 * the proxy setting is again the one the build gives every test (a closed local port: no test reaches out).
 */
public class ServedSite extends ExternalResource {
    private final String folder;
    private HttpServer server;
    private String host;
    private String port;

    public ServedSite(String folder) {
        this.folder = folder;
    }

    @Override
    protected void before() throws Exception {
        // Port 0 lets the system pick a free port, which is then read back for the proxy setting.
        server = web.SiteServer.start(0, new File(getClass().getResource(folder).toURI()));
        // Keep the build's proxy values so after() can put them back for the tests that follow.
        host = System.getProperty("http.proxyHost");
        port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @Override
    protected void after() {
        server.stop(0);
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", port);
    }
}

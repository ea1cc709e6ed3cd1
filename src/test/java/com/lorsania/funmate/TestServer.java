/*
 * Runs a JDK HttpServer on a free loopback port that answers every request from the files map by
 * exact path, whatever the method or query.
 */
package com.lorsania.funmate;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/** Serves the bytes put under each path from 127.0.0.1, for the tests; any other path answers 404. */
public class TestServer {

    /**
     * Public so tests can store raw bytes such as images, while put stores text; the server thread
     * reads it, so entries go in before any request.
     */
    public final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final HttpServer server;

    public TestServer() throws IOException {
        // Port 0 lets the system pick a free port, which address reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = files.get(exchange.getRequestURI().getPath());
                // Length -1 sends no body for the 404; otherwise the exact byte count is sent.
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                }
                exchange.close();
            }
        });
        server.start();
    }

    public void put(String path, String body) {
        files.put(path, body.getBytes());
    }

    public String address(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        // A delay of 0 stops the server at once.
        server.stop(0);
    }
}

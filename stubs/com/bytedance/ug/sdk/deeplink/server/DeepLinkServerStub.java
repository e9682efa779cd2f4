/*
 * Stand-in for the deep-link back end that the share module's deep-link code calls, and for the
 * web server behind an app link. A JDK HTTP server on the loopback address with an ephemeral port;
 * it answers only what a run registered first, 404 with an empty body otherwise.
 *
 * Wire format (AttributionManager): GET <base>/<path>?<query>, JSON answers. Every call carries
 * app_id, device_id and access_token when they are known; empty parameters are left out.
 * - /attribution      clipboard, uri          -> {"scheme": "<scheme uri>"}
 * - /invitation_code  token                   -> {"success": true, "msg": "<channel>", "token": "<invitation code>"}
 * - /fission          url, clipboard          -> {"success": true, "msg": "<ad json>", "token": "<jump url>"}
 * success/msg/token reach CallbackForFission.onResultForInvitationCode / onResultForCheckFission
 * in that order (TTCallbackForFission names them result, channel, innerCode and alertDialog,
 * adJson, jumpUrl).
 * App-link redirect lookup (DeepLinkApi.doRequestForSchema): GET of the app link itself; a path
 * registered with registerRedirect answers 302 with that Location (whose scheme parameter is read).
 *
 * Use: start() gives the base url (the fission callback's getRequestBaseUrlForFission);
 * register(path, queryKey, value, jsonAnswer) answers a GET of path whose query has that key with
 * that value (the first registration that fits wins); registerRedirect(path, location);
 * getRequests() lists what came in ("path?raw query"); stop().
 */
package com.bytedance.ug.sdk.deeplink.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeepLinkServerStub {
    private final List<String[]> mAnswers = new CopyOnWriteArrayList<>();
    private final Map<String, String> mRedirects = new ConcurrentHashMap<>();
    private final List<String> mRequests = new CopyOnWriteArrayList<>();
    private HttpServer mServer;

    /**
     * Starts the server; returns its base url, "http://<loopback>:<port>".
     */
    public String start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        mServer.start();
        InetSocketAddress address = mServer.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    public void register(String path, String queryKey, String value, String jsonAnswer) {
        mAnswers.add(new String[]{path, queryKey, value, jsonAnswer});
    }

    public void registerRedirect(String path, String location) {
        mRedirects.put(path, location);
    }

    public List<String> getRequests() {
        return mRequests;
    }

    private void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        mRequests.add(uri.getRawQuery() == null ? path : path + "?" + uri.getRawQuery());
        String location = mRedirects.get(path);
        if (location != null) {
            exchange.getResponseHeaders().set("Location", location);
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
            return;
        }
        Map<String, String> query = parseQuery(uri.getRawQuery());
        for (String[] answer : mAnswers) {
            if (answer[0].equals(path) && answer[2].equals(query.get(answer[1]))) {
                byte[] body = answer[3].getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream output = exchange.getResponseBody();
                output.write(body);
                output.close();
                return;
            }
        }
        exchange.sendResponseHeaders(404, -1);
        exchange.close();
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return query;
    }
}

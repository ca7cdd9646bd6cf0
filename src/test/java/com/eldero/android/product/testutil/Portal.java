package com.eldero.android.product.testutil;

import com.eldero.android.stub.portal.PortalServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Starts the portal stand-in (stubs/portal) once per JVM on a free port and points the JVM's
 * http/https proxies and trust store at it. Call {@link #start()} before the app builds its HTTP
 * client. State is read over HTTP, since Robolectric sandboxes load their own copy of the classes.
 */
public final class Portal {
    private static final String PORT = "portal.stand-in.port";

    private Portal() { }

    public static synchronized int start() {
        String p = System.getProperty(PORT);
        if (p != null) return Integer.parseInt(p);
        try {
            File keys = new File(System.getProperty("portal.keys", "target/portal-tls"));
            PortalServer.makeKeys(keys);
            int port = PortalServer.start(0, new File(System.getProperty("portal.data", "stubs/portal/data")), keys).port();
            PortalServer.useProxy(port, keys);
            System.setProperty(PORT, String.valueOf(port));
            return port;
        } catch (Exception e) {
            throw new IllegalStateException("portal stand-in did not start", e);
        }
    }

    /** GET /_portal/name?k=v..., straight to the server: lastCode(phone), receipts, scheme(name), user(account), override(name, json). */
    public static JsonObject state(String name, String... kv) {
        try {
            StringBuilder q = new StringBuilder();
            for (int i = 0; i + 1 < kv.length; i += 2)
                q.append(i == 0 ? "?" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            URL u = new URL("http://127.0.0.1:" + start() + "/_portal/" + name + q);
            HttpURLConnection c = (HttpURLConnection) u.openConnection(Proxy.NO_PROXY);
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
                return JsonParser.parseString(b.toString("UTF-8")).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The SMS code last sent to or stored for phone, or null. */
    public static String lastCode(String phone) {
        JsonObject o = state("lastCode", "phone", phone);
        return o.has("code") ? o.get("code").getAsString() : null;
    }

    /** "http" or "https": how the last request for name (e.g. "receipt.do") reached the server, or null. */
    public static String scheme(String name) {
        JsonObject o = state("scheme", "name", name);
        return o.has("scheme") ? o.get("scheme").getAsString() : null;
    }

    /** Replaces data file name (e.g. "version") with json; null restores the file. */
    public static void override(String name, String json) {
        if (json == null) state("override", "name", name);
        else state("override", "name", name, "json", json);
    }
}

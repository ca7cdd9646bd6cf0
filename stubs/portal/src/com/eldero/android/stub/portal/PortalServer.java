// Stand-in for the city portal's server (which cannot be had): a small HTTP/HTTPS proxy-mode server
// that answers the app's endpoints from stubs/portal/data and keeps what the app writes in memory.
package com.eldero.android.stub.portal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import javax.net.ssl.*;

/**
 * Stand-in for the city portal's HTTP interfaces (stubs/portal). The app reaches it as an HTTP
 * proxy: absolute-form requests are routed by path whatever the host, CONNECT is answered and the
 * tunnel is served over TLS. Content comes from the JSON files in the data folder; what the app
 * writes (users, codes, favourites, comments, feedback, sign numbers...) is kept in memory.
 */
public class PortalServer {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final String PASS = "changeit";
    static final long T0 = 1765000000000L;

    // State written by the app; static so tests can read it.
    static final Map<String, String> codes = new ConcurrentHashMap<>();
    static final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();
    static final Map<String, Set<String>> collects = new ConcurrentHashMap<>();
    static final Map<String, Map<String, JsonObject>> subs = new ConcurrentHashMap<>();
    static final List<JsonObject> comments = new CopyOnWriteArrayList<>(), feedback = new CopyOnWriteArrayList<>();
    static final List<Map<String, String>> receipts = new CopyOnWriteArrayList<>();
    static final Map<String, String> signNos = new ConcurrentHashMap<>(), overrides = new ConcurrentHashMap<>();
    static final Map<String, Integer> views = new ConcurrentHashMap<>();
    /** The scheme ("http" or "https") the last request for each endpoint or page name came over. */
    static final Map<String, String> schemes = new ConcurrentHashMap<>();
    static final AtomicLong seq = new AtomicLong(1000), clock = new AtomicLong();

    final File dir;
    final ServerSocket ss;
    SSLContext tls;

    PortalServer(File dir, ServerSocket ss) { this.dir = dir; this.ss = ss; }

    public static void main(String[] a) throws Exception {
        File d = new File(a.length > 1 ? a[1] : "stubs/portal/data");
        int port = a.length > 0 ? Integer.parseInt(a[0]) : 8089;
        File ks = new File(a.length > 2 ? a[2] : "target/portal-tls");
        makeKeys(ks);
        PortalServer s = start(port, d, ks);
        System.out.println("portal stand-in on 127.0.0.1:" + s.port() + ", trust store " + new File(ks, "trust.p12"));
        Thread.currentThread().join();
    }

    public static PortalServer start(int port, File dataDir) throws IOException { return start(port, dataDir, null); }

    /** Starts on port (0 = free port); keyDir holds server.p12 for TLS (null: no CONNECT). */
    public static PortalServer start(int port, File dataDir, File keyDir) throws IOException {
        PortalServer s = new PortalServer(dataDir, new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")));
        if (keyDir != null) s.tls = serverTls(new File(keyDir, "server.p12"));
        if (users.isEmpty()) for (JsonElement e : s.data("users").getAsJsonArray("users")) {
            Map<String, String> u = new HashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) u.put(f.getKey(), f.getValue().getAsString());
            putUser(u);
        }
        // Each pool item's "commentcount" gives it that many comments, the newest first.
        if (comments.isEmpty()) for (JsonElement e : s.pool()) {
            JsonObject i = e.getAsJsonObject();
            for (int k = 1; i.has("commentcount") && k <= i.get("commentcount").getAsInt(); k++) {
                JsonObject c = new JsonObject();
                c.addProperty("commentid", String.valueOf(seq.incrementAndGet())); c.addProperty("titleid", s(i, "titleid"));
                c.addProperty("name", k % 3 == 0 ? "" : "市民" + k); c.addProperty("infotime", String.valueOf(T0 - (20 - k) * 60000L));
                c.addProperty("address", "章贡区"); c.addProperty("goodnum", String.valueOf(k)); c.addProperty("context", "第" + k + "条评论");
                c.addProperty("clienttype", String.valueOf(2 + k % 3)); c.addProperty("isgood", "false"); c.addProperty("nameimage", "");
                comments.add(c);
            }
        }
        Thread t = new Thread(s::loop, "portal-accept");
        t.setDaemon(true);
        t.start();
        return s;
    }

    public int port() { return ss.getLocalPort(); }

    public void stop() { try { ss.close(); } catch (IOException ignored) { } }

    // ---------- test accessors ----------
    public static String lastCode(String phone) { return codes.get(phone); }
    public static List<Map<String, String>> receipts() { return receipts; }
    public static Map<String, String> user(String account) { Map<String, String> u = find(account); return u == null ? null : new HashMap<>(u); }
    /** Replaces a data file's content (e.g. "version") until reset with null. */
    public static void override(String name, String json) { if (json == null) overrides.remove(name); else overrides.put(name, json); }

    // ---------- TLS ----------
    /** Creates server.p12 and trust.p12 (password "changeit") in dir with keytool when absent or made for other host names. */
    public static void makeKeys(File dir) throws IOException, InterruptedException {
        dir = dir.getAbsoluteFile();
        File ks = new File(dir, "server.p12"), tr = new File(dir, "trust.p12"), crt = new File(dir, "portal.crt"), san = new File(dir, "san.txt");
        String names = "SAN=dns:portal.example,dns:app.example,dns:gov-portal.example,dns:news.example,dns:gov-service.example,ip:203.0.113.10";
        if (ks.exists() && tr.exists() && san.exists() && names.equals(new String(Files.readAllBytes(san.toPath()), StandardCharsets.UTF_8))) return;
        dir.mkdirs();
        ks.delete(); tr.delete(); crt.delete();
        String kt = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        run(dir, kt, "-genkeypair", "-alias", "portal", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=portal.example", "-ext", names,
                "-keystore", ks.getPath(), "-storetype", "PKCS12", "-storepass", PASS, "-keypass", PASS);
        run(dir, kt, "-exportcert", "-rfc", "-alias", "portal", "-keystore", ks.getPath(), "-storepass", PASS, "-file", crt.getPath());
        run(dir, kt, "-importcert", "-noprompt", "-alias", "portal", "-file", crt.getPath(), "-keystore", tr.getPath(),
                "-storetype", "PKCS12", "-storepass", PASS);
        Files.write(san.toPath(), names.getBytes(StandardCharsets.UTF_8));
    }

    static void run(File dir, String... cmd) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(p.getInputStream(), out);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
    }

    /** Points the JVM's http/https proxies at 127.0.0.1:port and trusts keyDir/trust.p12. */
    public static void useProxy(int port, File keyDir) {
        for (String s : new String[]{"http", "https"}) {
            System.setProperty(s + ".proxyHost", "127.0.0.1");
            System.setProperty(s + ".proxyPort", String.valueOf(port));
        }
        System.setProperty("javax.net.ssl.trustStore", new File(keyDir, "trust.p12").getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    static SSLContext serverTls(File p12) throws IOException {
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(p12)) { ks.load(in, PASS.toCharArray()); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            kmf.init(ks, PASS.toCharArray());
            // SunJSSE's server side breaks inside Robolectric's JVM once Conscrypt is installed:
            // use Conscrypt when it is there.
            Provider c = Security.getProvider("Conscrypt");
            // Without it yet, set up SunJSSE's EC groups now, before Conscrypt comes first.
            if (c == null) try { Class.forName("sun.security.ssl.NamedGroup"); } catch (Throwable ignored) { }
            SSLContext ctx = c != null ? SSLContext.getInstance("TLS", c) : SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    // ---------- HTTP ----------
    void loop() {
        while (!ss.isClosed()) {
            try {
                Socket c = ss.accept();
                Thread t = new Thread(() -> serve(c), "portal-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException ignored) { }
        }
    }

    void serve(Socket c) {
        try {
            c.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            String[] line = readLine(in).split(" ");
            Map<String, String> h = headers(in);
            if ("CONNECT".equals(line[0])) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                if (tls == null) { c.close(); return; }
                String[] hp = line[1].split(":");
                SSLSocket s = (SSLSocket) tls.getSocketFactory().createSocket(c, hp[0], hp.length > 1 ? Integer.parseInt(hp[1]) : 443, true);
                s.setUseClientMode(false);
                in = new BufferedInputStream(s.getInputStream());
                out = s.getOutputStream();
                line = readLine(in).split(" ");
                h = headers(in);
                c = s;
            }
            byte[] body = new byte[Integer.parseInt(h.getOrDefault("content-length", "0"))];
            new DataInputStream(in).readFully(body);
            respond(out, line[0], line.length > 1 ? line[1] : "/", h.getOrDefault("host", ""), new String(body, StandardCharsets.UTF_8), c instanceof SSLSocket);
        } catch (Exception e) {
            if (!(e instanceof EOFException)) e.printStackTrace();
        } finally {
            try { c.close(); } catch (IOException ignored) { }
        }
    }

    static String readLine(InputStream in) throws IOException {
        StringBuilder b = new StringBuilder();
        for (int ch; (ch = in.read()) != '\n'; ) {
            if (ch < 0) throw new EOFException();
            if (ch != '\r') b.append((char) ch);
        }
        return b.toString();
    }

    static Map<String, String> headers(InputStream in) throws IOException {
        Map<String, String> h = new HashMap<>();
        for (String l; !(l = readLine(in)).isEmpty(); ) {
            int i = l.indexOf(':');
            if (i > 0) h.put(l.substring(0, i).trim().toLowerCase(Locale.ROOT), l.substring(i + 1).trim());
        }
        return h;
    }

    void respond(OutputStream out, String method, String target, String host, String body, boolean tls) throws IOException {
        if (Boolean.getBoolean("portal.log")) System.out.println("portal: " + method + " " + host + " " + target + (body.isEmpty() ? "" : " " + body));
        int qi = target.indexOf('?'), hs = target.indexOf("://");
        String path = qi < 0 ? target : target.substring(0, qi);
        if (hs >= 0) {
            int ps = path.indexOf('/', hs + 3);
            host = path.substring(hs + 3, ps < 0 ? path.length() : ps);
            path = ps < 0 ? "/" : path.substring(ps);
        }
        schemes.put(path.substring(path.lastIndexOf('/') + 1), tls ? "https" : "http");
        Map<String, String> q = new HashMap<>();
        parse(qi < 0 ? null : target.substring(qi + 1), q);
        if (!body.isEmpty() && !body.startsWith("{")) parse(body, q);
        byte[] b;
        String type = "application/json;charset=utf-8";
        int code = 200;
        String low = path.toLowerCase(Locale.ROOT);
        if (low.matches(".*\\.(png|jpg|jpeg|gif)$")) {
            b = png(path.hashCode());
            type = "image/png";
        } else if (low.endsWith(".html") || low.endsWith("/")) {
            b = ("<html><body><h3>" + path + "</h3></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html;charset=utf-8";
        } else {
            String r;
            try {
                r = handle(path, host.split(":")[0], new P(q, body));
            } catch (Exception e) {
                e.printStackTrace();
                r = null;
                code = 500;
            }
            if (r == null) { code = code == 200 ? 404 : code; r = "{\"result\":\"false\",\"message\":\"not found\"}"; }
            b = r.getBytes(StandardCharsets.UTF_8);
        }
        String head = "HTTP/1.1 " + code + (code == 200 ? " OK" : " Error") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + b.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        if (!"HEAD".equals(method)) out.write(b);
        out.flush();
    }

    static void parse(String s, Map<String, String> m) throws UnsupportedEncodingException {
        if (s == null) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (kv.isEmpty()) continue;
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Request parameters; get() returns the first present name, or "". */
    static class P {
        final Map<String, String> m; final String body;
        P(Map<String, String> m, String body) { this.m = m; this.body = body; }
        String get(String... names) { for (String n : names) if (m.get(n) != null) return m.get(n); return ""; }
        int num(String name, int def) { try { return Integer.parseInt(get(name)); } catch (NumberFormatException e) { return def; } }
    }

    JsonObject data(String name) throws IOException {
        String o = overrides.get(name);
        if (o != null) return JsonParser.parseString(o).getAsJsonObject();
        try (Reader r = new InputStreamReader(new FileInputStream(new File(dir, name + ".json")), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    static String json(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return G.toJson(m);
    }

    static JsonArray arr(JsonElement e) { return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray(); }

    static String s(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }

    // ---------- endpoints ----------
    String handle(String path, String host, P p) throws Exception {
        String[] seg = path.split("/");
        String ctx = seg.length > 1 ? seg[1] : "", name = seg[seg.length - 1];
        if ("_portal".equals(ctx)) return state(name, p);
        switch (name) {
            case "first.do": return data("channels").toString();
            case "getcomppage.do": {
                JsonObject c = data("comppage").getAsJsonObject(p.get("channelid"));
                if (c == null) return json("flag", "empty-" + p.get("channelid"), "resource", new JsonArray());
                for (JsonElement e : arr(c.get("resource"))) {
                    JsonObject r = e.getAsJsonObject();
                    if (r.has("infos")) r.add("infos", infos(r.get("infos")));
                    if ("3".equals(s(r, "resourcetype"))) r.add("apps", apps(r.has("apps") ? r.get("apps") : data("apps").getAsJsonObject("cols").get(s(r, "resourceid"))));
                }
                return c.toString();
            }
            case "chancates.do": return cols("chancates", p.get("channelid"));
            case "cates.do":
                if ("jmportal_xcx".equals(ctx)) return json("resource", data("cards").get("cates"));
                return cols("cates", p.get("cateid"));
            case "version.do": return version(p.get("version"));
            case "splash.do": return data("splash").toString();
            case "getapplist.do": return json("apps", apps(data("apps").getAsJsonObject("cols").get(p.get("colId"))));
            case "searchApp.do": {
                JsonArray r = new JsonArray();
                for (JsonObject a : allApps().values()) if (s(a, "appname").contains(p.get("keyword"))) r.add(a);
                return json("data", r);
            }
            case "infolist.do": return infolist(p, "news.example".equals(host) ? "gn" : "");
            case "infodetail.do": {
                JsonObject i = info(p.get("titleid"));
                if (i == null) return json("modecode", "404", "message", "稿件不存在");
                i.addProperty("resname", ""); i.addProperty("subtitle", s(i, "titlesubtext"));
                return i.toString();
            }
            case "infocontent.do": return content(p.get("titleid", "infoid", "id"));
            case "pic.do": return pics(p.get("titleid"));
            case "searchinfolist.do": {
                JsonArray r = new JsonArray();
                String kw = p.get("keyword");
                for (JsonElement e : pool()) if (!kw.isEmpty() && s(e.getAsJsonObject(), "titletext").contains(kw) && r.size() < p.num("num", 20)) r.add(e);
                JsonObject res = new JsonObject();
                res.addProperty("resourceid", "search"); res.addProperty("resname", "搜索结果"); res.add("resourcetitle", r);
                JsonArray a = new JsonArray(); a.add(res);
                return json("resource", a);
            }
            case "pushinfolist.do": return messages(p);
            case "infocount.do": return json("commentnum", String.valueOf(commentsOf(p.get("titleid")).size()));
            case "commentlist.do": return commentList(p);
            case "commentadd.do": return commentAdd(p);
            case "goodadd.do": {
                for (JsonObject c : comments)
                    if (s(c, "commentid").equals(p.get("titleid"))) {
                        c.addProperty("goodnum", String.valueOf(Integer.parseInt(s(c, "goodnum")) + 1));
                        c.addProperty("isgood", "true");
                        return json("result", "true", "success", true, "goodnum", s(c, "goodnum"));
                    }
                return json("result", "false", "success", false, "message", "评论不存在");
            }
            case "collect.do": case "cancelCollect.do": case "realCollect.do": case "inquireCollect.do": return collect(name, p);
            case "uploadfeed.do": {
                if (p.get("content").trim().isEmpty()) return json("result", "false", "success", false, "message", "内容为空");
                JsonObject f = new JsonObject();
                f.addProperty("iid", String.valueOf(seq.incrementAndGet())); f.addProperty("siteid", "1");
                f.addProperty("content", p.get("content")); f.addProperty("contact", p.get("contact"));
                f.addProperty("createtime", String.valueOf(now())); f.addProperty("loginname", p.get("loginname"));
                feedback.add(0, f);
                return json("result", "true", "success", true, "message", "提交成功");
            }
            case "list.do": {
                JsonArray r = new JsonArray();
                long cur = "2".equals(p.get("type")) && !p.get("sendtime").isEmpty() ? Long.parseLong(p.get("sendtime")) : Long.MAX_VALUE;
                for (JsonObject f : feedback)
                    if (s(f, "loginname").equals(p.get("loginname")) && Long.parseLong(s(f, "createtime")) < cur && r.size() < p.num("page", 10)) r.add(f);
                return json("infolist", r);
            }
            case "receipt.do": receipts.add(new HashMap<>(p.m)); return json("result", "true");
            case "selColumnCountById.do": {
                JsonArray r = new JsonArray();
                for (Map.Entry<String, Integer> e : views.entrySet()) {
                    JsonObject o = new JsonObject(); o.addProperty("columnid", e.getKey()); o.addProperty("num", e.getValue()); r.add(o);
                }
                return json("code", 200, "countNumList", r);
            }
            case "saveColumnCount.do": {
                JsonObject c = JsonParser.parseString(p.get("column")).getAsJsonObject();
                views.merge(s(c, "columnid"), 1, Integer::sum);
                return json("code", 200, "msg", "ok");
            }
            case "queryMatterList.do": case "queryMatter.do": return matters(p, name);
            case "queryMatterDeptList.do": return json("data", data("matters").get("depts"));
            case "queryMatterThemeList.do": return json("data", arr(data("matters").getAsJsonObject("themes").get(p.get("cateid"))));
            case "getzxlist.do": {
                JsonArray r = new JsonArray();
                for (JsonElement e : arr(data("matters").get("children"))) {
                    JsonObject c = e.getAsJsonObject();
                    if (s(c, "parent").equals(p.get("zxid")) || s(c, "parentName").equals(p.get("zxid"))) r.add(c);
                }
                return json("result", r);
            }
            case "subscribe.do": {
                JsonObject w = new JsonObject();
                for (String k : new String[]{"titleid", "title", "zxid", "type", "sxname", "hason", "orderid", "deptCode", "deptName", "innerCode", "ishandle"})
                    w.addProperty(k, p.get(k));
                w.addProperty("code", p.get("titleid")); w.addProperty("name", p.get("title"));
                subs.computeIfAbsent(p.get("userid"), k -> new LinkedHashMap<>()).put(p.get("titleid"), w);
                return json("result", "true", "message", "收藏成功");
            }
            case "cancelsubscribe.do": {
                Map<String, JsonObject> m = subs.get(p.get("userid"));
                boolean ok = m != null && m.remove(p.get("titleid")) != null;
                return json("result", String.valueOf(ok), "message", ok ? "取消成功" : "未收藏");
            }
            case "mysubscribeitem.do": {
                Map<String, JsonObject> m = subs.get(p.get("userid"));
                return json("resource", m == null ? new ArrayList<>() : new ArrayList<>(m.values()));
            }
            case "getallcols.do": {
                JsonArray r = new JsonArray();
                JsonObject cols = data("cards").getAsJsonObject("cols");
                for (String id : p.get("idList").split(",")) if (cols.has(id.trim())) r.add(cols.get(id.trim()));
                return json("resource", r);
            }
            case "getSign.do": {
                JsonObject o = JsonParser.parseString(p.get("params")).getAsJsonObject();
                if (s(o, "aac002").isEmpty() || s(o, "aac003").isEmpty()) return json("success", false, "msg", "身份信息不完整");
                return json("success", true, "sign", md5(p.get("params")));
            }
            case "getTicket.do": return json("result", "true", "ticket", md5(new TreeMap<>(p.m).toString()));
            default: return UserApi.handle(this, name, p);
        }
    }

    /** Test hooks under /_portal/ (tests may run in another class loader than the server). */
    static String state(String name, P p) {
        switch (name) {
            case "lastCode": return json("code", lastCode(p.get("phone")));
            case "receipts": return json("receipts", receipts);
            case "scheme": return json("scheme", schemes.get(p.get("name")));
            case "user": return json("user", user(p.get("account")));
            case "override": override(p.get("name"), p.get("json").isEmpty() ? null : p.get("json")); return json("result", "true");
            default: return null;
        }
    }

    String cols(String kind, String id) throws IOException {
        JsonObject d = data("columns");
        return json("flag", kind + "-" + id + "-" + s(d, "flag"), "resource", arr(d.getAsJsonObject(kind).get(id)));
    }

    /** A column's name from columns.json. */
    String resName(String rid) throws IOException {
        JsonObject d = data("columns");
        for (String kind : new String[]{"chancates", "cates"})
            for (Map.Entry<String, JsonElement> e : d.getAsJsonObject(kind).entrySet())
                for (JsonElement r : arr(e.getValue())) if (s(r.getAsJsonObject(), "resourceid").equals(rid)) return s(r.getAsJsonObject(), "resourcename");
        return "资讯";
    }

    JsonArray pool() throws IOException { return data("infos").getAsJsonArray("pool"); }

    JsonObject info(String titleid) throws IOException {
        for (JsonElement e : pool()) if (s(e.getAsJsonObject(), "titleid").equals(titleid)) return e.getAsJsonObject().deepCopy();
        return null;
    }

    /** The items of one resource: the pool turned by the id's hash, newest first, orderid in list order. */
    List<JsonObject> items(String rid, String gn) throws IOException {
        JsonArray pool = pool();
        int n = pool.size(), off = n == 0 ? 0 : Math.abs((gn + rid).hashCode()) % n;
        List<JsonObject> r = new ArrayList<>();
        for (int k = 0; k < n; k++) {
            JsonObject i = pool.get((off + k) % n).getAsJsonObject().deepCopy();
            i.remove("content");
            i.addProperty("orderid", k + 1);
            i.addProperty("topid", 0);
            i.addProperty("time", String.valueOf(T0 - k * 3600000L));
            r.add(i);
        }
        return r;
    }

    /** version.do: 0 when the app is not older than the newest release, 2 when older than minversion, else 1. */
    String version(String app) throws IOException {
        JsonObject d = data("version"), msg = d.getAsJsonObject("updatemsg");
        String hasnew = !older(app, s(msg, "newversion")) ? "0" : older(app, s(d, "minversion")) ? "2" : "1";
        return json("hasnew", hasnew, "downloadurl", s(d, "downloadurl"), "html", s(d, "html"), "updatemsg", msg);
    }

    /** Whether version a is older than b, part by part as numbers; a missing part counts as 0. */
    static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = part(x, i), q = part(y, i);
            if (p != q) return p < q;
        }
        return false;
    }

    static long part(String[] v, int i) {
        String d = i < v.length ? v[i].replaceAll("\\D", "") : "";
        return d.isEmpty() ? 0 : Long.parseLong(d);
    }

    String infolist(P p, String gn) throws IOException {
        int page = p.num("page", 10);
        boolean more = "2".equals(p.get("type"));
        JsonArray res = new JsonArray();
        for (String rid : p.get("resourceid").split(",")) {
            if (rid.trim().isEmpty()) continue;
            List<JsonObject> all = items(rid.trim(), gn);
            int from = 0;
            if (more) {
                from = all.size();
                for (int i = 0; i < all.size(); i++)
                    if (s(all.get(i), "orderid").equals(p.get("orderid")) && (p.get("time").isEmpty() || s(all.get(i), "time").equals(p.get("time")))) from = i + 1;
            }
            JsonArray t = new JsonArray();
            for (JsonObject i : all.subList(from, Math.min(all.size(), from + page))) t.add(i);
            JsonObject o = new JsonObject();
            o.addProperty("resourceid", rid.trim()); o.addProperty("resname", resName(rid.trim()));
            o.addProperty("infonum", String.valueOf(all.size())); o.addProperty("createtime", String.valueOf(T0));
            o.add("resourcetitle", t);
            res.add(o);
        }
        return json("flag", "il-" + p.get("resourceid") + "-" + data("infos").get("flag").getAsString(), "resource", res);
    }

    String content(String titleid) throws IOException {
        JsonObject i = info(titleid);
        if (i == null) return json("modecode", "404", "message", "稿件不存在");
        StringBuilder h = new StringBuilder();
        if (!s(i, "imageurl").isEmpty()) h.append("<img src=\"").append(s(i, "imageurl").split(",")[0]).append("\" width=\"100%\"/>");
        for (String para : (s(i, "content").isEmpty() ? s(i, "titlesubtext") : s(i, "content")).split("\n")) h.append("<p>").append(para).append("</p>");
        return json("title", s(i, "titletext"), "downurl", s(i, "imageurl").split(",")[0], "url", s(i, "url"), "content", h.toString());
    }

    String pics(String titleid) throws IOException {
        JsonObject i = info(titleid);
        if (i == null) return json("titletext", "", "downurl", "", "pics", new JsonArray());
        JsonArray r = new JsonArray();
        String[] urls = s(i, "imageurl").split(",");
        for (int k = 0; k < urls.length; k++) {
            JsonObject o = new JsonObject();
            o.addProperty("picurl", urls[k]); o.addProperty("titletext", s(i, "titletext"));
            o.addProperty("titlesubtext", "图 " + (k + 1) + "/" + urls.length + " " + s(i, "titlesubtext"));
            o.addProperty("titleid", titleid);
            r.add(o);
        }
        return json("titletext", s(i, "titletext"), "downurl", urls[0], "pics", r);
    }

    String messages(P p) throws IOException {
        JsonArray all = infos(data("infos").get("messages")), r = new JsonArray();
        long cur = "2".equals(p.get("type")) && !p.get("sendtime").isEmpty() ? Long.parseLong(p.get("sendtime")) : Long.MAX_VALUE;
        for (int k = 0; k < all.size(); k++) {
            JsonObject m = all.get(k).getAsJsonObject();
            long t = T0 - k * 86400000L;
            m.addProperty("sendtime", String.valueOf(t)); m.addProperty("time", String.valueOf(t));
            if (t < cur && r.size() < p.num("page", 10)) r.add(m);
        }
        JsonObject o = new JsonObject();
        o.addProperty("resourceid", "msg"); o.addProperty("resname", "消息"); o.add("resourcetitle", r);
        JsonArray a = new JsonArray(); a.add(o);
        return json("flag", "msg-" + all.size(), "resource", a);
    }

    static List<JsonObject> commentsOf(String titleid) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject c : comments) if (s(c, "titleid").equals(titleid)) r.add(c);
        r.sort((a, b) -> Long.compare(Long.parseLong(s(b, "commentid")), Long.parseLong(s(a, "commentid"))));
        return r;
    }

    static String commentList(P p) {
        long cur = p.get("commentid").matches("[1-9]\\d*") ? Long.parseLong(p.get("commentid")) : Long.MAX_VALUE;
        JsonArray r = new JsonArray();
        for (JsonObject c : commentsOf(p.get("titleid")))
            if (Long.parseLong(s(c, "commentid")) < cur && r.size() < p.num("page", 10)) r.add(c);
        return json("result", "true", "comments", r);
    }

    static String commentAdd(P p) {
        if (p.get("context").trim().isEmpty()) return json("result", "false", "success", false, "message", "评论内容为空");
        JsonObject c = new JsonObject();
        c.addProperty("commentid", String.valueOf(seq.incrementAndGet()));
        c.addProperty("titleid", p.get("titleid")); c.addProperty("resourceid", p.get("resourceid"));
        c.addProperty("name", p.get("lgname").isEmpty() ? "游客" : p.get("lgname"));
        c.addProperty("infotime", String.valueOf(now()));
        c.addProperty("address", p.get("address")); c.addProperty("goodnum", "0"); c.addProperty("context", p.get("context"));
        c.addProperty("clienttype", p.get("clienttype").isEmpty() ? "3" : p.get("clienttype"));
        c.addProperty("isgood", "false"); c.addProperty("nameimage", "");
        comments.add(c);
        return json("result", "true", "success", true, "message", "评论成功", "commentid", s(c, "commentid"));
    }

    Map<String, JsonObject> allApps() throws IOException {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (String id : data("apps").getAsJsonObject("apps").keySet()) m.put(id, app(id));
        return m;
    }

    /** A light app from apps.json, with the keys the app reads. */
    JsonObject app(String id) throws IOException {
        JsonObject a = data("apps").getAsJsonObject("apps").getAsJsonObject(id);
        if (a == null) return null;
        a.addProperty("appid", id);
        if (!a.has("iconpath")) a.addProperty("iconpath", "http://app.example/jmportal/upload/icon_" + id + ".png");
        for (String k : new String[]{"lightapptype", "hudongtype"}) if (!a.has(k)) a.addProperty(k, "1");
        if (!a.has("isshowtopview")) a.addProperty("isshowtopview", "0");
        if (!a.has("isopen")) a.addProperty("isopen", "1");
        return a;
    }

    JsonArray apps(JsonElement ids) throws IOException {
        JsonArray r = new JsonArray();
        for (JsonElement e : arr(ids)) { JsonObject a = app(e.getAsString()); if (a != null) r.add(a); }
        return r;
    }

    /** Info items by titleid, newest first, orderid in list order. */
    JsonArray infos(JsonElement ids) throws IOException {
        JsonArray r = new JsonArray();
        int k = 0;
        for (JsonElement e : arr(ids)) {
            JsonObject i = info(e.getAsString());
            if (i == null) continue;
            i.remove("content");
            i.addProperty("orderid", k + 1); i.addProperty("topid", 0);
            i.addProperty("time", String.valueOf(T0 - k++ * 3600000L));
            r.add(i);
        }
        return r;
    }

    String collect(String name, P p) throws IOException {
        String uid = p.get("userId", "userid"), id = p.get("collectId");
        if (uid.isEmpty()) return json("result", "false", "message", "请先登录");
        Set<String> set = collects.computeIfAbsent(uid, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
        switch (name) {
            case "collect.do":
                if (!allApps().containsKey(id)) return json("result", "false", "message", "应用不存在");
                return set.add(id) ? json("result", "true", "message", "收藏成功") : json("result", "false", "message", "已收藏");
            case "cancelCollect.do":
                return set.remove(id) ? json("result", "true", "message", "取消收藏成功") : json("result", "false", "message", "未收藏");
            case "realCollect.do": return json("result", String.valueOf(set.contains(id)));
            default: {
                Map<String, JsonObject> apps = allApps();
                JsonArray r = new JsonArray();
                synchronized (set) { for (String a : set) if (apps.containsKey(a)) r.add(apps.get(a)); }
                return json("result", "true", "resources", r);
            }
        }
    }

    String matters(P p, String name) throws IOException {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : arr(data("matters").get("matters"))) {
            JsonObject w = e.getAsJsonObject();
            boolean ok = "queryMatter.do".equals(name) ? !p.get("itemName").isEmpty() && s(w, "name").contains(p.get("itemName"))
                    : (p.get("themeCode").isEmpty() || s(w, "themeCode").equals(p.get("themeCode")))
                    && (p.get("deptCode").isEmpty() || s(w, "deptCode").equals(p.get("deptCode")))
                    && (p.get("serviceObject").isEmpty() || s(w, "serviceObject").contains(p.get("serviceObject")));
            if (ok) r.add(w);
        }
        if ("queryMatterList.do".equals(name)) {
            int size = p.num("pageSize", 10), from = (p.num("pageNum", 1) - 1) * size;
            r = from >= r.size() ? new ArrayList<>() : r.subList(from, Math.min(r.size(), from + size));
        }
        return json("data", r);
    }

    // ---------- users (see UserApi) ----------
    static void putUser(Map<String, String> u) {
        if (u.get("id") == null) u.put("id", String.valueOf(seq.incrementAndGet()));
        users.put(u.get("id"), u);
    }

    /** The user whose account name, phone or ID number is key. */
    static Map<String, String> find(String key) {
        if (key == null || key.isEmpty()) return null;
        for (Map<String, String> u : users.values())
            if (key.equals(u.get("username")) || key.equals(u.get("phoneNumber")) || key.equals(u.get("idcard"))) return u;
        return null;
    }

    /** Epoch ms, strictly increasing (feedback and comment times are list cursors). */
    static long now() { return clock.updateAndGet(v -> Math.max(v + 1, System.currentTimeMillis())); }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------- images ----------
    /** A 96x64 PNG in one colour picked from seed. */
    static byte[] png(int seed) throws IOException {
        int w = 96, h = 64;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int i = 0; i < raw.length; i++) raw[i] = i % (1 + w * 3) == 0 ? 0 : (byte) (seed >> (8 * ((i % (1 + w * 3) - 1) % 3)) | 0x40);
        ByteArrayOutputStream z = new ByteArrayOutputStream(), o = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw); }
        DataOutputStream hd = new DataOutputStream(o);
        hd.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(hd, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(hd, "IDAT", z.toByteArray());
        chunk(hd, "IEND", new byte[0]);
        return o.toByteArray();
    }

    static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        d.write(t); d.write(data);
        CRC32 c = new CRC32(); c.update(t); c.update(data);
        d.writeInt((int) c.getValue());
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
    }
}

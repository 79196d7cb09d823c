// Stand-in for Amazon SimpleDB (Query API 2009-04-15) and the app's plain web hosts, used by tests and the start example; not part of the app.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import static java.nio.charset.StandardCharsets.UTF_8;

/** Requests with an Action parameter (the SDK POSTs them): SimpleDB on in-memory domains. Other GETs: files under stubs/www or -Dstubs.www. */
public class SimpleDbServer {
    private static final String NS = "http://sdb.amazonaws.com/doc/2009-04-15/";

    /** item -> attribute -> values (in insertion order, no duplicate values within an attribute) */
    static final class Domain extends LinkedHashMap<String, Map<String, List<String>>> {}

    /** A SimpleDB error, answered with HTTP 400. */
    static final class SdbError extends RuntimeException {
        final String code;
        SdbError(String code, String message) { super(message); this.code = code; }
    }

    private final Map<String, Domain> domains = new LinkedHashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private volatile boolean running = true;

    private SimpleDbServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stub-sdb"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static SimpleDbServer start(int port) {
        try { return new SimpleDbServer(port); }
        catch (IOException e) { throw new UncheckedIOException("cannot bind 127.0.0.1:" + port, e); }
    }

    public void stop() { running = false; http.stop(0); pool.shutdownNow(); }
    public boolean isRunning() { return running; }

    // ---- helpers for tests

    public synchronized void clear() { domains.clear(); }

    public synchronized void createDomain(String domain) { domains.computeIfAbsent(domain, d -> new Domain()); }

    /** Sets attributes of an item, creating domain and item; a name given twice gets both values. */
    public synchronized void put(String domain, String item, String... nameValuePairs) {
        if (nameValuePairs.length % 2 != 0) throw new IllegalArgumentException("name/value pairs expected");
        Map<String, List<String>> attrs = domains.computeIfAbsent(domain, d -> new Domain()).computeIfAbsent(item, i -> new LinkedHashMap<>());
        for (int i = 0; i < nameValuePairs.length; i += 2) attrs.remove(nameValuePairs[i]);
        for (int i = 0; i < nameValuePairs.length; i += 2) add(attrs, nameValuePairs[i], nameValuePairs[i + 1]);
    }

    /** A copy of the item's attributes, or null if there is no such item. */
    public synchronized Map<String, List<String>> get(String domain, String item) {
        Map<String, List<String>> attrs = domains.getOrDefault(domain, new Domain()).get(item), copy = new LinkedHashMap<>();
        if (attrs == null) return null;
        attrs.forEach((n, vs) -> copy.put(n, List.copyOf(vs)));
        return copy;
    }

    public synchronized List<String> items(String domain) { return new ArrayList<>(domains.getOrDefault(domain, new Domain()).keySet()); }

    // ---- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Map<String, String> p = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            if (!p.containsKey("Action") && ex.getRequestMethod().equals("GET")) { serveFile(ex); return; }
            form(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
            int status = 200;
            String xml;
            try { xml = call(p); }
            catch (SdbError e) { status = 400; xml = error(e.code, e.getMessage()); }
            catch (RuntimeException e) { status = 500; xml = error("InternalError", e.toString()); }
            ex.getResponseHeaders().set("Content-Type", "text/xml");
            send(ex, status, xml.getBytes(UTF_8));
        }
    }

    private static void form(String s, Map<String, String> p) {
        if (s != null && !s.isEmpty())
            for (String kv : s.split("&")) {
                String[] two = kv.split("=", 2);
                p.put(URLDecoder.decode(two[0], UTF_8), two.length > 1 ? URLDecoder.decode(two[1], UTF_8) : "");
            }
    }

    private static void serveFile(HttpExchange ex) throws IOException {
        Path root = Paths.get(System.getProperty("stubs.www", "stubs/www")).toAbsolutePath().normalize();
        Path file = root.resolve(ex.getRequestURI().getPath().replaceFirst("^/+", "")).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) { send(ex, 404, "Not Found".getBytes(UTF_8)); return; }
        send(ex, 200, Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    // ---- SimpleDB actions

    private synchronized String call(Map<String, String> p) {
        String action = p.getOrDefault("Action", "");
        StringBuilder r = new StringBuilder();
        switch (action) {
            case "CreateDomain" -> domains.putIfAbsent(need(p, "DomainName"), new Domain());
            case "DeleteDomain" -> domains.remove(need(p, "DomainName"));
            case "ListDomains" -> domains.keySet().forEach(d -> r.append(el("DomainName", d)));
            case "PutAttributes" -> putAttributes(domain(p.get("DomainName"), true), need(p, "ItemName"), p, "");
            case "DeleteAttributes" -> deleteAttributes(domain(p.get("DomainName"), false), need(p, "ItemName"), p, "");
            case "BatchPutAttributes", "BatchDeleteAttributes" -> {
                boolean put = action.startsWith("BatchPut");
                Domain d = domain(p.get("DomainName"), put);
                for (int i = 1; p.containsKey("Item." + i + ".ItemName"); i++) {
                    String prefix = "Item." + i + ".", item = p.get(prefix + "ItemName");
                    if (put) putAttributes(d, item, p, prefix); else deleteAttributes(d, item, p, prefix);
                }
            }
            case "GetAttributes" -> {
                Set<String> names = new HashSet<>();
                for (int i = 1; p.containsKey("AttributeName." + i); i++) names.add(p.get("AttributeName." + i));
                attributes(r, domain(p.get("DomainName"), false).getOrDefault(need(p, "ItemName"), Map.of()), names.isEmpty() ? null : names);
            }
            case "Select" -> select(p, r);
            default -> throw new SdbError("InvalidAction", "The action " + action + " is not valid for this web service.");
        }
        boolean hasResult = Set.of("ListDomains", "GetAttributes", "Select").contains(action);
        String result = hasResult ? "<" + action + "Result>" + r + "</" + action + "Result>" : "";
        return "<?xml version=\"1.0\"?>\n<" + action + "Response xmlns=\"" + NS + "\">" + result + "<ResponseMetadata><RequestId>"
                + UUID.randomUUID() + "</RequestId><BoxUsage>0.0000219907</BoxUsage></ResponseMetadata></" + action + "Response>";
    }

    private static String error(String code, String message) {
        return "<?xml version=\"1.0\"?>\n<Response><Errors><Error><Code>" + code + "</Code>" + el("Message", message)
                + "<BoxUsage>0.0000071759</BoxUsage></Error></Errors><RequestID>" + UUID.randomUUID() + "</RequestID></Response>";
    }

    private static String need(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null) throw new SdbError("MissingParameter", "The request must contain the parameter " + name);
        return v;
    }

    private Domain domain(String name, boolean create) {
        if (name == null) throw new SdbError("MissingParameter", "The request must contain the parameter DomainName");
        Domain d = create ? domains.computeIfAbsent(name, n -> new Domain()) : domains.get(name);
        if (d == null) throw new SdbError("NoSuchDomain", "The specified domain does not exist.");
        return d;
    }

    private static void add(Map<String, List<String>> attrs, String name, String value) {
        List<String> values = attrs.computeIfAbsent(name, n -> new ArrayList<>());
        if (!values.contains(value)) values.add(value);
    }

    private static void putAttributes(Domain d, String item, Map<String, String> p, String prefix) {
        String a = prefix + "Attribute.";
        if (!p.containsKey(a + "1.Name")) throw new SdbError("MissingParameter", "The request must contain the parameter " + a + "1.Name");
        Map<String, List<String>> attrs = d.computeIfAbsent(item, i -> new LinkedHashMap<>());
        for (int i = 1; p.containsKey(a + i + ".Name"); i++)   // replacing first lets one request put several values
            if ("true".equalsIgnoreCase(p.get(a + i + ".Replace"))) attrs.remove(p.get(a + i + ".Name"));
        for (int i = 1; p.containsKey(a + i + ".Name"); i++) add(attrs, p.get(a + i + ".Name"), p.getOrDefault(a + i + ".Value", ""));
    }

    private static void deleteAttributes(Domain d, String item, Map<String, String> p, String prefix) {
        Map<String, List<String>> attrs = d.get(item);
        if (attrs == null) return;
        String a = prefix + "Attribute.";
        if (!p.containsKey(a + "1.Name")) attrs.clear();
        for (int i = 1; p.containsKey(a + i + ".Name"); i++) {
            String name = p.get(a + i + ".Name"), value = p.get(a + i + ".Value");
            List<String> values = attrs.getOrDefault(name, new ArrayList<>());
            values.remove(value);
            if (value == null || values.isEmpty()) attrs.remove(name);
        }
        if (attrs.isEmpty()) d.remove(item);
    }

    private void select(Map<String, String> p, StringBuilder r) {
        SelectQuery q = new SelectQuery(need(p, "SelectExpression"));
        List<Map.Entry<String, Map<String, List<String>>>> hits = domain(q.domain, false).entrySet().stream()
                .filter(e -> q.where.test(e.getKey(), e.getValue())).sorted(q.order()).limit(q.limit).toList();
        if (q.count) r.append("<Item><Name>Domain</Name><Attribute><Name>Count</Name><Value>" + hits.size() + "</Value></Attribute></Item>");
        else for (Map.Entry<String, Map<String, List<String>>> e : hits)
            attributes(r.append("<Item>").append(el("Name", e.getKey())), e.getValue(), q.output).append("</Item>");
    }

    /** Appends an Attribute element per value; names == null means all attributes. */
    private static StringBuilder attributes(StringBuilder r, Map<String, List<String>> attrs, Collection<String> names) {
        attrs.forEach((n, values) -> {
            if (names == null || names.contains(n))
                for (String v : values) r.append("<Attribute>").append(el("Name", n)).append(el("Value", v)).append("</Attribute>");
        });
        return r;
    }

    /** An element with escaped text; like the real service, text with characters XML cannot carry goes base64-encoded. */
    private static String el(String tag, String text) {
        if (!text.codePoints().allMatch(c -> c >= 0x20 ? c < 0xD800 || c > 0xDFFF && c != 0xFFFE && c != 0xFFFF : c == 9 || c == 10 || c == 13))
            return "<" + tag + " encoding=\"base64\">" + Base64.getEncoder().encodeToString(text.getBytes(UTF_8)) + "</" + tag + ">";
        return "<" + tag + ">" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\r", "&#13;") + "</" + tag + ">";
    }
}

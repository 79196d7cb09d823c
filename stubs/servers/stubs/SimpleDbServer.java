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

/** Requests with an Action parameter (the SDK POSTs them): Select, PutAttributes and DeleteAttributes on in-memory domains. Other GETs: files under stubs/www. */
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
            // Requests are not checked for a signature, access key or timestamp in this stub,
            // whereas SimpleDB rejects requests that are not properly signed.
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
        Path root = Paths.get("stubs/www").toAbsolutePath().normalize();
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
            // PutAttributes creates a missing domain in this stub, whereas SimpleDB answers
            // NoSuchDomain; Expected.N conditions are not read either, so every put goes ahead
            // unconditionally.
            case "PutAttributes" -> putAttributes(domain(p.get("DomainName"), true), need(p, "ItemName"), p);
            // The whole item is removed even when Attribute.N.Name parameters are given, whereas
            // SimpleDB then deletes only the named attributes or values.
            case "DeleteAttributes" -> domain(p.get("DomainName"), false).remove(need(p, "ItemName"));
            case "Select" -> select(p, r);
            default -> throw new SdbError("InvalidAction", "The action " + action + " is not valid for this web service.");
        }
        // Select returns every matching item in one response with no NextToken, whereas SimpleDB
        // splits large results into pages.
        String result = action.equals("Select") ? "<" + action + "Result>" + r + "</" + action + "Result>" : "";
        // BoxUsage is a fixed figure in this stub, while SimpleDB reports the machine usage of
        // each request.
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

    private static void putAttributes(Domain d, String item, Map<String, String> p) {
        if (!p.containsKey("Attribute.1.Name")) throw new SdbError("MissingParameter", "The request must contain the parameter Attribute.1.Name");
        Map<String, List<String>> attrs = d.computeIfAbsent(item, i -> new LinkedHashMap<>());
        for (int i = 1; p.containsKey("Attribute." + i + ".Name"); i++)   // replacing first lets one request put several values
            if ("true".equalsIgnoreCase(p.get("Attribute." + i + ".Replace"))) attrs.remove(p.get("Attribute." + i + ".Name"));
        for (int i = 1; p.containsKey("Attribute." + i + ".Name"); i++)
            add(attrs, p.get("Attribute." + i + ".Name"), p.getOrDefault("Attribute." + i + ".Value", ""));
    }

    private void select(Map<String, String> p, StringBuilder r) {
        SelectQuery q = new SelectQuery(need(p, "SelectExpression"));
        domain(q.domain, false).forEach((item, attrs) -> {
            if (q.matches(item, attrs)) attributes(r.append("<Item>").append(el("Name", item)), attrs, q.output).append("</Item>");
        });
    }

    /** Appends an Attribute element per value; names == null means all attributes. */
    private static StringBuilder attributes(StringBuilder r, Map<String, List<String>> attrs, Collection<String> names) {
        attrs.forEach((n, values) -> {
            if (names == null || names.contains(n))
                for (String v : values) r.append("<Attribute>").append(el("Name", n)).append(el("Value", v)).append("</Attribute>");
        });
        return r;
    }

    /** An element with escaped text. */
    private static String el(String tag, String text) {
        return "<" + tag + ">" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\r", "&#13;") + "</" + tag + ">";
    }
}

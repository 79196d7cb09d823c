// Parser and evaluator of SimpleDB select expressions for the SimpleDbServer stand-in, used by tests and the start example; not part of the app.
package stubs;

import java.util.*;
import java.util.regex.*;

/** select (* | output, ...) from domain [where name = 'value' [and name = 'value' ...]]; a name may be itemName(). */
final class SelectQuery {
    /** A token: a quoted value (quotes taken off) or a name, keyword or punctuation. */
    private record Tok(boolean quoted, String text) {}

    /** Stands for itemName() where an attribute name is expected. */
    static final String ITEM = "\0itemName()";

    private static final Pattern TOKEN = Pattern.compile("\\s*(?:'((?:[^']|'')*)'|([\\w$]+(?:\\(\\))?|[*,=]))");

    String domain;
    Set<String> output;   // null for *
    private final List<String[]> where = new ArrayList<>();   // {name, value}, all to hold
    private final List<Tok> toks = new ArrayList<>();
    private int pos;

    SelectQuery(String expression) {
        tokenize(expression);
        expect("select");
        if (!accept("*")) { output = new LinkedHashSet<>(); do output.add(name()); while (accept(",")); }
        expect("from");
        domain = name();
        if (accept("where")) do { String name = name(); expect("="); where.add(new String[] {name, literal()}); } while (accept("and"));
        if (pos < toks.size()) throw error("unexpected '" + toks.get(pos).text + "'");
    }

    /** Whether the item has, for every comparison, the value under the name (or is so named). */
    boolean matches(String item, Map<String, List<String>> attrs) {
        for (String[] c : where)
            if (!(c[0].equals(ITEM) ? List.of(item) : attrs.getOrDefault(c[0], List.of())).contains(c[1])) return false;
        return true;
    }

    /** Splits into tokens; a quoted value is kept apart, a doubled quote inside it standing for itself. */
    private void tokenize(String s) {
        Matcher m = TOKEN.matcher(s = s.strip());
        for (int at = 0; at < s.length(); at = m.end()) {
            if (!m.region(at, s.length()).lookingAt()) throw error("cannot read '" + s.substring(at) + "'");
            toks.add(m.group(1) == null ? new Tok(false, m.group(2)) : new Tok(true, m.group(1).replace("''", "'")));
        }
    }

    private Tok next() {
        if (pos >= toks.size()) throw error("unexpected end of expression");
        return toks.get(pos++);
    }

    private boolean accept(String keyword) {
        if (pos >= toks.size() || toks.get(pos).quoted || !keyword.equalsIgnoreCase(toks.get(pos).text)) return false;
        pos++;
        return true;
    }

    private void expect(String keyword) { if (!accept(keyword)) throw error("expected '" + keyword + "'"); }

    private String name() {
        Tok tok = next();
        String t = tok.text;
        if (tok.quoted || !t.matches("[\\w$]+(\\(\\))?")) throw error("expected a name but found '" + t + "'");
        if (t.equalsIgnoreCase("itemName()")) return ITEM;
        if (t.endsWith("()")) throw error("unknown function '" + t + "'");
        return t;
    }

    private String literal() {
        Tok t = next();
        if (!t.quoted) throw error("expected a quoted value but found '" + t.text + "'");
        return t.text;
    }

    private static SimpleDbServer.SdbError error(String message) {
        return new SimpleDbServer.SdbError("InvalidQueryExpression", "The specified query expression syntax is not valid: " + message);
    }
}

// Parser and evaluator of SimpleDB select expressions for the SimpleDbServer stand-in, used by tests and the start example; not part of the app.
package stubs;

import java.util.*;
import java.util.function.Predicate;
import java.util.regex.*;

/** select output from domain [where condition] [order by attribute [asc|desc]] [limit n]; values compare as strings. */
final class SelectQuery {
    interface Cond { boolean test(String item, Map<String, List<String>> attrs); }

    /** A token; kind: w = word or number, n = `quoted name`, s = 'string' or "string", p = punctuation. */
    private record Tok(char kind, String text) {}

    /** Stands for itemName() where an attribute name is expected. */
    static final String ITEM = "\0itemName()";

    String domain;
    boolean count, desc;
    Set<String> output;   // null for *
    Cond where = (i, a) -> true;
    String orderBy;
    int limit = Integer.MAX_VALUE;
    private final List<Tok> toks = new ArrayList<>();
    private int pos;

    SelectQuery(String expression) {
        tokenize(expression);
        expect("select");
        if (is(0, "count") && is(1, "(")) { pos += 2; expect("*"); expect(")"); count = true; }
        else if (!accept("*")) { output = new LinkedHashSet<>(); do output.add(attribute()); while (accept(",")); }
        expect("from");
        domain = name();
        if (accept("where")) where = or();
        if (accept("order")) {
            expect("by");
            orderBy = attribute();
            desc = accept("desc");
            if (!desc) accept("asc");
        }
        if (accept("limit")) {
            Tok t = next();
            try { limit = Integer.parseInt(t.text); } catch (NumberFormatException e) { limit = 0; }
            if (t.kind != 'w' || limit < 1) throw error("invalid limit '" + t.text + "'");
        }
        if (pos < toks.size()) throw error("unexpected '" + toks.get(pos).text + "'");
    }

    static List<String> values(String attribute, String item, Map<String, List<String>> attrs) {
        return attribute.equals(ITEM) ? List.of(item) : attrs.getOrDefault(attribute, List.of());
    }

    /** Orders items by the smallest value of the sort attribute, missing last; without order by keeps domain order. */
    Comparator<Map.Entry<String, Map<String, List<String>>>> order() {
        if (orderBy == null) return (x, y) -> 0;
        Comparator<String> c = Comparator.nullsLast(desc ? Comparator.<String>reverseOrder() : Comparator.<String>naturalOrder());
        return Comparator.comparing(e -> values(orderBy, e.getKey(), e.getValue()).stream().min(String::compareTo).orElse(null), c);
    }

    // ---- conditions: or < and < not < comparison / parentheses

    private Cond or() {
        Cond left = and();
        while (accept("or")) { Cond a = left, b = and(); left = (i, m) -> a.test(i, m) || b.test(i, m); }
        return left;
    }

    private Cond and() {
        Cond left = not();
        while (accept("and")) { Cond a = left, b = not(); left = (i, m) -> a.test(i, m) && b.test(i, m); }
        return left;
    }

    private Cond not() {
        if (!accept("not")) return primary();
        Cond c = not();
        return (i, m) -> !c.test(i, m);
    }

    private Cond primary() {
        if (accept("(")) { Cond c = or(); expect(")"); return c; }
        boolean every = is(0, "every") && is(1, "(");
        if (every) pos += 2;
        String attr = attribute();
        if (every) expect(")");
        if (accept("is")) {
            boolean notNull = accept("not");
            expect("null");
            return (i, m) -> values(attr, i, m).isEmpty() != notNull;
        }
        Predicate<String> p;
        if (accept("between")) {
            String lo = literal();
            expect("and");
            String hi = literal();
            p = v -> v.compareTo(lo) >= 0 && v.compareTo(hi) <= 0;
        } else if (accept("in")) {
            expect("(");
            Set<String> set = new HashSet<>();
            do set.add(literal()); while (accept(","));
            expect(")");
            p = set::contains;
        } else if (is(0, "like") || is(0, "not") && is(1, "like")) {
            boolean not = accept("not");
            pos++;
            p = like(literal()).asMatchPredicate();
            if (not) p = p.negate();
        } else {
            String op = peek(0).text;
            if (peek(0).kind != 'p' || !List.of("=", "!=", "<>", "<", ">", "<=", ">=").contains(op))
                throw error("expected an operator but found '" + op + "'");
            pos++;
            String lit = literal();
            p = v -> {
                int c = v.compareTo(lit);
                return switch (op) {
                    case "=" -> c == 0; case "<" -> c < 0; case ">" -> c > 0; case "<=" -> c <= 0; case ">=" -> c >= 0; default -> c != 0;
                };
            };
        }
        Predicate<String> test = p;
        if (every) return (i, m) -> { List<String> vs = values(attr, i, m); return !vs.isEmpty() && vs.stream().allMatch(test); };
        return (i, m) -> values(attr, i, m).stream().anyMatch(test);
    }

    /** like pattern: % matches any run of characters, \ escapes the next character. */
    private static Pattern like(String pattern) {
        StringBuilder re = new StringBuilder(), literal = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '\\' && i + 1 < pattern.length()) literal.append(pattern.charAt(++i));
            else if (c == '%') { re.append(Pattern.quote(literal.toString())).append(".*"); literal.setLength(0); }
            else literal.append(c);
        }
        return Pattern.compile(re.append(Pattern.quote(literal.toString())).toString(), Pattern.DOTALL);
    }

    // ---- tokens

    private static final Pattern TOKEN = Pattern.compile(
            "\\s*(?:'((?:[^']|'')*)'|\"((?:[^\"]|\"\")*)\"|`((?:[^`]|``)*)`|([\\w$]+)|(!=|<>|<=|>=|[*(),=<>]))");

    /** Splits into tokens; inside quotes a doubled quote stands for itself. */
    private void tokenize(String s) {
        Matcher m = TOKEN.matcher(s = s.strip());
        for (int at = 0; at < s.length(); at = m.end()) {
            if (!m.region(at, s.length()).lookingAt()) throw error("cannot read '" + s.substring(at) + "'");
            int g = 1;
            while (m.group(g) == null) g++;
            String quote = g <= 3 ? "'\"`".substring(g - 1, g) : "";
            toks.add(new Tok("ssnwp".charAt(g - 1), g <= 3 ? m.group(g).replace(quote + quote, quote) : m.group(g)));
        }
    }

    private Tok peek(int ahead) { return pos + ahead < toks.size() ? toks.get(pos + ahead) : new Tok('e', "end of expression"); }

    private Tok next() { Tok t = peek(0); pos++; return t; }

    /** Whether the token is the given keyword or punctuation (case-insensitive; quoted tokens never are). */
    private boolean is(int ahead, String s) {
        Tok t = peek(ahead);
        return (t.kind == 'w' || t.kind == 'p') && t.text.equalsIgnoreCase(s);
    }

    private boolean accept(String s) { if (!is(0, s)) return false; pos++; return true; }

    private void expect(String s) { if (!accept(s)) throw error("expected '" + s + "' but found '" + peek(0).text + "'"); }

    private String name() {
        Tok t = next();
        if (t.kind != 'w' && t.kind != 'n') throw error("expected a name but found '" + t.text + "'");
        return t.text;
    }

    private String attribute() {
        if (!is(0, "itemName") || !is(1, "(")) return name();
        pos += 2;
        expect(")");
        return ITEM;
    }

    private String literal() {
        Tok t = next();
        if (t.kind != 's') throw error("expected a quoted value but found '" + t.text + "'");
        return t.text;
    }

    private static SimpleDbServer.SdbError error(String message) {
        return new SimpleDbServer.SdbError("InvalidQueryExpression", "The specified query expression syntax is not valid: " + message);
    }
}

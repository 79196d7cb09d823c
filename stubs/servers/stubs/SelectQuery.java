// Parser and evaluator of SimpleDB select expressions for the SimpleDbServer stand-in, used by tests and the start example; not part of the app.
package stubs;

import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/** select output from domain [where condition] [order by attribute [asc|desc]] [limit n]; values compare as strings. */
final class SelectQuery {
    interface Cond { boolean test(String item, Map<String, List<String>> attrs); }

    /** A token; kind: w = word or number, n = `quoted name`, s = 'string' or "string", p = punctuation. */
    private record Tok(char kind, String text) {}

    /** Stands for itemName() where an attribute name is expected. */
    static final String ITEM = "\0itemName()";

    final String domain;
    final boolean count;
    final Set<String> output;   // null for *
    final Cond where;
    final String orderBy;
    final boolean desc;
    final int limit;
    private final List<Tok> toks = new ArrayList<>();
    private int pos;

    SelectQuery(String expression) {
        tokenize(expression);
        expect("select");
        boolean isCount = false;
        Set<String> out = null;
        if (is(0, "count") && is(1, "(")) { pos += 2; expect("*"); expect(")"); isCount = true; }
        else if (!accept("*")) { out = new LinkedHashSet<>(); do out.add(attribute()); while (accept(",")); }
        count = isCount;
        output = out;
        expect("from");
        domain = name();
        where = accept("where") ? or() : (i, a) -> true;
        String by = null;
        boolean descending = false;
        if (accept("order")) {
            expect("by");
            by = attribute();
            descending = accept("desc");
            if (!descending) accept("asc");
        }
        orderBy = by;
        desc = descending;
        int n = Integer.MAX_VALUE;
        if (accept("limit")) {
            Tok t = next();
            try { n = Integer.parseInt(t.text); } catch (NumberFormatException e) { n = 0; }
            if (t.kind != 'w' || n < 1) throw error("invalid limit '" + t.text + "'");
        }
        limit = n;
        if (pos < toks.size()) throw error("unexpected '" + toks.get(pos).text + "'");
    }

    static List<String> values(String attribute, String item, Map<String, List<String>> attrs) {
        return attribute.equals(ITEM) ? List.of(item) : attrs.getOrDefault(attribute, List.of());
    }

    /** Orders items by the smallest value of the sort attribute; items without it come last. */
    Comparator<Map.Entry<String, Map<String, List<String>>>> order() {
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
        } else if (accept("like")) {
            p = like(literal()).asMatchPredicate();
        } else if (accept("not")) {
            expect("like");
            p = like(literal()).asMatchPredicate().negate();
        } else {
            String op = peek(0).text;
            if (peek(0).kind != 'p' || !List.of("=", "!=", "<>", "<", ">", "<=", ">=").contains(op))
                throw error("expected an operator but found '" + op + "'");
            pos++;
            String lit = literal();
            p = v -> {
                int c = v.compareTo(lit);
                return switch (op) {
                    case "=" -> c == 0;
                    case "!=", "<>" -> c != 0;
                    case "<" -> c < 0;
                    case ">" -> c > 0;
                    case "<=" -> c <= 0;
                    default -> c >= 0;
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

    private void tokenize(String s) {
        for (int i = 0; i < s.length(); ) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '\'' || c == '"' || c == '`') {   // quoted; the quote doubled stands for itself
                StringBuilder b = new StringBuilder();
                for (i++; ; i++) {
                    if (i >= s.length()) throw error("unterminated " + c);
                    if (s.charAt(i) == c) { if (i + 1 < s.length() && s.charAt(i + 1) == c) i++; else break; }
                    b.append(s.charAt(i));
                }
                i++;
                toks.add(new Tok(c == '`' ? 'n' : 's', b.toString()));
            } else if (Character.isLetterOrDigit(c) || c == '_' || c == '$') {
                int j = i;
                while (j < s.length() && (Character.isLetterOrDigit(s.charAt(j)) || "_$".indexOf(s.charAt(j)) >= 0)) j++;
                toks.add(new Tok('w', s.substring(i, j)));
                i = j;
            } else {
                String two = i + 1 < s.length() ? s.substring(i, i + 2) : "";
                String op = List.of("!=", "<>", "<=", ">=").contains(two) ? two : "*(),=<>".indexOf(c) >= 0 ? String.valueOf(c) : null;
                if (op == null) throw error("unexpected character '" + c + "'");
                toks.add(new Tok('p', op));
                i += op.length();
            }
        }
    }

    private Tok peek(int ahead) {
        return pos + ahead < toks.size() ? toks.get(pos + ahead) : new Tok('e', "end of expression");
    }

    private Tok next() { Tok t = peek(0); pos++; return t; }

    /** Whether the token is the given keyword or punctuation (case-insensitive; quoted tokens never are). */
    private boolean is(int ahead, String s) {
        Tok t = peek(ahead);
        return (t.kind == 'w' || t.kind == 'p') && t.text.equalsIgnoreCase(s);
    }

    private boolean accept(String s) {
        if (!is(0, s)) return false;
        pos++;
        return true;
    }

    private void expect(String s) {
        if (!accept(s)) throw error("expected '" + s + "' but found '" + peek(0).text + "'");
    }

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

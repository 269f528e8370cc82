// Stands in for the app's backend storage: named collections in memory and the generic actions of routes.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Route keys: collection, action, filter (entries: "p" field equals param p, "p=f", "p~f1|f2" contains, "p^f" starts
 * with, "p@f" field in the list p (an empty list matches nothing), "p#f" list field holds p, "p%f" field lies in the
 * region p (area codes by prefix: 530000 and 530100 hold 530112), "me:f" field equals the
 * user's account, "+f" field is not empty, "lead:f" field is the id of a group of the param projId's project that the
 * user is 班长 of, skipped for a user who is none, also in expressions; an absent or empty param skips its entry, and
 * so does any param given of those named after "!", as in "me:f!p1|p2", and a user whose field f is not v, after
 * "&f=v"), where (fixed field values), key ("p" or "p=f", default
 * id), set (templates "{field}", "$now", "$today", "$month", "$millis", "$user.field", or expressions as in with),
 * defaults (values, as in set, of the params a request leaves empty), with (fields
 * added on output, from expressions "count|count.F|list|first|first.F|sum.F:collection[:filters]", count.F counting the
 * distinct values of F, "expression?yes:no" giving the text yes where the expression is a number other than 0 and no
 * elsewhere; "each:collection:p@f" gives
 * one entry per value of p, the record or just f), rows (fields added to each entry of a list field on output, as in
 * with over the entry; a field holding one object is one entry), required, unique, dates,
 * rates (stat fields given as the percentage "a/b" that field a is of field b),
 * link (write fields of the records another collection names in the list params, values that are null skipped; with
 * "scope" a field, only a record in the written record's scope, else one with none, else a new copy of another; with
 * "leave" {"f": [fields]}, the record of the route's collection that f named before a move within the scope empties
 * the fields when the first holds the account; "fresh" templates, as in set, give fields of a new copy), each (add
 * one record per matching record of another collection), value (fixed answer), pick (one field of the answer),
 * missing (message when a detail finds nothing), plainIf (a param that asks for a plain list instead of a page),
 * zeroAll (params whose 0 asks for all), group (a list gives one row per value of the "by" fields, gathering the
 * times of day of "times" in lists).
 * Seed values "$now", "$today", "$month" and "$millis" are those of the start.
 */
final class Store {

    private static final Pattern EXPR = Pattern.compile("(count|count\\.\\w+|list|each|first|first\\.\\w+|sum\\.\\w+):(\\w+)(?::(.*))?");
    private static final Pattern FIELD = Pattern.compile("\\{(\\w+)}");
    private static final Pattern CHOICE = Pattern.compile("(.+)\\?([^?:]*):([^?:]*)");

    private final Map<String, List<JsonObject>> data = new HashMap<>();
    private long nextId = 1000;

    Store(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            List<JsonObject> list = coll(e.getKey());
            for (JsonElement o : e.getValue().getAsJsonArray()) {
                JsonObject rec = o.getAsJsonObject();
                rec.entrySet().forEach(f -> f.setValue(str(f.getValue()).startsWith("$")
                        ? template(f.getValue(), rec, null) : f.getValue()));
                list.add(rec);
            }
        }
    }

    List<JsonObject> coll(String name) {
        return data.computeIfAbsent(name, k -> new ArrayList<>());
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    JsonElement run(String action, StubServer.Req r) {
        JsonObject rt = r.route;
        List<JsonObject> c = rt.has("collection") ? coll(rt.get("collection").getAsString()) : null;
        for (String p : strings(rt.get("zeroAll"))) {
            if (r.str(p).equals("0")) {
                r.params.remove(p);
            }
        }
        if (rt.has("defaults")) {
            for (Map.Entry<String, JsonElement> e : rt.getAsJsonObject("defaults").entrySet()) {
                if (r.str(e.getKey()).isEmpty()) {
                    r.params.add(e.getKey(), eval(e.getValue(), r.params, r, true));
                }
            }
        }
        switch (action) {
            case "add":
                return result(rt, add(c, r));
            case "save":
                return result(rt, keyValue(rt, r).isEmpty() || matching(c, r).isEmpty() ? add(c, r) : edit(c, r));
            case "edit":
                return result(rt, edit(c, r));
            case "delete":
                List<JsonObject> gone = targets(c, r);
                c.removeAll(gone);
                return rt.get("value");
            case "list":
            case "all":
                String plainIf = rt.has("plainIf") ? rt.get("plainIf").getAsString() : null;
                List<JsonObject> found = matching(c, r);
                found.sort((a, b) -> Long.compare(when(b), when(a)));
                if (rt.has("group")) {
                    found = group(found, rt.getAsJsonObject("group"));
                }
                return action.equals("all") || plainIf != null && !r.str(plainIf).isEmpty()
                        ? views(found, r) : page(found, r);
            case "detail":
                List<JsonObject> one = matching(c, r);
                if (one.isEmpty()) {
                    throw new StubServer.Fail(400, text(rt, "missing", "记录不存在"));
                }
                JsonObject v = view(one.get(0), r);
                return rt.has("pick") ? v.get(rt.get("pick").getAsString()) : v;
            case "count":
                return new JsonPrimitive(matching(c, r).size());
            case "stat":
                if (rt.has("expr")) {
                    return eval(rt.get("expr"), r.params, r, false);
                }
                JsonObject out = new JsonObject();
                for (Map.Entry<String, JsonElement> e : rt.getAsJsonObject("fields").entrySet()) {
                    out.add(e.getKey(), eval(e.getValue(), r.params, r, false));
                }
                if (rt.has("rates")) {
                    for (Map.Entry<String, JsonElement> e : rt.getAsJsonObject("rates").entrySet()) {
                        String[] of = e.getValue().getAsString().split("/");
                        double whole = number(str(out.get(of[1])));
                        long rate = whole == 0 ? 0 : Math.round(100 * number(str(out.get(of[0]))) / whole);
                        out.addProperty(e.getKey(), rate + "%");
                    }
                }
                return view(out, r);
            case "value":
                return rt.get("value");
            case "grade":
                return grade(c, r);
            default:
                throw new StubServer.Fail(500, "未知操作: " + action);
        }
    }

    private static String text(JsonObject rt, String key, String fallback) {
        return rt.has(key) ? rt.get(key).getAsString() : fallback;
    }

    private static JsonElement result(JsonObject rt, JsonObject rec) {
        return rt.has("value") ? rt.get("value") : rt.has("pick") ? rec.get(rt.get("pick").getAsString()) : rec;
    }

    private JsonObject add(List<JsonObject> c, StubServer.Req r) {
        JsonObject rt = r.route;
        if (rt.has("required")) {
            for (Map.Entry<String, JsonElement> e : rt.getAsJsonObject("required").entrySet()) {
                if (r.str(e.getKey()).isEmpty()) {
                    throw new StubServer.Fail(400, e.getValue().getAsString());
                }
            }
        }
        if (rt.has("each")) {
            JsonObject each = rt.getAsJsonObject("each");
            JsonObject last = null;
            for (JsonObject src : select(coll(each.get("from").getAsString()), strings(each.get("filter")), null,
                    r.params, r.user)) {
                JsonObject ctx = merge(src, r.params);
                last = create(c, r, ctx);
            }
            return last;
        }
        JsonArray unique = rt.getAsJsonArray("unique");
        if (unique != null) {
            for (JsonObject o : c) {
                boolean same = true;
                for (JsonElement f : unique) {
                    String v = r.str(f.getAsString());
                    same &= !v.isEmpty() && v.equals(str(o.get(f.getAsString())));
                }
                if (same) {
                    throw new StubServer.Fail(400, text(rt, "uniqueMsg", "记录已存在"));
                }
            }
        }
        return create(c, r, null);
    }

    private JsonObject create(List<JsonObject> c, StubServer.Req r, JsonObject ctx) {
        JsonObject rec = r.params.deepCopy();
        rec.addProperty("id", newId());
        rec.addProperty("createTime", new Date().getTime());
        finish(rec, r, ctx == null ? rec : merge(ctx, rec));
        c.add(rec);
        return rec;
    }

    private JsonObject edit(List<JsonObject> c, StubServer.Req r) {
        List<JsonObject> hit = targets(c, r);
        for (JsonObject rec : hit) {
            for (Map.Entry<String, JsonElement> e : r.params.entrySet()) {
                if (!e.getKey().equals("id")) {
                    rec.add(e.getKey(), e.getValue());
                }
            }
            finish(rec, r, rec);
        }
        return hit.get(0);
    }

    /** Applies set, dates and link to a record just written. */
    private void finish(JsonObject rec, StubServer.Req r, JsonObject ctx) {
        JsonObject rt = r.route;
        if (rt.has("set")) {
            for (Map.Entry<String, JsonElement> e : rt.getAsJsonObject("set").entrySet()) {
                rec.add(e.getKey(), eval(e.getValue(), ctx, r, true));
            }
        }
        for (String f : strings(rt.get("dates"))) {
            String s = str(rec.get(f));
            if (!s.isEmpty() && !s.matches("\\d+")) {
                rec.addProperty(f, millis(s));
            }
        }
        if (rt.has("link")) {
            JsonObject link = rt.getAsJsonObject("link");
            Set<String> wanted = new HashSet<>();
            strings(link.get("params")).forEach(p -> wanted.addAll(values(r.params.get(p))));
            List<JsonObject> own = coll(rt.get("collection").getAsString());
            for (String account : wanted) {
                for (JsonObject o : linked(link, rec, account)) {
                    leave(link, rec, o, account, own);
                    for (Map.Entry<String, JsonElement> e : link.getAsJsonObject("set").entrySet()) {
                        JsonElement v = template(e.getValue(), rec, r.user);
                        if (!v.isJsonNull()) {
                            o.add(e.getKey(), v);
                        }
                    }
                }
            }
        }
    }

    /**
     * The records of the account a link writes: with a scope, only the one in the written record's scope, else one
     * without a scope, else a copy of another (its own id under a new one), added beside it.
     */
    private List<JsonObject> linked(JsonObject link, JsonObject rec, String account) {
        List<JsonObject> c = coll(link.get("collection").getAsString());
        String match = link.get("match").getAsString();
        List<JsonObject> all = new ArrayList<>();
        c.stream().filter(o -> account.equals(str(o.get(match)))).forEach(all::add);
        if (!link.has("scope") || all.isEmpty()) {
            return all;
        }
        String scope = link.get("scope").getAsString();
        List<JsonObject> here = new ArrayList<>();
        all.stream().filter(o -> str(o.get(scope)).equals(str(rec.get(scope)))).forEach(here::add);
        if (!here.isEmpty()) {
            return here;
        }
        for (JsonObject o : all) {
            if (str(o.get(scope)).isEmpty()) {
                return Collections.singletonList(o);
            }
        }
        JsonObject copy = all.get(0).deepCopy();
        String old = str(copy.get("id"));
        String id = newId();
        copy.entrySet().forEach(e -> e.setValue(str(e.getValue()).equals(old) ? new JsonPrimitive(id) : e.getValue()));
        if (link.has("fresh")) {
            link.getAsJsonObject("fresh").entrySet()
                    .forEach(e -> copy.add(e.getKey(), template(e.getValue(), rec, null)));
        }
        c.add(copy);
        return Collections.singletonList(copy);
    }

    /**
     * The record another one in rec's scope named before the link moves it to rec no longer holds the account in the
     * leave fields.
     */
    private static void leave(JsonObject link, JsonObject rec, JsonObject o, String account, List<JsonObject> c) {
        String scope = link.has("scope") ? link.get("scope").getAsString() : "";
        if (!link.has("leave") || !str(o.get(scope)).equals(str(rec.get(scope)))) {
            return;
        }
        for (Map.Entry<String, JsonElement> e : link.getAsJsonObject("leave").entrySet()) {
            String was = str(o.get(e.getKey()));
            if (was.equals(str(rec.get("id")))) {
                continue;
            }
            List<String> fields = strings(e.getValue());
            for (JsonObject before : c) {
                if (was.equals(str(before.get("id"))) && account.equals(str(before.get(fields.get(0))))) {
                    fields.forEach(f -> before.addProperty(f, ""));
                }
            }
        }
    }

    /** Records an edit or delete acts on: by key, or by the route's filters when it has no key. */
    private List<JsonObject> targets(List<JsonObject> c, StubServer.Req r) {
        if ((r.route.has("key") || !r.route.has("filter")) && keyValue(r.route, r).isEmpty()) {
            throw new StubServer.Fail(400, "参数错误");
        }
        List<JsonObject> hit = matching(c, r);
        if (hit.isEmpty()) {
            throw new StubServer.Fail(400, "记录不存在");
        }
        return hit;
    }

    private static String keyValue(JsonObject rt, StubServer.Req r) {
        String key = rt.has("key") ? rt.get("key").getAsString() : "id";
        return r.str(key.split("=")[0]);
    }

    private List<JsonObject> matching(List<JsonObject> c, StubServer.Req r) {
        String action = r.route.get("action").getAsString();
        List<String> filters = new ArrayList<>(strings(r.route.get("filter")));
        boolean keyed = action.matches("detail|edit|delete|save");
        if (keyed && (r.route.has("key") || !r.route.has("filter"))) {
            filters.add(r.route.has("key") ? r.route.get("key").getAsString() : "id");
        }
        return select(c, filters, r.route.getAsJsonObject("where"), led(filters, r.params, r.user), r.user);
    }

    /**
     * Turns each "lead:f" of the filters into "led@f", with the ids of the groups the user leads in the project of
     * ctx's projId put in a copy of ctx as "led"; a user who leads none there has the entry dropped.
     */
    private JsonObject led(List<String> filters, JsonObject ctx, JsonObject user) {
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i).startsWith("lead:")) {
                JsonArray led = new JsonArray();
                select(coll("groups"), Arrays.asList("projId", "me:monitorAccount"), null, ctx, user, true)
                        .forEach(g -> led.add(g.get("id")));
                if (led.size() == 0) {
                    filters.set(i, "");
                } else {
                    filters.set(i, "led@" + filters.get(i).substring(5));
                    ctx = ctx.deepCopy();
                    ctx.add("led", led);
                }
            }
        }
        return ctx;
    }

    static List<JsonObject> select(List<JsonObject> c, List<String> filters, JsonObject where, JsonObject ctx,
                                   JsonObject user) {
        return select(c, filters, where, ctx, user, false);
    }

    private static List<JsonObject> select(List<JsonObject> c, List<String> filters, JsonObject where, JsonObject ctx,
                                           JsonObject user, boolean strict) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : c) {
            boolean ok = true;
            for (String f : filters) {
                ok &= accepts(o, f, ctx, user, strict);
            }
            if (where != null) {
                for (Map.Entry<String, JsonElement> e : where.entrySet()) {
                    ok &= str(e.getValue()).equals(str(o.get(e.getKey())));
                }
            }
            if (ok) {
                out.add(o);
            }
        }
        return out;
    }

    private static boolean accepts(JsonObject o, String entry, JsonObject ctx, JsonObject user, boolean strict) {
        int only = entry.indexOf('&');
        if (only > 0) {
            String[] is = entry.substring(only + 1).split("=");
            return user == null || !str(user.get(is[0])).equals(is[1])
                    || accepts(o, entry.substring(0, only), ctx, user, strict);
        }
        int unless = entry.indexOf('!');
        if (unless > 0) {
            for (String p : entry.substring(unless + 1).split("\\|")) {
                if (!str(ctx.get(p)).isEmpty()) {
                    return true;
                }
            }
            return accepts(o, entry.substring(0, unless), ctx, user, strict);
        }
        if (entry.startsWith("me:")) {
            return user != null && str(user.get("userAccount")).equals(str(o.get(entry.substring(3))));
        }
        if (entry.startsWith("+")) {
            return !str(o.get(entry.substring(1))).isEmpty();
        }
        if (entry.contains("..")) {
            return within(o, entry, ctx);
        }
        Matcher m = Pattern.compile("(\\w+)(?:([=~^@#%])(.+))?").matcher(entry);
        if (!m.matches()) {
            return true;
        }
        JsonElement p = ctx.get(m.group(1));
        String want = str(p);
        char op = m.group(2) == null ? '=' : m.group(2).charAt(0);
        if (want.isEmpty() || want.equals("[]")) {
            return !strict && op != '@';
        }
        String field = m.group(3) == null ? m.group(1) : m.group(3);
        String have = str(o.get(field));
        switch (op) {
            case '~':
                for (String f : field.split("\\|")) {
                    if (str(o.get(f)).contains(want)) {
                        return true;
                    }
                }
                return false;
            case '^':
                return have.startsWith(want);
            case '@':
                return values(p).contains(have);
            case '#':
                return values(o.get(field)).contains(want);
            case '%':
                return have.startsWith(want.replaceAll("(00)+$", ""));
            default:
                return have.equals(want);
        }
    }

    /** One row per value of the "by" fields; each "times" list holds the rows' times of day (HH:mm), earliest first. */
    private static List<JsonObject> group(List<JsonObject> found, JsonObject spec) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        Map<String, List<String>> times = new HashMap<>();
        for (JsonObject o : found) {
            StringBuilder key = new StringBuilder();
            for (String f : strings(spec.get("by"))) {
                key.append(str(o.get(f))).append('|');
            }
            JsonObject row = rows.computeIfAbsent(key.toString(), k -> o.deepCopy());
            for (Map.Entry<String, JsonElement> e : spec.getAsJsonObject("times").entrySet()) {
                String t = str(o.get(e.getValue().getAsString()));
                t = t.substring(t.indexOf(' ') + 1);
                t = t.length() > 5 ? t.substring(0, 5) : t;
                times.computeIfAbsent(key + e.getKey(), k -> new ArrayList<>()).add(t);
            }
        }
        for (Map.Entry<String, JsonObject> row : rows.entrySet()) {
            for (String list : spec.getAsJsonObject("times").keySet()) {
                List<String> all = times.get(row.getKey() + list);
                Collections.sort(all);
                JsonArray a = new JsonArray();
                all.forEach(a::add);
                row.getValue().add(list, a);
            }
        }
        return new ArrayList<>(rows.values());
    }

    /**
     * "from..to:f1|f2": one of the date fields (millis or date text) falls between the params from and to, a day
     * or month given as the end taking in all of it; an empty param leaves that side open.
     */
    private static boolean within(JsonObject o, String entry, JsonObject ctx) {
        String[] parts = entry.split("\\.\\.|:");
        String from = str(ctx.get(parts[0]));
        String to = str(ctx.get(parts[1]));
        if (from.isEmpty() && to.isEmpty()) {
            return true;
        }
        java.util.Calendar end = java.util.Calendar.getInstance();
        end.setTimeInMillis(when(to));
        end.add(to.length() == 7 ? java.util.Calendar.MONTH : java.util.Calendar.DATE, to.length() <= 10 ? 1 : 0);
        for (String f : parts[2].split("\\|")) {
            String v = str(o.get(f));
            long t = when(v);
            if (!v.isEmpty() && (from.isEmpty() || t >= when(from)) && (to.isEmpty() || t < end.getTimeInMillis())) {
                return true;
            }
        }
        return false;
    }

    private static long when(String s) {
        return s.matches("\\d+") ? Long.parseLong(s) : s.isEmpty() ? 0 : millis(s);
    }

    private JsonObject page(List<JsonObject> found, StubServer.Req r) {
        int pageNum = number(r.str("pageNum"), 0);
        int size = number(r.str("pageSize"), 10);
        List<JsonObject> part = found;
        if (pageNum > 0) {
            int from = Math.min((pageNum - 1) * size, found.size());
            part = found.subList(from, Math.min(from + size, found.size()));
        }
        JsonObject o = new JsonObject();
        o.add("list", views(part, r));
        o.addProperty("total", found.size());
        return o;
    }

    private JsonArray views(List<JsonObject> found, StubServer.Req r) {
        JsonArray a = new JsonArray();
        found.forEach(o -> a.add(view(o, r)));
        return a;
    }

    /** A copy for output, without the password, plus the route's "with" fields and "rows" fields. */
    JsonObject view(JsonObject rec, StubServer.Req r) {
        JsonObject v = rec.deepCopy();
        v.remove("password");
        if (r != null && r.route.has("with")) {
            JsonObject ctx = merge(r.params, rec);
            for (Map.Entry<String, JsonElement> e : r.route.getAsJsonObject("with").entrySet()) {
                join(v, rec, e.getKey(), eval(e.getValue(), ctx, r, true));
                // the fields after it may join on this one
                ctx.add(e.getKey(), v.get(e.getKey()));
            }
        }
        if (r != null && r.route.has("rows")) {
            for (Map.Entry<String, JsonElement> e : r.route.getAsJsonObject("rows").entrySet()) {
                JsonElement field = v.get(e.getKey());
                for (JsonElement row : field.isJsonArray() ? field.getAsJsonArray() : Collections.singletonList(field)) {
                    if (!row.isJsonObject()) {
                        continue;
                    }
                    for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                        JsonObject entry = row.getAsJsonObject();
                        join(entry, entry, f.getKey(), eval(f.getValue(), entry, r, true));
                    }
                }
            }
        }
        return v;
    }

    /** Puts a joined value in out; a join that finds nothing leaves the value own has, if it has one. */
    private static void join(JsonObject out, JsonObject own, String field, JsonElement joined) {
        if (joined != null && !joined.isJsonNull() || !own.has(field)) {
            out.add(field, joined);
        }
    }

    /** strict: a lookup whose key is empty in ctx finds nothing (joins), instead of ignoring that filter. */
    private JsonElement eval(JsonElement e, JsonObject ctx, StubServer.Req r, boolean strict) {
        Matcher choice = e.isJsonPrimitive() ? CHOICE.matcher(e.getAsString()) : null;
        if (choice != null && choice.matches() && EXPR.matcher(choice.group(1)).matches()) {
            double n = number(str(eval(new JsonPrimitive(choice.group(1)), ctx, r, strict)));
            return new JsonPrimitive(n != 0 ? choice.group(2) : choice.group(3));
        }
        Matcher m = e.isJsonPrimitive() ? EXPR.matcher(e.getAsString()) : null;
        if (m == null || !m.matches()) {
            return template(e, ctx, r.user);
        }
        List<String> filters = m.group(3) != null
                ? Arrays.asList(m.group(3).split(",")) : strings(r.route.get("filter"));
        List<JsonObject> found = select(coll(m.group(2)), filters, null, led(filters, ctx, r.user), r.user, strict);
        String op = m.group(1);
        if (op.equals("count")) {
            return new JsonPrimitive(found.size());
        }
        if (op.startsWith("count.")) {
            Set<String> distinct = new HashSet<>();
            found.forEach(o -> distinct.add(str(o.get(op.substring(6)))));
            return new JsonPrimitive(distinct.size());
        }
        if (op.equals("list")) {
            JsonArray a = new JsonArray();
            found.forEach(o -> a.add(view(o, null)));
            return a;
        }
        if (op.equals("each")) {
            // one entry per key asked for (filter param@field): the stored record, or the key alone when none is stored
            String[] on = filters.get(0).split("@");
            JsonArray a = new JsonArray();
            for (String key : values(ctx.get(on[0]))) {
                JsonObject v = new JsonObject();
                v.addProperty(on[1], key);
                for (JsonObject o : found) {
                    if (key.equals(str(o.get(on[1])))) {
                        v = view(o, null);
                    }
                }
                a.add(v);
            }
            return a;
        }
        if (op.startsWith("sum.")) {
            double sum = 0;
            for (JsonObject o : found) {
                sum += number(str(o.get(op.substring(4))));
            }
            return new JsonPrimitive(sum == Math.rint(sum) ? (Number) (long) sum : Math.round(sum * 100) / 100.0);
        }
        if (found.isEmpty()) {
            return JsonNull.INSTANCE;
        }
        JsonObject first = view(found.get(0), null);
        return op.equals("first") ? first : first.get(op.substring(6));
    }

    static JsonElement template(JsonElement t, JsonObject ctx, JsonObject user) {
        if (!t.isJsonPrimitive() || !t.getAsJsonPrimitive().isString()) {
            return t.deepCopy();
        }
        String s = t.getAsString();
        switch (s) {
            case "$now":
                return new JsonPrimitive(format("yyyy-MM-dd HH:mm:ss"));
            case "$today":
                return new JsonPrimitive(format("yyyy-MM-dd"));
            case "$month":
                return new JsonPrimitive(format("yyyy-MM"));
            case "$millis":
                return new JsonPrimitive(new Date().getTime());
            default:
                break;
        }
        if (s.startsWith("$user.")) {
            JsonElement v = user == null ? null : user.get(s.substring(6));
            return v == null ? JsonNull.INSTANCE : v.deepCopy();
        }
        Matcher whole = FIELD.matcher(s);
        if (whole.matches()) {
            JsonElement v = ctx.get(whole.group(1));
            return v == null ? JsonNull.INSTANCE : v.deepCopy();
        }
        StringBuffer out = new StringBuffer();
        Matcher m = FIELD.matcher(s);
        while (m.find()) {
            m.appendReplacement(out, Matcher.quoteReplacement(str(ctx.get(m.group(1)))));
        }
        m.appendTail(out);
        return new JsonPrimitive(out.toString());
    }

    /** Marks each question of the exam with the person's answer, keeps the score, answers a message. */
    private JsonElement grade(List<JsonObject> results, StubServer.Req r) {
        Map<String, String> answers = new HashMap<>();
        JsonElement given = r.params.get("answer");
        if (given != null && given.isJsonArray()) {
            given.getAsJsonArray().forEach(a -> answers.put(str(a.getAsJsonObject().get("questionCode")),
                    str(a.getAsJsonObject().get("personAnswer"))));
        }
        int total = 0;
        int right = 0;
        for (String name : strings(r.route.get("questions"))) {
            for (JsonObject q : select(coll(name), Collections.singletonList("examId"), null, r.params, r.user)) {
                String mine = answers.getOrDefault(str(q.get("questionCode")), "");
                boolean ok = !mine.isEmpty() && mine.equalsIgnoreCase(str(q.get("answer")));
                q.addProperty("personAnswer", mine);
                q.addProperty("isRight", ok ? 1 : 0);
                total++;
                right += ok ? 1 : 0;
            }
        }
        int score = total == 0 ? 0 : right * 100 / total;
        results.removeIf(o -> str(o.get("examId")).equals(r.str("examId"))
                && str(o.get("personId")).equals(r.str("personId")));
        JsonObject res = new JsonObject();
        res.add("examId", r.params.get("examId"));
        res.add("personId", r.params.get("personId"));
        res.addProperty("score", score);
        res.addProperty("examResult", score >= 60 ? "合格" : "不合格");
        res.addProperty("examStatus", "已提交");
        results.add(res);
        return new JsonPrimitive(String.valueOf(score));
    }

    static JsonObject merge(JsonObject base, JsonObject over) {
        JsonObject o = base.deepCopy();
        over.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    static String str(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Set<String> values(JsonElement e) {
        Set<String> out = new HashSet<>();
        String s = str(e).trim();
        if (s.startsWith("[")) {
            JsonParser.parseString(s).getAsJsonArray().forEach(x -> out.add(str(x)));
        } else if (!s.isEmpty()) {
            out.addAll(Arrays.asList(s.split(",")));
        }
        return out;
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null) {
            e.getAsJsonArray().forEach(x -> out.add(x.getAsString()));
        }
        return out;
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String format(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** Newest first: by createTime (millis or a date text); records without one keep their order, last. */
    private static long when(JsonObject o) {
        return when(str(o.get("createTime")));
    }

    static long millis(String s) {
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"}) {
            try {
                return new SimpleDateFormat(p).parse(s).getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return 0;
    }
}

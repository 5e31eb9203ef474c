/*
 * Stand-in for the app's backend server, which can't be had: the records it holds in memory and
 * the rules that turn a request path and its posted fields into an answer. BackendServer does the
 * HTTP side.
 *
 * Data file: {"tenants": [...], "users": [...], "collections": {"<path without its last word>
 * [<path> ...]": [records]}, "answers": {"<path> [<path> ...]": <result>}}. A key of "collections"
 * or "answers" may name several paths, separated by spaces: those paths share one list or answer.
 *
 * A path that needs its own rule has one in RecordRules, SafetyRules, LaborRules or LookupRules;
 * it runs before the generic rules below, which take over where it answers null.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

class Store {

    static final String TENANT_PATH = "server/public/tenant/getByCode";
    static final String LOGIN_PATH = "server/login";

    private static final int DEFAULT_PAGE_SIZE = 10;

    private final List<JsonObject> tenants = new ArrayList<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    private final Map<String, JsonElement> answers = new HashMap<>();
    private final Map<String, Rule> rules = new HashMap<>();
    private final Path staticDir;
    private final String baseUrl;
    private long nextId = 1000;

    /** One file part of a multipart request. */
    static class FilePart {
        final String fileName;
        final byte[] data;

        FilePart(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    /** What a path's own rule gets: the path, the form fields, the head params and the files. */
    static class Request {
        final String path;
        final Map<String, String> form;
        final Map<String, String> head;
        final List<FilePart> files;

        Request(String path, Map<String, String> form, Map<String, String> head, List<FilePart> files) {
            this.path = path;
            this.form = form;
            this.head = head;
            this.files = files;
        }
    }

    /** A path's own rule: its reply, or null to leave the request to the generic rules. */
    interface Rule {
        Reply apply(Request request) throws IOException;
    }

    /** What goes into the envelope, or a raw body sent as it is (raw != null). */
    static class Reply {
        final int status;
        final String message;
        final JsonElement result;
        final byte[] raw;
        final String rawType;

        Reply(int status, String message, JsonElement result) {
            this(status, message, result, null, null);
        }

        private Reply(int status, String message, JsonElement result, byte[] raw, String rawType) {
            this.status = status;
            this.message = message;
            this.result = result == null ? JsonNull.INSTANCE : result;
            this.raw = raw;
            this.rawType = rawType;
        }

        static Reply ok(JsonElement result) {
            return new Reply(0, "成功", result);
        }

        static Reply raw(byte[] body, String contentType) {
            return new Reply(0, "成功", null, body, contentType);
        }
    }

    /** baseUrl is what the tenant lookup gives as the tenant's tenantUrl, e.g. "http://127.0.0.1:8080/". */
    Store(File dataFile, Path staticDir, String baseUrl) throws IOException {
        this.staticDir = staticDir;
        this.baseUrl = baseUrl;
        JsonObject data;
        try (Reader in = new InputStreamReader(new java.io.FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        addAll(tenants, data.getAsJsonArray("tenants"));
        addAll(users, data.getAsJsonArray("users"));
        if (data.has("collections")) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("collections").entrySet()) {
                List<JsonObject> records = new ArrayList<>();
                addAll(records, e.getValue().getAsJsonArray());
                for (JsonObject r : records) {
                    noteId(r);
                }
                for (String path : e.getKey().trim().split("\\s+")) {
                    collections.put(normalize(path), records);
                }
            }
        }
        if (data.has("answers")) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("answers").entrySet()) {
                for (String path : e.getKey().trim().split("\\s+")) {
                    answers.put(normalize(path), e.getValue());
                }
            }
        }
        RecordRules.register(this);
        SafetyRules.register(this);
        LaborRules.register(this);
        LookupRules.register(this);
    }

    /** Gives the paths (separated by spaces) their own rule. */
    void rule(String paths, Rule rule) {
        for (String path : paths.trim().split("\\s+")) {
            rules.put(normalize(path), rule);
        }
    }

    private static void addAll(List<JsonObject> to, JsonArray from) {
        if (from == null) {
            return;
        }
        for (JsonElement e : from) {
            to.add(e.getAsJsonObject());
        }
    }

    /** Keeps new ids above every numeric id the data file holds. */
    private void noteId(JsonObject record) {
        String id = str(record, "id");
        if (id != null && id.matches("\\d{1,15}")) {
            nextId = Math.max(nextId, Long.parseLong(id) + 1);
        }
    }

    /** The user of the data file's users (the list login reads) with that id, or null. */
    JsonObject user(String id) {
        for (JsonObject u : users) {
            if (id != null && id.equals(str(u, "id"))) {
                return u;
            }
        }
        return null;
    }

    /** The data file's answer for that path, or null. */
    JsonElement answer(String path) {
        return answers.get(normalize(path));
    }

    /** The time the server stamps on what it stores, e.g. "2024-05-06 09:00:00". */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A new record id, above every id given so far. */
    String newId() {
        return String.valueOf(nextId++);
    }

    /** "/safety//client/x/" → "safety/client/x". */
    static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        if (p.startsWith("/")) {
            p = p.substring(1);
        }
        if (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    Path staticDir() {
        return staticDir;
    }

    synchronized Reply handle(String path, Map<String, String> form, Map<String, String> head, List<FilePart> files)
            throws IOException {
        Rule rule = rules.get(path);
        Reply own = rule == null ? null : rule.apply(new Request(path, form, head, files));
        if (own != null) {
            return own;
        }
        if (path.equals(TENANT_PATH)) {
            return tenant(form);
        }
        if (path.equals(LOGIN_PATH)) {
            return login(form);
        }
        int cut = path.lastIndexOf('/');
        String word = path.substring(cut + 1);
        String collection = cut < 0 ? "" : path.substring(0, cut);
        String w = word.toLowerCase(Locale.ROOT);

        if (w.startsWith("upload")) {
            return upload(w, files);
        }
        List<JsonObject> posted = postedRecords(form);
        if (w.startsWith("add") || w.startsWith("save") || w.startsWith("insert") || w.startsWith("create")) {
            return add(collection, posted);
        }
        JsonObject fields = posted.isEmpty() ? new JsonObject() : posted.get(0);
        String id = str(fields, "id");
        if (w.startsWith("mod") || w.startsWith("update") || w.startsWith("edit")) {
            List<JsonObject> each = posted.isEmpty() ? Collections.singletonList(fields) : posted;
            if (id == null && fields.has("list") && fields.get("list").isJsonArray()) {
                // a batch: {"list": [records with their ids]}
                each = new ArrayList<>();
                for (JsonElement e : fields.getAsJsonArray("list")) {
                    if (e.isJsonObject()) {
                        each.add(e.getAsJsonObject());
                    }
                }
            }
            Reply reply = Reply.ok(null);
            for (JsonObject one : each) {
                reply = mod(collection, str(one, "id"), one);
                if (reply.status != 0) {
                    break;
                }
            }
            return reply;
        }
        if (w.startsWith("del") || w.startsWith("remove")) {
            return del(collection, id);
        }

        boolean read = w.startsWith("get") || w.startsWith("list") || w.startsWith("page")
                || w.startsWith("detail") || w.startsWith("info") || w.startsWith("query");
        if (read && answers.containsKey(path)) {
            return Reply.ok(answers.get(path));
        }
        if (w.contains("page") && !w.contains("homepage")) {
            return Reply.ok(page(records(collection), fields));
        }
        if (w.contains("list") || w.contains("tree") || w.startsWith("getall") || w.equals("all")) {
            JsonArray list = new JsonArray();
            for (JsonObject r : filter(records(collection), fields)) {
                list.add(r);
            }
            return Reply.ok(list);
        }
        JsonObject record = find(collection, id);
        if (record != null && !read) {
            // Any other verb (sign, verify, toCancel, read, bind ...) acts on the record it names.
            merge(record, fields);
        }
        if (record != null) {
            return Reply.ok(record);
        }
        return Reply.ok(answers.get(path));
    }

    private Reply tenant(Map<String, String> form) {
        String code = form.containsKey("tenantCode") ? form.get("tenantCode") : form.get("code");
        for (JsonObject t : tenants) {
            if (code != null && code.equals(str(t, "tenantCode"))) {
                JsonObject answer = t.deepCopy();
                answer.addProperty("tenantUrl", baseUrl);
                return Reply.ok(answer);
            }
        }
        return new Reply(1, "企业编码不存在", null);
    }

    private Reply login(Map<String, String> form) {
        String phone = form.get("phone");
        String tenantId = form.get("tenantId");
        for (JsonObject u : users) {
            if (phone == null || !phone.equals(str(u, "phone"))) {
                continue;
            }
            if (!isEmpty(tenantId) && u.has("tenantId") && !tenantId.equals(str(u, "tenantId"))) {
                continue;
            }
            if (!String.valueOf(form.get("password")).equals(str(u, "password"))) {
                return new Reply(1002, "密码错误", null);
            }
            JsonObject info = u.deepCopy();
            info.remove("password");
            info.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            return Reply.ok(info);
        }
        return new Reply(1001, "账号未注册", null);
    }

    /**
     * The posted fields as records: the form fields (as strings) plus the JSON object in a
     * "params" or "json" field; a JSON array there gives one record per element.
     */
    static List<JsonObject> postedRecords(Map<String, String> form) {
        JsonObject plain = new JsonObject();
        JsonElement json = null;
        for (Map.Entry<String, String> e : form.entrySet()) {
            String key = e.getKey();
            if (key.equals("params") || key.equals("json")) {
                JsonElement parsed = parseJson(e.getValue());
                if (parsed != null && (parsed.isJsonObject() || parsed.isJsonArray())) {
                    json = parsed;
                    continue;
                }
            }
            plain.addProperty(key, e.getValue());
        }
        List<JsonObject> out = new ArrayList<>();
        if (json != null && json.isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    JsonObject r = plain.deepCopy();
                    merge(r, e.getAsJsonObject());
                    keepId(r, e.getAsJsonObject());
                    out.add(r);
                }
            }
            return out;
        }
        if (json != null) {
            merge(plain, json.getAsJsonObject());
            keepId(plain, json.getAsJsonObject());
        }
        out.add(plain);
        return out;
    }

    /** The id inside "params"/"json" names the record the request acts on (merge leaves ids out). */
    private static void keepId(JsonObject into, JsonObject json) {
        if (json.has("id") && !json.get("id").isJsonNull()) {
            into.add("id", json.get("id"));
        }
    }

    private static JsonElement parseJson(String text) {
        try {
            return new JsonParser().parse(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    Reply add(String collection, List<JsonObject> posted) {
        JsonArray stored = new JsonArray();
        for (JsonObject fields : posted) {
            JsonObject existing = find(collection, str(fields, "id"));
            if (existing != null) {
                // addOrUpdate and the like send the id of the record they change.
                merge(existing, fields);
                stored.add(existing);
                continue;
            }
            JsonObject record = fields.deepCopy();
            record.addProperty("id", newId());
            records(collection).add(0, record);
            stored.add(record);
        }
        return Reply.ok(stored.size() == 1 ? stored.get(0) : stored);
    }

    Reply mod(String collection, String id, JsonObject fields) {
        JsonObject record = find(collection, id);
        if (record == null) {
            return new Reply(1, "记录不存在", null);
        }
        merge(record, fields);
        return Reply.ok(record);
    }

    Reply del(String collection, String id) {
        JsonObject record = find(collection, id);
        if (record == null) {
            return new Reply(1, "记录不存在", null);
        }
        records(collection).remove(record);
        return Reply.ok(null);
    }

    Reply upload(String word, List<FilePart> files) throws IOException {
        if (files.isEmpty()) {
            return new Reply(1, "没有上传文件", null);
        }
        JsonArray paths = new JsonArray();
        JsonArray entities = new JsonArray();
        for (FilePart f : files) {
            String name = f.fileName == null || f.fileName.isEmpty() ? "file" : f.fileName;
            name = name.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
            String rel = "upload/" + (nextId++) + "_" + name;
            Path target = staticDir.resolve(rel);
            Files.createDirectories(target.getParent());
            Files.write(target, f.data);
            paths.add(rel);
            JsonObject entity = new JsonObject();
            entity.addProperty("fileName", f.fileName);
            entity.addProperty("filePath", rel);
            entity.addProperty("fileSize", String.valueOf(f.data.length));
            int dot = name.lastIndexOf('.');
            entity.addProperty("fileType", dot < 0 ? "" : name.substring(dot + 1));
            entities.add(entity);
        }
        if (word.equals("uploadfiles")) {
            return Reply.ok(entities);
        }
        if (word.equals("uploadimgs")) {
            return Reply.ok(paths);
        }
        StringBuilder joined = new StringBuilder();
        for (JsonElement p : paths) {
            joined.append(joined.length() == 0 ? "" : ",").append(p.getAsString());
        }
        return Reply.ok(new JsonPrimitive(joined.toString()));
    }

    /** Page shape the app's *Page / *ListEntity classes read. */
    static JsonObject page(List<JsonObject> all, JsonObject fields) {
        List<JsonObject> matching = filter(all, fields);
        int pageNo = Math.max(1, intOf(fields, "pageNo", 1));
        int pageSize = intOf(fields, "pageSize", DEFAULT_PAGE_SIZE);
        if (pageSize < 1) {
            pageSize = DEFAULT_PAGE_SIZE;
        }
        JsonArray results = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < matching.size() && i < pageNo * pageSize; i++) {
            results.add(matching.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        page.addProperty("totalRecord", matching.size());
        page.addProperty("totalPage", (matching.size() + pageSize - 1) / pageSize);
        page.add("results", results);
        return page;
    }

    /**
     * Records whose fields equal the posted non-empty values. A field a record doesn't have, the
     * paging fields and "id" (on a list it names the parent) don't narrow the list.
     */
    static List<JsonObject> filter(List<JsonObject> all, JsonObject fields) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : all) {
            boolean match = true;
            for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
                String key = f.getKey();
                if (key.equals("pageNo") || key.equals("pageSize") || key.equals("id")
                        || !f.getValue().isJsonPrimitive() || f.getValue().getAsString().isEmpty()) {
                    continue;
                }
                JsonElement have = r.get(key);
                if (have != null && have.isJsonPrimitive() && !have.getAsString().equals(f.getValue().getAsString())) {
                    match = false;
                    break;
                }
            }
            if (match) {
                out.add(r);
            }
        }
        return out;
    }

    List<JsonObject> records(String collection) {
        List<JsonObject> list = collections.get(collection);
        if (list == null) {
            list = new ArrayList<>();
            collections.put(collection, list);
        }
        return list;
    }

    JsonObject find(String collection, String id) {
        if (isEmpty(id) || !collections.containsKey(collection)) {
            return null;
        }
        for (JsonObject r : collections.get(collection)) {
            if (id.equals(str(r, "id"))) {
                return r;
            }
        }
        return null;
    }

    static void merge(JsonObject into, JsonObject fields) {
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
            if (!e.getKey().equals("id")) {
                into.add(e.getKey(), e.getValue());
            }
        }
    }

    /** The names down a project tree (nodes with id, periodName or name, and list) to the node with that id; null if not in it. */
    static List<String> names(JsonElement nodes, String id) {
        if (nodes == null || !nodes.isJsonArray()) {
            return null;
        }
        for (JsonElement e : nodes.getAsJsonArray()) {
            JsonObject node = e.getAsJsonObject();
            List<String> below = String.valueOf(str(node, "id")).equals(id) ? new ArrayList<>() : names(node.get("list"), id);
            if (below != null) {
                below.add(0, isEmpty(str(node, "periodName")) ? str(node, "name") : str(node, "periodName"));
                return below;
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static int intOf(JsonObject o, String key, int fallback) {
        try {
            String s = str(o, key);
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}

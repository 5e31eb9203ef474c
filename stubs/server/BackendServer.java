/*
 * Stand-in for the app's backend server, which can't be had: a small HTTP server on 127.0.0.1
 * that answers the app's requests from records it keeps in memory (see Store for the rules).
 * Every answer is the envelope {"status": <0 = success>, "message": "...", "result": <JSON>}.
 * Uploaded files are kept in a temporary folder and served under /static/.
 *
 * Start: java -cp <classes>:<gson> server.BackendServer <port> <data.json>
 */
package server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class BackendServer {

    private final HttpServer http;
    private final Store store;

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: server.BackendServer <port> <data.json>");
            System.exit(2);
        }
        BackendServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("backend stand-in listening on " + server.baseUrl());
    }

    /** Loads the data file and listens on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port, String dataFile) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        Store store = new Store(new File(dataFile), Files.createTempDirectory("backend-static"), baseUrl);
        BackendServer server = new BackendServer(http, store);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The tenant url the app's BASE_SERVER_URL expects, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Stops listening and drops the uploaded files. */
    public void stop() {
        http.stop(0);
        try (Stream<Path> files = Files.walk(store.staticDir())) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // the temporary folder is left behind
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // "//device/..." parses as an authority: keep it as part of the path
            String raw = ex.getRequestURI().getRawAuthority() == null ? "" : "/" + ex.getRequestURI().getRawAuthority();
            String path = Store.normalize(URLDecoder.decode(raw + ex.getRequestURI().getRawPath(), "UTF-8"));
            if (path.startsWith("static/") && ex.getRequestMethod().equals("GET")) {
                serveStatic(ex, path.substring("static/".length()));
                return;
            }
            Map<String, String> form = new LinkedHashMap<>();
            List<Store.FilePart> files = new ArrayList<>();
            decodeForm(ex.getRequestURI().getRawQuery(), form);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, type, form, files);
            } else if (body.length > 0) {
                decodeForm(new String(body, StandardCharsets.UTF_8), form);
            }
            Map<String, String> head = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                head.put(h.getKey().toLowerCase(), h.getValue().isEmpty() ? "" : h.getValue().get(0));
            }
            Store.Reply reply;
            try {
                reply = store.handle(path, form, head, files);
            } catch (RuntimeException | IOException e) {
                reply = new Store.Reply(500, "服务器错误: " + e, null);
            }
            if (reply.raw != null) {
                ex.getResponseHeaders().set("Content-Type", reply.rawType);
                send(ex, 200, reply.raw);
                return;
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("status", reply.status);
            envelope.addProperty("message", reply.message);
            envelope.add("result", reply.result);
            byte[] out = new GsonBuilder().serializeNulls().create().toJson(envelope).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            send(ex, 200, out);
        } finally {
            ex.close();
        }
    }

    private void serveStatic(HttpExchange ex, String rel) throws IOException {
        Path root = store.staticDir();
        Path file = root.resolve(rel).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            send(ex, 404, new byte[0]);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        send(ex, 200, Files.readAllBytes(file));
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static void decodeForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body into its text fields and its file parts. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, String> form,
                                       List<Store.FilePart> files) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) {
                boundary = p.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (fileName != null) {
                files.add(new Store.FilePart(fileName, data));
            } else if (name != null) {
                form.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String headers, String param) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(param + "=")) {
                    return p.substring(param.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

/*
 * Tests of the stand-in for the app's backend server (stubs/server), which can't be had.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class BackendServerTest {

    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        File data = tmp.newFile("data.json");
        Files.write(data.toPath(), ("{\"tenants\":[{\"id\":\"1\",\"tenantCode\":\"demo\"}],"
                + "\"users\":[{\"id\":\"7\",\"phone\":\"13800000000\",\"password\":\"pw\",\"realName\":\"张三\",\"tenantId\":\"demo\"}],"
                + "\"collections\":{\"safety/client/patrol\":[{\"id\":\"1\",\"title\":\"old\",\"projectId\":\"9\"}]},"
                + "\"answers\":{\"a/client/x/getTree b/client/y/getTree\":[{\"id\":\"1\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        server = BackendServer.start(0, data.getPath());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void tenantLookupPointsAtThisServer() throws IOException {
        JsonObject tenant = post("/server/public/tenant/getByCode", "tenantCode", "demo");
        assertEquals(0, tenant.get("status").getAsInt());
        assertEquals(server.baseUrl(), tenant.getAsJsonObject("result").get("tenantUrl").getAsString());
        assertEquals("http://127.0.0.1:" + server.port() + "/", server.baseUrl());

        assertNotEquals(0, post("/server/public/tenant/getByCode", "code", "none").get("status").getAsInt());
    }

    @Test
    public void loginChecksPhoneThenPassword() throws IOException {
        JsonObject ok = post("/server/login", "phone", "13800000000", "password", "pw", "tenantId", "demo");
        assertEquals(0, ok.get("status").getAsInt());
        JsonObject info = ok.getAsJsonObject("result");
        assertEquals("7", info.get("id").getAsString());
        assertFalse(info.get("token").getAsString().isEmpty());
        assertFalse(info.has("password"));

        assertEquals(1001, post("/server/login", "phone", "139", "password", "pw").get("status").getAsInt());
        assertEquals(1002, post("/server/login", "phone", "13800000000", "password", "x").get("status").getAsInt());
    }

    @Test
    public void addedRecordsShowInTheirPagedList() throws IOException {
        post("/safety/client/patrol/add", "title", "a", "projectId", "9");
        JsonObject added = post("/safety//client/patrol/addPatrol", "params", "{\"title\":\"b\",\"projectId\":\"9\"}")
                .getAsJsonObject("result");
        assertEquals("b", added.get("title").getAsString());
        post("/safety/client/patrol/save", "title", "c", "projectId", "5");

        JsonObject page = post("/safety/client/patrol/getPageByStatus",
                "pageNo", "1", "pageSize", "2", "projectId", "9", "status", "1", "sdate", "").getAsJsonObject("result");
        assertEquals(3, page.get("totalRecord").getAsInt());
        assertEquals(2, page.get("totalPage").getAsInt());
        JsonArray rows = page.getAsJsonArray("results");
        assertEquals(2, rows.size());
        assertEquals(added.get("id"), rows.get(0).getAsJsonObject().get("id"));
        assertEquals("old", post("/safety/client/patrol/getPage", "pageNo", "2", "pageSize", "2", "projectId", "9")
                .getAsJsonObject("result").getAsJsonArray("results").get(0).getAsJsonObject().get("title").getAsString());

        assertEquals(4, post("/safety/client/patrol/getList").getAsJsonArray("result").size());
    }

    @Test
    public void modGetAndDelActOnTheRecordWithThatId() throws IOException {
        String id = post("/labor/admin/team/add", "name", "一班", "size", "5").getAsJsonObject("result").get("id").getAsString();

        post("/labor/admin/team/edit", "id", id, "size", "6");
        JsonObject got = post("/labor/admin/team/get", "id", id).getAsJsonObject("result");
        assertEquals("一班", got.get("name").getAsString());
        assertEquals("6", got.get("size").getAsString());

        assertEquals(0, post("/labor/admin/team/delete", "id", id).get("status").getAsInt());
        assertTrue(post("/labor/admin/team/getDetail", "id", id).get("result").isJsonNull());
        assertNotEquals(0, post("/labor/admin/team/delete", "id", id).get("status").getAsInt());
        assertNotEquals(0, post("/labor/admin/team/mod", "id", id, "size", "1").get("status").getAsInt());
    }

    @Test
    public void uploadedFileIsServedUnderStatic() throws IOException {
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 0, 1, 2, '\r', '\n'};
        String path = upload("/safety/client/img/upload", "a b.png", image).get("result").getAsString();

        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "static/" + path).openConnection();
        assertEquals(200, c.getResponseCode());
        assertArrayEquals(image, readAll(c.getInputStream()));

        JsonObject file = upload("/pdms/client/file/uploadFiles", "doc.pdf", image).getAsJsonArray("result").get(0)
                .getAsJsonObject();
        assertEquals("pdf", file.get("fileType").getAsString());
        assertEquals(404, ((HttpURLConnection) new URL(server.baseUrl() + "static/upload/none.png").openConnection())
                .getResponseCode());
    }

    @Test
    public void readPathsAnswerTheDataFileOrAnEmptyResult() throws IOException {
        assertEquals("1", post("/b/client/y/getTree").getAsJsonArray("result").get(0).getAsJsonObject().get("id")
                .getAsString());

        JsonObject unknown = post("/quality/client/stat/getStatistics", "projectId", "9");
        assertEquals(0, unknown.get("status").getAsInt());
        assertTrue(unknown.get("result").isJsonNull());
        assertEquals(0, post("/quality/client/stat/getRegionTree").getAsJsonArray("result").size());
        assertEquals(0, post("/quality/client/stat/getStatPage").getAsJsonObject("result").get("totalRecord").getAsInt());
    }

    private static JsonObject post(String path, String... pairs) throws IOException {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(URLEncoder.encode(pairs[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection c = open(path, "application/x-www-form-urlencoded");
        return send(c, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject upload(String path, String fileName, byte[] data) throws IOException {
        String boundary = "xYzBoundary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(data);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return send(open(path, "multipart/form-data; boundary=" + boundary), body.toByteArray());
    }

    private static HttpURLConnection open(String path, String contentType) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", contentType);
        c.setRequestProperty("application1", "token");
        return c;
    }

    private static JsonObject send(HttpURLConnection c, byte[] body) throws IOException {
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        assertEquals(200, c.getResponseCode());
        JsonElement reply = new JsonParser().parse(new String(readAll(c.getInputStream()), StandardCharsets.UTF_8));
        assertTrue(reply.getAsJsonObject().has("message"));
        return reply.getAsJsonObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}

/*
 * Tests HttpInvoker's request building and response parsing against a real JDK HttpServer on a
 * loopback port the system picks, with one context per canned reply. Each handler stores the last
 * request's Content-Type, token header and body in volatile fields, and the tests read them once
 * the call has returned. Asynchronous calls go through sendAsync, which pumps the Robolectric main
 * looper until the Finish callback has recorded a response. Synchronous calls return the
 * ServerResponse directly. The cases cover a form POST, an array result, a multipart upload, and
 * the network, parse and HTTP error statuses.
 */
package com.ellelor.http.okhttp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HttpInvokerTest {

    /**
     * The result object's keys name and count fill these fields, as the bean test asserts.
     */
    static class Item {
        String name;
        int count;
    }

    /** What the server received for the last request. */
    private volatile String receivedBody;
    /**
     * Volatile because handlers write these fields on the server's threads while the test thread
     * reads them.
     */
    private volatile String receivedContentType;
    private volatile String receivedToken;

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port. A backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every reply uses the status, message and result envelope, except /html, whose body is
        // not that envelope at all.
        answer("/bean", 200, "{\"status\":0,\"message\":\"ok\",\"result\":{\"name\":\"塔吊\",\"count\":2}}");
        answer("/array", 200, "{\"status\":0,\"message\":\"\",\"result\":[{\"name\":\"a\",\"count\":1},{\"name\":\"b\",\"count\":3}]}");
        answer("/upload", 200, "{\"status\":0,\"message\":\"\",\"result\":\"upload/photo.jpg\"}");
        answer("/html", 200, "<html>maintenance</html>");
        // The body is a well-formed envelope, so only the 500 code can make this call fail.
        answer("/broken", 500, "{\"status\":0,\"message\":\"\",\"result\":null}");
        server.start();
        // Built from the port actually bound, because the port was chosen at runtime.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        Map<String, String> head = new HashMap<>();
        head.put("application1", "token-1");
        // Every request should then carry header application1 with token-1; the POST and upload
        // tests check that it arrives.
        HttpManager.getInstance().initHead(head);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void answer(String path, final int code, final String body) {
        server.createContext(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Recorded before the reply is sent, so the values are in place by the time the
                // client sees the answer.
                receivedContentType = exchange.getRequestHeaders().getFirst("Content-Type");
                receivedToken = exchange.getRequestHeaders().getFirst("application1");
                receivedBody = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                // A positive length sets Content-Length; a length of 0 would switch the reply to
                // chunked encoding.
                exchange.sendResponseHeaders(code, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                // Closing the response stream completes the exchange.
                out.close();
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Copies 4 KB at a time until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Records one onHttpFinish call. */
    static class Finish implements HttpCallback {
        ServerResponse response;
        Map<String, String> params;
        String url;
        boolean onMainThread;

        @Override
        public void onHttpFinish(ServerResponse response, Map<String, String> params, String url) {
            this.response = response;
            this.params = params;
            this.url = url;
            // The tests assert that the callback was delivered on the main thread, not on the HTTP
            // thread.
            this.onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    private static Finish sendAsync(HttpInvoker<?> invoker) throws InterruptedException {
        Finish finish = new Finish();
        invoker.sendAsyncHttpRequest(finish);
        long deadline = System.currentTimeMillis() + 10000;
        // Each pass runs the main-thread tasks that are due, where the callback is posted, then
        // sleeps 10 ms. It stops once a response is recorded or after 10 seconds.
        while (finish.response == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails here when the deadline passed without any callback.
        assertTrue("no callback", finish.response != null);
        return finish;
    }

    @Test
    public void postSendsFormAndHeadsAndParsesBean() throws Exception {
        String url = base + "/bean";
        Map<String, String> params = new HashMap<>();
        params.put("projectId", "p 1");
        params.put("name", "钢筋");
        // A null value must leave its key out of the form entirely; the test checks this below.
        params.put("unset", null);
        Map<String, Object> tags = new HashMap<>();
        // Tags are not sent to the server; they come back on the response through
        // getRequestTagMap.
        tags.put("batchId", 7);

        Finish finish = sendAsync(HttpInvoker.createBuilder(url).setParams(params).setTagMap(tags)
                .setMethodType("POST").setClz(Item.class).build());

        assertTrue(finish.onMainThread);
        // assertSame requires the very String passed in to be handed back to the callback, not an
        // equal copy.
        assertSame(url, finish.url);
        assertEquals("p 1", finish.params.get("projectId"));
        assertEquals(ServerResponse.STATUS_SUCCESS, finish.response.getStatus());
        assertEquals("ok", finish.response.getMessage());
        Item item = (Item) finish.response.getResult();
        assertEquals("塔吊", item.name);
        assertEquals(2, item.count);
        assertEquals(7, finish.response.getRequestTagMap().get("batchId"));

        assertTrue(receivedContentType.startsWith("application/x-www-form-urlencoded"));
        assertEquals("token-1", receivedToken);
        // URLDecoder turns both '+' and %20 into a space, so the check passes whichever form the
        // client used to encode the space in p 1.
        String form = URLDecoder.decode(receivedBody, "UTF-8");
        assertTrue(form, form.contains("projectId=p 1"));
        assertTrue(form, form.contains("name=钢筋"));
        assertFalse(form, form.contains("unset"));
    }

    @Test
    public void arrayClassGivesList() throws Exception {
        // Asking for Item[].class yields a List of Item, not an array.
        Finish finish = sendAsync(HttpInvoker.createBuilder(base + "/array").setParams(new HashMap<String, String>())
                .setMethodType("POST").setClz(Item[].class).build());

        List<?> items = (List<?>) finish.response.getResult();
        assertEquals(2, items.size());
        assertEquals("b", ((Item) items.get(1)).name);
        assertEquals(3, ((Item) items.get(1)).count);
    }

    @Test
    public void fileUpSendsMultipartAndGivesStringResult() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        out.write("JPEGDATA".getBytes(StandardCharsets.UTF_8));
        out.close();
        Map<String, File> files = new HashMap<>();
        files.put("file", file);
        Map<String, String> params = new HashMap<>();
        params.put("uploadTag", "accept");

        // FILEUP sends multipart form data. sendSyncHttpRequest returns on the calling thread, so
        // no looper pumping is needed.
        ServerResponse response = HttpInvoker.createBuilder(base + "/upload").setParams(params).setFileParams(files)
                .setMethodType("FILEUP").setClz(String.class).build().sendSyncHttpRequest();

        assertEquals(ServerResponse.STATUS_SUCCESS, response.getStatus());
        assertEquals("upload/photo.jpg", response.getResult());
        assertTrue(receivedContentType.startsWith("multipart/form-data"));
        assertEquals("token-1", receivedToken);
        // The file part carries the temp file's own name as its filename.
        assertTrue(receivedBody, receivedBody.contains("name=\"file\"; filename=\"" + file.getName() + "\""));
        assertTrue(receivedBody, receivedBody.contains("JPEGDATA"));
        assertTrue(receivedBody, receivedBody.contains("name=\"uploadTag\""));
        assertTrue(receivedBody, receivedBody.contains("accept"));
        file.delete();
    }

    @Test
    public void refusedConnectionIsNetworkError() throws Exception {
        // The socket is closed right after the port is read, leaving a port with no listener, so
        // the connection is refused.
        ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        int port = socket.getLocalPort();
        socket.close();
        String url = "http://127.0.0.1:" + port + "/bean";

        Finish finish = sendAsync(HttpInvoker.createBuilder(url).setMethodType("POST").setClz(Item.class).build());

        assertSame(url, finish.url);
        assertEquals(ServerResponse.STATUS_NETWORK_ERROR, finish.response.getStatus());
        assertFalse(finish.response.getMessage().isEmpty());
        // On a network error no result is parsed, and the message is not empty.
        assertNull(finish.response.getResult());
    }

    @Test
    public void bodyThatIsNotTheEnvelopeIsParseError() throws Exception {
        Finish finish = sendAsync(HttpInvoker.createBuilder(base + "/html").setMethodType("POST")
                .setClz(Item.class).build());

        assertEquals(ServerResponse.STATUS_PARSE_ERROR, finish.response.getStatus());
        assertFalse(finish.response.getMessage().isEmpty());
    }

    @Test
    public void resultOfWrongShapeIsParseError() throws Exception {
        // /array returns a JSON array, but Item.class expects an object, so the mismatch shows up
        // as a parse error.
        ServerResponse response = HttpInvoker.createBuilder(base + "/array").setMethodType("POST")
                .setClz(Item.class).build().sendSyncHttpRequest();

        assertEquals(ServerResponse.STATUS_PARSE_ERROR, response.getStatus());
    }

    @Test
    public void non2xxAnswerIsHttpError() throws Exception {
        ServerResponse response = HttpInvoker.createBuilder(base + "/broken").setMethodType("POST")
                .setClz(String.class).build().sendSyncHttpRequest();

        assertEquals(ServerResponse.STATUS_HTTP_ERROR, response.getStatus());
        // The error message includes the HTTP status code, here 500.
        assertTrue(response.getMessage().contains("500"));
    }
}

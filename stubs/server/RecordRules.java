/*
 * Stand-in for the app's backend server, which can't be had: the paths whose records the server
 * fills in or reshapes when it stores them, the logged-in user's own requests, read marks and the
 * answers that aren't the envelope (offline packages, pages). Store runs these before its generic rules.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RecordRules {

    private RecordRules() {
    }

    static void register(Store store) {
        // The password of the logged-in user (head param application5), as login checks it; the
        // user's other fields are left to the generic mod.
        store.rule("safety/client/user/mod", request -> {
            JsonObject posted = Store.postedRecords(request.form).get(0);
            if (!posted.has("newPassword")) {
                return null;
            }
            JsonObject user = store.user(request.head.get("application5"));
            if (user == null || !String.valueOf(Store.str(posted, "oldPassword")).equals(Store.str(user, "password"))) {
                return new Store.Reply(1, "原密码错误", null);
            }
            user.addProperty("password", Store.str(posted, "newPassword"));
            return Store.Reply.ok(null);
        });

        // Read marks: the named message gets readStatus 1 in the list it is read from (an id not
        // there is left to the generic rules).
        store.rule("safety/client/safetyNotifyInfo/readed", request -> read(store, "safety/client/safetyNotifyInfo", request));
        store.rule("device/client/deviceWarnMessageInfo/toIsRead", request -> read(store, "device/client/deviceWarningMessageInfo", request));

        // A check-in gets the time, the logged-in user and the fields of the checkpoint its addressId
        // names (one of the checkpoints safety/client/patrolInspect/getAddressList answers).
        store.rule("safety/client/patrolInspect/addRecord", request -> {
            List<JsonObject> posted = Store.postedRecords(request.form);
            JsonObject user = store.user(request.head.get("application5"));
            for (JsonObject r : posted) {
                JsonObject point = checkpoint(store, Store.str(r, "addressId"));
                for (String key : new String[] {"projectId", "projectName", "addressName", "addressDetail", "patrolDemand"}) {
                    if (point != null && point.has(key)) {
                        r.add(key, point.get(key));
                    }
                }
                r.addProperty("inspectTime", Store.now());
                r.addProperty("inspectUserId", request.head.get("application5"));
                if (user != null) {
                    r.addProperty("inspectUserName", Store.str(user, "realName"));
                    r.addProperty("inspectUserPhone", Store.str(user, "phone"));
                }
            }
            return store.add("safety/client/patrolInspect", posted);
        });

        // A stocktaking: each counted line against the material's stock, and the totals.
        store.rule("materials/client/materialStocktaking/addStocktaking", request -> {
            List<JsonObject> posted = Store.postedRecords(request.form);
            for (JsonObject r : posted) {
                double counted = 0;
                double difference = 0;
                if (r.has("materialList") && r.get("materialList").isJsonArray()) {
                    for (JsonElement e : r.getAsJsonArray("materialList")) {
                        JsonObject line = e.getAsJsonObject();
                        JsonObject material = store.find("materials/client/materialInfo", Store.str(line, "materialId"));
                        double stock = material == null ? 0 : number(material, "materialQuantity");
                        double count = number(line, "stocktakingTotalQuantity");
                        line.addProperty("totalQuantity", stock);
                        line.addProperty("stocktakingQuantity", count - stock);
                        counted += count;
                        difference += count - stock;
                    }
                }
                r.addProperty("stocktakingTotalQuantity", String.valueOf(counted));
                r.addProperty("stocktakingQuantity", String.valueOf(difference));
                JsonObject warehouse = store.find("materials/client/materialWarehouseInfo", Store.str(r, "warehouseId"));
                if (warehouse != null) {
                    r.addProperty("warehouseName", Store.str(warehouse, "warehouseName"));
                }
            }
            return store.add("materials/client/materialStocktaking", posted);
        });

        // A recorder is answered with its new id.
        store.rule("device/client/deviceMonitorInfo/addVideo", request -> {
            Store.Reply added = store.add("device/client/deviceMonitorInfo", Store.postedRecords(request.form));
            return Store.Reply.ok(added.result.getAsJsonObject().get("id"));
        });

        // The vehicle pages: the records of collection adm/safeApp/view (filtered by the query,
        // e.g. projectId) as a list, or counted by direction.
        store.rule("adm/safeApp/view/plateList.html adm/safeApp/view/plateReport.html", request -> {
            List<JsonObject> cars = Store.filter(store.records("adm/safeApp/view"), Store.postedRecords(request.form).get(0));
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>车辆</title></head><body>");
            if (request.path.endsWith("plateList.html")) {
                html.append("<table><tr><th>车牌号</th><th>进出</th><th>时间</th></tr>");
                for (JsonObject car : cars) {
                    html.append("<tr><td>").append(text(car, "plateNumber")).append("</td><td>").append(text(car, "inOut"))
                            .append("</td><td>").append(text(car, "passTime")).append("</td></tr>");
                }
                html.append("</table>");
            } else {
                Map<String, Integer> counts = new LinkedHashMap<>();
                for (JsonObject car : cars) {
                    counts.merge(text(car, "inOut"), 1, Integer::sum);
                }
                html.append("<table><tr><th>进出</th><th>车次</th></tr>");
                for (Map.Entry<String, Integer> c : counts.entrySet()) {
                    html.append("<tr><td>").append(c.getKey()).append("</td><td>").append(c.getValue()).append("</td></tr>");
                }
                html.append("<tr><td>合计</td><td>").append(cars.size()).append("</td></tr></table>");
            }
            return Store.Reply.raw(html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8), "text/html;charset=UTF-8");
        });

        // Offline packages, one per period: the record of collection "<download path>" whose
        // projectPeriodId is posted. Safety packages (InitThread, DownloadThread) are a 13-byte head
        // (a byte, the whole length in 4 big-endian bytes, 8 spaces) and the JSON, sent from the
        // offset posted as len.
        store.rule("safety/client/downloadOfflineData safety/client/downloadCheckOfflineData safety/client/downloadScoreOfflineData", request -> {
            JsonObject pkg = offlinePackage(store, request);
            if (pkg == null) {
                return new Store.Reply(1, "该分期没有离线数据", null);
            }
            StringBuilder json = new StringBuilder(pkg.toString());
            byte[] body;
            byte[] head;
            do {
                // no length byte may read as a line break or as the "{" the JSON is found by
                body = json.append(' ').toString().getBytes(StandardCharsets.UTF_8);
                head = head(13, 13 + body.length);
            } while (new String(head, 1, 4, StandardCharsets.ISO_8859_1).matches("(?s).*[\n\r{].*"));
            byte[] frame = Arrays.copyOf(head, head.length + body.length);
            System.arraycopy(body, 0, frame, head.length, body.length);
            return Store.Reply.raw(from(frame, request), "application/octet-stream");
        });
        // Quality packages (InitDemsThread, DownloadDemsThread): without len a byte and the JSON's
        // length in 4 big-endian bytes; with len the JSON from that offset.
        store.rule("quality/offline", request -> {
            JsonObject pkg = offlinePackage(store, request);
            if (pkg == null) {
                return new Store.Reply(1, "该分期没有离线数据", null);
            }
            byte[] body = pkg.toString().getBytes(StandardCharsets.UTF_8);
            return Store.Reply.raw(request.form.containsKey("len") ? from(body, request) : head(5, body.length),
                    "application/octet-stream");
        });
    }

    private static Store.Reply read(Store store, String collection, Store.Request request) {
        JsonObject message = store.find(collection, request.form.get("id"));
        if (message == null) {
            return null;
        }
        message.addProperty("readStatus", "1");
        return Store.Reply.ok(null);
    }

    /** The checkpoint with that id of the safety/client/patrolInspect/getAddressList answer, or null. */
    private static JsonObject checkpoint(Store store, String id) {
        JsonElement points = store.answer("safety/client/patrolInspect/getAddressList");
        if (points == null || !points.isJsonArray()) {
            return null;
        }
        for (JsonElement e : points.getAsJsonArray()) {
            if (e.isJsonObject() && String.valueOf(Store.str(e.getAsJsonObject(), "id")).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static double number(JsonObject o, String key) {
        try {
            String s = Store.str(o, key);
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String text(JsonObject o, String key) {
        String s = Store.str(o, key);
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static JsonObject offlinePackage(Store store, Store.Request request) {
        for (JsonObject pkg : store.records(request.path)) {
            if (String.valueOf(request.form.get("projectPeriodId")).equals(Store.str(pkg, "projectPeriodId"))) {
                return pkg;
            }
        }
        return null;
    }

    /** size bytes: 1, the length in 4 big-endian bytes, spaces. */
    private static byte[] head(int size, int length) {
        byte[] head = new byte[size];
        Arrays.fill(head, (byte) ' ');
        head[0] = 1;
        for (int i = 0; i < 4; i++) {
            head[1 + i] = (byte) (length >> (24 - 8 * i));
        }
        return head;
    }

    /** The bytes from the offset the download asks for (len), all without it. */
    private static byte[] from(byte[] bytes, Store.Request request) {
        int start = Math.min(bytes.length, Math.max(0, Store.intOf(Store.postedRecords(request.form).get(0), "len", 0)));
        return Arrays.copyOfRange(bytes, start, bytes.length);
    }
}

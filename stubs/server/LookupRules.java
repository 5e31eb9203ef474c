/*
 * Stand-in for the app's backend server, which can't be had: the paths that find a record by the id
 * field their request sends, or act on a list that other paths share. Store runs these before its
 * generic rules.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

final class LookupRules {

    private static final String PERSONS = "device/client/laborPersonInfo";
    private static final String DEVICES = "device/client/deviceLargeDeviceInfo";
    private static final String SECTIONS = "device/client/deviceSectionRecord";
    private static final String FOLDERS = "pdms/client/pdFolderInfo";
    private static final String DOCUMENTS = "pdms/client/pdDocumentInfo";
    private static final String APPROVALS = "process/client/processApproval";
    /** One record per floor and scheduleType: {id, buildingId, scheduleType, roomName, isComplete}. */
    private static final String FLOORS = "progress/client/scheduleFloorInfo";
    private static final String PHOTOS = "quality/client/projectPeriodPhotos";

    private LookupRules() {
    }

    static void register(Store store) {
        // Equipment people: an own-staff person's detail (and the audit form) names the person by projectPersonId.
        store.rule("device/client/laborPersonInfo/get", request -> {
            String id = request.form.get("projectPersonId");
            return Store.isEmpty(id) ? null : Store.Reply.ok(store.find(PERSONS, id));
        });

        // 附墙加节: {id (the device), projectId, list: [...]}; each element is a record of that device.
        store.rule("device/client/deviceSectionRecord/addRecordList", request -> {
            JsonObject posted = Store.postedRecords(request.form).get(0);
            for (JsonObject one : objects(posted.get("list"))) {
                one.addProperty("deviceId", Store.str(posted, "id"));
                one.addProperty("projectId", Store.str(posted, "projectId"));
                store.add(SECTIONS, Collections.singletonList(one));
            }
            return Store.Reply.ok(null);
        });
        store.rule("device/client/deviceSectionRecord/getRecordList", request -> {
            JsonObject fields = Store.postedRecords(request.form).get(0);
            fields.add("deviceId", fields.remove("id"));
            return Store.Reply.ok(array(Store.filter(store.records(SECTIONS), fields)));
        });

        // Equipment list: 关联项目 / 取消关联 and 设为故障 / 取消故障 set on the device what the list reads.
        store.rule("device/client/deviceProjectRelate/bind device/client/deviceProjectRelate/unbind", request -> {
            JsonObject device = store.find(DEVICES, request.form.get("id"));
            if (device == null) {
                return null;
            }
            String projectId = request.path.endsWith("/bind") ? request.form.get("projectId") : "";
            JsonObject project = store.find("device/client/projectInfo", projectId);
            device.addProperty("projectId", projectId);
            device.addProperty("projectName", project == null ? "" : Store.str(project, "periodName"));
            device.addProperty("deviceStatus", projectId.isEmpty() ? "4" : "0");
            return Store.Reply.ok(null);
        });
        store.rule("device/client/deviceLargeDeviceInfo/toTrouble device/client/deviceLargeDeviceInfo/toRegular", request -> {
            JsonObject device = store.find(DEVICES, request.form.get("id"));
            if (device == null) {
                return null;
            }
            boolean trouble = request.path.endsWith("/toTrouble");
            device.addProperty("hasTrouble", trouble ? "1" : "0");
            device.addProperty("troubleBeginTime", trouble ? Store.now() : "");
            return Store.Reply.ok(null);
        });

        // Project documents: the folders and documents stored under the folder the request names (none: the top).
        store.rule("pdms/client/pdFileInfo/getFileList", request -> {
            String parent = request.form.get("id");
            String name = request.form.get("fileName");
            JsonObject listing = new JsonObject();
            JsonArray folders = new JsonArray();
            for (JsonObject folder : store.records(FOLDERS)) {
                if (same(parent, Store.str(folder, "parentId")) && named(folder, name)) {
                    folder.addProperty("fileCount", children(store, Store.str(folder, "id")));
                    folders.add(folder);
                }
            }
            JsonArray documents = new JsonArray();
            for (JsonObject document : store.records(DOCUMENTS)) {
                if (same(parent, Store.str(document, "folderId")) && named(document, name)) {
                    documents.add(document);
                }
            }
            listing.add("folderList", folders);
            listing.add("documentList", documents);
            // the user's rights on the documents: the records of pdms/client/pdFileInfo, e.g. {"authId": "2"}
            listing.add("authList", array(store.records("pdms/client/pdFileInfo")));
            return Store.Reply.ok(listing);
        });
        store.rule("pdms/client/pdFolderInfo/add", request -> {
            List<JsonObject> posted = Store.postedRecords(request.form);
            for (JsonObject folder : posted) {
                folder.addProperty("updateTime", Store.now());
            }
            return store.add(FOLDERS, posted);
        });
        store.rule("pdms/client/pdDocumentInfo/addFiles", request -> {
            for (JsonObject file : objects(Store.postedRecords(request.form).get(0).get("fileList"))) {
                file.addProperty("updateTime", Store.now());
                store.add(DOCUMENTS, Collections.singletonList(file));
            }
            return Store.Reply.ok(null);
        });

        // Contract approval: the ids the server gives a new approval, the detail by processId, a task done by
        // approvalId, an archive by contractId. A new approval carries the names of its starter (the logged-in
        // user), its contract type (the type list) and its project (the project tree the screen picks from).
        store.rule("process/client/processApproval/addApproval", request -> {
            JsonObject approval = Store.postedRecords(request.form).get(0);
            String user = request.head.get("application5");
            JsonObject starter = store.user(user);
            String starterName = starter == null ? null : Store.str(starter, "realName");
            approval.addProperty("approvalAddUserName", starterName);
            for (JsonObject type : held(store, "process/client/processContractType/getList")) {
                if (same(Store.str(approval, "contractTypeId"), Store.str(type, "id"))) {
                    approval.addProperty("contractTypeName", Store.str(type, "typeName"));
                }
            }
            List<String> names = Store.names(store.answer("safety/client/projectTree/getProjectTreeByUser"), Store.str(approval, "projectId"));
            approval.addProperty("projectName", names == null ? null : String.join(" ", names));
            for (String id : new String[]{"processId", "approvalId", "contractId", "taskId"}) {
                approval.addProperty(id, store.newId());
            }
            dated(approval.get("files"));
            approval.addProperty("taskKey", "audit");
            approval.addProperty("isLastTask", "1");
            approval.addProperty("approvalStatus", "1");
            approval.addProperty("archivedStatus", "0");
            approval.addProperty("approvalAddUserId", user);
            approval.addProperty("approvalStartTime", Store.now());
            JsonArray steps = new JsonArray();
            JsonObject start = step(user, starterName, "发起审批", "3");
            start.addProperty("approvalTime", Store.now());
            steps.add(start);
            steps.add(step(Store.str(approval, "approvalUserId"), null, "审批", "2"));
            approval.add("approvalUsers", steps);
            return store.add(APPROVALS, Collections.singletonList(approval));
        });
        store.rule("process/client/processApproval/getApprovalDetail", request -> {
            JsonObject approval = byField(store, APPROVALS, "processId", request.form.get("processId"));
            return approval == null ? null : Store.Reply.ok(approval);
        });
        store.rule("process/client/processApproval/completeTask", request -> {
            JsonObject posted = Store.postedRecords(request.form).get(0);
            JsonObject approval = byField(store, APPROVALS, "approvalId", Store.str(posted, "approvalId"));
            if (approval == null) {
                return null;
            }
            // approvalStatus posted: 0 return, 1 pass, 3 resubmitted; the approval's own: 1 running, 2 finished.
            // The first pending step (status 2) of the timeline is the one done.
            String status = Store.str(posted, "approvalStatus");
            posted.remove("approvalStatus");
            if (!approval.has("approvalUsers") || !approval.get("approvalUsers").isJsonArray()) {
                approval.add("approvalUsers", new JsonArray());
            }
            for (JsonObject step : objects(approval.get("approvalUsers"))) {
                if ("2".equals(Store.str(step, "approvalStatus"))) {
                    step.addProperty("approvalStatus", status);
                    step.addProperty("approvalRemark", Store.str(posted, "approvalRemark"));
                    step.addProperty("approvalTime", Store.now());
                    break;
                }
            }
            dated(posted.get("files"));
            Store.merge(approval, posted);
            if ("0".equals(status)) {
                // back to the starter, who changes and resubmits it
                approval.getAsJsonArray("approvalUsers").add(step(Store.str(approval, "approvalAddUserId"),
                        Store.str(approval, "approvalAddUserName"), "重新修改", "2"));
                approval.addProperty("taskKey", "edit");
                approval.addProperty("approvalUserId", Store.str(approval, "approvalAddUserId"));
            } else if ("1".equals(status) && "1".equals(Store.str(approval, "isLastTask"))) {
                approval.addProperty("approvalStatus", "2");
            } else {
                approval.addProperty("taskKey", "audit");
            }
            return Store.Reply.ok(null);
        });
        store.rule("process/client/processApproval/archived", request -> {
            JsonObject posted = Store.postedRecords(request.form).get(0);
            JsonObject approval = byField(store, APPROVALS, "contractId", Store.str(posted, "contractId"));
            if (approval == null) {
                return null;
            }
            dated(posted.get("archivedFiles"));
            Store.merge(approval, posted);
            approval.addProperty("archivedStatus", "1");
            approval.addProperty("archivedTime", Store.now());
            return Store.Reply.ok(null);
        });

        // Project documents' upload: the stored files, each named without its extension and sized in MB, as the
        // document list shows them (fileName + "." + fileType, fileSize + "M").
        store.rule("pdms/client/file/uploadFiles", request -> {
            Store.Reply reply = store.upload("uploadfiles", request.files);
            for (JsonObject file : objects(reply.result)) {
                String name = Store.str(file, "fileName");
                if (name != null && name.lastIndexOf('.') > 0) {
                    file.addProperty("fileName", name.substring(0, name.lastIndexOf('.')));
                }
                double bytes = Double.parseDouble(Store.str(file, "fileSize"));
                file.addProperty("fileSize", String.format(Locale.ROOT, "%.1f", bytes / (1024 * 1024)));
            }
            return reply;
        });

        // 实时进度: a floor's progress per scheduleType; updateSchedule posts isSealed, the floor list reads isComplete.
        store.rule("progress/client/scheduleInfo/getFloorList", request ->
                Store.Reply.ok(array(Store.filter(store.records(FLOORS), Store.postedRecords(request.form).get(0)))));
        store.rule("progress/client/scheduleInfo/updateSchedule", request -> {
            JsonObject posted = Store.postedRecords(request.form).get(0);
            List<JsonObject> each = posted.has("list") ? objects(posted.get("list")) : Collections.singletonList(posted);
            for (JsonObject one : each) {
                for (JsonObject floor : store.records(FLOORS)) {
                    if (same(Store.str(one, "id"), Store.str(floor, "id"))
                            && same(Store.str(one, "scheduleType"), Store.str(floor, "scheduleType"))) {
                        floor.addProperty("isComplete", Store.str(one, "isSealed"));
                    }
                }
            }
            return Store.Reply.ok(null);
        });

        // 项目实景: {projectPeriodId, projectPeriodPhotos: [{path}]} holds every photo shown; a new path is a new photo.
        store.rule("quality/client/projectPeriodPhotos/addList", request -> {
            JsonObject posted = Store.postedRecords(request.form).get(0);
            String period = Store.str(posted, "projectPeriodId");
            for (JsonObject photo : objects(posted.get("projectPeriodPhotos"))) {
                boolean known = false;
                for (JsonObject stored : store.records(PHOTOS)) {
                    known |= same(period, Store.str(stored, "projectPeriodId"))
                            && same(Store.str(photo, "path"), Store.str(stored, "path"));
                }
                if (!known) {
                    photo.addProperty("projectPeriodId", period);
                    photo.addProperty("updateTime", Store.now());
                    store.add(PHOTOS, Collections.singletonList(photo));
                }
            }
            return Store.Reply.ok(null);
        });
    }

    static List<JsonObject> objects(JsonElement list) {
        List<JsonObject> out = new ArrayList<>();
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    /** What the stand-in answers for a list path: the data file's answer, else the records of its collection. */
    private static List<JsonObject> held(Store store, String path) {
        JsonElement answer = store.answer(path);
        return answer != null ? objects(answer) : store.records(path.substring(0, path.lastIndexOf('/')));
    }

    /** A step of an approval's timeline (status 2: pending). */
    private static JsonObject step(String userId, String userName, String type, String status) {
        JsonObject step = new JsonObject();
        step.addProperty("id", userId);
        step.addProperty("userName", userName);
        step.addProperty("approvalType", type);
        step.addProperty("approvalStatus", status);
        return step;
    }

    /** Files the server stores get the time they came. */
    private static void dated(JsonElement files) {
        for (JsonObject file : objects(files)) {
            if (!file.has("updateTime")) {
                file.addProperty("updateTime", Store.now());
            }
        }
    }

    static JsonArray array(List<JsonObject> records) {
        JsonArray out = new JsonArray();
        for (JsonObject r : records) {
            out.add(r);
        }
        return out;
    }

    private static JsonObject byField(Store store, String collection, String field, String value) {
        for (JsonObject r : store.records(collection)) {
            if (!Store.isEmpty(value) && value.equals(Store.str(r, field))) {
                return r;
            }
        }
        return null;
    }

    /** Equal, or both empty (no parent: the top folder). */
    private static boolean same(String a, String b) {
        return Store.isEmpty(a) ? Store.isEmpty(b) : a.equals(b);
    }

    private static boolean named(JsonObject record, String name) {
        String have = Store.str(record, "fileName");
        return Store.isEmpty(name) || (have != null && have.contains(name));
    }

    private static int children(Store store, String folderId) {
        int count = 0;
        for (JsonObject f : store.records(FOLDERS)) {
            count += same(folderId, Store.str(f, "parentId")) ? 1 : 0;
        }
        for (JsonObject d : store.records(DOCUMENTS)) {
            count += same(folderId, Store.str(d, "folderId")) ? 1 : 0;
        }
        return count;
    }
}

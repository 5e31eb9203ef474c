/*
 * Stand-in for the app's backend server, which can't be had: the real-name labour paths that find a
 * record by the id field their request sends, narrow a list to the project posted, or act on a list
 * that other paths share. Store runs these before its generic rules.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

final class LaborRules {

    static final String WORKERS = "labor/client/laborPerson";
    static final String BINDINGS = "labor/admin/laborDevicePersonRelate";

    private LaborRules() {
    }

    static void register(Store store) {
        // A worker is one record the list reads: its personInfo and projectPersonInfo fields side by
        // side. Exit and edit name it by the id in projectPersonInfo (its projectPersonId, or the
        // personInfo id the detail gave). Each save stamps updateTime and the projectName of the
        // project tree the app picks the project from (labor/client/projectTree/getProjectPeriodTree).
        store.rule("labor/client/laborPerson/addProjectPerson", request -> {
            JsonObject posted = Store.postedRecords(request.form).get(0);
            JsonObject fields = new JsonObject();
            for (String part : new String[] {"personInfo", "projectPersonInfo"}) {
                if (posted.has(part) && posted.get(part).isJsonObject()) {
                    Store.merge(fields, posted.getAsJsonObject(part));
                }
            }
            String id = posted.has("projectPersonInfo") ? Store.str(posted.getAsJsonObject("projectPersonInfo"), "id") : null;
            Store.merge(fields, posted);
            fields.remove("personInfo");
            fields.remove("projectPersonInfo");
            List<String> names = Store.names(store.answer("labor/client/projectTree/getProjectPeriodTree"), Store.str(fields, "projectId"));
            if (names != null) {
                fields.addProperty("projectName", names.get(names.size() - 1));
            }
            fields.addProperty("updateTime", Store.now());
            for (JsonObject worker : store.records(WORKERS)) {
                if (!Store.isEmpty(id) && (id.equals(Store.str(worker, "id")) || id.equals(Store.str(worker, "projectPersonId")))) {
                    Store.merge(worker, fields);
                    return Store.Reply.ok(worker);
                }
            }
            fields.addProperty("id", store.newId());
            fields.addProperty("projectPersonId", store.newId());
            fields.addProperty("isVerifyed", "0");
            fields.addProperty("isSealed", "0");
            store.records(WORKERS).add(0, fields);
            return Store.Reply.ok(fields);
        });
        store.rule("labor/client/laborPerson/getProjectPersonDetail", request -> {
            JsonObject worker = store.find(WORKERS, request.form.get("personId"));
            if (worker == null) {
                return new Store.Reply(1, "记录不存在", null);
            }
            JsonObject projectPerson = worker.deepCopy();
            projectPerson.add("id", worker.get("projectPersonId"));
            JsonObject detail = new JsonObject();
            detail.add("projectId", worker.get("projectId"));
            detail.add("personInfo", worker);
            detail.add("projectPersonInfo", projectPerson);
            detail.add("contract", worker.has("contract") ? worker.get("contract") : new JsonObject());
            return Store.Reply.ok(detail);
        });
        // 通过 sends the workers as personIds.
        store.rule("labor/admin/laborProjectPersonInfo/verify", request -> {
            for (String id : String.valueOf(request.form.get("personIds")).split(",")) {
                JsonObject worker = store.find(WORKERS, id);
                if (worker == null) {
                    return new Store.Reply(1, "记录不存在", null);
                }
                worker.addProperty("isVerifyed", "1");
            }
            return Store.Reply.ok(null);
        });
        // 考勤设置 lists one binding per worker (its id is the worker's) with the devices it is bound to.
        store.rule("labor/client/laborPerson/addDevsPersons", request -> {
            StringBuilder names = new StringBuilder();
            for (String deviceId : String.valueOf(request.form.get("devices")).split(",")) {
                JsonObject device = store.find("labor/admin/laborProjectDeviceInfo", deviceId);
                if (device != null) {
                    names.append(names.length() == 0 ? "" : ",").append(Store.str(device, "deviceName"));
                }
            }
            for (String personId : String.valueOf(request.form.get("persons")).split(",")) {
                JsonObject worker = store.find(WORKERS, personId);
                if (worker == null) {
                    continue;
                }
                JsonObject binding = store.find(BINDINGS, personId);
                if (binding == null) {
                    binding = new JsonObject();
                    binding.addProperty("id", personId);
                    store.records(BINDINGS).add(0, binding);
                }
                for (String key : new String[] {"empName", "workerId", "projectName"}) {
                    binding.add(key, worker.get(key));
                }
                binding.addProperty("personId", personId);
                binding.addProperty("projectId", request.form.get("projectId"));
                binding.addProperty("deviceIds", request.form.get("devices"));
                binding.addProperty("deviceNames", names.toString());
            }
            return Store.Reply.ok(null);
        });
        store.rule("labor/client/laborPerson/delPersonDevs", request -> store.del(BINDINGS, request.form.get("persons")));
        // The map asks for the latest fence stored for the project and type: its circles, or none.
        store.rule("labor/client/projectAreaInfo/get", request -> {
            for (JsonObject fence : Store.filter(store.records("labor/client/projectAreaInfo"),
                    Store.postedRecords(request.form).get(0))) {
                return Store.Reply.ok(fence.get("list"));
            }
            return Store.Reply.ok(new JsonArray());
        });
        // Face attendance asks for the people of the project it names: the data file's people whose
        // fields match what is posted.
        store.rule("labor/client/common/getProjectPersonListByAttendance", request -> Store.Reply.ok(LookupRules.array(Store.filter(
                LookupRules.objects(store.answer("labor/client/common/getProjectPersonListByAttendance")),
                Store.postedRecords(request.form).get(0)))));
    }
}

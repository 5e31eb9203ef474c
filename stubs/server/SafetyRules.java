/*
 * Stand-in for the app's backend server, which can't be had: the safety patrol and acceptance paths
 * whose records the server fills in or reshapes when it stores them. Store runs these before its
 * generic rules.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

final class SafetyRules {

    private static final String PATROLS = "safety/client/safetyAcceptanceInfo";
    private static final String BATCHES = "safety/client/acceptanceBatch";
    private static final String PEOPLE = "safety/client/user";

    private SafetyRules() {
    }

    static void register(Store store) {
        // A new patrol task waits (list status 1, state 33) with its creator as the first checker.
        store.rule("safety/client/safetyAcceptanceInfo/addAcceptance", request -> {
            JsonObject task = Store.postedRecords(request.form).get(0);
            String user = request.head.get("application5");
            JsonObject creator = person(store, user);
            JsonArray checkers = new JsonArray();
            checkers.add(creator);
            for (JsonElement id : array(task, "checkUserList")) {
                if (!id.getAsString().equals(user)) {
                    checkers.add(person(store, id.getAsString()));
                }
            }
            JsonArray copies = new JsonArray();
            for (JsonElement id : array(task, "copyUserList")) {
                copies.add(person(store, id.getAsString()));
            }
            task.remove("copyUserList");
            task.add("checkUserList", checkers);
            task.add("scopyUserList", copies);
            task.addProperty("status", "1");
            task.addProperty("acceptanceStatusId", "33");
            String from = Store.str(creator, "userDepartmentType");
            task.addProperty("acceptanceFrom", from == null ? "1" : from);
            task.addProperty("projectNameTree", projectNames(store, Store.str(task, "projectId")));
            type(task, store.answer("safety/client/safetyAcceptanceType/getList"));
            task.addProperty("checkCreateUserId", user);
            task.add("checkCreateUserName", creator.get("userName"));
            task.add("problemList", new JsonArray());
            task.addProperty("id", store.newId());
            store.records(PATROLS).add(0, task);
            return Store.Reply.ok(task.get("id"));
        });

        // A new score task waits (list status 1, state 44) under its creator, with its project's names,
        // its type's name and colour (the score type list) and the number of its tables.
        store.rule("safety/client/safetyAcceptanceScore/addAcceptanceScore", request -> {
            JsonObject task = Store.postedRecords(request.form).get(0);
            task.addProperty("status", "1");
            task.addProperty("acceptanceStatusId", "44");
            task.addProperty("checkCreateUserId", request.head.get("application5"));
            task.addProperty("projectNameTree", projectNames(store, Store.str(task, "projectId")));
            type(task, store.answer("safety/client/safetyAcceptanceScore/getScoreTypeList"));
            task.addProperty("totalTables", String.valueOf(array(task, "userTableList").size()));
            return store.add("safety/client/safetyAcceptanceScore", Collections.singletonList(task));
        });

        // A modified task: the app posts only the people added (checkUserList, copyUserList) and
        // taken away (delCheckUserList, delCopyUserList); the stored lists stay lists of people.
        store.rule("safety/client/safetyAcceptanceInfo/updateAcceptance", request -> {
            JsonObject posted = Store.postedRecords(request.form).get(0);
            JsonObject task = store.find(PATROLS, Store.str(posted, "id"));
            if (task == null) {
                return null;
            }
            change(store, task, "checkUserList", posted.remove("checkUserList"), posted.remove("delCheckUserList"));
            change(store, task, "scopyUserList", posted.remove("copyUserList"), posted.remove("delCopyUserList"));
            Store.merge(task, posted);
            task.add("checkCreateUserName", person(store, Store.str(task, "checkCreateUserId")).get("userName"));
            return Store.Reply.ok(task);
        });

        // Save (isSubmit false) or commit keeps the patrol saved (2, 34); the creator's submit sends
        // it for signing (3, 35). The reform fields and problems posted at the top level are kept in
        // its reformOrder, where the app reads them back. The posted copy people added and taken away
        // (copyUserArray, delCopyUserArray) change its people in ecopyUserList. isSubmit is not kept
        // on the patrol: another checker's commit is signResult 0 on that checker's entry.
        store.rule("safety/client/safetyAcceptanceInfo/addAcceptanceRecord", request -> {
            JsonObject posted = Store.postedRecords(request.form).get(0);
            JsonObject patrol = store.find(PATROLS, Store.str(posted, "id"));
            if (patrol == null) {
                return null;
            }
            JsonObject order = reformOrder(patrol);
            posted.remove("reformOrder");
            for (String key : new String[]{"reformStandards", "reformLastTime", "reformUserId", "reformUserName"}) {
                if (posted.has(key)) {
                    order.add(key, posted.remove(key));
                }
            }
            if (posted.has("problemList")) {
                JsonArray problems = new JsonArray();
                for (JsonElement p : array(posted, "problemList")) {
                    problems.add(problem(store, p.getAsJsonObject()));
                }
                order.add("problemList", problems);
                posted.remove("problemList");
            }
            change(store, patrol, "ecopyUserList", posted.remove("copyUserArray"), posted.remove("delCopyUserArray"));
            boolean submit = "true".equals(Store.str(posted, "isSubmit"));
            posted.remove("isSubmit");
            Store.merge(patrol, posted);
            String user = request.head.get("application5");
            boolean creator = user != null && user.equals(Store.str(patrol, "checkCreateUserId"));
            for (JsonElement checker : array(patrol, "checkUserList")) {
                if (submit && !creator && String.valueOf(user).equals(Store.str(checker.getAsJsonObject(), "id"))) {
                    checker.getAsJsonObject().addProperty("signResult", "0");
                }
            }
            patrol.addProperty("status", submit && creator ? "3" : "2");
            patrol.addProperty("acceptanceStatusId", submit && creator ? "35" : "34");
            return Store.Reply.ok(patrol);
        });

        // Signing a patrol (its id posted): the logged-in user's entry among its checkers gets
        // signResult 1 and the user's signature picture (userSignPic of safety/client/user); once
        // every checker has signed, the patrol is signed (4, 36).
        store.rule("safety/client/safetyContactSign/doSign", request -> {
            JsonObject patrol = store.find(PATROLS, request.form.get("id"));
            if (patrol == null) {
                return null;
            }
            String user = request.head.get("application5");
            boolean all = true;
            for (JsonElement e : array(patrol, "checkUserList")) {
                JsonObject signer = e.getAsJsonObject();
                if (String.valueOf(user).equals(Store.str(signer, "id"))) {
                    signer.addProperty("signResult", "1");
                    signer.add("userSignPic", person(store, user).get("userSignPic"));
                }
                all = all && "1".equals(Store.str(signer, "signResult"));
            }
            if (all) {
                patrol.addProperty("status", "4");
                patrol.addProperty("acceptanceStatusId", "36");
            }
            return Store.Reply.ok(patrol);
        });

        // One problem added to (or, with its id, changed on) a patrol; answers its id and pictures.
        store.rule("safety/client/safetyAcceptanceInfo/addAcceptanceProblem", request -> {
            JsonObject posted = Store.postedRecords(request.form).get(0);
            JsonObject patrol = store.find(PATROLS, Store.str(posted, "id"));
            if (patrol == null || !posted.has("safetyProblemInfo")) {
                return null;
            }
            JsonObject problem = problem(store, posted.getAsJsonObject("safetyProblemInfo"));
            JsonArray problems = array(reformOrder(patrol), "problemList");
            reformOrder(patrol).add("problemList", problems);
            for (int i = 0; i < problems.size(); i++) {
                if (Store.str(problem, "id").equals(Store.str(problems.get(i).getAsJsonObject(), "id"))) {
                    problems.remove(i);
                    break;
                }
            }
            problems.add(problem);
            JsonObject answer = new JsonObject();
            answer.add("id", problem.get("id"));
            answer.add("picList", array(problem, "attachArray"));
            return Store.Reply.ok(answer);
        });

        // The signers of an acceptance batch, notified by the batch's own id; kept on the batch.
        store.rule("safety/client/safetyAcceptanceContactSign/addSignUserList", request -> {
            JsonObject posted = Store.postedRecords(request.form).get(0);
            JsonObject batch = batch(store, Store.str(posted, "id"));
            change(store, batch, "selectedSignList", posted.get("addList"), posted.get("delList"));
            batch.addProperty("countPersons", array(batch, "selectedSignList").size());
            batch.add("remark", posted.get("remark"));
            batch.add("safetyCheckTime", posted.get("safetyCheckTime"));
            return Store.Reply.ok(null);
        });

        // The batch's signers with the time and remark they were notified with.
        store.rule("safety/client/safetyAcceptanceContactSign/getSelectedSignList", request -> {
            JsonObject batch = store.find(BATCHES, request.form.get("id"));
            if (batch == null) {
                return null;
            }
            JsonObject answer = new JsonObject();
            answer.add("remark", batch.get("remark"));
            answer.add("safetyCheckTime", batch.get("safetyCheckTime"));
            answer.add("list", array(batch, "selectedSignList"));
            return Store.Reply.ok(answer);
        });

        // The logged-in signer's result, on their entry of the batch's signers.
        store.rule("safety/client/safetyAcceptanceContactSign/addSign", request -> {
            JsonObject batch = store.find(BATCHES, request.form.get("acceptanceBatchId"));
            if (batch == null) {
                return null;
            }
            for (JsonElement signer : array(batch, "selectedSignList")) {
                if (String.valueOf(request.head.get("application5")).equals(Store.str(signer.getAsJsonObject(), "id"))) {
                    signer.getAsJsonObject().addProperty("signResult", request.form.get("signResult"));
                }
            }
            return Store.Reply.ok(null);
        });

        // A batch's acceptance results: the posted items (by itemId) go into the lists the form reads.
        store.rule("safety/client/acceptanceBatch/addAcceptanceInfo", request -> {
            JsonObject posted = Store.postedRecords(request.form).get(0);
            JsonObject batch = batch(store, Store.str(posted, "id"));
            fold(batch, "safetyAcceptanceItemList", posted.remove("safetyAcceptanceItem"));
            fold(batch, "safetyOtherItemList", posted.remove("safetyOtherItem"));
            Store.merge(batch, posted);
            return Store.Reply.ok(batch);
        });
    }

    /** The person of the people list with that id, or one with the id only. */
    private static JsonObject person(Store store, String id) {
        JsonObject known = store.find(PEOPLE, id);
        if (known != null) {
            return known.deepCopy();
        }
        JsonObject person = new JsonObject();
        person.addProperty("id", id);
        return person;
    }

    /** The project's names down the project tree the app picks from, e.g. "示范项目/一期"; "" if not in it. */
    private static String projectNames(Store store, String projectId) {
        List<String> names = Store.names(store.answer("safety/client/projectTree/getProjectPeriodTreeByUser"), projectId);
        return names == null ? "" : String.join("/", names);
    }

    /** The name and colour of the task's type (acceptanceTypeId) from the type list. */
    private static void type(JsonObject task, JsonElement types) {
        for (JsonElement type : array(types)) {
            if (type.getAsJsonObject().get("id").equals(task.get("acceptanceTypeId"))) {
                task.add("acceptanceTypeName", type.getAsJsonObject().get("name"));
                task.add("acceptanceTypeColor", type.getAsJsonObject().get("backgroundColor"));
            }
        }
    }

    /** Takes the people with the deleted ids from the list in that field and adds the added ones. */
    private static void change(Store store, JsonObject record, String key, JsonElement added, JsonElement deleted) {
        JsonArray people = array(record, key);
        for (JsonElement id : array(deleted)) {
            for (int i = 0; i < people.size(); i++) {
                if (id.getAsString().equals(Store.str(people.get(i).getAsJsonObject(), "id"))) {
                    people.remove(i);
                    break;
                }
            }
        }
        for (JsonElement id : array(added)) {
            people.add(person(store, id.getAsString()));
        }
        record.add(key, people);
    }

    /** The array in that field, or a new empty one. */
    private static JsonArray array(JsonObject o, String key) {
        return array(o.get(key));
    }

    private static JsonArray array(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject reformOrder(JsonObject patrol) {
        if (!patrol.has("reformOrder") || !patrol.get("reformOrder").isJsonObject()) {
            patrol.add("reformOrder", new JsonObject());
        }
        return patrol.getAsJsonObject("reformOrder");
    }

    /** A problem as stored: its id, and its uploaded pictures (attachArray) as attachList paths. */
    private static JsonObject problem(Store store, JsonObject posted) {
        JsonObject problem = posted.deepCopy();
        if (Store.isEmpty(Store.str(problem, "id"))) {
            problem.addProperty("id", store.newId());
        }
        if (array(problem, "attachArray").size() > 0) {
            JsonArray attach = new JsonArray();
            for (JsonElement path : array(problem, "attachArray")) {
                JsonObject pic = new JsonObject();
                pic.add("attachPath", path);
                attach.add(pic);
            }
            problem.add("attachList", attach);
        }
        return problem;
    }

    /** The batch with that id; one is made under that id if none is stored. */
    private static JsonObject batch(Store store, String id) {
        JsonObject batch = store.find(BATCHES, id);
        if (batch == null) {
            batch = new JsonObject();
            batch.addProperty("id", id);
            store.records(BATCHES).add(0, batch);
        }
        return batch;
    }

    /** Merges each posted item into the batch's item with id == itemId, or adds it. */
    private static void fold(JsonObject batch, String listKey, JsonElement posted) {
        if (posted == null || !posted.isJsonArray()) {
            return;
        }
        JsonArray items = array(batch, listKey);
        batch.add(listKey, items);
        for (JsonElement e : posted.getAsJsonArray()) {
            JsonObject fields = e.getAsJsonObject();
            JsonObject item = null;
            for (JsonElement have : items) {
                if (Store.str(fields, "itemId") != null && Store.str(fields, "itemId").equals(Store.str(have.getAsJsonObject(), "id"))) {
                    item = have.getAsJsonObject();
                }
            }
            if (item == null) {
                item = new JsonObject();
                item.add("id", fields.get("itemId"));
                items.add(item);
            }
            fields.remove("itemId");
            Store.merge(item, fields);
        }
    }
}

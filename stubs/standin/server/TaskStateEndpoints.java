// Stand-in for the app's own server: how a task's state changes (finish, restart, star, recycle),
// on the tasks that TaskEndpoints keeps in the Store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * Paths (UrlConstantManager), each POST .../TODO_ID?access_token: complete-task (the caller, an
 * assignee, finishes its part; the task is completed once every assignee has); force-done-task
 * (the assigner completes the task for all); assignee-un-complete / assigner-un-complete (back in
 * progress); star-task / un-star-task (the caller's star). POST recycle-task / un-recycle-task
 * {"todo_ids": [...]} (the caller's recycle bin). Every change moves the task's modify_time, so
 * task-list/SINCE hands it out again.
 */
public class TaskStateEndpoints implements StandInServer.Endpoints {

    /** Only the assigner may do this. */
    public static final int NOT_ASSIGNER = 204003;

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("POST", "complete-task", request -> change(request, "assignee", true, false));
        server.route("POST", "force-done-task", request -> change(request, "assigner", true, true));
        server.route("POST", "assignee-un-complete", request -> change(request, "assignee", false, false));
        server.route("POST", "assigner-un-complete", request -> change(request, "assigner", false, true));
        server.route("POST", "star-task", request -> mark(request, "task-stars", true));
        server.route("POST", "un-star-task", request -> mark(request, "task-stars", false));
        server.route("POST", "recycle-task", request -> recycle(request, true));
        server.route("POST", "un-recycle-task", request -> recycle(request, false));
    }

    /**
     * done: completed or back in progress; all: the whole task (the assigner), else the caller's
     * own part (an assignee), the task following once all assignees agree.
     */
    private Reply change(Request request, String role, boolean done, boolean all) {
        Store.Account account = StandInServer.caller(store, request);
        String status = done ? "completed" : "in-progress";
        long now = System.currentTimeMillis();
        synchronized (store) {
            JsonObject task = (JsonObject) store.table("tasks").get(String.valueOf(request.arg(0)));
            JsonObject self = null == task ? null : participant(task, account.user_id, role);
            if (null == self) {
                return all ? Reply.fail(NOT_ASSIGNER, "not the assigner") : Reply.fail(TaskEndpoints.NO_TASK, "no such task");
            }
            boolean allAssigneesDone = true;
            for (JsonElement element : task.getAsJsonArray("participants")) {
                JsonObject participant = element.getAsJsonObject();
                if (all || participant == self || isSame(participant, self)) {
                    participant.addProperty("status", status);
                    participant.addProperty("modify_time", now);
                }
                if ("assignee".equals(participant.get("role").getAsString()) && !"completed".equals(participant.get("status").getAsString())) {
                    allAssigneesDone = false;
                }
            }
            syncMembers(task, "assignees");
            task.addProperty("status", all ? status : (allAssigneesDone ? "completed" : "in-progress"));
            task.addProperty("modify_time", now);
            return Reply.ok(task);
        }
    }

    private Reply mark(Request request, String table, boolean on) {
        Store.Account account = StandInServer.caller(store, request);
        String todoId = String.valueOf(request.arg(0));
        synchronized (store) {
            JsonObject task = (JsonObject) store.table("tasks").get(todoId);
            if (null == task || null == participant(task, account.user_id, null)) {
                return Reply.fail(TaskEndpoints.NO_TASK, "no such task");
            }
            idsOf(table, account.user_id, on ? todoId : null, on ? null : todoId);
            return Reply.ok(new JsonObject());
        }
    }

    private Reply recycle(Request request, boolean in) {
        Store.Account account = StandInServer.caller(store, request);
        JsonObject body = request.json();
        JsonArray ids = body.has("todo_ids") ? body.getAsJsonArray("todo_ids") : new JsonArray();
        JsonArray participants = new JsonArray();
        synchronized (store) {
            for (JsonElement id : ids) {
                JsonObject task = (JsonObject) store.table("tasks").get(id.getAsString());
                JsonObject self = null == task ? null : participant(task, account.user_id, null);
                if (null == self) {
                    return Reply.fail(TaskEndpoints.NO_TASK, "no such task");
                }
                idsOf("task-recycled", account.user_id, in ? id.getAsString() : null, in ? null : id.getAsString());
                participants.add(self);
            }
        }
        JsonObject result = new JsonObject();
        result.add("participants", participants);
        return Reply.ok(result);
    }

    /** The caller's set of task ids in a table, with one id added or removed. */
    @SuppressWarnings("unchecked")
    private Set<String> idsOf(String table, String userId, String add, String remove) {
        Set<String> ids = (Set<String>) store.table(table).computeIfAbsent(userId, key -> new HashSet<String>());
        if (null != add) {
            ids.add(add);
        }
        if (null != remove) {
            ids.remove(remove);
        }
        return ids;
    }

    /** The caller's entry among the participants (of that role, when role is given), or null. */
    static JsonObject participant(JsonObject task, String userId, String role) {
        for (JsonElement element : task.getAsJsonArray("participants")) {
            JsonObject participant = element.getAsJsonObject();
            if (userId.equals(participant.getAsJsonObject("id").get("participant_id").getAsString())
                    && (null == role || role.equals(participant.get("role").getAsString()))) {
                return participant;
            }
        }
        return null;
    }

    private static boolean isSame(JsonObject a, JsonObject b) {
        return a.getAsJsonObject("id").equals(b.getAsJsonObject("id")) && a.get("role").equals(b.get("role"));
    }

    /** The role lists (assignees...) hold copies of the participants: bring their status along. */
    static void syncMembers(JsonObject task, String key) {
        if (!task.has(key) || !task.get(key).isJsonArray()) {
            return;
        }
        for (JsonElement element : task.getAsJsonArray(key)) {
            JsonObject member = element.getAsJsonObject();
            for (JsonElement p : task.getAsJsonArray("participants")) {
                if (isSame(member, p.getAsJsonObject())) {
                    member.add("status", p.getAsJsonObject().get("status"));
                    member.add("modify_time", p.getAsJsonObject().get("modify_time"));
                }
            }
        }
    }
}

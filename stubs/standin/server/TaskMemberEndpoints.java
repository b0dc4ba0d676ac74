// Stand-in for the app's own server: a task's members and contents as its assigner changes them,
// and the domain's task settings, on the tasks that TaskEndpoints keeps in the Store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * Paths (UrlConstantManager), each POST .../TODO_ID?access_token and only for the task's assigner:
 * task-add-executor / task-add-followers / task-add-collaborators {participants: [{id, name}]}
 * (answered with those participants as the task now holds them in that role, {participants}) and
 * task-remove-executor / -followers / -collaborators {participants: [user ids]}: the
 * participants removed ({participants}); complete-assignee-task / restart-assignee-task
 * {assignees: [user ids]}: those assignees' parts done or not, the task completed once every
 * assignee's is; update-task (a PostTaskRequest: topic, description, times, openness, links,
 * attachments): the task; re-call-task: the task is withdrawn, and task-list hands its id to its
 * participants in deleted_todo. GET task-scope/DOMAIN {result: whether tasks are off for the
 * domain, set by tests with {@link #setTasksDenied}}; GET task-discussion-member-deny/DOMAIN
 * {type: []}.
 */
public class TaskMemberEndpoints implements StandInServer.Endpoints {

    private static final String[] CONTENTS = {"topic", "description", "priority", "expire_time", "remind_trigger", "openness", "hyperlinks", "attachments"};

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("POST", "task-add-executor", request -> assigner(request, task -> add(request, task, "assignees", "assignee")));
        server.route("POST", "task-add-followers", request -> assigner(request, task -> add(request, task, "followers", "follower")));
        server.route("POST", "task-add-collaborators", request -> assigner(request, task -> add(request, task, "collaborators", "collaborator")));
        server.route("POST", "task-remove-executor", request -> assigner(request, task -> remove(request, task, "assignees", "assignee")));
        server.route("POST", "task-remove-followers", request -> assigner(request, task -> remove(request, task, "followers", "follower")));
        server.route("POST", "task-remove-collaborators", request -> assigner(request, task -> remove(request, task, "collaborators", "collaborator")));
        server.route("POST", "complete-assignee-task", request -> assigner(request, task -> assigneesDone(request, task, true)));
        server.route("POST", "restart-assignee-task", request -> assigner(request, task -> assigneesDone(request, task, false)));
        server.route("POST", "update-task", request -> assigner(request, task -> update(request, task)));
        server.route("POST", "re-call-task", request -> assigner(request, task -> recall(request, task)));
        server.route("GET", "task-scope", this::scope);
        server.route("GET", "task-discussion-member-deny", this::discussionMemberDeny);
    }

    public static void setTasksDenied(Store store, String domainId, boolean denied) {
        synchronized (store) {
            store.table("task-scope-denied").put(domainId, denied);
        }
    }

    private interface Change {
        Reply apply(JsonObject task);
    }

    /** Runs the change on the task named first when the caller is its assigner, under the store's lock. */
    private Reply assigner(Request request, Change change) {
        Store.Account account = StandInServer.caller(store, request);
        synchronized (store) {
            JsonObject task = (JsonObject) store.table("tasks").get(String.valueOf(request.arg(0)));
            if (null == task) {
                return Reply.fail(TaskEndpoints.NO_TASK, "no such task");
            }
            if (null == TaskStateEndpoints.participant(task, account.user_id, "assigner")) {
                return Reply.fail(TaskStateEndpoints.NOT_ASSIGNER, "not the assigner");
            }
            Reply reply = change.apply(task);
            task.addProperty("modify_time", System.currentTimeMillis());
            return reply;
        }
    }

    private Reply add(Request request, JsonObject task, String key, String role) {
        long now = System.currentTimeMillis();
        String domainId = task.getAsJsonObject("todo_id").get("domain_id").getAsString();
        if (!task.has(key)) {
            task.add(key, new JsonArray());
        }
        JsonArray answer = new JsonArray();
        for (JsonElement element : request.json().getAsJsonArray("participants")) {
            JsonObject member = element.getAsJsonObject();
            String userId = member.get("id").getAsString();
            JsonObject held = TaskStateEndpoints.participant(task, userId, role);
            if (null != held) {
                answer.add(held.deepCopy());
                continue;
            }
            Store.Account account = store.accountById(userId);
            String name = member.has("name") && !member.get("name").isJsonNull() ? member.get("name").getAsString() : (null == account ? userId : account.name);
            JsonObject participant = TaskEndpoints.participant(userId, domainId, name, role, now);
            task.getAsJsonArray(key).add(participant.deepCopy());
            task.getAsJsonArray("participants").add(participant);
            answer.add(participant.deepCopy());
        }
        JsonObject result = new JsonObject();
        result.add("participants", answer);
        return Reply.ok(result);
    }

    private Reply remove(Request request, JsonObject task, String key, String role) {
        Set<String> ids = new HashSet<>();
        request.json().getAsJsonArray("participants").forEach(id -> ids.add(id.getAsString()));
        JsonArray answer = new JsonArray();
        for (String list : new String[]{key, "participants"}) {
            if (!task.has(list)) {
                continue;
            }
            JsonArray kept = new JsonArray();
            for (JsonElement element : task.getAsJsonArray(list)) {
                JsonObject participant = element.getAsJsonObject();
                boolean removed = role.equals(participant.get("role").getAsString())
                        && ids.contains(participant.getAsJsonObject("id").get("participant_id").getAsString());
                if (!removed) {
                    kept.add(participant);
                } else if ("participants".equals(list)) {
                    answer.add(participant);
                }
            }
            task.add(list, kept);
        }
        JsonObject result = new JsonObject();
        result.add("participants", answer);
        return Reply.ok(result);
    }

    private Reply assigneesDone(Request request, JsonObject task, boolean done) {
        Set<String> ids = new HashSet<>();
        request.json().getAsJsonArray("assignees").forEach(id -> ids.add(id.getAsString()));
        long now = System.currentTimeMillis();
        boolean allDone = true;
        for (JsonElement element : task.getAsJsonArray("participants")) {
            JsonObject participant = element.getAsJsonObject();
            if (!"assignee".equals(participant.get("role").getAsString())) {
                continue;
            }
            if (ids.contains(participant.getAsJsonObject("id").get("participant_id").getAsString())) {
                participant.addProperty("status", done ? "completed" : "in-progress");
                participant.addProperty("modify_time", now);
            }
            allDone &= "completed".equals(participant.get("status").getAsString());
        }
        TaskStateEndpoints.syncMembers(task, "assignees");
        task.addProperty("status", allDone ? "completed" : "in-progress");
        return Reply.ok(null);
    }

    private Reply update(Request request, JsonObject task) {
        JsonObject body = request.json();
        if (body.has("topic") && (body.get("topic").isJsonNull() || body.get("topic").getAsString().trim().isEmpty())) {
            return Reply.fail(TaskEndpoints.NO_TOPIC, "topic is empty");
        }
        for (String key : CONTENTS) {
            if (body.has(key)) {
                task.add(key, body.get(key));
            }
        }
        return Reply.ok(task);
    }

    private Reply recall(Request request, JsonObject task) {
        String todoId = String.valueOf(request.arg(0));
        JsonObject deletion = new JsonObject();
        JsonArray userIds = new JsonArray();
        for (JsonElement element : task.getAsJsonArray("participants")) {
            userIds.add(element.getAsJsonObject().getAsJsonObject("id").get("participant_id"));
        }
        deletion.add("participants", userIds);
        deletion.addProperty("time", System.currentTimeMillis());
        store.table("task-deletions").put(todoId, deletion);
        store.table("tasks").remove(todoId);
        return Reply.ok(null);
    }

    private Reply scope(Request request) {
        StandInServer.caller(store, request);
        synchronized (store) {
            return Reply.ok(Boolean.TRUE.equals(store.table("task-scope-denied").get(request.arg(0))));
        }
    }

    private Reply discussionMemberDeny(Request request) {
        StandInServer.caller(store, request);
        JsonObject result = new JsonObject();
        result.add("type", new JsonArray());
        return Reply.ok(result);
    }
}

// Stand-in for the app's own server: the task (todo) area, answered from the Store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * Paths (UrlConstantManager): POST new-task?access_token (a PostTaskRequest; answers the Todo
 * {"todo": task}); GET task-list/SINCE?access_token (the tasks of the caller modified after SINCE,
 * as a TaskListResult with the answer's server_timestamp, the next SINCE); GET task-detail/TODO_ID?access_token (the Task). Tasks are kept as the
 * app's Task JSON in the store's "tasks" table; lists and details carry the caller's tags and self_roles.
 */
public class TaskEndpoints implements StandInServer.Endpoints {

    /** Asked for a task that does not exist or is not the caller's. */
    public static final int NO_TASK = 204001;

    /** A task needs a topic. */
    public static final int NO_TOPIC = 204002;

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("POST", "new-task", this::newTask);
        server.route("GET", "task-list", this::taskList);
        server.route("GET", "task-detail", this::taskDetail);
    }

    private Reply newTask(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        JsonObject body = request.json();
        if (!body.has("topic") || body.get("topic").isJsonNull() || body.get("topic").getAsString().trim().isEmpty()) {
            return Reply.fail(NO_TOPIC, "topic is empty");
        }
        long now = System.currentTimeMillis();
        JsonObject task = new JsonObject();
        JsonObject todoId = new JsonObject();
        todoId.addProperty("domain_id", account.domain_id);
        todoId.addProperty("id", store.newId("todo"));
        task.add("todo_id", todoId);
        for (String key : new String[]{"topic", "description", "priority", "expire_time", "remind_trigger", "openness", "conversation", "hyperlinks", "attachments"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                task.add(key, body.get(key));
            }
        }
        JsonObject assigner = participant(account.user_id, account.domain_id, account.name, "assigner", now);
        task.add("assigner", assigner);
        JsonArray participants = new JsonArray();
        participants.add(assigner);
        task.add("assignees", members(body, "assignees", "assignee", account.domain_id, now, participants));
        task.add("followers", members(body, "followers", "follower", account.domain_id, now, participants));
        task.add("collaborators", members(body, "collaborators", "collaborator", account.domain_id, now, participants));
        task.add("participants", participants);
        // the keeper (who holds the task: its creator) and where it came from (a message, or none)
        JsonObject keeperId = new JsonObject();
        keeperId.addProperty("keeper_id", account.user_id);
        keeperId.addProperty("keeper_domain", account.domain_id);
        JsonObject keeper = new JsonObject();
        keeper.add("id", keeperId);
        keeper.addProperty("name", account.name);
        keeper.addProperty("avatar", "");
        task.add("keeper", keeper);
        JsonObject source = body.has("source") && body.get("source").isJsonObject() ? body.getAsJsonObject("source") : new JsonObject();
        if (!source.has("source_time")) {
            source.addProperty("source_time", now);
        }
        if (!source.has("metadata") || !source.get("metadata").isJsonArray()) {
            source.add("metadata", new JsonArray());
        }
        task.add("source", source);
        if (!task.has("priority")) {
            task.addProperty("priority", "normal");
        }
        task.addProperty("status", "in-progress");
        task.addProperty("create_time", now);
        task.addProperty("modify_time", now);
        synchronized (store) {
            store.table("tasks").put(todoId.get("id").getAsString(), task);
        }
        JsonObject todo = new JsonObject();
        todo.add("todo", task);
        return Reply.ok(todo);
    }

    private Reply taskList(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        long since = parseLong(request.arg(0));
        long now = System.currentTimeMillis();
        JsonArray records = new JsonArray();
        JsonArray deleted = new JsonArray();
        synchronized (store) {
            for (Object value : store.table("tasks").values()) {
                JsonObject task = (JsonObject) value;
                if (isParticipant(task, account.user_id) && task.get("modify_time").getAsLong() > since) {
                    records.add(forCaller(task, account.user_id));
                }
            }
            // tasks their assigner withdrew (TaskMemberEndpoints), for their participants
            for (Map.Entry<String, Object> entry : store.table("task-deletions").entrySet()) {
                JsonObject deletion = (JsonObject) entry.getValue();
                if (deletion.get("time").getAsLong() > since && deletion.getAsJsonArray("participants").contains(new com.google.gson.JsonPrimitive(account.user_id))) {
                    deleted.add(entry.getKey());
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("records", records);
        result.add("deleted_todo", deleted);
        // the next list asks for what changed after this answer
        result.addProperty("server_timestamp", now);
        return Reply.ok(result);
    }

    private Reply taskDetail(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        Object task;
        synchronized (store) {
            task = store.table("tasks").get(String.valueOf(request.arg(0)));
        }
        if (null == task || !isParticipant((JsonObject) task, account.user_id)) {
            return Reply.fail(NO_TASK, "no such task");
        }
        synchronized (store) {
            return Reply.ok(forCaller((JsonObject) task, account.user_id));
        }
    }

    /**
     * The task as the caller sees it: its own roles (self_roles) and tags (the tabs it shows under:
     * its roles, its star and recycle bin, done once the task or its own part is completed, expired
     * past expire_time while not done).
     */
    @SuppressWarnings("unchecked")
    private JsonObject forCaller(JsonObject task, String userId) {
        JsonObject copy = task.deepCopy();
        JsonArray roles = new JsonArray();
        boolean done = "completed".equals(task.get("status").getAsString());
        for (JsonElement element : task.getAsJsonArray("participants")) {
            JsonObject participant = element.getAsJsonObject();
            if (userId.equals(participant.getAsJsonObject("id").get("participant_id").getAsString())) {
                roles.add(participant.get("role"));
                done |= "assignee".equals(participant.get("role").getAsString()) && "completed".equals(participant.get("status").getAsString());
            }
        }
        long expire = task.has("expire_time") ? task.get("expire_time").getAsLong() : 0;
        JsonObject tags = new JsonObject();
        String todoId = task.getAsJsonObject("todo_id").get("id").getAsString();
        tags.addProperty("starred", ((Set<String>) store.table("task-stars").getOrDefault(userId, Collections.emptySet())).contains(todoId));
        tags.addProperty("recycled", ((Set<String>) store.table("task-recycled").getOrDefault(userId, Collections.emptySet())).contains(todoId));
        tags.addProperty("done", done);
        tags.addProperty("ongoing", !done);
        tags.addProperty("expired", !done && expire > 0 && expire < System.currentTimeMillis());
        tags.addProperty("assigned", roles.contains(new JsonPrimitive("assigner")));
        tags.addProperty("received", roles.contains(new JsonPrimitive("assignee")));
        tags.addProperty("followed", roles.contains(new JsonPrimitive("follower")));
        tags.addProperty("collaborated", roles.contains(new JsonPrimitive("collaborator")));
        copy.add("tags", tags);
        copy.add("self_roles", roles);
        return copy;
    }

    private JsonArray members(JsonObject body, String key, String role, String domainId, long now, JsonArray participants) {
        JsonArray result = new JsonArray();
        if (body.has(key) && body.get(key).isJsonArray()) {
            for (JsonElement element : body.getAsJsonArray(key)) {
                JsonObject member = element.getAsJsonObject();
                String userId = member.get("id").getAsString();
                Store.Account account = store.accountById(userId);
                String name = member.has("name") ? member.get("name").getAsString() : (null == account ? userId : account.name);
                JsonObject participant = participant(userId, domainId, name, role, now);
                result.add(participant);
                participants.add(participant);
            }
        }
        return result;
    }

    static JsonObject participant(String userId, String domainId, String name, String role, long now) {
        JsonObject id = new JsonObject();
        id.addProperty("participant_id", userId);
        id.addProperty("participant_domain", domainId);
        JsonObject participant = new JsonObject();
        participant.add("id", id);
        participant.addProperty("name", name);
        participant.addProperty("role", role);
        participant.addProperty("status", "in-progress");
        participant.addProperty("create_time", now);
        participant.addProperty("modify_time", now);
        return participant;
    }

    private static boolean isParticipant(JsonObject task, String userId) {
        for (JsonElement element : task.getAsJsonArray("participants")) {
            if (userId.equals(element.getAsJsonObject().getAsJsonObject("id").get("participant_id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static long parseLong(String value) {
        try {
            return null == value ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

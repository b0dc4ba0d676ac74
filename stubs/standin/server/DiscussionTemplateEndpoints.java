// Stand-in for the app's own server: discussion templates, answered from the Store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * Paths (UrlConstantManager): GET discussion-templates/ORG (the organisation's templates, the
 * result is the list); GET discussion-template-features/TEMPLATE ({"features"}); on a discussion's
 * copy of its template ("template" of the discussion, which the messaging area keeps):
 * POST discussion-member-tags/DISCUSSION {"tags"} and DELETE remove-discussion-member-tag/DISCUSSION/TAG
 * (answer {"tags"} in force), POST discussion-features/DISCUSSION {"features": [feature id]} and
 * DELETE remove-discussion-feature/DISCUSSION/FEATURE (answer {"features"} in force, taken from the
 * organisation's template), POST modify-discussion-template/DISCUSSION {"label"},
 * POST discussion-tag-members/DISCUSSION {"members": [{"user_id", "tags"}]} (the members' tags).
 * Templates live in the "discussion_templates" table (id to template JSON with its "org_code").
 */
public class DiscussionTemplateEndpoints implements StandInServer.Endpoints {

    /** No such template. */
    public static final int NO_TEMPLATE = 205101;

    /** No such discussion, or the caller is not in it. */
    public static final int NO_DISCUSSION = 205102;

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("GET", "discussion-templates", this::templates);
        server.route("GET", "discussion-template-features", this::templateFeatures);
        server.route("POST", "discussion-member-tags", this::setTags);
        server.route("DELETE", "remove-discussion-member-tag", this::removeTag);
        server.route("POST", "discussion-features", this::setFeatures);
        server.route("DELETE", "remove-discussion-feature", this::removeFeature);
        server.route("POST", "modify-discussion-template", this::modifyTemplate);
        server.route("POST", "discussion-tag-members", this::tagMembers);
    }

    /** Adds a template of an organisation (tests and the start command seed them). */
    public static JsonObject addTemplate(Store store, String orgCode, JsonObject template) {
        template.addProperty("org_code", orgCode);
        synchronized (store) {
            store.table("discussion_templates").put(template.get("id").getAsString(), template);
        }
        return template;
    }

    private Reply templates(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        String org = request.arg(0);
        JsonArray result = new JsonArray();
        synchronized (store) {
            for (Object row : store.table("discussion_templates").values()) {
                JsonObject template = (JsonObject) row;
                if (null != org && org.equals(template.get("org_code").getAsString())) {
                    result.add(template);
                }
            }
        }
        return Reply.ok(result);
    }

    private Reply templateFeatures(Request request) {
        StandInServer.caller(store, request);
        JsonObject template;
        synchronized (store) {
            template = (JsonObject) store.table("discussion_templates").get(request.arg(0));
        }
        if (null == template) {
            return Reply.fail(NO_TEMPLATE, "no such template");
        }
        return Reply.ok(named("features", list(template, "features")));
    }

    /** Sets the tags of the discussion's template copy; each member then carries the tags whose maps name them. */
    private Reply setTags(Request request) {
        return onDiscussion(request, discussion -> {
            JsonArray tags = list(request.json(), "tags");
            if (!discussion.has("template") || !discussion.get("template").isJsonObject()) {
                discussion.add("template", new JsonObject());
            }
            discussion.getAsJsonObject("template").add("tags", tags);
            for (JsonElement member : discussion.getAsJsonArray("members")) {
                JsonArray memberTags = new JsonArray();
                for (JsonElement tag : tags) {
                    for (JsonElement map : list(tag.getAsJsonObject(), "maps")) {
                        if (member.getAsJsonObject().get("user_id").equals(map.getAsJsonObject().get("user_id"))) {
                            memberTags.add(tag.getAsJsonObject().get("id"));
                        }
                    }
                }
                member.getAsJsonObject().add("tags", memberTags);
            }
            return Reply.ok(named("tags", tags));
        });
    }

    private Reply removeTag(Request request) {
        return onTemplateCopy(request, copy -> {
            copy.add("tags", without(list(copy, "tags"), request.arg(1)));
            return Reply.ok(named("tags", list(copy, "tags")));
        });
    }

    private Reply setFeatures(Request request) {
        return onTemplateCopy(request, copy -> {
            JsonObject template = (JsonObject) store.table("discussion_templates").get(copy.has("id") ? copy.get("id").getAsString() : "");
            if (null == template) {
                return Reply.fail(NO_TEMPLATE, "the discussion has no template");
            }
            JsonArray wanted = list(request.json(), "features");
            JsonArray features = new JsonArray();
            for (JsonElement feature : list(template, "features")) {
                if (wanted.contains(feature.getAsJsonObject().get("id"))) {
                    features.add(feature);
                }
            }
            copy.add("features", features);
            return Reply.ok(named("features", features));
        });
    }

    private Reply removeFeature(Request request) {
        return onTemplateCopy(request, copy -> {
            copy.add("features", without(list(copy, "features"), request.arg(1)));
            return Reply.ok(named("features", list(copy, "features")));
        });
    }

    private Reply modifyTemplate(Request request) {
        return onTemplateCopy(request, copy -> {
            JsonElement label = request.json().get("label");
            copy.add("label", label);
            return Reply.ok(null);
        });
    }

    private Reply tagMembers(Request request) {
        return onDiscussion(request, discussion -> {
            for (JsonElement item : list(request.json(), "members")) {
                JsonObject wanted = item.getAsJsonObject();
                for (JsonElement member : discussion.getAsJsonArray("members")) {
                    JsonObject m = member.getAsJsonObject();
                    if (m.get("user_id").getAsString().equals(wanted.get("user_id").getAsString())) {
                        m.add("tags", wanted.has("tags") ? wanted.get("tags") : new JsonArray());
                    }
                }
            }
            return Reply.ok(null);
        });
    }

    private interface Change {
        Reply apply(JsonObject json);
    }

    /** Runs the change on the caller's discussion (arg 0) under the store's lock. */
    private Reply onDiscussion(Request request, Change change) {
        Store.Account account = StandInServer.caller(store, request);
        synchronized (store) {
            JsonObject discussion = (JsonObject) store.table("discussions").get(request.arg(0));
            if (null == discussion || !isMember(discussion, account.user_id)) {
                return Reply.fail(NO_DISCUSSION, "no such discussion");
            }
            return change.apply(discussion);
        }
    }

    /** Runs the change on the discussion's copy of its template, made empty when it has none. */
    private Reply onTemplateCopy(Request request, Change change) {
        return onDiscussion(request, discussion -> {
            if (!discussion.has("template") || !discussion.get("template").isJsonObject()) {
                discussion.add("template", new JsonObject());
            }
            return change.apply(discussion.getAsJsonObject("template"));
        });
    }

    private static boolean isMember(JsonObject discussion, String userId) {
        if (!discussion.has("members")) {
            return false;
        }
        for (JsonElement member : discussion.getAsJsonArray("members")) {
            if (userId.equals(member.getAsJsonObject().get("user_id").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray list(JsonObject json, String key) {
        return json.has(key) && json.get(key).isJsonArray() ? json.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonArray without(JsonArray items, String id) {
        JsonArray rest = new JsonArray();
        for (JsonElement item : items) {
            if (!id.equals(item.getAsJsonObject().get("id").getAsString())) {
                rest.add(item);
            }
        }
        return rest;
    }

    private static JsonObject named(String key, JsonElement value) {
        JsonObject result = new JsonObject();
        result.add(key, value);
        return result;
    }
}

// Stand-in for the app's own server: the messaging area (IM connection, discussions), from the Store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * The live IM connection and the discussions.
 * <ul>
 * <li>GET im-endpoint?access_token: the IM socket port and a one-time ticket for the caller.</li>
 * <li>The IM socket (loopback): v3 frames [type &lt;&lt; 4][digest length][digest][length:2][data].
 * Type 1 (connect) carries JSON client_id, nonce (the ticket), timestamp and signature
 * (HMAC-SHA256 of "client_id:nonce:timestamp" under the access token); the server answers type 2.
 * Type 6 (post) is a message JSON: the server stamps delivery_time, echoes it to the sender (the
 * ack), and delivers it to the receiver (to_type USER) or the discussion's other members (to_type
 * DISCUSSION), now when they are connected, else when they connect; a post to a discussion the
 * sender is not in is refused (refuse); an ACK post (a read receipt) only goes to its receivers; a text to a user whose work status has a reply is answered with it
 * (autoReply). Type 4 (ping) gets type 5.</li>
 * <li>POST create-discussion?access_token: {name, avatar, org_code, members:[{user_id, domain_id,
 * name, avatar}]} makes a discussion owned by the caller (who is a member) and answers it.</li>
 * <li>GET discussion/ID?access_token: the discussion when the caller is a member.</li>
 * <li>GET discussions?access_token: the caller's discussions.</li>
 * <li>POST modify-discussion/ID?access_token: {name} renames (owner or member).</li>
 * <li>POST discussion-members/ID?access_token: {ops, members:[{user_id, domain_id}], mute_until}: "add"
 * (any member), "remove" (owner; a member other than the owner removes only himself: he leaves), "admin" (owner: each member's role turns between admin and
 * member), "mute-member"/"unmute-member" (owner or admin: the members' mute_until, -1 when
 * unmuted); any other ops is refused.</li>
 * <li>POST ban-discussion-chat/ID, unban-discussion-chat/ID?access_token: {mute_until}: the owner or
 * an admin mutes the discussion until then (-1: unmuted) and ends every member's own mute. Posts of
 * a muted member, or of a member other than the owner and admins in a muted discussion, are dropped.</li>
 * <li>GET query-read-unread/MSG/Read|Unread?access_token: the other members of the message's
 * discussion who sent a read receipt (ACK post of type READ) for it, {to, receipt_time}, or who
 * did not yet (receipt_time -1).</li>
 * <li>GET message-history/APP/ORG/BEFORE?access_token&amp;tag_id&amp;type&amp;keyword: what the app
 * sent the caller (the kept chat of the two) before BEFORE (-1: now), newest first, 20 at most,
 * of the body type, carrying the tag (in its body tags) and holding the keyword when given;
 * {total_count, records}.</li>
 * <li>POST app-message/APP: {to, body_type, body}: the app (a service account of the "apps" table)
 * sends the user a message, kept and delivered as the app's post (from_type APP, the app's name
 * and org_id in its body). The apps' side, not the app's: no UrlConstantManager getter names it.</li>
 * <li>GET message-tags/APP/ORG?access_token: the tags the app files its messages under (a JSON array
 * of {tag_id, name, tw_name, en_name} kept in "message_tags" under APP), {records}.</li>
 * <li>GET discussion-todo/ID/TODO?access_token: the discussion's todo kept in "discussion_todos"
 * (ID/TODO to the todo JSON), {todo}; members only.</li>
 * <li>DELETE discussion/ID?access_token: the owner dismisses it.</li>
 * <li>Each change above to a discussion (members, admins, mute, name, owner, dismissed) goes to its
 * members and those it concerns as a DISCUSSION notify post (see notifyDiscussion; it carries the
 * discussion's name).</li>
 * <li>POST discussion-settings/ID?access_token: the caller's settings of the discussion (kept as sent).</li>
 * <li>POST discussion-owner/ID?access_token: {owner}: the owner hands the discussion to a member.</li>
 * <li>GET messages/PARTICIPANT?access_token&amp;since=T: the caller's chat with a user or discussion
 * (roaming), oldest first.</li>
 * <li>POST pin-message?access_token: a PinMessageRequest; pins the message in the chat owner_id
 * (a discussion of the caller, or the caller's chat with that user) and answers the pin; a PIN
 * notify post goes to the chat's other members.</li>
 * <li>GET pin-messages/OWNER/DOMAIN/TYPE/BEGIN/SKIP/LIMIT?access_token: the chat's pins made at or
 * after BEGIN, newest first, paged ({total_count, records}).</li>
 * <li>DELETE delete-pin-message/PIN/OWNER/DOMAIN/TYPE?access_token: removes the pin; an UNPIN
 * notify post goes to the chat's other members.</li>
 * <li>GET query-conversation-bot-list/PARTICIPANT/TYPE?access_token: the bots added to the chat.</li>
 * <li>POST add-conversation-bot/PARTICIPANT/TYPE?access_token: an AddBotRequest; adds the bot
 * (once, its target the chat) and answers that bot (the app appends it to the chat's cached bots).</li>
 * <li>POST delete-conversion-bot/BOT/PARTICIPANT/TYPE?access_token: removes the bot from the chat.</li>
 * <li>POST query-bot-command/USER?access_token: {app_ids}: each bot app's commands, as its app in
 * "apps" lists them ("commands", none when it has none).</li>
 * <li>POST undo-message?access_token: {recipient_id, recipient_type, delivery_id, undo_id}: the
 * sender recalls a kept message of that chat; it leaves the history and an UNDO post (body ids,
 * undo_time, conversation) goes to the chat's members.</li>
 * <li>POST discussion-notes/ID?access_token: {topic, format, remark, name, avatar, contents:[{content,
 * create_time}]} starts a note (sign-up list) of the discussion with the caller's items and
 * answers it; POST discussion-notes/ID/NOTE adds the caller's items ({contents}). Members only.</li>
 * <li>GET discussion-note-export/ID/NOTE?access_token: files the note as a tab-separated sheet (a
 * media, NOTE.xls) and answers {media_id}.</li>
 * </ul>
 */
public class MessagingEndpoints implements StandInServer.Endpoints {

    /** Not a member of the discussion (or it does not exist). */
    public static final int USER_NOT_FOUND_IN_DISCUSSION = 202001;

    /** No such note in the discussion. */
    public static final int NO_DISCUSSION_NOTE = 202005;

    /** Asked to remove a pin that does not exist. */
    public static final int NO_PIN = 202003;

    /** Only the owner may do this. */
    public static final int NOT_DISCUSSION_OWNER = 202002;

    /** The last post's delivery time: each post gets a later one, so posts keep the order they came in. */
    private final AtomicLong lastDeliveryTime = new AtomicLong();

    private Store store;

    private final Map<String, String[]> tickets = new ConcurrentHashMap<>();

    private final Map<String, List<Connection>> connections = new ConcurrentHashMap<>();

    /** Posts waiting for their receiver to connect, by user id. */
    private final Map<String, List<String>> pending = new ConcurrentHashMap<>();

    private ServerSocket serverSocket;

    /** The area as the last started server registered it: the others post their messages through it. */
    static MessagingEndpoints current;

    @Override
    public void register(StandInServer server) {
        current = this;
        store = server.getStore();
        server.route("GET", "im-endpoint", this::imEndpoint);
        server.route("POST", "create-discussion", this::createDiscussion);
        server.route("GET", "discussion", this::queryDiscussion);
        server.route("GET", "discussions", this::queryDiscussions);
        server.route("POST", "modify-discussion", this::modifyDiscussion);
        server.route("POST", "discussion-members", this::discussionMembers);
        server.route("POST", "ban-discussion-chat", request -> muteDiscussion(request, true));
        server.route("POST", "unban-discussion-chat", request -> muteDiscussion(request, false));
        server.route("GET", "query-read-unread", this::queryReadUnread);
        server.route("GET", "discussion-todo", this::discussionTodo);
        server.route("GET", "message-history", this::messageHistory);
        server.route("GET", "message-tags", this::messageTags);
        server.route("POST", "app-message", this::appMessage);
        server.route("DELETE", "discussion", this::dismissDiscussion);
        server.route("POST", "discussion-settings", this::discussionSettings);
        server.route("POST", "discussion-owner", this::discussionOwner);
        server.route("GET", "messages", this::queryMessages);
        server.route("POST", "pin-message", this::pinMessage);
        server.route("GET", "pin-messages", this::queryPins);
        server.route("DELETE", "delete-pin-message", this::unpin);
        server.route("GET", "query-conversation-bot-list", this::conversationBots);
        server.route("POST", "add-conversation-bot", this::addConversationBot);
        server.route("POST", "delete-conversion-bot", this::deleteConversationBot);
        server.route("POST", "query-bot-command", this::botCommands);
        server.route("POST", "undo-message", this::undoMessage);
        server.route("POST", "discussion-notes", this::discussionNote);
        server.route("GET", "discussion-note-export", this::exportDiscussionNote);
    }

    private synchronized int imPort() throws IOException {
        if (null == serverSocket) {
            serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread acceptor = new Thread(this::acceptLoop, "stand-in-im");
            acceptor.setDaemon(true);
            acceptor.start();
        }
        return serverSocket.getLocalPort();
    }

    private Reply imEndpoint(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        try {
            String ticket = store.newId("ticket");
            tickets.put(ticket, new String[]{account.user_id, request.accessToken()});
            JsonObject result = new JsonObject();
            result.addProperty("host", "127.0.0.1");
            result.addProperty("port", imPort());
            result.addProperty("ticket", ticket);
            return Reply.ok(result);
        } catch (IOException e) {
            return Reply.http(500, e.getMessage());
        }
    }

    // ---- the IM socket ----

    private void acceptLoop() {
        while (true) {
            try {
                Socket socket = serverSocket.accept();
                Thread reader = new Thread(() -> serve(new Connection(socket)), "stand-in-im-conn");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static class Connection {
        final Socket socket;
        String userId;
        /** The access token whose ticket opened it. */
        String accessToken;

        Connection(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(int type, byte[] data) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(new byte[]{(byte) (type << 4), 0});
            out.write(ByteBuffer.allocate(2).putShort((short) (data.length & 0xFFFF)).array());
            out.write(data);
            out.flush();
        }
    }

    private void serve(Connection connection) {
        try {
            DataInputStream in = new DataInputStream(connection.socket.getInputStream());
            while (true) {
                int type = (in.readUnsignedByte() >> 4) & 0x0F;
                in.skipBytes(in.readUnsignedByte());
                byte[] data = new byte[in.readUnsignedShort()];
                in.readFully(data);
                String text = new String(data, StandardCharsets.UTF_8);
                if (1 == type) {
                    if (!handshake(connection, text)) {
                        connection.send(3, new byte[0]);
                        return;
                    }
                } else if (null == connection.userId) {
                    return;
                } else if (4 == type) {
                    connection.send(5, timestampJson().getBytes(StandardCharsets.UTF_8));
                } else if (6 == type) {
                    post(connection.userId, text);
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            if (null != connection.userId) {
                List<Connection> list = connections.get(connection.userId);
                if (null != list) {
                    list.remove(connection);
                }
            }
            try {
                connection.socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private boolean handshake(Connection connection, String text) throws IOException {
        JsonObject json = JsonParser.parseString(text).getAsJsonObject();
        String clientId = json.get("client_id").getAsString();
        String nonce = json.get("nonce").getAsString();
        long timestamp = json.get("timestamp").getAsLong();
        String[] ticket = tickets.remove(nonce);
        if (null == ticket || !ticket[0].equals(clientId)) {
            return false;
        }
        if (!hmac(ticket[1], clientId + ":" + nonce + ":" + timestamp).equals(json.get("signature").getAsString())) {
            return false;
        }
        connection.userId = clientId;
        connection.accessToken = ticket[1];
        // under the lock that deliver takes: a post for this user is either queued before the
        // queue is handed over here or sent on the registered connection after it, never lost between
        synchronized (pending) {
            connections.computeIfAbsent(clientId, k -> new CopyOnWriteArrayList<>()).add(connection);
            connection.send(2, timestampJson().getBytes(StandardCharsets.UTF_8));
            List<String> waiting = pending.remove(clientId);
            if (null != waiting) {
                for (String post : waiting) {
                    connection.send(6, post.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return true;
    }

    /** Ends the connections that the token opened (its device removed from the login devices). */
    void close(String accessToken) {
        for (List<Connection> list : connections.values()) {
            for (Connection connection : list) {
                if (accessToken.equals(connection.accessToken)) {
                    list.remove(connection);
                    try {
                        connection.socket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    private static String timestampJson() {
        JsonObject json = new JsonObject();
        json.addProperty("timestamp", System.currentTimeMillis());
        json.add("others", new JsonArray());
        return json.toString();
    }

    /** A message the server sends on a user's behalf (e.g. a paid red packet's envelope), kept and delivered as their post. */
    void postFrom(String userId, JsonObject post) throws IOException {
        post(userId, post.toString());
    }

    /**
     * A notify post (a change the server tells of; the caller sets its from, to, body_type and
     * body): stamped like a post and delivered to each user, not kept in a chat's history.
     */
    void notify(java.util.Collection<String> userIds, JsonObject post) {
        if (!post.has("delivery_id")) {
            post.addProperty("delivery_id", store.newId("msg"));
        }
        post.addProperty("delivery_time", lastDeliveryTime.updateAndGet(last -> Math.max(System.currentTimeMillis(), last + 1)));
        for (String userId : userIds) {
            try {
                deliver(userId, post.toString());
            } catch (IOException e) {
                // the change stands; a receiver that dropped gets nothing more
            }
        }
    }

    /** A system helper's notify post (from e.g. "MEETING_HELPER") to each user, addressed to them. */
    void notifyEach(java.util.Collection<String> userIds, String from, String bodyType, JsonObject body) {
        for (String userId : userIds) {
            JsonObject post = new JsonObject();
            post.addProperty("from", from);
            post.addProperty("from_type", "SYSTEM");
            post.addProperty("to", userId);
            post.addProperty("to_type", "USER");
            post.addProperty("body_type", bodyType);
            post.add("body", body);
            notify(java.util.Collections.singletonList(userId), post);
        }
    }

    /** Stamps, stores and delivers a post from userId. */
    private void post(String userId, String text) throws IOException {
        JsonObject post = JsonParser.parseString(text).getAsJsonObject();
        post.addProperty("from", userId);
        if (!post.has("from_type")) {
            post.addProperty("from_type", "USER");
        }
        Store.Account sender = store.accountById(userId);
        if (null != sender) {
            post.addProperty("from_domain", sender.domain_id);
        }
        post.addProperty("delivery_time", lastDeliveryTime.updateAndGet(last -> Math.max(System.currentTimeMillis(), last + 1)));
        String to = post.has("to") ? post.get("to").getAsString() : "";
        String toType = post.has("to_type") ? post.get("to_type").getAsString() : "USER";
        List<String> receivers = new ArrayList<>();
        String chatKey;
        if ("DISCUSSION".equalsIgnoreCase(toType)) {
            JsonObject discussion = discussions().get(to);
            if (null == discussion || !memberIds(discussion).contains(userId)) {
                refuse(userId, post);
                return;
            }
            if (muted(discussion, userId)) {
                return;
            }
            receivers.addAll(memberIds(discussion));
            chatKey = "D:" + to;
        } else {
            receivers.add(to);
            chatKey = userId.compareTo(to) < 0 ? "U:" + userId + ":" + to : "U:" + to + ":" + userId;
        }
        boolean ack = post.has("body_type") && "ACK".equalsIgnoreCase(post.get("body_type").getAsString());
        if (ack) {
            keepReadReceipts(userId, post);
        }
        String json = post.toString();
        if (!ack) {
            // acks (read receipts) only travel; messages are kept for roaming and echoed as sent
            synchronized (store) {
                @SuppressWarnings("unchecked")
                List<String> history = (List<String>) store.table("messages").computeIfAbsent(chatKey, k -> new ArrayList<String>());
                history.add(json);
            }
            deliver(userId, json);
        }
        for (String receiver : receivers) {
            if (!receiver.equals(userId)) {
                deliver(receiver, json);
            }
        }
        if (null != sender && !"DISCUSSION".equalsIgnoreCase(toType) && post.has("body_type") && "TEXT".equalsIgnoreCase(post.get("body_type").getAsString())) {
            autoReply(sender, to, post.getAsJsonObject("body"));
        }
    }

    /**
     * Tells the sender that the post was refused (not a member of the discussion it went to): a
     * WRITE ack of its delivery id with the error status.
     */
    private void refuse(String userId, JsonObject post) {
        JsonObject conversation = new JsonObject();
        conversation.add("id", post.get("to"));
        conversation.addProperty("type", "DISCUSSION");
        JsonObject body = new JsonObject();
        body.addProperty("type", "WRITE");
        JsonArray ids = new JsonArray();
        ids.add(post.get("delivery_id"));
        body.add("ids", ids);
        body.addProperty("status", USER_NOT_FOUND_IN_DISCUSSION);
        body.add("conversation", conversation);
        JsonObject ack = new JsonObject();
        ack.addProperty("body_type", "ACK");
        ack.addProperty("from", userId);
        ack.addProperty("to", userId);
        ack.addProperty("to_type", "USER");
        ack.add("body", body);
        notify(java.util.Collections.singletonList(userId), ack);
    }

    /**
     * A user's text to a user whose work status has a reply (reply_mode "custom": its status_reply,
     * "system": its system_status_reply; "none": no reply) is answered, every time, with that reply
     * from them, flagged auto_reply as TextChatMessage reads it; an auto reply gets none.
     */
    private void autoReply(Store.Account sender, String to, JsonObject text) throws IOException {
        if (null != text && text.has("auto_reply") && text.get("auto_reply").getAsBoolean()) {
            return;
        }
        JsonObject status;
        synchronized (store) {
            status = (JsonObject) store.table("work_statuses").get(to);
        }
        String mode = null == status || !status.has("reply_mode") ? "none" : status.get("reply_mode").getAsString();
        JsonElement reply = "custom".equals(mode) ? status.get("status_reply") : "system".equals(mode) ? status.get("system_status_reply") : null;
        if (null == reply || !reply.isJsonObject() || !reply.getAsJsonObject().has("reply")) {
            return;
        }
        JsonObject body = new JsonObject();
        body.add("content", reply.getAsJsonObject().get("reply"));
        body.addProperty("auto_reply", true);
        JsonObject answer = new JsonObject();
        answer.addProperty("delivery_id", store.newId("msg"));
        answer.addProperty("to", sender.user_id);
        answer.addProperty("to_type", "USER");
        answer.addProperty("to_domain", sender.domain_id);
        answer.addProperty("body_type", "TEXT");
        answer.add("body", body);
        post(to, answer.toString());
    }

    private void deliver(String userId, String json) throws IOException {
        List<Connection> list;
        synchronized (pending) {
            list = connections.get(userId);
            if (null == list || list.isEmpty()) {
                pending.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>()).add(json);
                return;
            }
        }
        for (Connection connection : list) {
            try {
                connection.send(6, json.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                // a connection that is closing misses it; the user's others and the other receivers still get it
            }
        }
    }

    private static String hmac(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- discussions ----

    @SuppressWarnings("unchecked")
    private Map<String, JsonObject> discussions() {
        return (Map<String, JsonObject>) (Map<?, ?>) store.table("discussions");
    }

    private static List<String> memberIds(JsonObject discussion) {
        List<String> ids = new ArrayList<>();
        for (JsonElement member : discussion.getAsJsonArray("members")) {
            ids.add(member.getAsJsonObject().get("user_id").getAsString());
        }
        return ids;
    }

    /** The discussion's owner as the app reads it: {user_id, domain_id}. */
    private static JsonObject ownerOf(String userId, String domainId) {
        JsonObject owner = new JsonObject();
        owner.addProperty("user_id", userId);
        owner.addProperty("domain_id", domainId);
        return owner;
    }

    private static String ownerId(JsonObject discussion) {
        return discussion.getAsJsonObject("owner").get("user_id").getAsString();
    }

    private static JsonObject member(Store.Account account) {
        JsonObject member = new JsonObject();
        member.addProperty("user_id", account.user_id);
        member.addProperty("domain_id", account.domain_id);
        member.addProperty("name", account.name);
        member.addProperty("avatar", account.avatar);
        return member;
    }

    /**
     * Tells the discussion's members, and the users of concerned ({user_id} each, e.g. ones just
     * removed), of the operator's change (a DISCUSSION notify post naming whom it concerns).
     */
    private void notifyDiscussion(JsonObject discussion, Store.Account operator, String operation, JsonArray concerned) {
        JsonObject body = new JsonObject();
        body.addProperty("operation", operation);
        body.add("discussion_id", discussion.get("discussion_id"));
        body.add("name", discussion.get("name"));
        JsonObject by = member(operator);
        by.add("id", by.remove("user_id"));
        body.add("operator", by);
        JsonArray members = new JsonArray();
        java.util.Set<String> receivers = new java.util.LinkedHashSet<>(memberIds(discussion));
        for (JsonElement element : concerned) {
            Store.Account account = store.accountById(element.getAsJsonObject().get("user_id").getAsString());
            if (null != account) {
                JsonObject member = member(account);
                member.add("id", member.remove("user_id"));
                members.add(member);
                receivers.add(account.user_id);
            }
        }
        body.add("members", members);
        JsonObject post = new JsonObject();
        post.addProperty("body_type", "DISCUSSION");
        post.addProperty("from", operator.user_id);
        post.addProperty("from_type", "USER");
        post.addProperty("from_domain", operator.domain_id);
        post.add("to", discussion.get("discussion_id"));
        post.addProperty("to_type", "DISCUSSION");
        post.add("to_domain", discussion.get("domain_id"));
        post.add("body", body);
        notify(receivers, post);
    }

    private Reply createDiscussion(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        JsonObject body = request.json();
        JsonObject discussion = new JsonObject();
        synchronized (store) {
            String id = store.newId("d");
            discussion.addProperty("discussion_id", id);
            discussion.addProperty("domain_id", account.domain_id);
            discussion.add("owner", ownerOf(account.user_id, account.domain_id));
            discussion.addProperty("create_time", System.currentTimeMillis());
            Map<String, JsonObject> byId = new LinkedHashMap<>();
            byId.put(account.user_id, member(account));
            if (body.has("members")) {
                for (JsonElement element : body.getAsJsonArray("members")) {
                    String userId = element.getAsJsonObject().get("user_id").getAsString();
                    Store.Account memberAccount = store.accountById(userId);
                    if (null != memberAccount) {
                        byId.put(userId, member(memberAccount));
                    }
                }
            }
            JsonArray members = new JsonArray();
            byId.values().forEach(members::add);
            discussion.add("members", members);
            String name = body.has("name") && !body.get("name").isJsonNull() ? body.get("name").getAsString() : "";
            if (name.trim().isEmpty()) {
                List<String> names = new ArrayList<>();
                for (JsonObject member : byId.values()) {
                    names.add(member.get("name").getAsString());
                }
                name = String.join("、", names);
            }
            discussion.addProperty("name", name);
            if (body.has("avatar") && !body.get("avatar").isJsonNull()) {
                discussion.add("avatar", body.get("avatar"));
            }
            if (body.has("org_code") && !body.get("org_code").isJsonNull()) {
                discussion.add("org_code", body.get("org_code"));
            }
            if (body.has("template_id") && store.table("discussion_templates").get(body.get("template_id").getAsString()) instanceof JsonObject) {
                discussion.add("template", ((JsonObject) store.table("discussion_templates").get(body.get("template_id").getAsString())).deepCopy());
            }
            discussions().put(id, discussion);
        }
        return Reply.ok(discussion);
    }

    /** The discussion of path argument 0 when the caller is a member; otherwise the request ends with the failure reply. */
    private JsonObject memberDiscussion(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        JsonObject discussion = discussions().get(request.arg(0));
        if (null == discussion || !memberIds(discussion).contains(account.user_id)) {
            throw new StandInServer.Refused(Reply.fail(USER_NOT_FOUND_IN_DISCUSSION, "not a member of the discussion"));
        }
        return discussion;
    }

    private Reply queryDiscussion(Request request) {
        return Reply.ok(memberDiscussion(request));
    }

    private Reply queryDiscussions(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        JsonArray result = new JsonArray();
        synchronized (store) {
            for (JsonObject discussion : discussions().values()) {
                if (memberIds(discussion).contains(account.user_id)) {
                    result.add(discussion);
                }
            }
        }
        return Reply.ok(result);
    }

    private Reply modifyDiscussion(Request request) {
        JsonObject discussion = memberDiscussion(request);
        JsonObject body = request.json();
        synchronized (store) {
            if (body.has("name") && !body.get("name").getAsString().trim().isEmpty()) {
                discussion.addProperty("name", body.get("name").getAsString().trim());
            }
            if (body.has("avatar")) {
                discussion.add("avatar", body.get("avatar"));
            }
        }
        if (body.has("name")) {
            notifyDiscussion(discussion, store.accountByToken(request.accessToken()), "NAME_CHANGED", new JsonArray());
        }
        return Reply.ok(discussion);
    }

    private Reply discussionMembers(Request request) {
        JsonObject discussion = memberDiscussion(request);
        Store.Account caller = store.accountByToken(request.accessToken());
        JsonObject body = request.json();
        String ops = body.has("ops") ? body.get("ops").getAsString() : "add";
        if (!"add".equals(ops) && !"remove".equals(ops)) {
            return opsMembers(discussion, caller, ops, body);
        }
        boolean add = "add".equals(ops);
        boolean owner = caller.user_id.equals(ownerId(discussion));
        boolean leaving = !add && !owner && 1 == body.getAsJsonArray("members").size()
                && caller.user_id.equals(body.getAsJsonArray("members").get(0).getAsJsonObject().get("user_id").getAsString());
        if (!add && !owner && !leaving) {
            return Reply.fail(NOT_DISCUSSION_OWNER, "only the owner removes members");
        }
        synchronized (store) {
            List<String> ids = memberIds(discussion);
            JsonArray members = discussion.getAsJsonArray("members");
            for (JsonElement element : body.getAsJsonArray("members")) {
                String userId = element.getAsJsonObject().get("user_id").getAsString();
                if (add && !ids.contains(userId)) {
                    Store.Account account = store.accountById(userId);
                    if (null != account) {
                        members.add(member(account));
                        ids.add(userId);
                    }
                } else if (!add && ids.contains(userId) && (leaving || !userId.equals(caller.user_id))) {
                    for (int i = members.size() - 1; i >= 0; i--) {
                        if (userId.equals(members.get(i).getAsJsonObject().get("user_id").getAsString())) {
                            members.remove(i);
                        }
                    }
                    ids.remove(userId);
                }
            }
        }
        notifyDiscussion(discussion, caller, add ? "MEMBERS_ADDED" : "MEMBERS_REMOVED", body.getAsJsonArray("members"));
        return Reply.ok(discussion);
    }

    /** "admin", "mute-member", "unmute-member" on the body's members. */
    private Reply opsMembers(JsonObject discussion, Store.Account caller, String ops, JsonObject body) {
        boolean admin = "admin".equals(ops);
        if (!admin && !"mute-member".equals(ops) && !"unmute-member".equals(ops)) {
            return Reply.fail(400, "unknown ops " + ops);
        }
        if (admin ? !caller.user_id.equals(ownerId(discussion)) : !isManager(discussion, caller.user_id)) {
            return Reply.fail(NOT_DISCUSSION_OWNER, admin ? "only the owner names admins" : "only the owner and admins mute members");
        }
        long muteUntil = "mute-member".equals(ops) && body.has("mute_until") ? body.get("mute_until").getAsLong() : -1;
        synchronized (store) {
            for (JsonElement element : body.getAsJsonArray("members")) {
                JsonObject member = memberOf(discussion, element.getAsJsonObject().get("user_id").getAsString());
                if (null == member || ownerId(discussion).equals(member.get("user_id").getAsString())) {
                    continue;
                }
                if (admin) {
                    member.addProperty("role", isRole(member, "admin") ? "member" : "admin");
                } else {
                    member.addProperty("mute_until", muteUntil);
                }
            }
        }
        notifyDiscussion(discussion, caller, admin ? "ADMINS_CHANGED" : "mute-member".equals(ops) ? "MEMBERS_MUTED" : "MEMBERS_UNMUTED", body.getAsJsonArray("members"));
        return Reply.ok(discussion);
    }

    private Reply muteDiscussion(Request request, boolean mute) {
        JsonObject discussion = memberDiscussion(request);
        if (!isManager(discussion, store.accountByToken(request.accessToken()).user_id)) {
            return Reply.fail(NOT_DISCUSSION_OWNER, "only the owner and admins mute the discussion");
        }
        JsonObject body = request.json();
        synchronized (store) {
            discussion.addProperty("mute_until", mute && body.has("mute_until") ? body.get("mute_until").getAsLong() : -1);
            for (JsonElement member : discussion.getAsJsonArray("members")) {
                member.getAsJsonObject().addProperty("mute_until", -1);
            }
        }
        notifyDiscussion(discussion, store.accountByToken(request.accessToken()), mute ? "DISCUSSION_MUTED" : "DISCUSSION_UNMUTED", new JsonArray());
        return Reply.ok(discussion);
    }

    private static JsonObject memberOf(JsonObject discussion, String userId) {
        for (JsonElement member : discussion.getAsJsonArray("members")) {
            if (userId.equals(member.getAsJsonObject().get("user_id").getAsString())) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean isRole(JsonObject member, String role) {
        return member.has("role") && role.equals(member.get("role").getAsString());
    }

    private static boolean isManager(JsonObject discussion, String userId) {
        JsonObject member = memberOf(discussion, userId);
        return ownerId(discussion).equals(userId) || (null != member && isRole(member, "admin"));
    }

    private static long muteUntil(JsonObject json) {
        return json.has("mute_until") ? json.get("mute_until").getAsLong() : -1;
    }

    /** A muted member, or anyone but the owner and admins in a muted discussion, may not post. */
    private static boolean muted(JsonObject discussion, String userId) {
        long now = System.currentTimeMillis();
        JsonObject member = memberOf(discussion, userId);
        return (null != member && muteUntil(member) > now) || (muteUntil(discussion) > now && !isManager(discussion, userId));
    }

    @SuppressWarnings("unchecked")
    private void keepReadReceipts(String userId, JsonObject ack) {
        JsonObject body = ack.has("body") && ack.get("body").isJsonObject() ? ack.getAsJsonObject("body") : new JsonObject();
        if (!body.has("ids") || (body.has("type") && !"READ".equalsIgnoreCase(body.get("type").getAsString()))) {
            return;
        }
        long time = body.has("ack_time") && body.get("ack_time").getAsLong() > 0 ? body.get("ack_time").getAsLong() : ack.get("delivery_time").getAsLong();
        synchronized (store) {
            for (JsonElement id : body.getAsJsonArray("ids")) {
                ((Map<String, Long>) store.table("read_receipts").computeIfAbsent(id.getAsString(), k -> new LinkedHashMap<String, Long>()))
                        .putIfAbsent(userId, time);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Reply queryReadUnread(Request request) {
        Store.Account caller = StandInServer.caller(store, request);
        String msgId = request.arg(0);
        JsonObject message = null;
        String discussionId = null;
        synchronized (store) {
            for (Map.Entry<String, Object> chat : store.table("messages").entrySet()) {
                if (!chat.getKey().startsWith("D:")) {
                    continue;
                }
                for (String json : (List<String>) chat.getValue()) {
                    JsonObject post = JsonParser.parseString(json).getAsJsonObject();
                    if (post.has("delivery_id") && msgId.equals(post.get("delivery_id").getAsString())) {
                        message = post;
                        discussionId = chat.getKey().substring(2);
                    }
                }
            }
        }
        JsonObject discussion = null == discussionId ? null : discussions().get(discussionId);
        if (null == discussion || !memberIds(discussion).contains(caller.user_id)) {
            return Reply.fail(USER_NOT_FOUND_IN_DISCUSSION, "no such message in the caller's discussions");
        }
        boolean read = "Read".equalsIgnoreCase(request.arg(1));
        Map<String, Long> receipts = (Map<String, Long>) store.table("read_receipts").getOrDefault(msgId, new LinkedHashMap<String, Long>());
        JsonArray result = new JsonArray();
        for (String userId : memberIds(discussion)) {
            if (userId.equals(message.get("from").getAsString()) || read != receipts.containsKey(userId)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("to", userId);
            item.addProperty("receipt_time", read ? receipts.get(userId) : -1);
            result.add(item);
        }
        return Reply.ok(result);
    }

    @SuppressWarnings("unchecked")
    private Reply messageHistory(Request request) {
        Store.Account caller = StandInServer.caller(store, request);
        String app = request.arg(0);
        long before = Long.parseLong(request.arg(2));
        String tag = request.query.getOrDefault("tag_id", "");
        String type = request.query.getOrDefault("type", "");
        String keyword = request.query.getOrDefault("keyword", "");
        String chatKey = app.compareTo(caller.user_id) < 0 ? "U:" + app + ":" + caller.user_id : "U:" + caller.user_id + ":" + app;
        List<JsonObject> found = new ArrayList<>();
        synchronized (store) {
            for (String json : (List<String>) store.table("messages").getOrDefault(chatKey, new ArrayList<String>())) {
                JsonObject post = JsonParser.parseString(json).getAsJsonObject();
                if (!app.equals(post.get("from").getAsString()) || (before > 0 && post.get("delivery_time").getAsLong() >= before)
                        || (!type.isEmpty() && !(post.has("body_type") && type.equalsIgnoreCase(post.get("body_type").getAsString())))
                        || (!tag.isEmpty() && !(post.has("body") && post.get("body").isJsonObject() && post.getAsJsonObject("body").has("tags")
                            && post.getAsJsonObject("body").get("tags").toString().contains(tag)))
                        || (!keyword.isEmpty() && !(post.has("body") && post.get("body").toString().contains(keyword)))) {
                    continue;
                }
                found.add(post);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("delivery_time").getAsLong(), a.get("delivery_time").getAsLong()));
        JsonArray records = new JsonArray();
        found.stream().limit(20).forEach(records::add);
        JsonObject result = new JsonObject();
        result.addProperty("total_count", found.size());
        result.add("records", records);
        return Reply.ok(result);
    }

    private Reply appMessage(Request request) {
        Object app = store.table("apps").get(request.arg(0));
        if (!(app instanceof JsonObject)) {
            return Reply.fail(404, "no app " + request.arg(0));
        }
        JsonObject post = request.json();
        post.addProperty("delivery_id", store.newId("msg"));
        post.addProperty("from_type", "APP");
        post.addProperty("to_type", "USER");
        Store.Account receiver = store.accountById(post.has("to") ? post.get("to").getAsString() : "");
        if (null == receiver) {
            return Reply.fail(404, "no user " + post.get("to"));
        }
        // the app is of the receiver's domain
        post.addProperty("from_domain", receiver.domain_id);
        post.addProperty("to_domain", receiver.domain_id);
        JsonObject body = post.has("body") ? post.getAsJsonObject("body") : new JsonObject();
        // the app's name as the sender's and as the news summary's rows read it
        body.addProperty("my_name", ((JsonObject) app).get("name").getAsString());
        body.addProperty("display_name", ((JsonObject) app).get("name").getAsString());
        body.addProperty("org_id", ((JsonObject) app).get("org_id").getAsString());
        post.add("body", body);
        try {
            post(request.arg(0), post.toString());
        } catch (IOException e) {
            // the message is kept; a receiver that dropped gets it from the history
        }
        return Reply.ok(post);
    }

    private Reply messageTags(Request request) {
        StandInServer.caller(store, request);
        Object tags = store.table("message_tags").get(request.arg(0));
        JsonObject result = new JsonObject();
        result.add("records", null == tags ? new JsonArray() : (JsonElement) tags);
        return Reply.ok(result);
    }

    private Reply discussionTodo(Request request) {
        memberDiscussion(request);
        Object todo = store.table("discussion_todos").get(request.arg(0) + "/" + request.arg(1));
        if (null == todo) {
            return Reply.fail(404, "no such todo");
        }
        JsonObject result = new JsonObject();
        result.add("todo", (JsonElement) todo);
        return Reply.ok(result);
    }

    private Reply dismissDiscussion(Request request) {
        JsonObject discussion = memberDiscussion(request);
        Store.Account caller = store.accountByToken(request.accessToken());
        if (!caller.user_id.equals(ownerId(discussion))) {
            return Reply.fail(NOT_DISCUSSION_OWNER, "only the owner dismisses the discussion");
        }
        discussions().remove(discussion.get("discussion_id").getAsString());
        notifyDiscussion(discussion, caller, "DISMISSED", new JsonArray());
        return Reply.ok(new JsonObject());
    }

    private Reply discussionSettings(Request request) {
        JsonObject discussion = memberDiscussion(request);
        Store.Account caller = store.accountByToken(request.accessToken());
        synchronized (store) {
            if (!discussion.has("settings")) {
                discussion.add("settings", new JsonObject());
            }
            discussion.getAsJsonObject("settings").add(caller.user_id, request.json());
        }
        return Reply.ok(new JsonObject());
    }

    private Reply discussionOwner(Request request) {
        JsonObject discussion = memberDiscussion(request);
        Store.Account caller = store.accountByToken(request.accessToken());
        if (!caller.user_id.equals(ownerId(discussion))) {
            return Reply.fail(NOT_DISCUSSION_OWNER, "only the owner hands the discussion over");
        }
        JsonElement ownerElement = request.json().get("owner");
        String owner = null == ownerElement ? "" : ownerElement.isJsonObject()
                ? ownerElement.getAsJsonObject().get("user_id").getAsString() : ownerElement.getAsString();
        if (!memberIds(discussion).contains(owner)) {
            return Reply.fail(USER_NOT_FOUND_IN_DISCUSSION, "the new owner is not a member");
        }
        synchronized (store) {
            discussion.add("owner", ownerOf(owner, discussion.get("domain_id").getAsString()));
        }
        notifyDiscussion(discussion, caller, "OWNER_CHANGED", JsonParser.parseString("[{\"user_id\":\"" + owner + "\"}]").getAsJsonArray());
        return Reply.ok(discussion);
    }

    /**
     * The key of the chat OWNER as the caller sees it: the discussion, or the caller and the user; a
     * discussion the caller is not a member of ends the request with the failure reply.
     */
    private String chatKey(Store.Account caller, String owner) {
        JsonObject discussion = discussions().get(owner);
        if (null != discussion) {
            if (!memberIds(discussion).contains(caller.user_id)) {
                throw new StandInServer.Refused(Reply.fail(USER_NOT_FOUND_IN_DISCUSSION, "not a member of the discussion"));
            }
            return "D:" + owner;
        }
        return caller.user_id.compareTo(owner) < 0 ? "U:" + caller.user_id + ":" + owner : "U:" + owner + ":" + caller.user_id;
    }

    @SuppressWarnings("unchecked")
    private List<JsonObject> pinsOf(String chatKey) {
        return (List<JsonObject>) store.table("pins").computeIfAbsent(chatKey, k -> new ArrayList<JsonObject>());
    }

    private Reply pinMessage(Request request) {
        Store.Account caller = StandInServer.caller(store, request);
        JsonObject body = request.json();
        String owner = body.has("owner_id") ? body.get("owner_id").getAsString() : "";
        String key = chatKey(caller, owner);
        long now = System.currentTimeMillis();
        JsonObject pin = new JsonObject();
        synchronized (store) {
            for (JsonObject existing : pinsOf(key)) {
                if (existing.get("delivery_id").getAsString().equals(body.get("delivery_id").getAsString())) {
                    return Reply.ok(existing);
                }
            }
            pin.addProperty("id", store.newId("pin"));
            pin.addProperty("pin_code", key);
            for (String field : new String[]{"delivery_id", "source_domain", "source_type", "source_id", "source_name", "source_avatar", "body", "body_type", "body_string", "delivery_time"}) {
                if (body.has(field)) {
                    pin.add(field, body.get(field));
                }
            }
            pin.addProperty("operator_domain", caller.domain_id);
            pin.addProperty("operator_type", "USER");
            pin.addProperty("operator_id", caller.user_id);
            pin.addProperty("operator_name", caller.name);
            pin.addProperty("pin_time", now);
            pin.addProperty("create_time", now);
            pin.addProperty("modify_time", now);
            pin.addProperty("disabled", false);
            pinsOf(key).add(pin);
        }
        notifyPin(caller, owner, "PIN", pin);
        return Reply.ok(pin);
    }

    /** A change the user made (a remark, a work status), sent to each of their signed-in devices as a notify post. */
    void notifySelf(Store.Account account, String bodyType, JsonObject body) {
        JsonObject post = new JsonObject();
        post.addProperty("from", account.user_id);
        post.addProperty("from_type", "USER");
        post.addProperty("to", account.user_id);
        post.addProperty("to_type", "USER");
        post.addProperty("body_type", bodyType);
        post.add("body", body);
        notify(List.of(account.user_id), post);
    }

    /** Tells the chat's members but the caller (the discussion's, else the other user) that a message was pinned or unpinned. */
    private void notifyPin(Store.Account caller, String owner, String bodyType, JsonObject pin) {
        JsonObject discussion = discussions().get(owner);
        List<String> members = null == discussion ? new ArrayList<>(List.of(owner)) : memberIds(discussion);
        members.remove(caller.user_id);
        JsonObject operator = new JsonObject();
        operator.addProperty("domain_id", caller.domain_id);
        operator.addProperty("type", "USER");
        operator.addProperty("id", caller.user_id);
        operator.addProperty("name", caller.name);
        JsonObject body = new JsonObject();
        body.add("pin_id", pin.get("id"));
        body.add("msg_id", pin.get("delivery_id"));
        body.add("operator", operator);
        JsonObject post = new JsonObject();
        post.addProperty("from", caller.user_id);
        post.addProperty("from_type", "USER");
        post.addProperty("to", owner);
        post.addProperty("to_type", null == discussion ? "USER" : "DISCUSSION");
        post.addProperty("body_type", bodyType);
        post.add("body", body);
        notify(members, post);
    }

    private Reply queryPins(Request request) {
        Store.Account caller = StandInServer.caller(store, request);
        String key = chatKey(caller, request.arg(0));
        long begin = Long.parseLong(request.arg(3));
        int skip = Integer.parseInt(request.arg(4));
        int limit = Integer.parseInt(request.arg(5));
        List<JsonObject> matching = new ArrayList<>();
        synchronized (store) {
            for (JsonObject pin : pinsOf(key)) {
                if (pin.get("pin_time").getAsLong() >= begin) {
                    matching.add(pin);
                }
            }
        }
        matching.sort((a, b) -> Long.compare(b.get("pin_time").getAsLong(), a.get("pin_time").getAsLong()));
        JsonArray records = new JsonArray();
        for (int i = skip; i < matching.size() && i < skip + limit; i++) {
            records.add(matching.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("total_count", matching.size());
        result.add("records", records);
        return Reply.ok(result);
    }

    private Reply unpin(Request request) {
        Store.Account caller = StandInServer.caller(store, request);
        String key = chatKey(caller, request.arg(1));
        String pinId = request.arg(0);
        JsonObject removed;
        synchronized (store) {
            removed = pinsOf(key).stream().filter(pin -> pin.get("id").getAsString().equals(pinId)).findFirst().orElse(null);
            pinsOf(key).remove(removed);
        }
        if (null == removed) {
            return Reply.fail(NO_PIN, "no such pin");
        }
        notifyPin(caller, request.arg(1), "UNPIN", removed);
        return Reply.ok(new JsonObject());
    }

    @SuppressWarnings("unchecked")
    private List<JsonObject> botsOf(String chatKey) {
        return (List<JsonObject>) store.table("conversation-bots").computeIfAbsent(chatKey, k -> new ArrayList<JsonObject>());
    }

    private Reply conversationBots(Request request) {
        Store.Account caller = StandInServer.caller(store, request);
        String key = chatKey(caller, request.arg(0));
        JsonArray result = new JsonArray();
        synchronized (store) {
            botsOf(key).forEach(result::add);
        }
        return Reply.ok(result);
    }

    private Reply addConversationBot(Request request) {
        Store.Account caller = StandInServer.caller(store, request);
        String participant = request.arg(0);
        String key = chatKey(caller, participant);
        JsonObject body = request.json();
        String botId = body.has("id") ? body.get("id").getAsString() : "";
        long now = System.currentTimeMillis();
        synchronized (store) {
            List<JsonObject> bots = botsOf(key);
            if (bots.stream().noneMatch(bot -> botId.equals(bot.getAsJsonObject("bot").get("id").getAsString()))) {
                JsonObject info = new JsonObject();
                info.addProperty("id", botId);
                if (body.has("name")) {
                    info.add("name", body.get("name"));
                }
                if (body.has("avatar")) {
                    info.add("avatar", body.get("avatar"));
                }
                if (body.has("owner") && body.get("owner").isJsonObject()) {
                    info.add("owner", body.get("owner"));
                }
                JsonObject conversation = new JsonObject();
                conversation.addProperty("id", participant);
                conversation.addProperty("type", request.arg(1));
                JsonObject target = new JsonObject();
                target.addProperty("participant_id", participant);
                target.addProperty("participant_domain", caller.domain_id);
                target.addProperty("participant_type", request.arg(1));
                JsonObject bot = new JsonObject();
                bot.add("bot", info);
                bot.add("conversation", conversation);
                bot.add("target", target);
                bot.addProperty("disabled", false);
                bot.addProperty("sort", bots.size());
                bot.addProperty("create_time", now);
                bot.addProperty("modify_time", now);
                bots.add(bot);
            }
            JsonArray result = new JsonArray();
            bots.stream().filter(bot -> botId.equals(bot.getAsJsonObject("bot").get("id").getAsString())).forEach(result::add);
            return Reply.ok(result);
        }
    }

    private Reply botCommands(Request request) {
        StandInServer.caller(store, request);
        JsonArray result = new JsonArray();
        synchronized (store) {
            for (JsonElement appId : request.json().getAsJsonArray("app_ids")) {
                JsonObject app = (JsonObject) store.table("apps").get(appId.getAsString());
                JsonObject bearer = new JsonObject();
                bearer.add("app_id", appId);
                bearer.add("commands", null != app && app.has("commands") ? app.get("commands") : new JsonArray());
                result.add(bearer);
            }
        }
        return Reply.ok(result);
    }

    private Reply deleteConversationBot(Request request) {
        Store.Account caller = StandInServer.caller(store, request);
        String key = chatKey(caller, request.arg(1));
        String botId = request.arg(0);
        synchronized (store) {
            botsOf(key).removeIf(bot -> botId.equals(bot.getAsJsonObject("bot").get("id").getAsString()));
        }
        return Reply.ok(new JsonObject());
    }

    private Reply queryMessages(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        String participant = request.arg(0);
        long since = request.query.containsKey("since") ? Long.parseLong(request.query.get("since")) : 0L;
        String chatKey;
        JsonObject discussion = discussions().get(participant);
        if (null != discussion) {
            if (!memberIds(discussion).contains(account.user_id)) {
                return Reply.fail(USER_NOT_FOUND_IN_DISCUSSION, "not a member of the discussion");
            }
            chatKey = "D:" + participant;
        } else {
            chatKey = account.user_id.compareTo(participant) < 0 ? "U:" + account.user_id + ":" + participant : "U:" + participant + ":" + account.user_id;
        }
        JsonArray result = new JsonArray();
        synchronized (store) {
            @SuppressWarnings("unchecked")
            List<String> history = (List<String>) store.table("messages").get(chatKey);
            if (null != history) {
                for (String post : history) {
                    JsonObject json = JsonParser.parseString(post).getAsJsonObject();
                    if (json.get("delivery_time").getAsLong() > since) {
                        result.add(json);
                    }
                }
            }
        }
        return Reply.ok(result);
    }

    /** Not the sender of the message (or no such message in the chat). */
    public static final int NOT_MESSAGE_SENDER = 202004;

    // ---- discussion notes ----

    private Reply discussionNote(Request request) {
        JsonObject discussion = memberDiscussion(request);
        Store.Account caller = store.accountByToken(request.accessToken());
        JsonObject body = request.json();
        long now = System.currentTimeMillis();
        synchronized (store) {
            Map<String, Object> notes = store.table("discussion-notes");
            JsonObject note;
            if (null == request.arg(1)) {
                note = new JsonObject();
                JsonObject id = new JsonObject();
                id.addProperty("id", store.newId("note"));
                id.addProperty("discussion_id", request.arg(0));
                id.addProperty("domain_id", discussion.get("domain_id").getAsString());
                note.add("discussion_note_id", id);
                JsonObject creator = new JsonObject();
                creator.addProperty("id", caller.user_id);
                creator.addProperty("name", caller.name);
                creator.addProperty("avatar", caller.avatar);
                note.add("creator", creator);
                for (String field : new String[]{"topic", "format", "remark"}) {
                    note.addProperty(field, body.has(field) ? body.get(field).getAsString() : "");
                }
                note.addProperty("create_time", now);
                note.add("note_detail", new JsonArray());
                notes.put(id.get("id").getAsString(), note);
            } else {
                note = (JsonObject) notes.get(request.arg(1));
                if (null == note || !request.arg(0).equals(note.getAsJsonObject("discussion_note_id").get("discussion_id").getAsString())) {
                    return Reply.fail(NO_DISCUSSION_NOTE, "no such note");
                }
            }
            JsonArray items = note.getAsJsonArray("note_detail");
            JsonObject participant = new JsonObject();
            participant.addProperty("id", caller.user_id);
            participant.addProperty("name", caller.name);
            participant.addProperty("domain_id", caller.domain_id);
            if (body.has("contents")) {
                for (JsonElement element : body.getAsJsonArray("contents")) {
                    JsonObject content = element.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.add("participant", participant);
                    item.addProperty("content", content.has("content") ? content.get("content").getAsString() : "");
                    item.addProperty("sort_order", items.size());
                    item.addProperty("type", "General");
                    item.addProperty("create_time", content.has("create_time") ? content.get("create_time").getAsLong() : now);
                    items.add(item);
                }
            }
            List<String> participants = new ArrayList<>();
            for (JsonElement item : items) {
                String userId = item.getAsJsonObject().getAsJsonObject("participant").get("id").getAsString();
                if (!participants.contains(userId)) {
                    participants.add(userId);
                }
            }
            note.addProperty("participant", participants.size());
            note.addProperty("modify_time", now);
            return Reply.ok(note);
        }
    }

    private Reply exportDiscussionNote(Request request) {
        memberDiscussion(request);
        synchronized (store) {
            JsonObject note = (JsonObject) store.table("discussion-notes").get(request.arg(1));
            if (null == note) {
                return Reply.fail(NO_DISCUSSION_NOTE, "no such note");
            }
            StringBuilder sheet = new StringBuilder(note.get("topic").getAsString()).append('\n');
            int number = 1;
            for (JsonElement element : note.getAsJsonArray("note_detail")) {
                JsonObject item = element.getAsJsonObject();
                sheet.append(number++).append('\t').append(item.getAsJsonObject("participant").get("name").getAsString())
                        .append('\t').append(item.get("content").getAsString()).append('\n');
            }
            MediaEndpoints.Media media = new MediaEndpoints.Media();
            media.id = store.newId("media");
            media.name = request.arg(1) + ".xls";
            media.bytes = sheet.toString().getBytes(StandardCharsets.UTF_8);
            media.size = media.bytes.length;
            store.table("media").put(media.id, media);
            JsonObject result = new JsonObject();
            result.addProperty("media_id", media.id);
            return Reply.ok(result);
        }
    }

    private Reply undoMessage(Request request) {
        Store.Account caller = StandInServer.caller(store, request);
        JsonObject body = request.json();
        String recipient = body.has("recipient_id") ? body.get("recipient_id").getAsString() : "";
        String deliveryId = body.has("delivery_id") ? body.get("delivery_id").getAsString() : "";
        String key = chatKey(caller, recipient);
        JsonObject recalled = null;
        synchronized (store) {
            @SuppressWarnings("unchecked")
            List<String> history = (List<String>) store.table("messages").get(key);
            if (null != history) {
                for (String post : history) {
                    JsonObject json = JsonParser.parseString(post).getAsJsonObject();
                    if (deliveryId.equals(json.get("delivery_id").getAsString()) && caller.user_id.equals(json.get("from").getAsString())) {
                        recalled = json;
                        history.remove(post);
                        break;
                    }
                }
            }
        }
        if (null == recalled) {
            return Reply.fail(NOT_MESSAGE_SENDER, "only the sender may recall the message");
        }
        JsonObject event = new JsonObject();
        event.addProperty("delivery_id", body.has("undo_id") ? body.get("undo_id").getAsString() : store.newId("undo"));
        event.addProperty("delivery_time", System.currentTimeMillis());
        event.addProperty("from", caller.user_id);
        event.addProperty("from_type", "USER");
        event.addProperty("from_domain", caller.domain_id);
        event.add("to", recalled.get("to"));
        event.add("to_type", recalled.get("to_type"));
        event.addProperty("body_type", "UNDO");
        JsonObject eventBody = new JsonObject();
        JsonArray ids = new JsonArray();
        ids.add(deliveryId);
        eventBody.add("ids", ids);
        eventBody.addProperty("undo_time", System.currentTimeMillis());
        JsonObject conversation = new JsonObject();
        conversation.addProperty("id", recipient);
        conversation.addProperty("domain_id", caller.domain_id);
        conversation.add("type", recalled.get("to_type"));
        eventBody.add("conversation", conversation);
        event.add("body", eventBody);
        List<String> receivers = new ArrayList<>();
        JsonObject discussion = discussions().get(recipient);
        if (null != discussion) {
            receivers.addAll(memberIds(discussion));
        } else {
            receivers.add(caller.user_id);
            receivers.add(recipient);
        }
        try {
            for (String receiver : receivers) {
                deliver(receiver, event.toString());
            }
        } catch (IOException e) {
            // the undo stands; a receiver that dropped gets nothing more
        }
        return Reply.ok(new JsonObject());
    }
}

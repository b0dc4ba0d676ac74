// Stand-in for the app's own server: red packets (give, grab, collect, detail) and the wallet's
// bills, from the Store. No payment provider stands behind it: a given packet stays unpaid.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * The wallet calls of WalletEndpoints (signed, AES-encrypted bodies and results):
 * <ul>
 * <li>POST post-give-red-packets {amount, quantity, summary, type, conversation, cover}: the packet
 * is kept waiting for its payment and the call is refused as unpaid (no payment provider). Only a
 * paid packet ("paid": true, which only tests set) can be grabbed.</li>
 * <li>POST post-red-packets-grab/ID: a ticket for the caller to collect with, and the packet's
 * detail; no ticket once the caller has collected or none is left or it expired.</li>
 * <li>POST post-red-packets-collect/ID {ticket, attributes}: the caller's share (identical: amount /
 * quantity; random: at most twice the mean of what is left, the last takes the rest), kept as the
 * caller's income bill; a stale ticket answers {@link #BAD_TICKET}.</li>
 * <li>Signed GETs (X-WP-SIGNATURE: HMAC-SHA1 under sign_key of the sorted, joined nonce, timestamp
 * and query): red-packets-detail/ID (the packet as the caller sees it: its collects, the caller's
 * own) and billing-list/PROVIDER/INCOME/TYPES/SKIP/LIMIT/BEGIN/END (the caller's bills, newest
 * first, income (shares collected) or spending (paid packets given), within the times; END 0 for now) and
 * billing-statistics-details/PROVIDER/PERIOD (the last PERIOD days: income and receive count,
 * spending on paid packets and their count, best-luck shares).</li>
 * <li>GET transaction-covers/KW/SKIP/LIMIT/BEGIN/END?access_token: the envelope covers of the
 * caller's domain whose name holds KW (may be empty), made within the times (0: unbounded); the
 * domain admin's (tests and the start command call {@link #putCover}). A packet given with a
 * cover id shows that cover in its detail.</li>
 * <li>POST post-red-packets-confirm/ID {amount} and post-red-packets-cancel/ID (wallet calls of the
 * giver): confirm answers the packet once it is paid (never here without a test), cancel drops
 * an unpaid one.</li>
 * <li>Signed GETs payment-settings/PROVIDER (the domain's limits) and keep-transactions/PROVIDER
 * (the shares kept for a wallet with no fund account).</li>
 * </ul>
 */
public class RedPacketEndpoints implements StandInServer.Endpoints {

    public static final int NO_RED_PACKET = 250101;

    public static final int BAD_TICKET = 250108;

    public static final int BAD_AMOUNT = 250120;

    /** A paid packet cannot be cancelled. */
    public static final int PAID = 250121;

    private static final long LIFETIME = 24 * 3600_000L;

    private final WalletEndpoints wallet = new WalletEndpoints();

    private final SecureRandom random = new SecureRandom();

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        wallet.store = store;
        server.route("POST", "post-give-red-packets", request -> wallet.walletCall(request, this::give));
        server.route("POST", "post-red-packets-grab", request -> wallet.walletCall(request, (account, w, body) -> grab(account, request.arg(0))));
        server.route("POST", "post-red-packets-collect", request -> wallet.walletCall(request, (account, w, body) -> collect(account, request.arg(0), body)));
        server.route("GET", "red-packets-detail", request -> signedGet(request, account -> {
            JsonObject packet = packet(request.arg(0));
            return null == packet ? new Object[]{NO_RED_PACKET, "no such red packet"} : answer(packet, account, null);
        }));
        server.route("GET", "billing-list", request -> signedGet(request, account -> bills(account, request)));
        server.route("GET", "billing-statistics-details", request -> signedGet(request, account -> statistics(account, request)));
        server.route("GET", "transaction-covers", this::covers);
        server.route("GET", "payment-settings", request -> signedGet(request, account -> paymentSettings(account)));
        server.route("GET", "keep-transactions", request -> signedGet(request, account -> keptTransactions(account, request.arg(0))));
        server.route("POST", "post-red-packets-confirm", request -> wallet.walletCall(request, (account, w, body) -> confirm(account, request.arg(0), body)));
        server.route("POST", "post-red-packets-cancel", request -> wallet.walletCall(request, (account, w, body) -> cancel(account, request.arg(0))));
    }

    /**
     * payment-settings/PROVIDER (signed GET): the pay and collect limits of the caller's domain, as
     * its admin set them (table "payment-settings", domain to the PaymentSettings JSON; none: no
     * limits).
     */
    private Object paymentSettings(Store.Account account) {
        Object limits = store.table("payment-settings").get(account.domain_id);
        JsonObject result = new JsonObject();
        result.add("payment_settings", null == limits ? new JsonObject() : ((JsonObject) limits).deepCopy());
        return result;
    }

    /**
     * keep-transactions/PROVIDER (signed GET): what the server keeps for a wallet with no fund
     * account of PROVIDER: the shares the caller collected ("kept", their sum as "amount"); nothing
     * once such an account is bound. Kept shares do not expire here.
     */
    private Object keptTransactions(Store.Account account, String provider) {
        JsonObject purse = (JsonObject) store.table("wallets").get(account.user_id);
        boolean bound = false;
        for (JsonElement fund : purse.getAsJsonArray("fund_accounts")) {
            bound |= String.valueOf(provider).equals(fund.getAsJsonObject().get("provider").getAsString());
        }
        JsonArray kept = new JsonArray();
        long amount = 0;
        if (!bound) {
            for (JsonElement element : (JsonArray) store.table("wallet-bills").getOrDefault(account.user_id, new JsonArray())) {
                JsonObject bill = element.getAsJsonObject();
                if (bill.get("income").getAsBoolean()) {
                    JsonObject share = bill.deepCopy();
                    share.addProperty("kept", true);
                    kept.add(share);
                    amount += bill.get("amount").getAsLong();
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("amount", amount);
        result.add("kept", kept);
        result.add("expired", new JsonArray());
        return result;
    }

    /** The giver's own packet of that id, paid or not, else null. */
    private JsonObject givenBy(Store.Account account, String id) {
        JsonObject packet = null == id ? null : (JsonObject) store.table("red-packets").get(id);
        return null != packet && account.user_id.equals(packet.get("payer_id").getAsString()) ? packet : null;
    }

    /**
     * post-red-packets-confirm/ID {amount, provider}: the giver confirms the payment; with no payment
     * provider only a packet already marked paid confirms (its amount must match), else UNPAID.
     */
    private Object confirm(Store.Account account, String id, JsonObject body) {
        JsonObject packet = givenBy(account, id);
        if (null == packet) {
            return new Object[]{NO_RED_PACKET, "no such red packet"};
        }
        if (!body.has("amount") || body.get("amount").getAsLong() != packet.get("amount").getAsLong()) {
            return new Object[]{BAD_AMOUNT, "the amount is not the packet's"};
        }
        if (!packet.get("paid").getAsBoolean()) {
            return new Object[]{WalletEndpoints.UNPAID, "unpaid: no payment provider"};
        }
        packet.addProperty("modify_time", System.currentTimeMillis());
        return answer(packet, account, null);
    }

    /** post-red-packets-cancel/ID: the giver drops a packet whose payment was not made. */
    private Object cancel(Store.Account account, String id) {
        JsonObject packet = givenBy(account, id);
        if (null == packet) {
            return new Object[]{NO_RED_PACKET, "no such red packet"};
        }
        if (packet.get("paid").getAsBoolean()) {
            return new Object[]{PAID, "a paid red packet is not cancelled"};
        }
        store.table("red-packets").remove(id);
        JsonObject result = packetInfo(packet);
        result.addProperty("status", "cancelled");
        return result;
    }

    /**
     * What the server does once the payment provider reports a packet paid (no provider stands
     * behind this server: only tests set a packet's "paid"): the envelope goes into the chat it was
     * given in as its giver's message (body type ASSETS, the app's red packet message, with its
     * cover's images). An unpaid packet, or one given outside a chat, is not announced (false).
     */
    public static boolean announcePaid(StandInServer server, String id) throws java.io.IOException {
        JsonObject packet = (JsonObject) server.getStore().table("red-packets").get(id);
        if (null == packet || !packet.get("paid").getAsBoolean() || !packet.get("conversation").isJsonObject()) {
            return false;
        }
        JsonObject chat = packet.getAsJsonObject("conversation");
        JsonObject body = new JsonObject();
        body.add("type", packet.get("type"));
        body.add("red_packet_id", id(packet.get("domain_id").getAsString(), id));
        JsonObject owner = new JsonObject();
        owner.add("owner_id", packet.get("payer_id"));
        owner.addProperty("owner_type", "USER");
        body.add("owner", owner);
        JsonObject conversation = new JsonObject();
        conversation.add("conversation_id", chat.get("id"));
        conversation.add("conversation_type", chat.get("type"));
        body.add("conversation", conversation);
        for (String key : new String[]{"amount", "quantity", "surplus", "summary", "expire_time"}) {
            body.add(key, packet.get(key));
        }
        body.addProperty("payer", packet.get("payer_name").getAsString());
        JsonObject cover = packet.has("cover") ? (JsonObject) server.getStore().table("covers").get(packet.get("cover").getAsString()) : null;
        if (null != cover) {
            body.add("covers", cover.get("covers"));
        }
        JsonObject post = new JsonObject();
        post.addProperty("delivery_id", UUID.randomUUID().toString());
        post.add("to", chat.get("id"));
        post.add("to_type", chat.get("type"));
        post.add("to_domain", packet.get("domain_id"));
        post.addProperty("body_type", "ASSETS");
        post.add("body", body);
        // the names and avatars the giver's app sent along, as its own posts carry them
        for (JsonElement element : packet.getAsJsonArray("attributes")) {
            JsonObject attribute = element.getAsJsonObject();
            String key = attribute.get("key").getAsString();
            if (key.startsWith("my_") || key.startsWith("display_")) {
                post.add(key, attribute.get("value"));
            }
        }
        MessagingEndpoints.current.postFrom(packet.get("payer_id").getAsString(), post);
        return true;
    }

    /** Adds a cover of the domain: its image (catalog "cover", and "background" in a chat) and opened image ("collected_cover") media ids. */
    public static JsonObject putCover(Store store, String domainId, String name, String media, String collectedMedia) {
        long now = System.currentTimeMillis();
        JsonObject cover = new JsonObject();
        cover.add("transaction_cover_id", id(domainId, store.newId("cover")));
        cover.addProperty("name", name);
        cover.addProperty("en_name", name);
        cover.addProperty("tw_name", name);
        JsonArray images = new JsonArray();
        for (String[] image : new String[][]{{"cover", media}, {"collected_cover", collectedMedia}, {"background", media}}) {
            JsonObject info = new JsonObject();
            info.addProperty("catalog", image[0]);
            info.addProperty("media", image[1]);
            images.add(info);
        }
        cover.add("covers", images);
        cover.addProperty("type", "red_packet");
        cover.addProperty("disabled", false);
        cover.addProperty("sort", 1);
        cover.addProperty("create_time", now);
        cover.addProperty("modify_time", now);
        synchronized (store) {
            store.table("covers").put(cover.getAsJsonObject("transaction_cover_id").get("id").getAsString(), cover);
        }
        return cover;
    }

    private Reply covers(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        // an empty KW leaves no path segment
        int first = 6 == request.segments.size() ? 1 : 0;
        String kw = 1 == first ? request.arg(0).toLowerCase() : "";
        int skip = Integer.parseInt(request.arg(first));
        int limit = Integer.parseInt(request.arg(first + 1));
        long begin = Long.parseLong(request.arg(first + 2));
        long end = Long.parseLong(request.arg(first + 3));
        JsonArray chosen = new JsonArray();
        synchronized (store) {
            for (Object row : store.table("covers").values()) {
                JsonObject cover = (JsonObject) row;
                long made = cover.get("create_time").getAsLong();
                if (account.domain_id.equals(cover.getAsJsonObject("transaction_cover_id").get("domain_id").getAsString())
                        && !cover.get("disabled").getAsBoolean() && cover.get("name").getAsString().toLowerCase().contains(kw)
                        && made >= begin && (end <= 0 || made <= end)) {
                    chosen.add(cover);
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = skip; i < Math.min(chosen.size(), skip + limit); i++) {
            page.add(chosen.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("covers", page);
        result.addProperty("total_count", chosen.size());
        return Reply.ok(result);
    }

    private Object statistics(Store.Account account, Request request) {
        long since = System.currentTimeMillis() - Long.parseLong(request.arg(1)) * 24 * 3600_000L;
        long income = 0;
        int received = 0;
        for (JsonElement element : (JsonArray) store.table("wallet-bills").getOrDefault(account.user_id, new JsonArray())) {
            JsonObject bill = element.getAsJsonObject();
            if (bill.get("income").getAsBoolean() && bill.get("create_time").getAsLong() >= since) {
                income += bill.get("amount").getAsLong();
                received++;
            }
        }
        long spent = 0;
        int sent = 0;
        int bestLuck = 0;
        for (Object row : store.table("red-packets").values()) {
            JsonObject packet = (JsonObject) row;
            if (!packet.get("paid").getAsBoolean() || packet.get("create_time").getAsLong() < since) {
                continue;
            }
            if (account.user_id.equals(packet.get("payer_id").getAsString())) {
                spent += packet.get("amount").getAsLong();
                sent++;
            }
            JsonObject self = collectOf(packet, account.user_id);
            if (null != self && 0 == packet.get("surplus").getAsLong() && packet.get("quantity").getAsLong() > 1) {
                long most = 0;
                for (JsonElement element : packet.getAsJsonArray("collects")) {
                    most = Math.max(most, element.getAsJsonObject().get("amount").getAsLong());
                }
                bestLuck += most == self.get("amount").getAsLong() ? 1 : 0;
            }
        }
        JsonObject bill = new JsonObject();
        bill.addProperty("provider", request.arg(0));
        bill.addProperty("total_income", income);
        bill.addProperty("expenditure", spent);
        bill.addProperty("send_count", sent);
        bill.addProperty("total_receive_count", received);
        bill.addProperty("best_luck_count", bestLuck);
        JsonArray bills = new JsonArray();
        bills.add(bill);
        JsonObject result = new JsonObject();
        result.add("bills", bills);
        return result;
    }

    private Object give(Store.Account account, JsonObject wallet, JsonObject body) {
        long amount = body.has("amount") ? body.get("amount").getAsLong() : 0;
        long quantity = body.has("quantity") ? body.get("quantity").getAsLong() : 0;
        if (quantity < 1 || amount < quantity) {
            return new Object[]{BAD_AMOUNT, "each share needs at least one cent"};
        }
        long now = System.currentTimeMillis();
        JsonObject packet = new JsonObject();
        packet.addProperty("id", store.newId("red-packet"));
        packet.addProperty("domain_id", account.domain_id);
        packet.addProperty("payer_id", account.user_id);
        packet.addProperty("payer_name", account.name);
        packet.addProperty("amount", amount);
        packet.addProperty("quantity", quantity);
        packet.addProperty("balance", amount);
        packet.addProperty("surplus", quantity);
        packet.addProperty("type", body.has("type") ? body.get("type").getAsString() : "identical_red_packet");
        packet.add("summary", body.get("summary"));
        packet.add("conversation", body.get("conversation"));
        // the giver's names and avatars for the chat ({key, value}: my_name, display_name, ...)
        packet.add("attributes", body.has("attributes") && body.get("attributes").isJsonArray() ? body.get("attributes") : new JsonArray());
        packet.addProperty("create_time", now);
        packet.addProperty("expire_time", now + LIFETIME);
        if (body.has("cover") && !body.get("cover").isJsonNull()) {
            packet.add("cover", body.get("cover"));
        }
        packet.addProperty("paid", false);
        packet.add("collects", new JsonArray());
        packet.add("tickets", new JsonObject());
        store.table("red-packets").put(packet.get("id").getAsString(), packet);
        return new Object[]{WalletEndpoints.UNPAID, "unpaid: no payment provider"};
    }

    private JsonObject packet(String id) {
        JsonObject packet = null == id ? null : (JsonObject) store.table("red-packets").get(id);
        return null != packet && packet.get("paid").getAsBoolean() ? packet : null;
    }

    private JsonObject collectOf(JsonObject packet, String userId) {
        for (JsonElement element : packet.getAsJsonArray("collects")) {
            if (userId.equals(element.getAsJsonObject().get("user_id").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private Object grab(Store.Account account, String id) {
        JsonObject packet = packet(id);
        if (null == packet) {
            return new Object[]{NO_RED_PACKET, "no such red packet"};
        }
        String ticket = null;
        if (null == collectOf(packet, account.user_id) && packet.get("surplus").getAsLong() > 0
                && System.currentTimeMillis() <= packet.get("expire_time").getAsLong()) {
            ticket = UUID.randomUUID().toString().replace("-", "");
            packet.getAsJsonObject("tickets").addProperty(account.user_id, ticket);
        }
        return answer(packet, account, ticket);
    }

    private Object collect(Store.Account account, String id, JsonObject body) {
        JsonObject packet = packet(id);
        if (null == packet) {
            return new Object[]{NO_RED_PACKET, "no such red packet"};
        }
        JsonElement issued = packet.getAsJsonObject("tickets").remove(account.user_id);
        if (null == issued || !body.has("ticket") || !issued.getAsString().equals(body.get("ticket").getAsString())
                || packet.get("surplus").getAsLong() < 1 || null != collectOf(packet, account.user_id)) {
            return new Object[]{BAD_TICKET, "the ticket is no longer valid"};
        }
        long surplus = packet.get("surplus").getAsLong();
        long balance = packet.get("balance").getAsLong();
        long share = balance / surplus;
        if (1 == surplus) {
            share = balance;
        } else if ("random_red_packet".equals(packet.get("type").getAsString())) {
            long most = Math.max(1, balance / surplus * 2 - 1);
            share = 1 + (long) (random.nextDouble() * most);
        }
        long now = System.currentTimeMillis();
        JsonObject collect = new JsonObject();
        collect.addProperty("id", store.newId("red-packet-collect"));
        collect.addProperty("user_id", account.user_id);
        collect.addProperty("name", account.name);
        collect.addProperty("amount", share);
        collect.addProperty("create_time", now);
        packet.getAsJsonArray("collects").add(collect);
        packet.addProperty("surplus", surplus - 1);
        packet.addProperty("balance", balance - share);
        packet.addProperty("modify_time", now);
        if (1 == surplus) {
            // all taken: how long it took from its giving
            packet.addProperty("duration", now - packet.get("create_time").getAsLong());
        }
        JsonObject bill = collectInfo(packet, collect, body.has("attributes") ? body.get("attributes") : new JsonArray());
        bill.addProperty("income", true);
        synchronized (store) {
            JsonArray bills = (JsonArray) store.table("wallet-bills").computeIfAbsent(account.user_id, key -> new JsonArray());
            bills.add(bill);
        }
        return answer(packet, account, null);
    }

    private Object bills(Store.Account account, Request request) {
        boolean income = Boolean.parseBoolean(request.arg(1));
        int skip = Integer.parseInt(request.arg(3));
        int limit = Integer.parseInt(request.arg(4));
        long begin = Long.parseLong(request.arg(5));
        long end = Long.parseLong(request.arg(6));
        JsonArray chosen = new JsonArray();
        JsonArray bills = ((JsonArray) store.table("wallet-bills").getOrDefault(account.user_id, new JsonArray())).deepCopy();
        // the giver's bills: each paid packet given, as it stands now (its shares taken)
        for (Object row : store.table("red-packets").values()) {
            JsonObject packet = (JsonObject) row;
            if (packet.get("paid").getAsBoolean() && account.user_id.equals(packet.get("payer_id").getAsString())) {
                JsonObject bill = packetInfo(packet);
                bill.addProperty("income", false);
                bills.add(bill);
            }
        }
        for (int i = bills.size() - 1; i >= 0; i--) {
            JsonObject bill = bills.get(i).getAsJsonObject();
            long time = bill.get("create_time").getAsLong();
            if (income == bill.get("income").getAsBoolean() && time >= begin && (end <= 0 || time <= end)) {
                chosen.add(bill);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = skip; i < Math.min(chosen.size(), skip + limit); i++) {
            page.add(chosen.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("total_count", chosen.size());
        result.add("transactions", page);
        return result;
    }

    /** AssetsRedPacketsResponse: the ticket (when given) and the packet as the caller sees it. */
    private JsonObject answer(JsonObject packet, Store.Account account, String ticket) {
        JsonObject view = new JsonObject();
        view.add("red_packet", packetInfo(packet));
        JsonArray collects = new JsonArray();
        JsonObject self = null;
        long most = 0;
        for (JsonElement element : packet.getAsJsonArray("collects")) {
            most = Math.max(most, element.getAsJsonObject().get("amount").getAsLong());
        }
        for (JsonElement element : packet.getAsJsonArray("collects")) {
            JsonObject info = collectInfo(packet, element.getAsJsonObject(), new JsonArray());
            info.addProperty("maximal", 0 == packet.get("surplus").getAsLong() && most == info.get("amount").getAsLong());
            collects.add(info);
            if (account.user_id.equals(element.getAsJsonObject().get("user_id").getAsString())) {
                self = info;
            }
        }
        view.add("collects", collects);
        view.add("self", self);
        view.addProperty("self_collected", null != self);
        JsonObject cover = packet.has("cover") ? (JsonObject) store.table("covers").get(packet.get("cover").getAsString()) : null;
        if (null != cover) {
            JsonObject coverInfo = new JsonObject();
            coverInfo.add("cover_id", packet.get("cover"));
            coverInfo.add("covers", cover.get("covers"));
            view.add("cover", coverInfo);
        }
        JsonObject result = new JsonObject();
        if (null != ticket) {
            result.addProperty("ticket", ticket);
        }
        result.add("red_packet", view);
        return result;
    }

    private JsonObject packetInfo(JsonObject packet) {
        JsonObject info = new JsonObject();
        info.add("transaction_id", id(packet.get("domain_id").getAsString(), packet.get("id").getAsString()));
        info.add("account", account(packet.get("payer_id").getAsString()));
        info.add("from_account", account(packet.get("payer_id").getAsString()));
        for (String key : new String[]{"amount", "quantity", "surplus", "balance", "summary", "type", "create_time", "expire_time", "modify_time", "duration"}) {
            if (packet.has(key)) {
                info.add(key, packet.get(key));
            }
        }
        info.add("main_transaction_type", packet.get("type"));
        // the chat it was given in, as the app's ConversationWrapper: everyone in it may grab
        JsonObject participant = new JsonObject();
        if (packet.get("conversation").isJsonObject()) {
            participant.add("participant_id", packet.getAsJsonObject("conversation").get("id"));
            participant.add("participant_type", packet.getAsJsonObject("conversation").get("type"));
        }
        JsonObject conversation = new JsonObject();
        conversation.add("conversation", participant);
        conversation.addProperty("for_all", true);
        conversation.add("recipients", new JsonArray());
        info.add("conversation", conversation);
        info.addProperty("status", 0 == packet.get("surplus").getAsLong() ? "completed" : "in_progress");
        info.addProperty("payment_status", "success");
        info.add("attributes", attribute(new JsonArray(), "payer", packet.get("payer_name").getAsString()));
        return info;
    }

    private JsonObject collectInfo(JsonObject packet, JsonObject collect, JsonElement attributes) {
        JsonObject info = new JsonObject();
        info.add("transaction_id", id(packet.get("domain_id").getAsString(), collect.get("id").getAsString()));
        info.add("account", account(collect.get("user_id").getAsString()));
        info.add("from_account", account(packet.get("payer_id").getAsString()));
        info.add("amount", collect.get("amount"));
        info.add("create_time", collect.get("create_time"));
        info.add("summary", packet.get("summary"));
        info.addProperty("type", "red_packet_collection");
        info.add("main_transaction_type", packet.get("type"));
        info.addProperty("main_transaction_id", packet.get("id").getAsString());
        info.addProperty("status", "completed");
        info.add("attributes", attribute(attributes.isJsonArray() ? attributes.getAsJsonArray().deepCopy() : new JsonArray(),
                "payee", collect.get("name").getAsString()));
        return info;
    }

    private static JsonArray attribute(JsonArray attributes, String key, String value) {
        for (JsonElement element : attributes) {
            if (key.equals(element.getAsJsonObject().get("key").getAsString())) {
                return attributes;
            }
        }
        JsonObject attribute = new JsonObject();
        attribute.addProperty("key", key);
        attribute.addProperty("value", value);
        attributes.add(attribute);
        return attributes;
    }

    private static JsonObject id(String domainId, String id) {
        JsonObject result = new JsonObject();
        result.addProperty("domain_id", domainId);
        result.addProperty("id", id);
        return result;
    }

    private static JsonObject account(String userId) {
        JsonObject result = new JsonObject();
        result.addProperty("account_id", userId);
        return result;
    }

    private interface SignedGet {
        /** Answers the plain result JSON, or a failure as {status, message}. */
        Object handle(Store.Account account);
    }

    /** A GET signed over its query with the caller's wallet sign_key; answered like a wallet call. */
    private Reply signedGet(Request request, SignedGet call) {
        Store.Account account = store.accountByToken(request.accessToken());
        JsonObject purse = null == account ? null : (JsonObject) store.table("wallets").get(account.user_id);
        if (null == purse) {
            return Reply.fail(WalletEndpoints.NO_WALLET_ACCOUNT, "no wallet account");
        }
        String aesKey = purse.get("aes_key").getAsString();
        String signKey = purse.get("sign_key").getAsString();
        // the app signs the query as its URL carries it, decoded
        StringBuilder query = new StringBuilder();
        request.query.forEach((key, value) -> query.append(query.length() > 0 ? "&" : "").append(key).append('=').append(value));
        String expected = WalletEndpoints.hmacSha1(signKey, WalletEndpoints.sortedJoin(request.headers.get("x-wp-nonce"),
                request.headers.get("x-wp-timestamp"), query.toString()));
        if (!expected.equals(request.headers.get("x-wp-signature"))) {
            return wallet.signed(aesKey, signKey, WalletEndpoints.BAD_WALLET_SIGNATURE, "signature is invalid", null);
        }
        Object answer;
        synchronized (store) {
            answer = call.handle(account);
        }
        if (answer instanceof Object[]) {
            Object[] failure = (Object[]) answer;
            return wallet.signed(aesKey, signKey, (Integer) failure[0], (String) failure[1], null);
        }
        return wallet.signed(aesKey, signKey, 0, "ok", answer.toString());
    }
}

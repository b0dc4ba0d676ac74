// Stand-in for the app's own server: registration by phone (secure code, pin code, the new
// account's token) and organisations found, counted, joined and created on joining.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * Paths (UrlConstantManager): POST secure-codes; POST pre-user-registry; POST user-registry; POST
 * search-organizations, organization-counts, apply-organization, create-organization
 * (?access_token). A sent code is printed (the stand-in's "SMS") and kept in the table
 * "secure_codes" (phone to code), where tests read it. GET register: the registration web page,
 * whose form (POST register) makes an account.
 */
public class RegisterEndpoints implements StandInServer.Endpoints {

    /** A code asked for again before its frozen seconds passed. */
    public static final int TOO_FREQUENT = 201030;

    /** Wrong or expired secure code. */
    public static final int BAD_SECURE_CODE = 201031;

    /** Unknown pin code, or one given for another phone. */
    public static final int BAD_PIN_CODE = 201032;

    /** No organisation with that code. */
    public static final int NO_ORGANIZATION = 202404;

    private final SecureRandom random = new SecureRandom();

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("POST", "secure-codes", this::secureCodes);
        server.route("POST", "pre-user-registry", this::preUserRegistry);
        server.route("POST", "user-registry", this::userRegistry);
        server.route("POST", "search-organizations", this::searchOrganizations);
        server.route("POST", "organization-counts", this::organizationCounts);
        server.route("POST", "apply-organization", this::applyOrganization);
        server.route("POST", "create-organization", this::createOrganization);
        server.route("GET", "register", request -> registerPage("", ""));
        server.route("POST", "register", this::registerForm);
    }

    /** The registration web page (the login screen's "new account"): a form posting to itself. */
    private Reply registerPage(String notice, String username) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>Register</title></head><body><h1>New account</h1><p>" + escape(notice) + "</p>"
                + "<form method=\"post\" action=\"register\">"
                + "<p><label>Login name <input name=\"username\" value=\"" + escape(username) + "\"></label></p>"
                + "<p><label>Name <input name=\"name\"></label></p>"
                + "<p><label>Password <input name=\"password\" type=\"password\"></label></p>"
                + "<p><button type=\"submit\">Register</button></p></form></body></html>";
        return Reply.bytes(200, html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html;charset=utf-8");
    }

    /**
     * POST register (the page's form: username, name, password): makes the account, unless the login
     * name is taken or the password is shorter than six; answers the page with what happened.
     */
    private Reply registerForm(Request request) {
        Map<String, String> form = new java.util.HashMap<>();
        for (String pair : request.body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(java.net.URLDecoder.decode(pair.substring(0, eq), java.nio.charset.StandardCharsets.UTF_8),
                        java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        String username = form.getOrDefault("username", "").trim();
        String password = form.getOrDefault("password", "");
        synchronized (store) {
            if (username.isEmpty() || password.length() < 6) {
                return registerPage("A login name and a password of at least six characters are needed.", username);
            }
            if (null != store.accountByLoginName(username)) {
                return registerPage("The login name " + username + " is taken.", "");
            }
            String name = form.getOrDefault("name", "").trim();
            store.createAccount(username, password, name.isEmpty() ? username : name);
        }
        return registerPage("The account " + username + " is made: sign in with it in the app.", "");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private Reply secureCodes(Request request) {
        JsonObject body = request.json();
        String phone = string(body, "recipient");
        Map<String, Object> codes = store.table("secure_codes");
        Map<String, Object> sent = store.table("secure_codes_sent");
        long now = System.currentTimeMillis();
        synchronized (store) {
            Object last = sent.get(phone);
            if (null != last && now < (Long) last + 1000L * number(body, "frozen_seconds", 0)) {
                return Reply.fail(TOO_FREQUENT, "secure code asked for too often");
            }
            StringBuilder code = new StringBuilder();
            for (int i = 0, bits = (int) number(body, "bit", 4); i < bits; i++) {
                code.append(random.nextInt(10));
            }
            codes.put(phone, code.toString());
            codes.put(phone + "#expire", now + 1000L * number(body, "survival_seconds", 300));
            sent.put(phone, now);
            System.out.println("[stand-in] secure code for " + phone + ": " + code);
        }
        return Reply.ok(null);
    }

    private Reply preUserRegistry(Request request) {
        JsonObject body = request.json();
        String phone = string(body, "username");
        Map<String, Object> codes = store.table("secure_codes");
        synchronized (store) {
            Object expire = codes.get(phone + "#expire");
            if (null == phone || null == expire || System.currentTimeMillis() > (Long) expire
                    || !String.valueOf(codes.get(phone)).equals(string(body, "secure_code"))) {
                return Reply.fail(BAD_SECURE_CODE, "secure code is wrong");
            }
            codes.remove(phone);
            String pinCode = UUID.randomUUID().toString().replace("-", "");
            store.table("pin_codes").put(pinCode, phone);
            JsonObject result = new JsonObject();
            result.addProperty("pin_code", pinCode);
            Store.Account account = store.accountByLoginName(phone);
            result.add("user", null == account ? new JsonObject() : StandInServer.GSON.toJsonTree(account));
            return Reply.ok(result);
        }
    }

    private Reply userRegistry(Request request) {
        JsonObject body = request.json();
        String phone = string(body, "phone");
        Object pinPhone = store.table("pin_codes").remove(String.valueOf(string(body, "pin_code")));
        if (null == phone || !phone.equals(pinPhone)) {
            return Reply.fail(BAD_PIN_CODE, "pin code is wrong");
        }
        String password = string(body, "password");
        Store.Account account = store.accountByLoginName(phone);
        if (null == account) {
            String username = string(body, "username");
            account = store.createAccount(null == username ? phone : username, password, string(body, "name"));
            account.phone = phone;
        } else if (null != password && !password.isEmpty()) {
            store.setPassword(account, password);
        }
        return Reply.ok(store.issueToken(account));
    }

    private Reply searchOrganizations(Request request) {
        StandInServer.caller(store, request);
        JsonObject body = request.json();
        String query = String.valueOf(string(body, "query")).toLowerCase();
        long skip = number(body, "skip", 0), limit = number(body, "limit", 20);
        JsonArray result = new JsonArray();
        int index = 0;
        for (Store.Organization organization : store.organizations()) {
            if (null == organization.name || !organization.name.toLowerCase().contains(query) || index++ < skip) {
                continue;
            }
            if (result.size() >= limit) {
                break;
            }
            Store.Account owner = store.accountById(organization.owner);
            JsonObject item = new JsonObject();
            item.addProperty("id", organization.org_code);
            item.addProperty("org_code", organization.org_code);
            item.addProperty("name", organization.name);
            item.addProperty("owner_name", null == owner ? null : owner.name);
            result.add(item);
        }
        return Reply.ok(result);
    }

    private Reply organizationCounts(Request request) {
        StandInServer.caller(store, request);
        Store.Organization organization = organization(string(request.json(), "org_code"));
        if (null == organization) {
            return Reply.fail(NO_ORGANIZATION, "no such organisation");
        }
        JsonObject result = new JsonObject();
        result.addProperty("employee_count", organization.members.size());
        return Reply.ok(result);
    }

    private Reply applyOrganization(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        Store.Organization organization = organization(string(request.json(), "org_code"));
        if (null == organization) {
            return Reply.fail(NO_ORGANIZATION, "no such organisation");
        }
        store.joinOrganization(organization.org_code, account.user_id);
        return Reply.ok(null);
    }

    private Reply createOrganization(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        Store.Organization organization = store.createOrganization(string(request.json(), "name"), account.user_id);
        JsonObject result = new JsonObject();
        result.addProperty("org_code", organization.org_code);
        return Reply.ok(result);
    }

    private Store.Organization organization(String orgCode) {
        for (Store.Organization organization : store.organizations()) {
            if (organization.org_code.equals(orgCode)) {
                return organization;
            }
        }
        return null;
    }

    private static String string(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }

    private static long number(JsonObject body, String key, long fallback) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsLong() : fallback;
    }
}

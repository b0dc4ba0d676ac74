// Stand-in for the app's own server: the devices a user has signed in on, kept in the Store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * GET login-devices?access_token: the caller's devices [{id, device_id, device_name,
 * device_platform, last_login_time}]; POST login-devices?access_token {ops: "profileReset", id,
 * device_name} renames one, {ops: "remove", ids} forgets them, revokes the tokens they were given and
 * ends the IM connections those tokens opened.
 * A sign-in (LoginEndpoints' token) records its device_id and device_platform. Devices live in
 * "login_devices" (user id to the list), their tokens in "login_device_tokens" (device id to the list).
 */
public class LoginDeviceEndpoints implements StandInServer.Endpoints {

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("GET", "login-devices", this::devices);
        server.route("POST", "login-devices", this::handle);
    }

    /** A sign-in of account, given token, from the device named in the token request's body. */
    static void record(Store store, Store.Account account, JsonObject body, Store.Token token) {
        String deviceId = body.has("device_id") && !body.get("device_id").isJsonNull() ? body.get("device_id").getAsString() : null;
        if (null == deviceId) {
            return;
        }
        synchronized (store) {
            List<JsonObject> devices = devices(store, account);
            JsonObject device = null;
            for (JsonObject known : devices) {
                if (deviceId.equals(known.get("device_id").getAsString())) {
                    device = known;
                }
            }
            if (null == device) {
                device = new JsonObject();
                device.addProperty("id", store.newId("device"));
                device.addProperty("device_id", deviceId);
                device.add("device_platform", body.get("device_platform"));
                devices.add(device);
            }
            device.addProperty("last_login_time", System.currentTimeMillis());
            tokens(store, device).add(token.access_token);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<String> tokens(Store store, JsonObject device) {
        return (List<String>) store.table("login_device_tokens").computeIfAbsent(device.get("id").getAsString(), key -> new ArrayList<String>());
    }

    @SuppressWarnings("unchecked")
    private static List<JsonObject> devices(Store store, Store.Account account) {
        return (List<JsonObject>) store.table("login_devices").computeIfAbsent(account.user_id, key -> new ArrayList<JsonObject>());
    }

    private Reply devices(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        JsonArray result = new JsonArray();
        synchronized (store) {
            devices(store, account).forEach(device -> result.add(device.deepCopy()));
        }
        return Reply.ok(result);
    }

    private Reply handle(Request request) {
        Store.Account account = StandInServer.caller(store, request);
        JsonObject body = request.json();
        String ops = body.has("ops") ? body.get("ops").getAsString() : "";
        synchronized (store) {
            List<JsonObject> devices = devices(store, account);
            if ("profileReset".equals(ops)) {
                for (JsonObject device : devices) {
                    if (device.get("id").getAsString().equals(body.get("id").getAsString())) {
                        device.add("device_name", body.get("device_name"));
                        return Reply.ok(null);
                    }
                }
                return Reply.http(404, "no device " + body.get("id"));
            }
            if ("remove".equals(ops) && body.has("ids")) {
                List<String> ids = new ArrayList<>();
                for (JsonElement id : body.getAsJsonArray("ids")) {
                    ids.add(id.getAsString());
                }
                for (JsonObject device : devices) {
                    if (ids.contains(device.get("id").getAsString())) {
                        for (String token : tokens(store, device)) {
                            store.revokeToken(token);
                            MessagingEndpoints.current.close(token);
                        }
                    }
                }
                devices.removeIf(device -> ids.contains(device.get("id").getAsString()));
                return Reply.ok(null);
            }
        }
        return Reply.http(400, "unknown ops " + ops);
    }
}

// Stand-in for the app's own server: the voice robot's instructions, from the Store.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * GET robot-instructions/OFFSET/SIZE/SINCE?access_token (UrlConstantManager.robotInstructionsUrl):
 * the instructions changed after SINCE, oldest change first, one page from OFFSET, with the ids of
 * those removed after SINCE ("deletes") and the count of changed ones ("total_count"). The
 * instructions are the domain's (its admin sets them: tests and the start command call
 * {@link #putInstruction} and {@link #removeInstruction}).
 */
public class RobotInstructionEndpoints implements StandInServer.Endpoints {

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("GET", "robot-instructions", this::instructions);
    }

    /** Adds or changes an instruction, e.g. key "打开{应用}". */
    public static void putInstruction(Store store, String id, String key) {
        JsonObject instruction = new JsonObject();
        instruction.addProperty("id", id);
        instruction.addProperty("key", key);
        instruction.addProperty("modify_time", System.currentTimeMillis());
        synchronized (store) {
            store.table("robot-instructions").put(id, instruction);
            store.table("robot-instruction-deletes").remove(id);
        }
    }

    public static void removeInstruction(Store store, String id) {
        synchronized (store) {
            if (null != store.table("robot-instructions").remove(id)) {
                store.table("robot-instruction-deletes").put(id, System.currentTimeMillis());
            }
        }
    }

    private Reply instructions(Request request) {
        StandInServer.caller(store, request);
        int offset = Integer.parseInt(request.arg(0));
        int size = Integer.parseInt(request.arg(1));
        long since = Long.parseLong(request.arg(2));
        List<JsonObject> changed = new ArrayList<>();
        JsonArray deletes = new JsonArray();
        synchronized (store) {
            for (Object row : store.table("robot-instructions").values()) {
                if (((JsonObject) row).get("modify_time").getAsLong() > since) {
                    changed.add((JsonObject) row);
                }
            }
            for (Map.Entry<String, Object> entry : store.table("robot-instruction-deletes").entrySet()) {
                if ((Long) entry.getValue() > since) {
                    deletes.add(entry.getKey());
                }
            }
        }
        changed.sort(Comparator.comparingLong(row -> row.get("modify_time").getAsLong()));
        JsonArray records = new JsonArray();
        for (int i = offset; i < Math.min(changed.size(), offset + size); i++) {
            JsonObject record = new JsonObject();
            record.add("id", changed.get(i).get("id"));
            record.add("key", changed.get(i).get("key"));
            records.add(record);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total_count", String.valueOf(changed.size()));
        result.add("deletes", deletes);
        result.add("records", records);
        return Reply.ok(result);
    }
}

// Stand-in for the app's own server: the content of workbench cards (list rows, shortcuts), from
// the Store.
package standin.server;

import com.google.gson.JsonObject;

import standin.server.StandInServer.Reply;
import standin.server.StandInServer.Request;

/**
 * Path: GET workbench-card-content/CARD?access_token (the card's content, e.g. {"items": [...]}).
 * Contents live in the "workbench_card_contents" table (card id to the content JSON).
 */
public class WorkbenchEndpoints implements StandInServer.Endpoints {

    private Store store;

    @Override
    public void register(StandInServer server) {
        store = server.getStore();
        server.route("GET", "workbench-card-content", this::cardContent);
    }

    private Reply cardContent(Request request) {
        if (null == store.accountByToken(request.accessToken())) {
            return Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid");
        }
        synchronized (store) {
            Object content = null == request.arg(0) ? null : store.table("workbench_card_contents").get(request.arg(0));
            if (null == content) {
                return Reply.fail(404, "no content for card " + request.arg(0));
            }
            return Reply.ok(((JsonObject) content).deepCopy());
        }
    }
}

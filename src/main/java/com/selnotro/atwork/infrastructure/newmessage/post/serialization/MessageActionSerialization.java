/*
 * Turns a bot's raw action map into a BotActionBearer, which holds a grid of BotAction rows plus
 * an optional permission read from an "acl" sub-map. The public entry logs the input and the
 * result around the private worker. The worker walks the rows and then the cells in each row,
 * handing every cell map to the action reader and every "acl" map to the permission reader. A null
 * map or a missing "actions" key yields null, and a value of the wrong type fails with a
 * ClassCastException from the unchecked casts.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.serialization;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.newmessage.model.BotAction;
import com.selnotro.atwork.infrastructure.newmessage.model.BotActionBearer;
import com.selnotro.atwork.infrastructure.newmessage.model.BotActionPermission;
import com.selnotro.atwork.infrastructure.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订阅号机器人，action 信息
 * */
public class MessageActionSerialization {

    @Nullable
    public static BotActionBearer deserializeActionBearer(@Nullable Map<String, Object> botActionBearerMap) {
        LogUtil.d("[im][bot] -> botActionBearerMap: " + botActionBearerMap);
        BotActionBearer botActionBearer = doDeserializeActionBearer(botActionBearerMap);
        LogUtil.d("[im][bot] <- botActionBearer: " + botActionBearer);
        return botActionBearer;
    }

    @Nullable
    private static BotActionBearer doDeserializeActionBearer(@Nullable Map<String, Object> botActionBearerMap) {
        if (null == botActionBearerMap) {
            return null;
        }
        // The outer list holds the rows and each inner list is one row of action maps; both keep
        // their original order in the result.
        List<List<Map<String, Object>>> botActionsMap = (List<List<Map<String, Object>>>) botActionBearerMap.getOrDefault("actions", null);
        if (null == botActionsMap) {
            return null;
        }

        List<List<BotAction>> botActions = new ArrayList<>();
        // The bearer's own permission comes from the top-level "acl" entry, separate from the
        // "acl" entry read for each action.
        BotActionBearer botActionBearer = new BotActionBearer(botActions, deserializeBotActionPermission(botActionBearerMap));
        for (List<Map<String, Object>> botActionsCell : botActionsMap) {
            List<BotAction> botActionsDest = new ArrayList<>();
            botActions.add(botActionsDest);

            for (Map<String, Object> botActionMap : botActionsCell) {
                BotAction botAction = deserializeBotAction(botActionMap);
                botActionsDest.add(botAction);
            }
        }
        return botActionBearer;
    }

    @NonNull
    private static BotAction deserializeBotAction(Map<String, Object> botActionMap) {
        // Any absent key reads as null. Only the "acl" sub-map is converted further; the url,
        // values and headers maps go to BotAction without conversion.
        String name = (String) botActionMap.getOrDefault("name", null);
        String id = (String) botActionMap.getOrDefault("id", null);
        String type = (String) botActionMap.getOrDefault("type", null);
        String action = (String) botActionMap.getOrDefault("action", null);
        Map<String, String> url = (Map<String, String>) botActionMap.getOrDefault("url", null);
        Map<String, String> values = (Map<String, String>) botActionMap.getOrDefault("values", null);
        Map<String, String> headers = (Map<String, String>) botActionMap.getOrDefault("headers", null);
        return new BotAction(id, type, name, action, values, headers, url, deserializeBotActionPermission(botActionMap));
    }


    @Nullable
    private static BotActionPermission deserializeBotActionPermission(@Nullable Map<String, Object> botActionMap) {
        // No "acl" entry means no permission object. The four lists and the deny alert each
        // default to null on their own, so a partial acl gives a permission with some null fields.
        Map<String, Object> aclMap = (Map<String, Object>) botActionMap.getOrDefault("acl", null);
        if (null == aclMap) {
            return null;
        }
        ArrayList<String> visible = (ArrayList<String>)aclMap.getOrDefault("visible", null);
        ArrayList<String> invisible = (ArrayList<String>)aclMap.getOrDefault("invisible", null);
        ArrayList<String> allows = (ArrayList<String>)aclMap.getOrDefault("allows", null);
        ArrayList<String> denies = (ArrayList<String>)aclMap.getOrDefault("denies", null);
        String denyAlert = (String) aclMap.getOrDefault("deny_alert", null);
        return new BotActionPermission(visible, invisible, allows, denies, denyAlert);
    }
}

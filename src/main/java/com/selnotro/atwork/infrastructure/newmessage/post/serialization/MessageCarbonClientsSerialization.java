/*
 * Converts a list of raw carbon-client maps into CarbonClient objects, one per map, in the same
 * order.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.serialization;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.newmessage.model.CarbonClient;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 消息抄送客户端（carbon clients）信息
 * */
public class MessageCarbonClientsSerialization {

    @Nullable
    public static List<CarbonClient> deserializeCarbonClients(@Nullable List<Map<String, Object>> carbonClients) {
        // A null list stays null, while an empty list gives an empty list.
        if (null == carbonClients) {
            return null;
        }

        return carbonClients.stream().map(MessageCarbonClientsSerialization::deserializeCarbonClients).collect(Collectors.toList());
    }


    /**
     * Each of the six string fields falls back to an empty string when its key is absent. A key
     * that is present with a null value still sets null, since getOrDefault substitutes only for
     * missing keys.
     */
    public static CarbonClient deserializeCarbonClients(Map<String, Object> carbonClient) {
        CarbonClient obj = new CarbonClient();
        obj.setClientDomain((String)carbonClient.getOrDefault("client_domain", ""));
        obj.setClientId((String)carbonClient.getOrDefault("client_id", ""));
        obj.setClientName((String)carbonClient.getOrDefault("client_name", ""));
        obj.setClientType((String)carbonClient.getOrDefault("client_type", ""));
        obj.setAction((String)carbonClient.getOrDefault("action", ""));
        obj.setActionBy((String)carbonClient.getOrDefault("action_by", ""));
        return obj;
    }
}

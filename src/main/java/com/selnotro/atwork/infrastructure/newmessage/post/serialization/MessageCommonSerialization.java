/*
 * Maps AtUser objects to and from plain maps with "user_id", "user_domain" and "name" keys; the
 * list helpers apply the single-item converters element by element.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.serialization;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.newmessage.model.AtUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class MessageCommonSerialization {

    @Nullable
    public static List<Map<String, Object>> serializeAtUsers(@Nullable List<AtUser> atUsers) {
        // Null input gives null rather than an empty list, the same as deserializeAtUsers.
        if (null == atUsers) {
            return null;
        }
        return atUsers.stream().map(MessageCommonSerialization::serializeAtUser).collect(Collectors.toList());
    }

    /**
     * The AtUser domain field goes under "user_domain", the same key that deserializeAtUser reads,
     * so the two converters agree on keys.
     */
    public static Map<String, Object> serializeAtUser(AtUser atUser) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", atUser.mUserId);
        map.put("user_domain", atUser.mDomainId);
        map.put("name", atUser.mName);
        return map;
    }



    @Nullable
    public static List<AtUser> deserializeAtUsers(@Nullable List<Map<String, Object>> users) {
        if (null == users) {
            return null;
        }

        return users.stream().map(MessageCommonSerialization::deserializeAtUser).collect(Collectors.toList());
    }


    public static AtUser deserializeAtUser(Map<String, Object> user) {
        // Missing keys become empty strings before they reach the builder.
        return AtUser.newBuilder().setUserId((String)user.getOrDefault("user_id", ""))
                .setDomainId((String)user.getOrDefault("user_domain", ""))
                .setName((String)user.getOrDefault("name", ""))
                .build();
    }
}

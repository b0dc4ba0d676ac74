package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Burn-after-reading settings of a message: how long (ms) it stays readable once opened. Sent in
 * the chat body under "burn" as {"read_time": ...}.
 */
public class BurnInfo implements Serializable {

    public static final String READ_TIME = "read_time";

    @Expose
    public long mReadTime;

    public static BurnInfo parseFromMap(Map<String, Object> map) {
        BurnInfo burnInfo = new BurnInfo();
        if (null != map) {
            burnInfo.mReadTime = PostTypeMessage.getLong(map, READ_TIME);
        }
        return burnInfo;
    }

    public Map<String, Object> getChatMapBody() {
        Map<String, Object> body = new HashMap<>();
        body.put(READ_TIME, mReadTime);
        return body;
    }
}

/*
 * Holds a chat message whose text may still be incomplete while finished is false; the body also
 * carries a finish time and the streaming source URL. parse reads these from a raw map and
 * getChatBody writes them back under the same keys. The display text, session title and the count
 * and notify checks all depend on whether the stream has finished and whether any content has
 * arrived.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;

/**
 * 流式消息, content + steaming url
 */
public class StreamingChatMessage extends ChatPostMessage {

    public static final String FINISHED = "finished";
    public static final String FINISH_TIME = "finish_time";


    @Expose
    public String content;

    @Expose
    public boolean finished = false;

    @Expose
    public long finishTime;


    @Expose
    public String steamingSourceUrl;

    /**
     * Null or empty content becomes an empty string, and an unfinished message gets a trailing
     * ellipsis. For example, "Hi" with finished false yields "Hi...", and empty unfinished content
     * yields "...".
     */
    public String displayContent() {
        String formatDataContent = content;
        if (StringUtils.isEmpty(formatDataContent)) {
            formatDataContent = "";
        }

        if (!finished) {
            formatDataContent = formatDataContent  + "...";
        }

        return formatDataContent;
    }

    public static StreamingChatMessage parse(Map<String, Object> dataMap) {
        StreamingChatMessage streamingChatMessage = new StreamingChatMessage();
        streamingChatMessage.initPostTypeMessageValue(dataMap);

        Map<String, Object> dataBodyMap = (Map<String, Object>) dataMap.get("body");
        streamingChatMessage.initChatTypeMessageValue(dataBodyMap);
        // The body's source key holds the streaming URL. That URL is read into steamingSourceUrl
        // below, and whatever the inherited chat setup put in source is cleared.
        streamingChatMessage.source = null;

        streamingChatMessage.steamingSourceUrl = PostTypeMessage.getString(dataBodyMap, "source");
        streamingChatMessage.content = PostTypeMessage.getString(dataBodyMap, "content");
        streamingChatMessage.finished = getBoolean(dataBodyMap, FINISHED);
        streamingChatMessage.finishTime = getLong(dataBodyMap, FINISH_TIME);

        return streamingChatMessage;
    }


    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> dataBodyMap = new HashMap<>();
        dataBodyMap.put("content", content);
        dataBodyMap.put(FINISHED, finished);
        dataBodyMap.put(FINISH_TIME, finishTime);
        dataBodyMap.put("source", steamingSourceUrl);
        return dataBodyMap;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.STREAMING;
    }

    @Override
    public String getSessionShowTitle() {

        // Shows a fixed in-progress placeholder until the first text arrives. Once there is
        // content or the stream is finished, the title is displayContent().
        if (!finished && StringUtils.isEmpty(content)) {
            return "正在回复中...";
        }

        return displayContent();
    }

    @Override
    public String getSearchAbleString() {
        return content;
    }

    @Override
    public boolean needNotify() {
        return needCount();
    }

    /**
     * True only while the message is unfinished and has no content yet. needNotify returns the
     * same value.
     */
    @Override
    public boolean needCount() {
        return !finished && StringUtils.isEmpty(content);
    }
}

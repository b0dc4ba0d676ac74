/*
 * Carries a document or folder shared into a chat and maps it field by field between the message
 * JSON and its body map. Both directions use the same key strings. The static parser fills the
 * post-level and chat-level fields first and then reads each body key; getChatBody writes the same
 * keys back before the shared body step runs. The optional media id is the only media the message
 * reports, and the name drives the session title and the search text.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.post.HasMediaChatPostMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * A document (or folder) of the documents centre shared into a chat. Body: "id", "volume_id",
 * "volume_type", "owner_code", "parent_id", "name", "name_path", "size", "share_type",
 * "item_type", "is_dir", "media_id".
 */
public class DocChatMessage extends HasMediaChatPostMessage {

    @Expose
    public String id;

    @Expose
    public String volumeId;

    @Expose
    public String volumeType;

    @Expose
    public String ownerCode;

    @Expose
    public String parentId;

    @Expose
    public String name;

    /**
     * The folder path of the document in its volume.
     */
    @Expose
    public String namePath;

    @Expose
    public long size;

    /**
     * How it is shared (as a link, as a copy...).
     */
    @Expose
    public String shareType;

    /**
     * The file type of the document.
     */
    @Expose
    public String itemType;

    @Expose
    public boolean isDir;

    @Expose
    public String mediaId;

    public DocChatMessage() {
        mBodyType = BodyType.Doc;
    }

    public static DocChatMessage getDocChatMessageFromJson(Map<String, Object> json) {
        DocChatMessage message = new DocChatMessage();
        message.initPostTypeMessageValue(json);
        // The document keys are read from the nested body map, not from the outer JSON that the
        // post-level values come from.
        Map<String, Object> body = (Map<String, Object>) json.get(BODY);
        message.initChatTypeMessageValue(body);
        message.id = getString(body, "id");
        message.volumeId = getString(body, "volume_id");
        message.volumeType = getString(body, "volume_type");
        message.ownerCode = getString(body, "owner_code");
        message.parentId = getString(body, "parent_id");
        message.name = getString(body, "name");
        message.namePath = getString(body, "name_path");
        message.size = getLong(body, "size");
        message.shareType = getString(body, "share_type");
        message.itemType = getString(body, "item_type");
        // is_dir is read as a boolean and size as a long, matching the types getChatBody writes.
        message.isDir = getBoolean(body, "is_dir");
        message.mediaId = getString(body, "media_id");
        return message;
    }

    public boolean isDir() {
        return isDir;
    }

    public String getName() {
        return name;
    }

    public String getNamePath() {
        return namePath;
    }

    /**
     * Returns an empty array rather than null when there is no media id, so callers can always
     * iterate; it holds at most one entry.
     */
    @Override
    public String[] getMedias() {
        if (TextUtils.isEmpty(mediaId)) {
            return new String[0];
        }
        return new String[]{mediaId};
    }

    /**
     * Writes every key even when its value is null, so the map always has the same keys that
     * getDocChatMessageFromJson reads.
     */
    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        body.put("id", id);
        body.put("volume_id", volumeId);
        body.put("volume_type", volumeType);
        body.put("owner_code", ownerCode);
        body.put("parent_id", parentId);
        body.put("name", name);
        body.put("name_path", namePath);
        body.put("size", size);
        body.put("share_type", shareType);
        body.put("item_type", itemType);
        body.put("is_dir", isDir);
        body.put("media_id", mediaId);
        // The document keys are put in first, and then the same map goes through the shared chat
        // body step before it is returned.
        setBasicChatBody(body);
        return body;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.Doc;
    }

    @Override
    public String getSessionShowTitle() {
        // A null name gives the bare label instead of the text "null" appended to it.
        return "[文档]" + (null == name ? "" : name);
    }

    @Override
    public String getSearchAbleString() {
        // Returns an empty string for a null name, so the search text is never null.
        return null == name ? "" : name;
    }
}

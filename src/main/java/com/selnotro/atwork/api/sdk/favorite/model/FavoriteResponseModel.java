/*
 * Holds one favourite record as parsed from the server's JSON and turns it into the app's
 * Favorite. makeFavoriteByResponse copies each field across, keeps the message body as JSON text
 * and also converts it into a message through MessageCovertUtil. It swaps missing tag and media-id
 * lists for empty ones, so the Favorite it builds never holds a null list. A null record yields
 * null.
 */
package com.selnotro.atwork.api.sdk.favorite.model;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.utils.MessageCovertUtil;
import com.w6s.model.favorite.Favorite;

import java.util.ArrayList;
import java.util.List;

/** One favourite as the server sends it; data is the favoured message's JSON. */
public class FavoriteResponseModel {

    @SerializedName("id")
    public String id;

    @SerializedName("message_id")
    public String messageId;

    @SerializedName("type")
    public String type;

    @SerializedName("create_time")
    public long createTime;

    @SerializedName("source_id")
    public String sourceId;

    @SerializedName("source_domain")
    public String sourceDomain;

    @SerializedName("source")
    public String source;

    @SerializedName("source_type")
    public String sourceType;

    /**
     * Kept as a JsonElement so that a body of any shape can be read and later written back out as
     * text.
     */
    @SerializedName("data")
    public JsonElement data;

    @SerializedName("tags")
    public List<String> tags;

    @SerializedName("keyword")
    public String keyword;

    @SerializedName("searchable")
    public String searchable;

    @SerializedName("disabled")
    public boolean disabled;

    @SerializedName("cost")
    public long cost;

    @SerializedName("media_ids")
    public List<String> mediaIds;

    @SerializedName("extension")
    public String extension;

    /** The app's favourite of a record, its message made from the kept body (data), as FavoriteDBHelper reads it back; null for no record. */
    public static Favorite makeFavoriteByResponse(Context context, FavoriteResponseModel model) {
        if (null == model) {
            return null;
        }
        // An absent field and a JSON null both give null, and then no message is built. Otherwise
        // the element is written back as JSON text, so {"text":"hi"} stays that same string.
        String data = null == model.data || model.data.isJsonNull() ? null : model.data.toString();
        // The arguments are matched to Favorite's constructor by position. The message is built
        // from the record's messageId, createTime and type together with the body text.
        return new Favorite(model.id, model.messageId, model.type, model.createTime, model.sourceId, model.sourceDomain,
                model.source, model.sourceType, data, null == data ? null : MessageCovertUtil.covertPureBodyToMessage(model.messageId, model.createTime, model.type, data),
                null == model.tags ? new ArrayList<>() : model.tags, model.keyword, model.searchable, model.disabled,
                model.cost, null == model.mediaIds ? new ArrayList<>() : model.mediaIds, model.extension);
    }
}

/*
 * A Bing message carrying a voice clip. The factory reads the clip's duration and media id from
 * the body, then fills the shared Bing fields, and the class exposes the media id through
 * VoiceMedia. Its key id is deliveryId, which initBasicInfo has set to the Bing id by the time the
 * factory returns.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.bing;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceMedia;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.google.gson.annotations.Expose;

import java.util.Map;

public class BingVoiceMessage extends BingPostMessage implements VoiceMedia {

    public static final String DURATION = "duration";

    @Expose
    public int mDuration;

    @Expose
    public String mMediaId;

    public static BingVoiceMessage getBingPostMessageFromJson(Map<String, Object> message) {
        BingVoiceMessage bingVoiceMessage = new BingVoiceMessage();
        bingVoiceMessage.initPostTypeMessageValue(message);


        Map<String, Object> body = (Map<String, Object>) message.get("body");

        if (body.containsKey(DURATION)) {
            // The cast expects a Double, and intValue truncates, so 12.7 becomes 12. Without the
            // key, mDuration stays 0.
            bingVoiceMessage.mDuration = ((Double)body.get(DURATION)).intValue();
        }

        bingVoiceMessage.mMediaId = (String)body.get("media_id");

        // Runs last, so deliveryId is replaced by the Bing id after the envelope fields are set.
        bingVoiceMessage.initBasicInfo(bingVoiceMessage, body);

        return bingVoiceMessage;
    }

    public String getShowDuration(){
        // Appends a double quote as the seconds mark, so 12 gives 12".
        return String.valueOf(mDuration) + "\"";
    }


    @Override
    public ChatType getChatType() {
        return ChatType.BING_VOICE;
    }

    @Override
    public String getSearchAbleString() {
        // Voice carries no text, so it contributes null to search.
        return null;
    }

    @Override
    public boolean needCount() {
        return true;
    }

    @Override
    public boolean needNotify() {
        return true;
    }

    @Override
    public String getSessionShowTitle() {
        return super.getSessionShowTitle();
    }

    @Override
    public String getMediaId() {
        return mMediaId;
    }

    @Override
    public String getKeyId() {
        return deliveryId;
    }

    @Nullable
    public String[] getMedias() {
        // Returns a one-element array, or null rather than an empty array when StringUtils.isEmpty
        // reports no media id.
        if (!StringUtils.isEmpty(mMediaId)) {
            return new String[]{mMediaId};
        }
        return null;
    }

}

/*
 * Holds a voice clip message: its map body, its local audio file and its playback state.
 * getAudioPath names the file after the delivery id under the app's files directory.
 * newSendVoiceMessage moves a fresh recording to that path, using the delivery id it reads after
 * assembleSend. play, stop and currentPlayId mark which clip is playing, while fileStatus and
 * progress track transfer for HasFileStatus. The json parser and Builder both rebuild a message;
 * the builder picks SENDING or NOT_DOWNLOAD depending on who sent it.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.HasMediaChatPostMessage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A recorded voice clip. Body: "media_id" and "duration" (seconds). The audio is kept locally
 * under the message's delivery id (getAudioPath).
 */
public class VoiceChatMessage extends HasMediaChatPostMessage implements VoiceMedia, HasFileStatus {

    public static final String MEDIA_ID = "media_id";
    public static final String DURATION = "duration";

    private static final String AUDIO_DIR = "voice";
    private static final String AUDIO_SUFFIX = ".amr";

    /**
     * The play id of this clip while it plays (from AudioRecord), or null.
     */
    public transient String currentPlayId;

    @Expose
    public String mediaId;

    @Expose
    public int duration;

    /**
     * Starts as NOT_DOWNLOAD; newSendVoiceMessage, and Builder for sender messages, switch it to
     * SENDING.
     */
    @Expose
    public FileStatus fileStatus = FileStatus.NOT_DOWNLOAD;

    /**
     * The clip is playing now.
     */
    public boolean playing;

    /** The clip was started at least once (listened to). */
    public boolean play;

    public int progress;

    public VoiceChatMessage() {
        mBodyType = BodyType.Voice;
    }

    /**
     * Where the audio of the clip with this key (delivery id) is kept on the device.
     */
    public static String getAudioPath(Context context, String keyId) {
        // mkdirs runs whenever the directory is missing. Its result is not checked, so a path is
        // returned even if the directory could not be made.
        File dir = new File(context.getFilesDir(), AUDIO_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Example: key "abc" gives "<filesDir>/voice/abc.amr". A null key gives "null.amr", since
        // string concatenation turns null into "null".
        return new File(dir, keyId + AUDIO_SUFFIX).getAbsolutePath();
    }

    public static VoiceChatMessage getVoiceChatMessageFromJson(Map<String, Object> json) {
        VoiceChatMessage message = new VoiceChatMessage();
        message.initPostTypeMessageValue(json);
        // Unchecked cast: a "body" that is not a map fails here, and a missing one fails at the
        // next use.
        Map<String, Object> body = (Map<String, Object>) json.get(BODY);
        message.initChatTypeMessageValue(body);
        message.mediaId = getString(body, MEDIA_ID);
        message.duration = getInt(body, DURATION);
        // org_id is optional, so an absent key keeps whatever mOrgId the initialisers set.
        if (body.containsKey("org_id")) {
            message.mOrgId = getString(body, "org_id");
        }
        // Burn info is restored only when both a deletion policy and a "burn" entry exist.
        if (!TextUtils.isEmpty(message.mDeletionPolicy) && body.containsKey("burn")) {
            message.mBurnInfo = BurnInfo.parseFromMap((Map<String, Object>) body.get("burn"));
        }
        return message;
    }

    /**
     * A new outgoing voice message for a recorded file; the recording is moved to the message's
     * audio path so it is found again by delivery id.
     */
    public static VoiceChatMessage newSendVoiceMessage(Context context, String audioPath, int duration, User loginUser, String to,
                                                       ParticipantType fromType, ParticipantType toType, String toDomainId, BodyType bodyType,
                                                       String orgId, ShowListItem sessionShowItem, boolean burn, long readTime, long deletionOn,
                                                       String bingCreatorId) {
        VoiceChatMessage message = new VoiceChatMessage();
        message.duration = duration;
        message.fileStatus = FileStatus.SENDING;
        // This must run before the file move, because the target path is built from
        // message.deliveryId.
        message.assembleSend(context, loginUser, to, toDomainId, toType, bodyType, orgId, sessionShowItem, burn, readTime, deletionOn, bingCreatorId);
        // A null fromType keeps whatever sender type assembleSend set.
        if (null != fromType) {
            message.mFromType = fromType;
        }
        if (!TextUtils.isEmpty(audioPath)) {
            File recorded = new File(audioPath);
            File target = new File(getAudioPath(context, message.deliveryId));
            // The move is skipped when the recording is missing or already sits at the target.
            // renameTo's boolean result is not used, so a failed move leaves the recording at
            // audioPath.
            if (recorded.exists() && !recorded.equals(target)) {
                recorded.renameTo(target);
            }
        }
        return message;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Marks this clip as the one playing.
     */
    public void play() {
        // currentPlayId takes this clip's delivery id, so that stop can tell whether this clip
        // still holds it.
        playing = true;
        currentPlayId = deliveryId;
    }

    public void stop() {
        playing = false;
        // The id is cleared only while it still equals this clip's delivery id. A null delivery id
        // never clears it.
        if (null != deliveryId && deliveryId.equals(currentPlayId)) {
            currentPlayId = null;
        }
    }

    /**
     * Played on its own: no next voice message follows it.
     */
    private transient boolean playAlone;

    public boolean isPlayAlone() {
        return playAlone;
    }

    public void setPlayAlone(boolean playAlone) {
        this.playAlone = playAlone;
    }

    @Override
    public String getMediaId() {
        return mediaId;
    }

    @Override
    public String getKeyId() {
        // The delivery id is the cache key, the same one getAudioPath uses to name the file.
        return deliveryId;
    }

    @Override
    public FileStatus getFileStatus() {
        return fileStatus;
    }

    @Override
    public void setFileStatus(FileStatus fileStatus) {
        this.fileStatus = fileStatus;
    }

    @Override
    public String[] getMedias() {
        // A null or empty media id gives an empty array rather than one empty entry.
        if (TextUtils.isEmpty(mediaId)) {
            return new String[0];
        }
        return new String[]{mediaId};
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        // media_id is written even when null, so a clip that is not yet uploaded still carries the
        // key.
        body.put(MEDIA_ID, mediaId);
        body.put(DURATION, duration);
        if (!TextUtils.isEmpty(mOrgId)) {
            body.put("org_id", mOrgId);
        }
        if (isBurn()) {
            body.put("burn", mBurnInfo.getChatMapBody());
        }
        setBasicChatBody(body);
        return body;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.Voice;
    }

    @Override
    public String getSessionShowTitle() {
        // A burn clip shows the burn label instead of the voice label.
        if (isBurn()) {
            return "[阅后即焚]";
        }
        return "[语音]";
    }

    @Override
    public String getSearchAbleString() {
        return "";
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends ChatPostMessage.Builder<Builder> {
        private String mMediaId;
        private int mDuration;

        public Builder setMediaId(String mediaId) {
            mMediaId = mediaId;
            return this;
        }

        public Builder setDuration(int duration) {
            mDuration = duration;
            return this;
        }

        @Override
        protected BodyType getBodyType() {
            return BodyType.Voice;
        }

        public VoiceChatMessage build() {
            VoiceChatMessage message = new VoiceChatMessage();
            assemble(message);
            message.mediaId = mMediaId;
            message.duration = mDuration;
            // Reads chatSendType after assemble has run. For example, a SENDER message starts as
            // SENDING for upload, while any other starts as NOT_DOWNLOAD.
            message.fileStatus = ChatSendType.SENDER == message.chatSendType ? FileStatus.SENDING : FileStatus.NOT_DOWNLOAD;
            return message;
        }
    }
}

package com.selnotro.atwork.modules.chat.model;

import android.content.Context;

import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage;
import com.selnotro.atwork.modules.chat.inter.VoicePlayingListener;

/** What playing a voice message from a chat-like list needs. */
public class PlayAudioInChatDetailViewParams {

    public Context context;

    public VoiceChatMessage voiceChatMessage;

    public VoicePlayingListener voicePlayingListener;

    /** Where to start, in milliseconds; -1 plays from the beginning. */
    public int seekPosition = -1;

    /** Another voice was playing and this one follows it. */
    public boolean isInSuccession = false;

    /** When it ends, the next unplayed voice of the list may play. */
    public boolean needTryPlayNext = true;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setVoiceChatMessage(VoiceChatMessage voiceChatMessage) {
        this.voiceChatMessage = voiceChatMessage;
    }

    public void setVoicePlayingListener(VoicePlayingListener voicePlayingListener) {
        this.voicePlayingListener = voicePlayingListener;
    }

    public void setSeekPosition(int seekPosition) {
        this.seekPosition = seekPosition;
    }

    public void setInSuccession(boolean inSuccession) {
        isInSuccession = inSuccession;
    }

    public void setNeedTryPlayNext(boolean needTryPlayNext) {
        this.needTryPlayNext = needTryPlayNext;
    }
}

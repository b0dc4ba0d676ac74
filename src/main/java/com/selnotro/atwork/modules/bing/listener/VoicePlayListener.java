package com.selnotro.atwork.modules.bing.listener;

import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceMedia;

/**
 * Callbacks of one voice playback: start when it begins, stop with the voice that stopped (ended or
 * interrupted).
 */
public interface VoicePlayListener {

    void start();

    void stop(VoiceMedia voiceMedia);
}

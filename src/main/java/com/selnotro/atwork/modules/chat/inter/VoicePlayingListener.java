package com.selnotro.atwork.modules.chat.inter;

/** Drives a voice item's playing animation while its audio plays. */
public interface VoicePlayingListener {

    void playingAnimation();

    void stopPlayingAnimation();
}

package com.selnotro.atwork.infrastructure.newmessage.post.chat;

/**
 * Something the voice player can play: the media id to fetch and the key it is cached under.
 */
public interface VoiceMedia {

    String getMediaId();

    String getKeyId();
}

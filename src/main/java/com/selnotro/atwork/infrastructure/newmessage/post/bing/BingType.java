package com.selnotro.atwork.infrastructure.newmessage.post.bing;

/**
 * What a bing carries: text, or a voice recording.
 */
public enum BingType {
    TEXT,
    VOICE
}

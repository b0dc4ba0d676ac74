package com.selnotro.atwork.infrastructure.newmessage.post;

/**
 * A chat message that refers to uploaded media (image, file, voice, video...); getMedias lists
 * their media ids.
 */
public abstract class HasMediaChatPostMessage extends ChatPostMessage {

    public abstract String[] getMedias();
}

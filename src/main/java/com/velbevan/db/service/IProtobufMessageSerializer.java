/*
 * Declares the conversion of a serialized string back into a chat post message, which may be null.
 */
package com.velbevan.db.service;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

public interface IProtobufMessageSerializer {

    @Nullable
    public ChatPostMessage deserializeMessage(String serializedMessage);
}

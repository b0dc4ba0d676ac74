package com.selnotro.atwork.infrastructure.newmessage.post.chat;

/**
 * Where a merged chat record comes from: a chat (forwarded messages) or a favorite.
 */
public enum MultipartType {
    CHAT,
    FAVORITE
}

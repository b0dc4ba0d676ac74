package com.velbevan.w6s.im.sdk.protocol.v3.digest;

import com.selnotro.atwork.infrastructure.newmessage.message.Message;

/** Makes the digest bytes that a v3 frame carries in front of its payload (at most 255 bytes). */
public interface Digest {
    byte[] digest(Message message);
}

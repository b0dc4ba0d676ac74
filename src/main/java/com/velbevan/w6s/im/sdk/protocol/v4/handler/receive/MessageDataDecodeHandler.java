/*
 * Reads the length prefix that follows the header byte, then copies that many payload bytes into
 * the protocol's message data. Lengths that would run past the content are rejected.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.handler.receive;

import android.util.Pair;

import com.velbevan.w6s.im.sdk.protocol.Protocol;
import com.velbevan.w6s.im.sdk.protocol.handler.DecodeHandler;
import com.velbevan.w6s.im.sdk.protocol.v4.handler.CodecUtil;

import java.nio.ByteBuffer;

/**
 * [ 3 </X|byte> <messageData|byte> ].
 */
public class MessageDataDecodeHandler implements DecodeHandler {

    @Override
    public boolean decode(Protocol protocol) throws Exception {
        // Only up to three bytes after the header byte are offered to the length reader. An empty
        // content throws from ByteBuffer.wrap, because offset 1 lies past its end.
        Pair<Integer, Integer> messageDataLength = CodecUtil.getVariableLength(ByteBuffer.wrap(protocol.getContent(), 1, Math.min(protocol.getContent().length - 1, 3)));
        Integer offset = messageDataLength.first;
        Integer messageDataPos = messageDataLength.second;

        byte[] content = protocol.getContent();
        // The copy starts at messageDataPos + 1, so it needs messageDataPos + 1 + offset <=
        // length. With 10 bytes and position 1, a length of 8 passes and 9 throws.
        if (offset < 0 || messageDataPos < 0 || offset > content.length - messageDataPos - 1) {
            throw new IllegalArgumentException("message data length " + offset + " exceeds content length " + content.length);
        }

        byte[] messageData = new byte[offset];
        System.arraycopy(protocol.getContent(), messageDataPos + 1, messageData, 0, offset);
        protocol.setMessageData(messageData);
        return true;
    }
}

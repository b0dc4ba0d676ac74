/*
 * Assembles the final frame bytes from the type, digest and message data that earlier handlers
 * must already have set on the protocol.
 */
package com.velbevan.w6s.im.sdk.protocol.v3.handler.send;

import com.velbevan.w6s.im.sdk.protocol.Protocol;
import com.velbevan.w6s.im.sdk.protocol.handler.EncodeHandler;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class MessageEncodeHandler implements EncodeHandler {

    @Override
    public Protocol encode(Protocol protocol) {
        // The type sits in the high four bits of the first byte and the low four stay zero, so
        // type 6 gives 0x60. Only types 0 to 15 fit.
        byte[] typeAndRetainByte = new byte[]{(byte) (protocol.getType() << 4)};
        // The digest length takes a single byte, so it must be at most 255.
        byte[] length = new byte[] {(byte) protocol.getDigest().length};
        // Two-byte big-endian length, ByteBuffer's default order, with only the low 16 bits kept.
        // For example, 300 bytes of data give 0x01 0x2C.
        byte[] content = ByteBuffer.allocate(2).putShort((short) (protocol.getMessageData().length & 0xFFFF)).array();
        // Frame layout: type byte, digest length, digest, two-byte data length, data.
        protocol.setContent(concatAll(typeAndRetainByte, length, protocol.getDigest(), content, protocol.getMessageData()));
        return protocol;
    }


    /**
     * Sums all lengths first, then copies first with Arrays.copyOf padded to the full size, then
     * copies each remaining array in order at a running offset.
     */
    private static byte[] concatAll(byte[] first, byte[]... rest) {
        int totalLength = first.length;
        for (byte[] array : rest) {
            totalLength += array.length;
        }
        byte[] result = Arrays.copyOf(first, totalLength);
        int offset = first.length;
        for (byte[] array : rest) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }
}

/*
 * Builds the wire frame: one header byte packing QoS, type and version, then the variable-length
 * size of the message data, then the data itself. QoS, type and message data must be set on the
 * protocol beforehand.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.handler.send;

import com.velbevan.w6s.im.sdk.protocol.Protocol;
import com.velbevan.w6s.im.sdk.protocol.handler.EncodeHandler;
import com.velbevan.w6s.im.sdk.protocol.v4.handler.CodecUtil;
import com.selnotro.atwork.infrastructure.utils.LogUtil;

import java.util.Arrays;

public class MessageEncodeHandler implements EncodeHandler {

    @Override
    public Protocol encode(Protocol protocol) {
        // Only the low bit of qos survives. Qos 1 gives 0x80, which logs as -128 because it is a
        // signed byte.
        byte qos = (byte) ((0b10000000 & (protocol.getQos() << 7)));
        // Type keeps its low five bits. Type 12 gives 0x30, and with version 1 the header byte
        // becomes 0x31.
        byte type = (byte) ((0b01111100 & (protocol.getType() << 2)));
        byte version = (byte) (0b00000001);

        byte first = (byte) (qos | type | version);
        byte[] messageDataLengthBytes = CodecUtil.getVariableLengthBytes(protocol.getMessageData().length);

        LogUtil.d("[im] Protocol encode qos -> " + qos + " type -> " + type + " version -> " + version + " first -> " + first);
        LogUtil.d("[im] Protocol encode messageDataLengthBytes -> " + Arrays.toString(messageDataLengthBytes) + " for messageData length -> " + protocol.getMessageData().length);
        protocol.setContent(concatAll(new byte[]{first}, messageDataLengthBytes, protocol.getMessageData()));
        return protocol;
    }

    /**
     * Sizes the result once, copies the first array with Arrays.copyOf, then appends each rest
     * array in order. Lengths 1, 2 and 5 give an 8-byte result.
     */
    private byte[] concatAll(byte[] first, byte[]... rest) {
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

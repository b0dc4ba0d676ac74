/*
 * Reads and writes a variable-length integer. Each byte carries seven value bits, lowest group
 * first, and its high bit marks that another byte follows. The reader advances the given buffer
 * and also returns how many bytes it consumed.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.handler;

import android.util.Pair;

import com.velbevan.w6s.im.sdk.protocol.v4.execption.BadMessageDataException;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class CodecUtil {

    /**
     * @return Pair<Integer, Integer> the first is the length, second is the bytes' length of the variable part
     */
    public static Pair<Integer, Integer> getVariableLength(ByteBuffer buffer) {
        byte symbol = buffer.get();
        // The first byte's low seven bits are the starting value, and each later byte's seven bits
        // weigh 128 times more than the previous one. For example, bytes 0x96 0x01 give 22 + 1*128
        // = 150, with 2 bytes consumed.
        return doGetVariableLength(buffer, symbol, symbol & (0xff >> 1), 128, 1);
    }

    private static Pair<Integer, Integer> doGetVariableLength(ByteBuffer buffer, byte symbol, int length, int multi, int contentBytesLength) {
        if ((symbol & 0x80) == 0) {
            return new Pair<>(length, contentBytesLength);
        }

        // At most four bytes are read. If the fourth byte still has its continuation bit set, this
        // throws.
        if (3 < contentBytesLength) {
            throw new BadMessageDataException();
        }

        byte nextSymbol = buffer.get();
        length = length + ((nextSymbol & (0xff >> 1)) * multi);
        multi = multi * 128;
        return doGetVariableLength(buffer, nextSymbol, length, multi, contentBytesLength + 1);
    }

    public static byte[] getVariableLengthBytes(int length) {
        // Zero and negative lengths both encode as a single zero byte.
        if (length <= 0) {
            return new byte[1];
        }

        ArrayList<Byte> bytes = new ArrayList<>();
        doGetVariableLengthBytes(length, bytes);
        return transfer2byteArray(bytes);
    }

    private static void doGetVariableLengthBytes(int length, ArrayList<Byte> bytes) {
        // Writes the low seven bits, setting 0x80 when higher bits remain, then recurses on the
        // rest. For example, 150 gives 0x96 then 0x01. Only values below 268435456 fit in the four
        // bytes the reader accepts.
        int value = length % 128;
        int mod = length / 128;
        if (mod > 0) {
            value |= 0x80;
        }
        bytes.add((byte) value);

        if (mod > 0) {
            doGetVariableLengthBytes(mod, bytes);
        }
    }

    private static byte[] transfer2byteArray(ArrayList<Byte> bytes) {
        byte[] result = new byte[bytes.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = bytes.get(i).byteValue();
        }
        return result;
    }
}

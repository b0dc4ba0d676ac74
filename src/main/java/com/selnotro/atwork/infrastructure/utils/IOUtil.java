package com.selnotro.atwork.infrastructure.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers: copying a stream whole and closing quietly.
 */
public final class IOUtil {

    private static final int BUFFER_SIZE = 8 * 1024;

    private IOUtil() {
    }

    /**
     * Copies everything left in the input to the output and flushes it; a null stream copies
     * nothing. Neither stream is closed.
     *
     * @return the number of bytes copied
     */
    public static long copy(InputStream input, OutputStream output) throws IOException {
        if (null == input || null == output) {
            return 0;
        }
        byte[] buffer = new byte[BUFFER_SIZE];
        long total = 0;
        int read;
        while (-1 != (read = input.read(buffer))) {
            output.write(buffer, 0, read);
            total += read;
        }
        output.flush();
        return total;
    }

    /**
     * Closes the stream, ignoring null and errors on closing.
     */
    public static void release(Closeable closeable) {
        if (null == closeable) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Holds a message part whose content lives in a file named by its path, which is opened fresh on
 * each read. writeTo streams that file into the message in the encoding last set: Base64 or
 * quoted-printable through mime4j encoders, and anything else as raw bytes. The encoders write
 * into a wrapper whose close only flushes. This lets them finish their output without closing the
 * message's stream.
 */
package com.melletix.k9.mailstore;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.melletix.k9.mail.Body;
import com.melletix.k9.mail.MessagingException;
import org.apache.commons.io.IOUtils;
import org.apache.james.mime4j.codec.Base64OutputStream;
import org.apache.james.mime4j.codec.QuotedPrintableOutputStream;
import org.apache.james.mime4j.util.MimeUtil;

/**
 * A body whose content is a file, e.g. an attachment written to a temporary file; it is written
 * out in the transfer encoding that {@link #setEncoding} chose.
 */
public class TempFileBody implements Body {
    private final String mFileName;
    private String mEncoding;

    public TempFileBody(String fileName) {
        mFileName = fileName;
    }

    @Override
    public InputStream getInputStream() throws MessagingException {
        try {
            // Each call opens a new stream on the file, and the caller must close it; writeTo does
            // this with try-with-resources.
            return new FileInputStream(mFileName);
        } catch (FileNotFoundException e) {
            throw new MessagingException("Unable to open body " + mFileName, e);
        }
    }

    @Override
    public void setEncoding(String encoding) {
        mEncoding = encoding;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException, MessagingException {
        try (InputStream in = getInputStream()) {
            if (MimeUtil.isBase64Encoding(mEncoding)) {
                Base64OutputStream base64 = new Base64OutputStream(new NonClosingOutputStream(out));
                IOUtils.copy(in, base64);
                // Closing the encoder writes its final bytes; the wrapper keeps that close from
                // reaching the message's stream.
                base64.close();
            } else if (MimeUtil.ENC_QUOTED_PRINTABLE.equalsIgnoreCase(mEncoding)) {
                QuotedPrintableOutputStream quoted = new QuotedPrintableOutputStream(new NonClosingOutputStream(out), false);
                IOUtils.copy(in, quoted);
                quoted.close();
            } else {
                IOUtils.copy(in, out);
            }
        }
    }

    /** Lets an encoder flush its tail on close without closing the message's stream. */
    private static class NonClosingOutputStream extends java.io.FilterOutputStream {
        NonClosingOutputStream(OutputStream out) {
            super(out);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            // Passes the whole slice on at once, instead of FilterOutputStream's default of one
            // byte at a time.
            out.write(b, off, len);
        }

        @Override
        public void close() throws IOException {
            // Only flushes, so the wrapped stream stays open for the rest of the message.
            flush();
        }
    }
}

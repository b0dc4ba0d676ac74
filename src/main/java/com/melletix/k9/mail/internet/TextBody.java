/*
 * Holds message text, with null stored as an empty string. getInputStream returns the text's UTF-8
 * bytes unchanged, while writeTo rewrites every line end to CRLF; the encoding is only recorded.
 */
package com.melletix.k9.mail.internet;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import com.melletix.k9.mail.Body;

/** A text body, written as UTF-8 with CRLF line ends. */
public class TextBody implements Body {
    private final String text;
    private String encoding = "8bit";

    public TextBody(String text) {
        this.text = text == null ? "" : text;
    }

    public String getRawText() {
        return text;
    }

    public String getEncoding() {
        return encoding;
    }

    @Override
    public InputStream getInputStream() {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // CRLF is first folded to LF so it is not doubled; "a\r\nb\nc" becomes "a\r\nb\r\nc".
        out.write(text.replace("\r\n", "\n").replace("\n", "\r\n").getBytes(StandardCharsets.UTF_8));
    }
}

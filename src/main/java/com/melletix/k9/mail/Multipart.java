/*
 * Holds the parts of a multipart body and converts them to and from bytes. parse scans the data
 * line by line and cuts out the bytes between consecutive boundary lines. It hands each slice to
 * MimeBodyPart.parse and stops at the closing delimiter. writeTo emits each part after an opening
 * boundary line and finishes with the closing one. getInputStream renders writeTo into memory.
 */
package com.melletix.k9.mail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import com.melletix.k9.mail.internet.MimeBodyPart;

/**
 * A multipart/* body: its parts, written between the boundary lines.
 */
public class Multipart implements Body {
    private final List<MimeBodyPart> mParts = new ArrayList<>();
    private final String mMimeType;
    private final String mBoundary;

    public Multipart(String mimeType, String boundary) {
        mMimeType = mimeType;
        // Without a given boundary, a random one is made: "----" plus the 32 hex digits of a UUID.
        mBoundary = boundary != null ? boundary : "----" + UUID.randomUUID().toString().replace("-", "");
    }

    /** Reads the parts of a body that stands between [boundary] lines. */
    public static Multipart parse(String mimeType, String boundary, byte[] data) throws IOException, MessagingException {
        Multipart multipart = new Multipart(mimeType, boundary);
        // Any line starting with this counts as a delimiter. Preamble lines before the first one
        // are skipped, because partStart is still -1.
        String delimiter = "--" + boundary;
        int pos = 0;
        int partStart = -1;
        while (pos < data.length) {
            int end = pos;
            while (end < data.length && data[end] != '\n') end++;
            int lineEnd = end;
            if (lineEnd > pos && data[lineEnd - 1] == '\r') lineEnd--;
            String line = new String(data, pos, lineEnd - pos, StandardCharsets.US_ASCII);
            if (line.startsWith(delimiter)) {
                if (partStart >= 0) {
                    // the line break before a delimiter belongs to the delimiter
                    int partEnd = pos;
                    // For "--b\r\nX\r\n--b--" the slice begins at index 5. It ends at the
                    // delimiter at index 8, and then loses '\n' and '\r', leaving just "X".
                    if (partEnd > partStart && data[partEnd - 1] == '\n') partEnd--;
                    if (partEnd > partStart && data[partEnd - 1] == '\r') partEnd--;
                    byte[] part = new byte[partEnd - partStart];
                    System.arraycopy(data, partStart, part, 0, part.length);
                    multipart.addBodyPart(MimeBodyPart.parse(part));
                }
                // The closing delimiter ends the scan, so any epilogue is never read. Bytes after
                // the last delimiter, when no closing delimiter follows, are not added as a part.
                if (line.startsWith(delimiter + "--")) {
                    break;
                }
                // Content starts on the line after the delimiter. min keeps the index within the
                // array when the delimiter is the last line and has no newline.
                partStart = Math.min(data.length, end + 1);
            }
            pos = Math.min(data.length, end + 1);
        }
        return multipart;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public String getBoundary() {
        return mBoundary;
    }

    public List<MimeBodyPart> getBodyParts() {
        return Collections.unmodifiableList(mParts);
    }

    public List<MimeBodyPart> getModifiableBodyParts() {
        return mParts;
    }

    public void addBodyPart(MimeBodyPart part) {
        mParts.add(part);
    }

    @Override
    public InputStream getInputStream() throws MessagingException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            writeTo(out);
        } catch (IOException e) {
            throw new MessagingException("Unable to write multipart", e);
        }
        return new java.io.ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public void setEncoding(String encoding) {
        // each part keeps its own transfer encoding
    }

    @Override
    public void writeTo(OutputStream out) throws IOException, MessagingException {
        for (MimeBodyPart part : mParts) {
            // Each part is followed by CRLF, which parse strips again as the line break that
            // belongs to the next delimiter.
            out.write(("--" + mBoundary + "\r\n").getBytes(StandardCharsets.US_ASCII));
            part.writeTo(out);
            out.write("\r\n".getBytes(StandardCharsets.US_ASCII));
        }
        out.write(("--" + mBoundary + "--\r\n").getBytes(StandardCharsets.US_ASCII));
    }
}

/*
 * Represents one MIME part as an ordered list of header name/value pairs plus a body, and parses
 * and writes that form. parse reads header lines up to the first empty line, joining folded lines.
 * It then hands the rest to Multipart.parse for multipart types, or otherwise to an EncodedBody
 * that keeps the bytes as received. writeTo emits the headers, a blank line and the body, so a
 * non-multipart body is written back byte for byte.
 */
package com.melletix.k9.mail.internet;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import com.melletix.k9.mail.Body;
import com.melletix.k9.mail.MessagingException;
import com.melletix.k9.mail.Multipart;
import com.melletix.k9.mail.Part;

/**
 * One part of a multipart body: its headers and its body (a nested multipart, or content kept in
 * its transfer encoding).
 */
public class MimeBodyPart implements Part {
    private final List<String[]> mHeaders = new ArrayList<>();
    private Body mBody;
    private String mServerExtra;

    public static MimeBodyPart create(Body body) {
        MimeBodyPart part = new MimeBodyPart();
        part.setBody(body);
        return part;
    }

    /** Reads a part: its header lines, an empty line, then its content. */
    public static MimeBodyPart parse(byte[] data) throws IOException, MessagingException {
        MimeBodyPart part = new MimeBodyPart();
        int pos = 0;
        String name = null;
        StringBuilder value = null;
        while (pos < data.length) {
            int end = pos;
            while (end < data.length && data[end] != '\n') end++;
            int lineEnd = end;
            if (lineEnd > pos && data[lineEnd - 1] == '\r') lineEnd--;
            String line = new String(data, pos, lineEnd - pos, StandardCharsets.UTF_8);
            pos = Math.min(data.length, end + 1);
            // The first empty line ends the headers, and pos already points past it, at the first
            // content byte.
            if (line.isEmpty()) break;
            // A line starting with a space or tab continues the previous header: "Subject: a"
            // followed by "  b" yields "a b".
            if ((line.charAt(0) == ' ' || line.charAt(0) == '\t') && value != null) {
                value.append(' ').append(line.trim());
                continue;
            }
            // A header is stored only when the next one starts or the headers end, because until
            // then more folded lines may follow.
            if (name != null) part.addHeader(name, value.toString());
            int colon = line.indexOf(':');
            // A line with no colon, or one that starts with a colon, is discarded; lines folded
            // under it are then read as headers of their own.
            name = colon > 0 ? line.substring(0, colon).trim() : null;
            value = colon > 0 ? new StringBuilder(line.substring(colon + 1).trim()) : null;
        }
        if (name != null) part.addHeader(name, value.toString());
        // If no empty line is found, the whole input is headers and the content is empty.
        byte[] content = new byte[data.length - pos];
        System.arraycopy(data, pos, content, 0, content.length);
        String contentType = part.getContentType();
        if (part.getMimeType().startsWith("multipart/")) {
            part.setBody(Multipart.parse(part.getMimeType(), MimeUtility.getHeaderParameter(contentType, "boundary"), content));
        } else {
            String[] encoding = part.getHeader("Content-Transfer-Encoding");
            // Only the first Content-Transfer-Encoding counts; without one, the encoding is null.
            part.setBody(new EncodedBody(content, encoding.length > 0 ? encoding[0] : null));
        }
        return part;
    }

    @Override
    public void addHeader(String name, String value) {
        mHeaders.add(new String[] { name, value });
    }

    @Override
    public void setHeader(String name, String value) {
        // Every existing header of that name is removed, in any case, so a null value just deletes
        // the header.
        removeHeader(name);
        if (value != null) addHeader(name, value);
    }

    @Override
    public void removeHeader(String name) {
        for (Iterator<String[]> it = mHeaders.iterator(); it.hasNext(); ) {
            if (it.next()[0].equalsIgnoreCase(name)) it.remove();
        }
    }

    @Override
    public String[] getHeader(String name) {
        List<String> values = new ArrayList<>();
        for (String[] header : mHeaders) {
            if (header[0].equalsIgnoreCase(name)) values.add(header[1]);
        }
        return values.toArray(new String[0]);
    }

    @Override
    public Body getBody() {
        return mBody;
    }

    @Override
    public void setBody(Body body) {
        mBody = body;
    }

    /** Sets the transfer encoding: the header and the body that writes itself in it. */
    public void setEncoding(String encoding) throws MessagingException {
        // The body is told first and the header is replaced afterwards, so if the body throws, the
        // header stays unchanged.
        if (mBody != null) mBody.setEncoding(encoding);
        setHeader("Content-Transfer-Encoding", encoding);
    }

    @Override
    public String getContentType() {
        String[] contentType = getHeader("Content-Type");
        return contentType.length > 0 ? contentType[0] : "text/plain";
    }

    @Override
    public String getMimeType() {
        // Lowercased with Locale.ROOT so the result does not depend on the device language, such
        // as the Turkish dotless i.
        return MimeUtility.getHeaderValue(getContentType()).toLowerCase(Locale.ROOT);
    }

    @Override
    public boolean isMimeType(String mimeType) {
        return getMimeType().equalsIgnoreCase(mimeType);
    }

    @Override
    public String getServerExtra() {
        return mServerExtra;
    }

    @Override
    public void setServerExtra(String serverExtra) {
        mServerExtra = serverExtra;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException, MessagingException {
        StringBuilder sb = new StringBuilder();
        // Headers go out in insertion order, one "name: value" line each, ending in CRLF.
        for (String[] header : mHeaders) {
            sb.append(header[0]).append(": ").append(header[1]).append("\r\n");
        }
        sb.append("\r\n");
        out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        if (mBody != null) {
            mBody.writeTo(out);
        }
    }

    /** Parsed content, kept as it came (in its transfer encoding); read back decoded. */
    static class EncodedBody implements Body {
        private final byte[] data;
        private final String encoding;

        EncodedBody(byte[] data, String encoding) {
            this.data = data;
            this.encoding = encoding;
        }

        @Override
        public InputStream getInputStream() {
            return MimeUtility.decode(new ByteArrayInputStream(data), encoding);
        }

        @Override
        public void setEncoding(String encoding) {
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            // Written exactly as received, so the stored encoding and the header that names it
            // still agree.
            out.write(data);
        }
    }
}

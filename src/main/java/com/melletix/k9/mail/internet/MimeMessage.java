/*
 * Keeps a mail message as an ordered list of name/value header pairs plus a body. parse reads the
 * pairs and the body from raw bytes, and writeTo writes them back as CRLF-ended header lines, a
 * blank line, then the body. Every getter and setter works on the same header list and matches
 * names case-insensitively. The address, Message-ID, References and date getters parse their
 * header on first call and cache the result in the protected fields, and parse clears those
 * caches. setFrom, setMessageId and setSentDate write the header and the cache together, while
 * setReferences clears its cache so the header is read again.
 */
package com.melletix.k9.mail.internet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import com.melletix.k9.mail.Address;
import com.melletix.k9.mail.Body;
import com.melletix.k9.mail.Message;
import com.melletix.k9.mail.MessagingException;
import org.apache.james.mime4j.codec.DecodeMonitor;
import org.apache.james.mime4j.codec.DecoderUtil;

/**
 * An RFC 822 message: an ordered header list and a raw body. {@link #parse(InputStream)} reads the
 * headers (unfolding continuation lines) and keeps the rest as the body; {@link #writeTo} writes
 * them back.
 */
public class MimeMessage extends Message {
    /**
     * Each entry is a two-element array {name, value}, kept in the order read or added, duplicates
     * included; writeTo emits them in this order.
     */
    private final List<String[]> mHeaders = new ArrayList<>();
    protected Address[] mFrom;
    protected Address[] mTo;
    protected Address[] mCc;
    protected Address[] mBcc;
    protected Address[] mReplyTo;
    protected Address[] mSender;
    protected String mMessageId;
    protected String[] mReferences;
    protected Date mSentDate;
    /**
     * Byte count of the parsed input; parse fills it only while it is still 0, so a nonzero size
     * already set stays.
     */
    protected int mSize;
    private Body mBody;
    private String mServerExtra;

    public static MimeMessage parseMimeMessage(InputStream in, boolean recurse) throws IOException, MessagingException {
        MimeMessage message = new MimeMessage();
        message.parse(in);
        return message;
    }

    public MimeMessage() {
    }

    public final void parse(InputStream in) throws IOException, MessagingException {
        mHeaders.clear();
        // The lazy getters return these caches when they are non-null, so without this reset a
        // second parse would keep serving addresses and dates from the previous message.
        mFrom = mTo = mCc = mBcc = mReplyTo = mSender = null;
        mMessageId = null;
        mReferences = null;
        mSentDate = null;
        // The whole input is held in memory so the body can be cut out by byte offset once the
        // header lines have been consumed.
        byte[] all = readAll(in);
        int pos = 0;
        String previousName = null;
        StringBuilder previousValue = null;
        while (pos < all.length) {
            int end = pos;
            while (end < all.length && all[end] != '\n') end++;
            int lineEnd = end;
            if (lineEnd > pos && all[lineEnd - 1] == '\r') lineEnd--;
            String line = new String(all, pos, lineEnd - pos, StandardCharsets.UTF_8);
            // Moves past the LF; for a last line without one, end equals the length and min keeps
            // pos there.
            pos = Math.min(all.length, end + 1);
            // The blank line ends the headers; pos already points past it, so the body starts on
            // the next line.
            if (line.isEmpty()) {
                break;
            }
            // A line starting with a space or tab continues the header above it and is joined with
            // one space, so "Subject: a" and "\tb" become "a b".
            if ((line.charAt(0) == ' ' || line.charAt(0) == '\t') && previousValue != null) {
                previousValue.append(' ').append(line.trim());
                continue;
            }
            // A header is stored only when a new non-continuation line arrives, since until then
            // more folded lines may still be joined to it.
            if (previousName != null) {
                mHeaders.add(new String[] { previousName, previousValue.toString() });
            }
            int colon = line.indexOf(':');
            // A line with no colon, or with nothing before the colon, is skipped and leaves no
            // header pending.
            if (colon <= 0) {
                previousName = null;
                previousValue = null;
                continue;
            }
            previousName = line.substring(0, colon).trim();
            previousValue = new StringBuilder(line.substring(colon + 1).trim());
        }
        // Stores the final header when the input ends without a blank line.
        if (previousName != null) {
            mHeaders.add(new String[] { previousName, previousValue.toString() });
        }
        // Everything after the blank line is the body; without a blank line pos equals the length
        // and the body is empty.
        byte[] body = new byte[all.length - pos];
        System.arraycopy(all, pos, body, 0, body.length);
        mBody = new RawBody(body);
        // For a multipart type the raw body is replaced by the parts split on the Content-Type
        // boundary parameter; other types keep the bytes untouched.
        if (getMimeType().startsWith("multipart/")) {
            mBody = com.melletix.k9.mail.Multipart.parse(getMimeType(),
                    MimeUtility.getHeaderParameter(getContentType(), "boundary"), body);
        }
        if (mSize == 0) {
            mSize = all.length;
        }
    }

    /**
     * Reads until the stream reports end of input; the stream is left open for the caller.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Override
    public Date getSentDate() {
        // A missing or unparseable Date header leaves the cache null, so each call tries parsing
        // again.
        if (mSentDate == null) {
            mSentDate = parseDate(getFirstHeader("Date"));
        }
        return mSentDate;
    }

    static Date parseDate(String value) {
        if (value == null) return null;
        // Drops a trailing parenthesised comment such as " (UTC)", which none of the patterns
        // accept.
        String v = value.trim().replaceAll("\\s*\\(.*\\)$", "");
        // Tried in order: with weekday, without weekday, and with weekday but without seconds; the
        // first pattern that parses wins.
        String[] patterns = { "EEE, d MMM yyyy HH:mm:ss Z", "d MMM yyyy HH:mm:ss Z", "EEE, d MMM yyyy HH:mm Z" };
        for (String pattern : patterns) {
            try {
                // Locale.US makes English day and month names parse whatever the device locale is.
                return new SimpleDateFormat(pattern, Locale.US).parse(v);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /** Sets the internal date and, when no Date header is set yet, the sent date. */
    public void setInternalSentDate(Date sentDate) {
        // Only the fields change; no Date header is written here.
        mSentDate = sentDate;
        setInternalDate(sentDate);
    }

    @Override
    public void setSentDate(Date sentDate, boolean hideTimeZone) {
        // Two-digit day and a numeric offset such as +0200; Locale.US keeps the names English.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        if (hideTimeZone) {
            // Formats in UTC, so the header shows +0000 rather than the local offset.
            format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        }
        setHeader("Date", format.format(sentDate));
        mSentDate = sentDate;
    }

    @Override
    public String getContentType() {
        String contentType = getFirstHeader("Content-Type");
        // A message without Content-Type is treated as text/plain.
        return contentType == null ? "text/plain" : contentType;
    }

    @Override
    public String getMimeType() {
        String contentType = getContentType();
        int semicolon = contentType.indexOf(';');
        // "Multipart/Mixed; boundary=x" gives "multipart/mixed".
        return (semicolon < 0 ? contentType : contentType.substring(0, semicolon)).trim().toLowerCase(Locale.US);
    }

    @Override
    public boolean isMimeType(String mimeType) {
        return getMimeType().equalsIgnoreCase(mimeType);
    }

    @Override
    public long getSize() {
        return mSize;
    }

    @Override
    public Address[] getRecipients(RecipientType type) {
        switch (type) {
            case TO:
                // TO, CC and BCC are cached after the first parse; the three envelope headers
                // below are parsed again on every call.
                if (mTo == null) mTo = Address.parse(getFirstHeader("To"));
                return mTo;
            case CC:
                if (mCc == null) mCc = Address.parse(getFirstHeader("CC"));
                return mCc;
            case BCC:
                if (mBcc == null) mBcc = Address.parse(getFirstHeader("BCC"));
                return mBcc;
            case X_ORIGINAL_TO:
                return Address.parse(getFirstHeader("X-Original-To"));
            case DELIVERED_TO:
                return Address.parse(getFirstHeader("Delivered-To"));
            case X_ENVELOPE_TO:
                return Address.parse(getFirstHeader("X-Envelope-To"));
            default:
                return new Address[0];
        }
    }

    @Override
    public String getSubject() {
        String subject = getFirstHeader("Subject");
        // Encoded words of the =?charset?encoding?text?= form are decoded; the SILENT monitor
        // makes malformed ones pass without throwing.
        return subject == null ? null : DecoderUtil.decodeEncodedWords(subject, DecodeMonitor.SILENT);
    }

    @Override
    public void setSubject(String subject) {
        setHeader("Subject", subject);
    }

    @Override
    public Address[] getFrom() {
        if (mFrom == null) {
            String list = getFirstHeader("From");
            // A missing or empty From falls back to the Sender header.
            if (list == null || list.isEmpty()) list = getFirstHeader("Sender");
            mFrom = Address.parse(list);
        }
        return mFrom;
    }

    @Override
    public void setFrom(Address from) {
        // A null argument clears only the cache; the From header in the list is left as it is.
        if (from != null) {
            setHeader("From", from.toEncodedString());
            mFrom = new Address[] { from };
        } else {
            mFrom = null;
        }
    }

    @Override
    public Address[] getSender() {
        if (mSender == null) mSender = Address.parse(getFirstHeader("Sender"));
        return mSender;
    }

    @Override
    public Address[] getReplyTo() {
        if (mReplyTo == null) mReplyTo = Address.parse(getFirstHeader("Reply-to"));
        return mReplyTo;
    }

    @Override
    public String getMessageId() {
        if (mMessageId == null) {
            mMessageId = getFirstHeader("Message-ID");
        }
        return mMessageId;
    }

    public void setMessageId(String messageId) {
        setHeader("Message-ID", messageId);
        mMessageId = messageId;
    }

    public void generateMessageId() {
        String hostname = null;
        Address[] from = getFrom();
        // The host of the first From address names the ID's domain, with a fixed default when
        // there is none.
        if (from != null && from.length >= 1) hostname = from[0].getHostname();
        if (hostname == null) hostname = "email.android.com";
        // The result has the form <UUID-IN-CAPITALS@host> and is stored through setMessageId, so
        // header and cache agree.
        setMessageId("<" + UUID.randomUUID().toString().toUpperCase(Locale.US) + "@" + hostname + ">");
    }

    @Override
    public String[] getReferences() {
        if (mReferences == null) {
            String references = getFirstHeader("References");
            // Splits on runs of whitespace; with no header the result is an empty array.
            mReferences = references == null ? new String[0] : references.trim().split("\\s+");
        }
        return mReferences;
    }

    @Override
    public void setReferences(String references) {
        // Header lines are limited to 998 characters: keep the first and the newest references.
        final int limit = 1000 - 2 - "References: ".length();
        // limit = 1000 - 2 - 12 = 986 characters for the value.
        if (references != null && references.length() > limit) {
            String[] ids = references.split("\\s+");
            StringBuilder kept = new StringBuilder(ids[0]);
            int i = ids.length - 1;
            List<String> tail = new ArrayList<>();
            int length = kept.length();
            // Walks back from the newest ID while one space plus the ID still fits; for a
            // 40-character first ID and 60-character IDs, 15 newest ones fit (40 + 15 × 61 = 955 ≤
            // 986).
            while (i > 0 && length + 1 + ids[i].length() <= limit) {
                // Inserting at the front keeps the kept IDs in their original order.
                tail.add(0, ids[i]);
                length += 1 + ids[i].length();
                i--;
            }
            for (String id : tail) kept.append(' ').append(id);
            references = kept.toString();
        }
        setHeader("References", references);
        // Clearing the cache makes getReferences split the header as trimmed here.
        mReferences = null;
    }

    @Override
    public Body getBody() {
        return mBody;
    }

    @Override
    public void setBody(Body body) {
        mBody = body;
    }

    /**
     * Returns the first entry whose name matches case-insensitively, or null.
     */
    protected String getFirstHeader(String name) {
        for (String[] header : mHeaders) {
            if (header[0].equalsIgnoreCase(name)) return header[1];
        }
        return null;
    }

    @Override
    public void addHeader(String name, String value) {
        mHeaders.add(new String[] { name, value });
    }

    @Override
    public void setHeader(String name, String value) {
        // Removes every entry with this name and puts the new one where the first of them was;
        // with [To, Subject, X, subject], setting Subject gives [To, Subject, X].
        int index = -1;
        for (Iterator<String[]> it = mHeaders.iterator(); it.hasNext(); ) {
            String[] header = it.next();
            if (header[0].equalsIgnoreCase(name)) {
                if (index < 0) {
                    // The index is taken before any removal; later matches lie after it, so
                    // removing them leaves it valid.
                    index = mHeaders.indexOf(header);
                }
                it.remove();
            }
        }
        // A null value therefore only removes the header.
        if (value == null) return;
        if (index < 0) {
            mHeaders.add(new String[] { name, value });
        } else {
            mHeaders.add(index, new String[] { name, value });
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
    public void removeHeader(String name) {
        for (Iterator<String[]> it = mHeaders.iterator(); it.hasNext(); ) {
            if (it.next()[0].equalsIgnoreCase(name)) it.remove();
        }
    }

    /**
     * One name per entry, in list order, so repeated headers appear repeatedly.
     */
    public List<String> getHeaderNames() {
        List<String> names = new ArrayList<>();
        for (String[] header : mHeaders) names.add(header[0]);
        return names;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException, MessagingException {
        StringBuilder sb = new StringBuilder();
        // Values are written as stored; lines folded in the input were joined by parse, so each
        // header becomes one line.
        for (String[] header : mHeaders) {
            sb.append(header[0]).append(": ").append(header[1]).append("\r\n");
        }
        sb.append("\r\n");
        out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        // With no body only the headers and the blank line are written.
        if (mBody != null) {
            mBody.writeTo(out);
        }
        out.flush();
    }

    @Override
    public String getServerExtra() {
        return mServerExtra;
    }

    @Override
    public void setServerExtra(String serverExtra) {
        mServerExtra = serverExtra;
    }

    /** The undecoded body bytes of a parsed message. */
    static class RawBody implements Body {
        /**
         * The bytes that followed the headers, unchanged.
         */
        private final byte[] data;

        RawBody(byte[] data) {
            this.data = data;
        }

        @Override
        public InputStream getInputStream() {
            return new ByteArrayInputStream(data);
        }

        /**
         * Ignored: the bytes are always written exactly as they were parsed.
         */
        @Override
        public void setEncoding(String encoding) {
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            out.write(data);
        }
    }
}

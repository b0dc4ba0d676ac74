package com.melletix.k9.mail.internet;

import java.io.InputStream;
import java.util.Locale;

import org.apache.james.mime4j.codec.Base64InputStream;
import org.apache.james.mime4j.codec.QuotedPrintableInputStream;
import org.apache.james.mime4j.util.MimeUtil;

/** MIME header and transfer-encoding helpers. */
public class MimeUtility {

    /** The content of a header without its parameters, e.g. the MIME type of a Content-Type. */
    public static String getHeaderValue(String header) {
        if (header == null) return null;
        int semicolon = header.indexOf(';');
        return (semicolon < 0 ? header : header.substring(0, semicolon)).trim();
    }

    /** A parameter of a header such as {@code boundary} or {@code name}; quotes are removed. */
    public static String getHeaderParameter(String header, String name) {
        if (header == null) return null;
        for (String part : header.split(";")) {
            int equals = part.indexOf('=');
            if (equals < 0) continue;
            if (part.substring(0, equals).trim().equalsIgnoreCase(name)) {
                String value = part.substring(equals + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    /** The transfer encoding to write a part of [mimeType] with. */
    public static String getEncodingforType(String mimeType) {
        if (mimeType == null) return MimeUtil.ENC_BASE64;
        String type = mimeType.toLowerCase(Locale.ROOT);
        if (MimeUtil.isMessage(type)) return MimeUtil.ENC_8BIT;
        if (type.startsWith("text/")) return MimeUtil.ENC_QUOTED_PRINTABLE;
        return MimeUtil.ENC_BASE64;
    }

    /** Undoes the transfer [encoding] of [in]. */
    public static InputStream decode(InputStream in, String encoding) {
        if (MimeUtil.isBase64Encoding(encoding)) return new Base64InputStream(in, true);
        if (MimeUtil.ENC_QUOTED_PRINTABLE.equalsIgnoreCase(encoding)) return new QuotedPrintableInputStream(in, true);
        return in;
    }
}

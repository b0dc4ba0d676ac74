/*
 * A message or body part: headers looked up by name, a body, a content type and the MIME type
 * derived from it, a server-specific extra string, and output to a stream.
 */
package com.melletix.k9.mail;

import java.io.IOException;
import java.io.OutputStream;

public interface Part {
    void addHeader(String name, String value);

    void setHeader(String name, String value);

    void removeHeader(String name);

    String[] getHeader(String name);

    Body getBody();

    void setBody(Body body);

    String getContentType();

    String getMimeType();

    boolean isMimeType(String mimeType);

    String getServerExtra();

    void setServerExtra(String serverExtra);

    void writeTo(OutputStream out) throws IOException, MessagingException;
}

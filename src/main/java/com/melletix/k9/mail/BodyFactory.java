package com.melletix.k9.mail;

import java.io.IOException;
import java.io.InputStream;

/** Creates the Body that a fetched part's content is read into. */
public interface BodyFactory {
    Body createBody(String contentTransferEncoding, String contentType, InputStream inputStream) throws IOException;
}

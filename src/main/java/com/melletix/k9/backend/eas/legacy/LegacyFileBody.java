/*
 * Exposes a stored message part as a Body: reading goes through TransferEncoding.decode on the
 * part, wrapped together with the contentBody file, while writing and size come from contentBody's
 * raw bytes. Changing the encoding is not supported.
 */
package com.melletix.k9.backend.eas.legacy;

import com.melletix.k9.mail.Body;
import com.melletix.k9.mail.data.Part;
import com.melletix.k9.mail.internet.SizeAware;
import com.melletix.k9.mail.message.FileBackedBody;
import com.melletix.k9.mail.message.TransferEncoding;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

class LegacyFileBody implements Body, SizeAware {


    Part part;
    FileBackedBody contentBody;

    LegacyFileBody(Part part, FileBackedBody contentBody) {
        this.part = part;
        this.contentBody = contentBody;
    }


    @Override
    public InputStream getInputStream() {
        InputStream inputStream = TransferEncoding.decode(part);
        return new BinaryTempFileBodyInputStream(inputStream, contentBody.getFile());
    }

    @Override
    public void setEncoding(String encoding) {
        throw new UnsupportedOperationException("not implemented");
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // Only the source is closed; the sink wraps the caller's stream, and closing it would
        // close that stream too.
        Source in = Okio.source(contentBody.raw());
        try {
            BufferedSink sink = Okio.buffer(Okio.sink(out));
            sink.writeAll(in);
            sink.flush();
        } finally {
            in.close();
        }
    }

    @Override
    public long getSize() {
        // The size is that of contentBody, not of the decoded part.
        return contentBody.length();
    }
}

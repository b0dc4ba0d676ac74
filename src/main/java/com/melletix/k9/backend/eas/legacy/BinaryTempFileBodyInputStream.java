package com.melletix.k9.backend.eas.legacy;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a body kept in a temporary file; closing it deletes the file. */
class BinaryTempFileBodyInputStream extends FilterInputStream {

    private final File file;

    BinaryTempFileBodyInputStream(InputStream in, File file) {
        super(in);
        this.file = file;
    }

    @Override
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
    }
}

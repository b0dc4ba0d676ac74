// Stand-in for the "com.file.zip" zip classes (no artifact identified): reads a zip file whose
// entry names are in the given encoding (e.g. "GBK"), with java.util.zip.
package com.file.zip;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Enumeration;

public class ZipFile implements java.io.Closeable {

    private final java.util.zip.ZipFile zipFile;

    public ZipFile(String name, String encoding) throws IOException {
        this.zipFile = new java.util.zip.ZipFile(new File(name), Charset.forName(encoding));
    }

    public Enumeration<ZipEntry> getEntries() {
        final Enumeration<? extends java.util.zip.ZipEntry> entries = zipFile.entries();
        return new Enumeration<ZipEntry>() {
            @Override
            public boolean hasMoreElements() {
                return entries.hasMoreElements();
            }

            @Override
            public ZipEntry nextElement() {
                return new ZipEntry(entries.nextElement());
            }
        };
    }

    public InputStream getInputStream(ZipEntry entry) throws IOException {
        java.util.zip.ZipEntry original = zipFile.getEntry(entry.getName());
        return original == null ? null : zipFile.getInputStream(original);
    }

    @Override
    public void close() throws IOException {
        zipFile.close();
    }
}

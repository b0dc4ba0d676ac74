// Stand-in for the "com.file.zip" zip classes (no artifact identified): a zip entry, as in
// java.util.zip.
package com.file.zip;

public class ZipEntry extends java.util.zip.ZipEntry {

    public ZipEntry(String name) {
        super(name);
    }

    public ZipEntry(java.util.zip.ZipEntry entry) {
        super(entry);
    }
}

// Stand-in for the "com.file.zip" zip classes (no artifact identified): writes a zip file with
// java.util.zip.
package com.file.zip;

import java.io.OutputStream;

public class ZipOutputStream extends java.util.zip.ZipOutputStream {

    public ZipOutputStream(OutputStream out) {
        super(out);
    }
}

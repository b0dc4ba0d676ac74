package com.selnotro.atwork.infrastructure.utils;

import java.io.File;

/**
 * File permission commands.
 */
public final class CommandUtil {

    private CommandUtil() {
    }

    /**
     * Lets everyone read and run the file and its owner write it (chmod 755), e.g. so the installer can open a
     * downloaded apk.
     *
     * @return whether every permission was set
     */
    public static boolean rwxFile(File file) {
        if (null == file || !file.exists()) {
            return false;
        }
        boolean readable = file.setReadable(true, false);
        boolean writable = file.setWritable(true, true);
        boolean executable = file.setExecutable(true, false);
        return readable && writable && executable;
    }
}

// Stand-in for cordova-plugin-file's FileHelper (not in the served Cordova framework): the MIME
// type of a path from its extension.
package org.apache.cordova.file;

import android.webkit.MimeTypeMap;

import java.util.Locale;

public class FileHelper {

    public static String getMimeTypeForExtension(String path) {
        String extension = path;
        int lastDot = extension.lastIndexOf('.');
        if (lastDot != -1) {
            extension = extension.substring(lastDot + 1);
        }
        extension = extension.toLowerCase(Locale.getDefault());
        if (extension.equals("3ga")) {
            return "audio/3gpp";
        } else if (extension.equals("js")) {
            return "text/javascript";
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}

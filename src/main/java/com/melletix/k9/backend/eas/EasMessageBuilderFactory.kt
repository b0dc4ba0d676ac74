/*
 * Supplies message builders that buffer message bodies in temporary files in the app's cache
 * directory, by delegating every MessageBuilderFactory call to the file-backed factory.
 */
package com.melletix.k9.backend.eas

import android.content.Context
import com.melletix.k9.mail.helper.FileFactory
import com.melletix.k9.mail.message.MessageBuilderFactory
import com.melletix.k9.mail.message.basic.FileBackedMessageBuilderFactory
import java.io.File

class EasMessageBuilderFactory(private val context: Context) : MessageBuilderFactory by
        FileBackedMessageBuilderFactory(createFileFactory(context)) {
    companion object {
        private fun createFileFactory(context: Context): FileFactory {
            return FileFactory {
                // A null suffix makes createTempFile use its default ".tmp" suffix, and each call
                // creates a new uniquely named file.
                File.createTempFile("eas-body", null, context.cacheDir)
            }
        }
    }
}

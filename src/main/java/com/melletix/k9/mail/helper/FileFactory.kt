package com.melletix.k9.mail.helper

import java.io.File

/** Makes a new file, e.g. for a message body that is kept on disk. */
fun interface FileFactory {
    fun createFile(): File
}

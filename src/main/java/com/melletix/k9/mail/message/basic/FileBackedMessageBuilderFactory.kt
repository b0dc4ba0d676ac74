package com.melletix.k9.mail.message.basic

import com.melletix.k9.mail.helper.FileFactory
import com.melletix.k9.mail.message.MessageBuilderFactory

/** A [MessageBuilderFactory] whose messages keep their bodies in files that [fileFactory] makes. */
class FileBackedMessageBuilderFactory(val fileFactory: FileFactory) : MessageBuilderFactory

/*
 * Extension predicates that classify Exchange items and folders by their runtime type, so callers
 * can keep only email messages and mail-style folders.
 */
package com.melletix.k9.mail.store.ews

import microsoft.exchange.webservices.data.core.service.folder.CalendarFolder
import microsoft.exchange.webservices.data.core.service.folder.ContactsFolder
import microsoft.exchange.webservices.data.core.service.folder.Folder
import microsoft.exchange.webservices.data.core.service.folder.TasksFolder
import microsoft.exchange.webservices.data.core.service.item.EmailMessage
import microsoft.exchange.webservices.data.core.service.item.Item

internal fun Item.isMessage(): Boolean {
    return when(this) {
        is EmailMessage -> true
        else -> false
    }
}

/**
 * Only calendar, tasks and contacts folders return false; any other folder subclass, including a
 * plain Folder, counts as standard.
 */
internal fun Folder.isStandardFolder(): Boolean {
    return when(this) {
        is CalendarFolder -> false
        is TasksFolder -> false
        is ContactsFolder -> false
        else -> true
    }
}

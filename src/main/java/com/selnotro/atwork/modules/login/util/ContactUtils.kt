package com.selnotro.atwork.modules.login.util

import android.content.Context
import android.provider.ContactsContract
import com.selnotro.atwork.modules.login.model.MyContacts

/**
 * The phone's address book, read after the contacts permission is granted (registration offers
 * the entries to the new organisation).
 */
object ContactUtils {

    /**
     * Name and number of every phone entry; empty without a context or when nothing is readable.
     */
    @JvmStatic
    fun getAllContacts(context: Context?): ArrayList<MyContacts> {
        val contacts = ArrayList<MyContacts>()
        context ?: return contacts

        val cursor = try {
            context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER),
                null, null, null
            )
        } catch (e: SecurityException) {
            null
        } ?: return contacts

        cursor.use {
            while (it.moveToNext()) {
                contacts.add(MyContacts().apply {
                    name = it.getString(0)
                    // Numbers are stored as typed ("138 0000 0000"); the spaces are dropped.
                    phone = it.getString(1)?.replace(" ", "")
                })
            }
        }
        return contacts
    }
}

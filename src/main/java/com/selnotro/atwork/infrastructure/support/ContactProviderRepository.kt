/*
 * Writes one contact into the device's own contacts store through the system contacts provider.
 * syncContactToMobile builds a list of insert operations: first a raw contact, then one data row
 * for the name, one for each non-blank mobile number and one for each non-blank email. The helper
 * data makes every data row point back to that first insert, so the whole list is sent as a single
 * applyBatch call. The result is true when the batch returns results and false when any exception
 * is thrown.
 */
package com.selnotro.atwork.infrastructure.support

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.provider.ContactsContract
import com.selnotro.atwork.infrastructure.model.MobileContact
import com.selnotro.atwork.infrastructure.utils.LogUtil

/**
 * The phone's own contacts (the system contacts provider).
 */
class ContactProviderRepository(private val contentResolver: ContentResolver) {

    /**
     * Saves the contact into the phone's contacts as a new contact with its name, mobile numbers
     * and emails; false when the provider refuses it.
     */
    fun syncContactToMobile(contact: MobileContact): Boolean {
        val operations = ArrayList<ContentProviderOperation>()
        // The raw contact is inserted with a null account type and name, so it belongs to no sync
        // account. It must stay at index 0, because each data row created by data() takes its raw
        // contact id from operation 0.
        operations += ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
            .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
            .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
            .build()
        // The name row is always added, even when contact.name is null, so a contact with no
        // numbers or emails still gets a raw contact and a name row.
        operations += data(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
            .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contact.name)
            .build()
        // A null list is treated as empty, and blank entries are dropped; for example, mobiles
        // ["123", " "] adds a single phone row.
        contact.mobiles.orEmpty().filter { it.isNotBlank() }.forEach {
            operations += data(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, it)
                .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                .build()
        }
        contact.emails.orEmpty().filter { it.isNotBlank() }.forEach {
            operations += data(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, it)
                .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                .build()
        }
        return try {
            // The batch returns one result per operation, so a non-empty array means the inserts
            // went through. Any exception, such as a missing contacts permission, is logged and
            // turned into false.
            contentResolver.applyBatch(ContactsContract.AUTHORITY, operations).isNotEmpty()
        } catch (e: Exception) {
            LogUtil.e("save contact to mobile failed: $e")
            false
        }
    }

    /**
     * Each call starts an insert into the Data table whose RAW_CONTACT_ID is a back reference to
     * the id produced by operation 0 of the same batch. Callers add their own columns before
     * build().
     */
    private fun data(mimeType: String): ContentProviderOperation.Builder =
        ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
            .withValue(ContactsContract.Data.MIMETYPE, mimeType)
}

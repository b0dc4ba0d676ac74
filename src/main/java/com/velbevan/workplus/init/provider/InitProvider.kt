/*
 * Uses the content provider's creation to run a discovery step for init tasks and register each
 * found task with InitManager. The provider serves no data: writes and getType throw
 * IllegalStateException and query returns null, so it exists only for its onCreate.
 */
package com.velbevan.workplus.init.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.velbevan.workplus.init.InitManager
import com.velbevan.workplus.init.discover
import com.selnotro.atwork.infrastructure.utils.LogUtil

class InitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        LogUtil.i("[init] InitProvider onCreate")
        context?.let { context ->
            val className = javaClass.name
            // Discovery is keyed by the runtime class name, so a subclass would look up its own
            // entry; a null result registers nothing.
            val initTasks = discover(context, className)
            if (initTasks != null) {
                LogUtil.i("[init] InitProvider discover initTasks: $initTasks ")

                initTasks.forEach(InitManager::registerInitTask)
            }
        }

        // Returns true even when context is missing or discovery finds nothing, so the provider is
        // reported as loaded either way.
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw IllegalStateException("Not allowed.")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw IllegalStateException("Not allowed.")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw IllegalStateException("Not allowed.")
    }

    override fun getType(uri: Uri): String? {
        throw IllegalStateException("Not allowed.")
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }
}

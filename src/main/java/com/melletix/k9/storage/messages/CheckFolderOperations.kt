/*
 * Checks, inside one lockableDatabase.execute call, whether every given folder id names a folder
 * with integrate = 1. It counts matches chunk by chunk and skips the remaining chunks once one
 * falls short.
 */
package com.melletix.k9.storage.messages

import com.melletix.k9.mailstore.LockableDatabase

class CheckFolderOperations(
    private val lockableDatabase: LockableDatabase
) {
    fun areAllIncludedInUnifiedInbox(folderIds: Collection<Long>): Boolean {
        return lockableDatabase.execute(false) { db ->
            var areAllIncludedInUnifiedInbox = true

            performChunkedOperation(folderIds, Long::toString) { selection, selectionArgs ->
                if (!areAllIncludedInUnifiedInbox) return@performChunkedOperation

                val sql = "SELECT COUNT(id) FROM folders WHERE integrate = 1 AND id " + selection
                db.rawQuery(sql, selectionArgs).use { cursor ->
                    if (cursor.moveToFirst()) {
                        // A chunk passes only if its match count equals its id count, so 3 ids
                        // with 2 matches yields false.
                        areAllIncludedInUnifiedInbox = cursor.getInt(0) == selectionArgs.size
                    } else {
                        areAllIncludedInUnifiedInbox = false
                    }
                }
            }

            areAllIncludedInUnifiedInbox
        }
    }
}

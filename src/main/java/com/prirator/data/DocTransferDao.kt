/*
 * Stores file transfer records in the doc_transfer_ SQLite table and builds DocTransfer objects
 * for them from three sources: a local file picked for upload, a chat message, or a document to be
 * downloaded. The converters only build objects; a caller passes the result to
 * insertOrUpdateDocTransfer to persist it. The three query methods pick rows by state_ value and
 * all go through getTransferListFromCursor and fromCursor. While reading, fromCursor also checks
 * the in-memory connection maps of MediaCenterHttpURLConnectionUtil, so the state a caller sees
 * can differ from the stored one.
 */
package com.prirator.data

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import com.velbevan.db.service.w6s.W6sBaseRepository
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage
import com.selnotro.atwork.infrastructure.utils.MapUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptCacheDisk
import com.selnotro.atwork.infrastructure.utils.encryption.MD5Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prirator.api.request.DocCommonReq
import com.prirator.model.DocShower
import com.prirator.model.getDocLegalLocalPath
import com.prirator.model.DocTransfer
import java.io.File
import java.util.ArrayList
import java.util.HashMap

class DocTransferDao {

    /**
     * With CONFLICT_REPLACE, a row that breaks a unique constraint of the table replaces the
     * existing row instead of failing. The return value is the new row id, or -1 on error, as
     * usual for insertWithOnConflict.
     */
    fun insertOrUpdateDocTransfer(docTransfer: DocTransfer): Long {
        return W6sBaseRepository.getWritableDatabase().insertWithOnConflict(
            "doc_transfer_",
            null,
            getContentValues(docTransfer),
            SQLiteDatabase.CONFLICT_REPLACE
        )
    }

    /**
     * Upload list: rows whose stored state is 1, 2 or 3. The state of each returned item may still
     * be changed by fromCursor, as described there.
     */
    fun queryUploadTransferList(): ArrayList<DocTransfer> {

        val cursor = W6sBaseRepository.getReadableDatabase().rawQuery(
            "select * from doc_transfer_ where state_ = ? or state_ = ? or state_ = ?",
            arrayOf("1", "2", "3")
        )
        return getTransferListFromCursor(cursor)
    }

    /**
     * Download list: rows whose stored state is 4, 5 or 6.
     */
    fun queryDownloadTransferList(): ArrayList<DocTransfer> {
        val cursor = W6sBaseRepository.getReadableDatabase().rawQuery(
            "select * from doc_transfer_ where state_ = ? or state_ = ? or state_ = ?",
            arrayOf("4", "5", "6")
        )
        return getTransferListFromCursor(cursor)
    }

    /**
     * Finished list: only state 0, which is the state convertFromMessage sets.
     */
    fun queryTransferDoneList(): ArrayList<DocTransfer> {
        val cursor = W6sBaseRepository.getReadableDatabase().rawQuery(
            "select * from doc_transfer_ where state_ = ?",
            arrayOf("0")
        )
        return getTransferListFromCursor(cursor)
    }

    /**
     * Removes the row whose transfer_id matches; an unknown id deletes nothing and raises no
     * error.
     */
    fun deleteTransferRecode(id: String) {
        W6sBaseRepository.getWritableDatabase().execSQL(
            "delete from doc_transfer_ where transfer_id =?",
            arrayOf(id)
        )
    }


    /**
     * Builds a new upload record with state 1 and progress 0 from a local FileData. The request
     * supplies the volume and owner fields, and itemId is written into extendMap rather than set
     * on the record. The reset flag, reset item id and history id go into extendMap so they
     * survive storage, because getContentValues writes only that map's JSON for them.
     */
    fun convertFromFileData(
        request: DocCommonReq,
        fileData: FileData,
        parentId: String,
        transferTag: String,
        isResetDoc: String,
        historyId: String
    ): DocTransfer {
        val docTransfer = DocTransfer()
        val transferId = StringUtils.random(32, true, true)  //传输id随机生成
        docTransfer.transferId = transferId
        docTransfer.volumeId = request.volumeId
        docTransfer.volumeType = request.volumeType
        docTransfer.ownerCode = request.ownerCode
        val orgFile = File(fileData.filePath)
        docTransfer.displayName = if (orgFile.exists()) {
            orgFile.name
        } else {
            fileData.title
        }
        docTransfer.state = 1
        docTransfer.progress = 0
        // File.length() returns 0 both for a missing file and for an empty one. Example: for a
        // file that no longer exists on disk, length is 0, so the size comes from fileData.size
        // instead.
        docTransfer.fileSize = if (orgFile.length() == 0L) {
            fileData.size
        } else {
            orgFile.length()
        }
        // localPath comes from EncryptCacheDisk, and the MD5 below is taken from this path rather
        // than from fileData.filePath.
        docTransfer.localPath = EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(
            fileData.filePath,
            true
        )
        // When the original file is missing there is nothing to hash, so fileSum falls back to the
        // mediaId, which may itself be empty.
        docTransfer.fileSum = if (orgFile.exists()) {
            MD5Utils.getDigestHex(docTransfer.localPath)
        } else {
            fileData.mediaId
        }

        // mediaId is only copied when present, so an empty one leaves the record's default
        // untouched.
        if (!TextUtils.isEmpty(fileData.mediaId)) {
            docTransfer.mediaId = fileData.mediaId
        }
        docTransfer.transferTag = transferTag

        docTransfer.parentId = parentId

        docTransfer.extendMap["EXTEND_KEY_IS_RESET_DOC"] = isResetDoc
        docTransfer.extendMap["EXTEND_KEY_RESET_ITEM_ID"] = request.itemId
        docTransfer.extendMap["EXTEND_KEY_HISTORY_ID"] = historyId
        docTransfer.historyId = historyId

        return docTransfer
    }

    /**
     * Builds an already finished record (state 0, finishTime set to now) for a file that came from
     * a chat message. Reusing the message's deliveryId makes converting the same message twice
     * give the same transferId.
     */
    fun convertFromMessage(request: DocCommonReq, message: ChatPostMessage): DocTransfer {
        val docTransfer = DocTransfer()
        val transferId = message.deliveryId
        docTransfer.transferId = transferId
        docTransfer.volumeId = request.volumeId
        docTransfer.volumeType = request.volumeType
        docTransfer.ownerCode = request.ownerCode
        docTransfer.parentId = request.parentId
        docTransfer.state = 0
        docTransfer.finishTime = System.currentTimeMillis()

        // Only these three message types fill name, size, itemId and path. Any other
        // ChatPostMessage gives a record with just the request fields, state and finish time.
        if (message is FileTransferChatMessage) {
            docTransfer.displayName = message.name
            docTransfer.fileSize = message.size
            docTransfer.itemId = message.mediaId
            docTransfer.localPath = message.filePath
        }

        // Micro videos get no localPath, and their name is derived from the mediaId with an .mp4
        // suffix.
        if (message is MicroVideoChatMessage) {
            docTransfer.displayName = message.mediaId + ".mp4"
            docTransfer.fileSize = message.size
            docTransfer.itemId = message.mediaId
        }

        if (message is ImageChatMessage) {
            // The suffix follows isGif: for example, mediaId "m1" becomes "m1.gif" for a GIF and
            // "m1.jpg" otherwise.
            docTransfer.displayName = if (message.isGif) {
                message.mediaId + ".gif"
            } else {
                message.mediaId + ".jpg"
            }
            docTransfer.fileSize = message.info.size
            docTransfer.itemId = message.mediaId
            docTransfer.localPath = message.filePath
        }


        return docTransfer
    }

    /**
     * Builds a new download record with state 4 and progress 0 from a DocShower. It also prepares
     * the local target: it creates the parent folder if needed, then an empty file at the path
     * from getDocLegalLocalPath.
     */
    fun convertDocToDocTransfer(docShower: DocShower, transferTag: String, historyId: String): DocTransfer {
        val docTransfer = DocTransfer()
        val transferId = StringUtils.random(32, true, true)
        docTransfer.transferId = transferId
        docTransfer.itemId = docShower.itemId
        docTransfer.volumeId = docShower.volumeId()
        docTransfer.volumeType = docShower.volumeType()
        docTransfer.ownerCode = docShower.ownerCode()
        docTransfer.displayName = docShower.docDisplayName()
        docTransfer.md5 = docShower.md5()
        docTransfer.state = 4
        docTransfer.progress = 0
        docTransfer.fileSize = docShower.fileSize()
        val docLocalPath = docShower.getDocLegalLocalPath()
        val docFile = File(docLocalPath)
        // The !! needs the path to have a parent directory, or a NullPointerException is thrown.
        // mkdir creates only the last folder level, so it fails if higher folders are also
        // missing.
        if (!docFile.parentFile?.exists()!!) {
            docFile.parentFile?.mkdir()
        }
        // createNewFile returns false and leaves the file unchanged if it already exists. It
        // throws IOException if the folder could not be created.
        docFile.createNewFile()
        docTransfer.localPath = docFile.absolutePath

        docTransfer.transferTag = transferTag

        // The md5 is mirrored into extendMap because it has no column of its own. fromCursor
        // restores it from this key.
        docTransfer.extendMap["EXTENSION_KEY_MD5"] = docTransfer.md5
        docTransfer.extendMap["EXTEND_KEY_HISTORY_ID"] = historyId
        docTransfer.historyId = historyId

        return docTransfer
    }

    /**
     * A null cursor yields an empty list. An exception while reading stops the loop but keeps the
     * rows read so far. The cursor is closed in every case.
     */
    private fun getTransferListFromCursor(cursor: Cursor?): ArrayList<DocTransfer> {
        val result = ArrayList<DocTransfer>()
        if (cursor == null) {
            return result
        }
        try {
            while (cursor.moveToNext()) {
                // fromCursor never returns null, so each row that is read adds one item.
                fromCursor(cursor)?.let {
                    result.add(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor.close()
        }
        return result
    }

    /**
     * Maps record fields to column names; these names must match the ones fromCursor looks up. md5
     * and historyId are not written as columns; they reach storage only through extendMap.
     */
    private fun getContentValues(docTransfer: DocTransfer): ContentValues {
        val values = ContentValues()
        values.put("transfer_id", docTransfer.transferId)
        values.put("volume_id_", docTransfer.volumeId)
        values.put("item_id_", docTransfer.itemId)
        values.put("owner_code_", docTransfer.ownerCode)
        values.put("volume_type_", docTransfer.volumeType)
        values.put("display_name_", docTransfer.displayName)
        values.put("state_", docTransfer.state)
        values.put("progress_", docTransfer.progress)
        values.put("file_size_", docTransfer.fileSize)
        values.put("digest_", docTransfer.digest)
        values.put("finish_time_", docTransfer.finishTime)
        values.put("local_path_", docTransfer.localPath)
        values.put("transfer_tag_", docTransfer.transferTag)
        values.put("file_sum_", docTransfer.fileSum)

        // 以 JSON 保存，读取时用 Gson 解析
        values.put("extension1_", Gson().toJson(docTransfer.extendMap))

        return values
    }

    /**
     * Rebuilds one record from the current cursor row. Any column missing from the query is
     * skipped and the field keeps the DocTransfer default.
     */
    private fun fromCursor(cursor: Cursor): DocTransfer {
        val docTransfer = DocTransfer()
        with(cursor) {
            var columnIndex = getColumnIndex("transfer_id")
            if (columnIndex != -1) {
                val tmpVar = getString(columnIndex)
                docTransfer.transferId = tmpVar
            }

            columnIndex = getColumnIndex("volume_id_")
            if (columnIndex != -1) {
                val tmpVar = getString(columnIndex)
                docTransfer.volumeId = tmpVar
            }

            columnIndex = getColumnIndex("item_id_")
            if (columnIndex != -1) {
                val tmpVar = getString(columnIndex)
                docTransfer.itemId = tmpVar
            }

            columnIndex = getColumnIndex("volume_type_")
            if (columnIndex != -1) {
                val tmpVar = getString(columnIndex)
                docTransfer.volumeType = tmpVar
            }

            columnIndex = getColumnIndex("owner_code_")
            if (columnIndex != -1) {
                val tmpVar = getString(columnIndex)
                docTransfer.ownerCode = tmpVar
            }

            columnIndex = getColumnIndex("display_name_")
            if (columnIndex != -1) {
                val tmpVar = getString(columnIndex)
                docTransfer.displayName = tmpVar
            }

            columnIndex = getColumnIndex("state_")
            if (columnIndex != -1) {
                // The state changes below affect only the returned object; the stored row keeps
                // its state until the record is saved again. Both connection maps are looked up by
                // itemId, not by transferId.
                docTransfer.state = getInt(columnIndex)

                // 没有进行中的连接时，改为待重试状态
                if (docTransfer.state == 1) {
                    // Example: a row stored with state 1 whose itemId has no entry in
                    // uploadHttpURLConnection is returned with state 2.
                    if(!MediaCenterHttpURLConnectionUtil.uploadHttpURLConnection.containsKey(docTransfer.itemId)) {
                        docTransfer.state = 2
                    }
                }

                if(docTransfer.state == 4){
                    // The same check for downloads: a stored state 4 with no live download
                    // connection for the itemId is returned as 5.
                    if(!MediaCenterHttpURLConnectionUtil.downloadHttpURLConnection.containsKey(docTransfer.itemId)){
                        docTransfer.state = 5
                    }
                }
            }

            columnIndex = getColumnIndex("progress_")
            if (columnIndex != -1) {
                docTransfer.progress = getLong(columnIndex)
            }

            columnIndex = getColumnIndex("file_size_")
            if (columnIndex != -1) {
                docTransfer.fileSize = getLong(columnIndex)
            }

            columnIndex = getColumnIndex("digest_")
            if (columnIndex != -1) {
                val tmpVar = getString(columnIndex)
                docTransfer.digest = tmpVar
            }

            columnIndex = getColumnIndex("finish_time_")
            if (columnIndex != -1) {
                docTransfer.finishTime = getLong(columnIndex)
            }

            columnIndex = getColumnIndex("local_path_")
            if (columnIndex != -1) {
                docTransfer.localPath = getString(columnIndex)
            }

            columnIndex = getColumnIndex("transfer_tag_")
            if (columnIndex != -1) {
                val tmpVar = getString(columnIndex)
                docTransfer.transferTag = tmpVar
            }

            columnIndex = getColumnIndex("file_sum_")
            if (columnIndex != -1) {
                val tmpVar = getString(columnIndex)
                docTransfer.fileSum = tmpVar
            }

            columnIndex = getColumnIndex("extension1_")
            if (columnIndex != -1) {
                try {
                    val tmpVar = getString(columnIndex)
                    if (!TextUtils.isEmpty(tmpVar)) {
                        // Gson parses into HashMap<String, Any>, so values that are not JSON
                        // strings stay non-string objects. Those would make the String casts below
                        // throw.
                        val map = Gson().fromJson<HashMap<String, Any>>(
                            tmpVar,
                            object : TypeToken<HashMap<String, Any>>() {}.type
                        ) as HashMap<String, Any>
                        // An empty or null map leaves the default extendMap in place, so md5 and
                        // historyId stay unset.
                        if (!MapUtil.isEmpty(map)) {
                            // The cast to HashMap<String, String> is not checked when it runs. A
                            // value that is not a string only fails at the String casts below, and
                            // the catch then skips the remaining extension fields.
                            docTransfer.extendMap = map as HashMap<String, String>
                            if (docTransfer.extendMap.containsKey("EXTENSION_KEY_MD5")) {
                                docTransfer.md5 =
                                    docTransfer.extendMap["EXTENSION_KEY_MD5"] as String
                            }
                            if (docTransfer.extendMap.containsKey("EXTEND_KEY_HISTORY_ID")) {
                                docTransfer.historyId =
                                    docTransfer.extendMap["EXTEND_KEY_HISTORY_ID"] as String
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A parse or cast error is only printed. The record is still returned, with
                    // whatever extension fields were set before the failure.
                    e.printStackTrace()
                }
            }
        }
        return docTransfer
    }
}

/*
 * Caches Doc records in two local SQLite tables, doc_center_ and doc_expiring_, through the
 * database handles that W6sBaseRepository provides. Writes go through getContentValues, which
 * flattens a Doc (its owner and its metadata map included) into one row, and upserts that row with
 * REPLACE conflict handling. Reads build parameterised select statements from a DocCommonReq and
 * turn every cursor row back into a Doc with getDocListFromCursor and fromCursor. The batch
 * methods wrap many single-row writes or deletes in one transaction, so a failure part way leaves
 * that batch uncommitted.
 */
package com.prirator.data

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import com.velbevan.db.service.w6s.W6sBaseRepository
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prirator.api.request.DocCommonReq
import com.prirator.model.Doc

/**
 * Holds no state of its own; every method fetches a database handle from W6sBaseRepository when it
 * is called.
 */
class DocsDao {


    /**
     * Returns true only when every Doc was written and the transaction was marked successful; an
     * empty list still commits and returns true.
     */
    fun batchInsertDocs(list: List<Doc>): Boolean {
        var isSuccess = false
        val db = W6sBaseRepository.getWritableDatabase()
        db.beginTransaction()
        try {
            for (item in list) {
                // If any insert throws, setTransactionSuccessful is skipped, so endTransaction
                // does not commit the batch and the method returns false.
                insertOrUpdateDoc(item)
            }

            db.setTransactionSuccessful()

            isSuccess = true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                db.endTransaction()
            } catch (t: Exception) {
                t.printStackTrace()
            }
        }

        return isSuccess
    }

    /**
     * Same transaction pattern as batchInsertDocs, but the rows go into doc_expiring_ instead of
     * doc_center_.
     */
    fun batchInsertExpiringDocs(list: List<Doc>): Boolean {
        var isSuccess = false
        val db = W6sBaseRepository.getWritableDatabase()
        db.beginTransaction()
        try {
            for (item in list) {
                insertOrUpdateExpiringDoc(item)
            }

            db.setTransactionSuccessful()

            isSuccess = true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                db.endTransaction()
            } catch (t: Exception) {
                t.printStackTrace()
            }
        }

        return isSuccess
    }


    /**
     * A row that clashes with an existing row on a unique constraint of doc_center_ is deleted and
     * replaced rather than failing, so calling this again with the same Doc updates it; the result
     * is the row ID that insertWithOnConflict reports.
     */
    fun insertOrUpdateDoc(item: Doc): Long {
        val db = W6sBaseRepository.getWritableDatabase()
        return db.insertWithOnConflict("doc_center_", null, getContentValues(item), SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Upserts into doc_expiring_ with the same column mapping, and drops the row ID.
     */
    fun insertOrUpdateExpiringDoc(item: Doc) {
        val db = W6sBaseRepository.getWritableDatabase()
        db.insertWithOnConflict("doc_expiring_", null, getContentValues(item), SQLiteDatabase.CONFLICT_REPLACE)

    }

    /**
     * Returns the doc_center_ rows under one parent folder of one volume and owner, optionally
     * narrowed by file type and to directories only.
     */
    fun queryDocList(req: DocCommonReq?): ArrayList<Doc> {

        val builder = StringBuilder()
        // When req is null, each safe call yields null, and toString turns it into the text
        // "null", so the four arguments are that literal text.
        val args = arrayListOf(req?.volumeId.toString(), req?.volumeType.toString(), req?.parentId.toString(), req?.ownerCode.toString())
        //本地数据查询
        builder.append("select * from ").append("doc_center_")
                .append(" where ").append("volume_id_").append(" = ?")
                .append(" and ").append("volume_type_").append(" = ?")
                .append(" and ").append("parent_id_").append(" = ?")
                .append(" and ").append("owner_code_").append(" = ?")
                .append(" ")

        // The file type test and its argument are added together so the placeholders and the args
        // list stay in the same order.
        if (!TextUtils.isEmpty(req?.fileType)) {
            builder.append(" and ").append("file_type_").append(" = ?")
            args.add(req?.fileType.toString())
        }

        // The directory filter is skipped only when moveMode is 0 or 4; for example moveMode 1
        // returns only rows whose doc_type_ is directory, and a null req also adds the filter
        // because null equals neither value.
        if (req?.moveMode != 0 && req?.moveMode != 4) {
            //文件名过滤，排除文件
            builder.append(" and ").append("doc_type_").append("='").append("directory").append("'")
        }


        val db = W6sBaseRepository.getReadableDatabase()
        val cursor = db.rawQuery(builder.toString(), args.toTypedArray())
        return getDocListFromCursor(cursor)

    }

    /**
     * Searches doc_center_ within one volume and owner for the keyword as a substring of the
     * display name, pinyin, initials or owner name; a parentId limits the search to that folder.
     */
    fun searchLocalDocList(request: DocCommonReq, keyword: String): ArrayList<Doc> {

        val builder = StringBuilder()
        // The same %keyword% pattern is bound four times, once per LIKE placeholder; for example
        // "rep" becomes "%rep%" and matches a display name such as "Report".
        val likeKeyword = "%$keyword%"
        val args = arrayListOf(request.volumeId, request.volumeType, request.ownerCode,
                likeKeyword, likeKeyword, likeKeyword, likeKeyword)
        //本地数据查询
        builder.append("select * from ").append("doc_center_")
                .append(" where ").append("volume_id_").append(" = ?")
                .append(" and ").append("volume_type_").append(" = ?")
                .append(" and ").append("owner_code_").append(" = ?")
                .append(" and (").append("display_name_").append(" like ?")

                .append(" or ").append("pinyin_")
                .append(" like ?")

                .append(" or ").append("initial_")
                .append(" like ?")

                .append(" or ").append("owner_name_")
                .append(" like ?")

                .append(")")

        if (!TextUtils.isEmpty(request.parentId)) {
            builder.append(" and ").append("parent_id_").append(" = ?")
            args.add(request.parentId)
        }

        val db = W6sBaseRepository.getReadableDatabase()
        val cursor = db.rawQuery(builder.toString(), args.toTypedArray())
        return getDocListFromCursor(cursor)
    }

    /**
     * Reads every doc_expiring_ row for the request's owner code; no other field of the request is
     * used.
     */
    fun queryExpiringDocList(docCommonReq: DocCommonReq): ArrayList<Doc> {

        val builder = StringBuilder()
        //本地数据查询
        builder.append("select * from ").append("doc_expiring_")
                .append(" where ").append("owner_code_").append(" = ?")

        val db = W6sBaseRepository.getReadableDatabase()
        val cursor = db.rawQuery(builder.toString(), arrayOf(docCommonReq.ownerCode))
        return getDocListFromCursor(cursor)
    }


    /**
     * Deletes the same set of doc_center_ rows that queryDocList matches without its file type and
     * directory filters; errors are printed and swallowed, so the caller cannot tell whether the
     * delete ran.
     */
    fun deleteDocListByRequest(request: DocCommonReq) {
        val db = W6sBaseRepository.getWritableDatabase()
        try {
            val sql = StringBuilder()
                    .append("delete from ").append("doc_center_").append(" where ")
                    .append("volume_id_").append(" = ?")
                    .append(" and ").append("volume_type_").append(" = ?")
                    .append(" and ").append("parent_id_").append(" = ?")
                    .append(" and ").append("owner_code_").append(" = ?")
                    .append(" ")
            db.execSQL(sql.toString(), arrayOf(request.volumeId, request.volumeType,
                    request.parentId, request.ownerCode))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Deletes doc_center_ rows by id_ in one transaction; nothing happens when ListUtil reports
     * the list empty.
     */
    fun batchDeleteDocList(list: ArrayList<String>?) {
        if (ListUtil.isEmpty(list)) {
            return
        }
        val db = W6sBaseRepository.getWritableDatabase()
        try {
            db.beginTransaction()
            val sql = "delete from " + "doc_center_" + " where id_=?"
            // Any failing delete jumps to the catch, so the transaction ends without being marked
            // successful and earlier deletes in this batch are not committed.
            for (item in list!!) {
                db.execSQL(sql, arrayOf(item))
            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Clears all doc_expiring_ rows for the owner code, with no transaction or catch, so a failure
     * reaches the caller.
     */
    fun batchDeleteExpiringDocList(request: DocCommonReq) {

        val db = W6sBaseRepository.getWritableDatabase()
        val sql = "delete from " + "doc_expiring_" + " where owner_code_=?"


        db.execSQL(sql, arrayOf(request.ownerCode))

    }

    /**
     * Removes one doc_center_ row by id_; exceptions reach the caller.
     */
    fun deleteDoc(id: String) {
        val db = W6sBaseRepository.getWritableDatabase()
        val sql = "delete from " + "doc_center_" + " where id_=?"
        db.execSQL(sql, arrayOf(id))
    }

    /**
     * Reads every row into a Doc and always closes the cursor; if a row fails to convert, the
     * exception is printed and the rows read before it are still returned.
     */
    private fun getDocListFromCursor(cursor: Cursor?): ArrayList<Doc> {
        val list = ArrayList<Doc>()
        if (null == cursor) return list

        try {
            while (cursor.moveToNext()) {
                val item = fromCursor(cursor) ?: continue
                list.add(item)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor.close()
        }

        return list
    }

    /**
     * Maps Doc fields to column names; fromCursor reads the same names back, so a column renamed
     * in one place must be renamed in the other.
     */
    private fun getContentValues(item: Doc): ContentValues {
        val cv = ContentValues()
        cv.put("id_", item.id)
        cv.put("volume_id_", item.volumeId)
        cv.put("volume_type_", item.volumeType)
        cv.put("parent_id_", item.parentId)
        cv.put("name_", item.docName)
        cv.put("display_name_", item.docDisplayName)
        cv.put("file_type_", item.fileType)
        cv.put("remote_path", item.docRemotePath)
        cv.put("mime_type_", item.mimeType)
        cv.put("file_size", item.size)
        cv.put("extension_", item.extension)
        cv.put("pinyin_", item.pinYin)
        cv.put("initial_", item.initial)
        cv.put("state_", item.state)
        cv.put("create_time_", item.createTime)
        cv.put("last_modify_time_", item.modifyTime)
        cv.put("expired_time_", item.expireTime)
        cv.put("index_", item.index)
        cv.put("md5_", item.md5)
        cv.put("doc_type_", item.docType)
        // The owner object is flattened into three columns, and fromCursor writes them back into
        // item.owner.
        cv.put("owner_id_", item.owner.userId)
        cv.put("owner_name_", item.owner.name)
        cv.put("owner_username_", item.owner.username)
        cv.put("shared_", item.shared)
        // The metadata map is kept as JSON text and parsed back by Gson in fromCursor.
        cv.put("meta_data_", Gson().toJson(item.metadata))
        cv.put("searchable_", item.searchable)
        cv.put("name_path", item.namePath)
        cv.put("owner_code_", item.ownerCode)
        cv.put("downloads_", item.downloads)
        cv.put("favorite_", item.favorite)
        // The generic extension1_ to extension3_ columns carry showWithoutAddFile, acl and pin,
        // and fromCursor reads them back with getInt.
        cv.put("extension1_", item.showWithoutAddFile)
        cv.put("extension2_", item.acl)
        cv.put("extension3_", item.pin)
        return cv
    }

    /**
     * Each column is read only when the cursor has it, so a missing column leaves the default
     * value from Doc(); this lets select * on either table share one mapping.
     */
    private fun fromCursor(cursor: Cursor): Doc? {

        val item = Doc()

        val idxId = cursor.getColumnIndex("id_")
        if (-1 != idxId) {
            item.id = cursor.getString(idxId)
        }

        val volumeId = cursor.getColumnIndex("volume_id_")
        if (-1 != volumeId) {
            item.volumeId = cursor.getString(volumeId)
        }

        val volumeType = cursor.getColumnIndex("volume_type_")
        if (-1 != volumeType) {
            item.volumeType = cursor.getString(volumeType)
        }

        val parentId = cursor.getColumnIndex("parent_id_")
        if (-1 != parentId) {
            item.parentId = cursor.getString(parentId)
        }

        val name = cursor.getColumnIndex("name_")
        if (-1 != name) {
            item.docName = cursor.getString(name)
        }

        val displayName = cursor.getColumnIndex("display_name_")
        if (-1 != displayName) {
            item.docDisplayName = cursor.getString(displayName)
        }

        val fileType = cursor.getColumnIndex("file_type_")
        if (-1 != fileType) {
            item.fileType = cursor.getString(fileType)
        }

        val mimeType = cursor.getColumnIndex("mime_type_")
        if (-1 != mimeType) {
            item.mimeType = cursor.getString(mimeType)
        }

        val fileSize = cursor.getColumnIndex("file_size")
        if (-1 != fileSize) {
            item.size = cursor.getLong(fileSize)
        }

        val extension = cursor.getColumnIndex("extension_")
        if (-1 != extension) {
            item.extension = cursor.getString(extension)
        }

        val pinyin = cursor.getColumnIndex("pinyin_")
        if (-1 != pinyin) {
            item.pinYin = cursor.getString(pinyin)
        }

        val initial = cursor.getColumnIndex("initial_")
        if (-1 != initial) {
            item.initial = cursor.getString(initial)
        }

        val state = cursor.getColumnIndex("state_")
        if (-1 != state) {
            item.state = cursor.getString(state)
        }

        val createTime = cursor.getColumnIndex("create_time_")
        if (-1 != createTime) {
            item.createTime = cursor.getLong(createTime)
        }

        val lastModifyTime = cursor.getColumnIndex("last_modify_time_")
        if (-1 != lastModifyTime) {
            item.modifyTime = cursor.getLong(lastModifyTime)
        }

        val expiredTime = cursor.getColumnIndex("expired_time_")
        if (-1 != expiredTime) {
            item.expireTime = cursor.getLong(expiredTime)
        }

        val index = cursor.getColumnIndex("index_")
        if (-1 != index) {
            item.index = cursor.getInt(index)
        }

        val md5 = cursor.getColumnIndex("md5_")
        if (-1 != md5) {
            item.md5 = cursor.getString(md5)
        }

        val docType = cursor.getColumnIndex("doc_type_")
        if (-1 != docType) {
            item.docType = cursor.getString(docType)
        }

        val ownerId = cursor.getColumnIndex("owner_id_")
        if (-1 != ownerId) {
            item.owner.userId = cursor.getString(ownerId)
        }

        val ownerName = cursor.getColumnIndex("owner_name_")
        if (-1 != ownerName) {
            item.owner.name = cursor.getString(ownerName)
        }
        val ownerUserName = cursor.getColumnIndex("owner_username_")
        if (-1 != ownerUserName) {
            item.owner.username = cursor.getString(ownerUserName)
        }

        val shared = cursor.getColumnIndex("shared_")
        if (-1 != shared) {
            // shared_ is read as text, so a stored 1 reads as true and anything else, null
            // included, reads as false.
            item.shared = cursor.getString(shared) == "1"
        }

        val metadata = cursor.getColumnIndex("meta_data_")
        if (-1 != metadata) {
            val metaStr = cursor.getString(metadata)
            // Gson parses JSON numbers in an untyped map as Double, so a stored {"n":3} comes back
            // with 3.0 as the value.
            item.metadata = Gson().fromJson(metaStr, object : TypeToken<Map<String, Any>>() {}.type)
        }

        val namePath = cursor.getColumnIndex("name_path")
        if (-1 != namePath) {
            item.namePath = cursor.getString(namePath)
        }

        val ownerCode = cursor.getColumnIndex("owner_code_")
        if (-1 != ownerCode) {
            item.ownerCode = cursor.getString(ownerCode)
        }

        val downloads = cursor.getColumnIndex("downloads_")
        if (-1 != downloads) {
            item.downloads = cursor.getInt(downloads)
        }



        val favorite = cursor.getColumnIndex("favorite_")
        if (-1 != favorite) {
            // Same text test as shared_: only a stored 1 gives true.
            item.favorite = cursor.getString(favorite) == "1"
        }


        val extension1 = cursor.getColumnIndex("extension1_")
        if (-1 != extension1) {
            try {
                // Errors from getInt are swallowed here and in the next two blocks, so
                // showWithoutAddFile, acl and pin keep their Doc() defaults instead of failing the
                // whole row.
                item.showWithoutAddFile = (cursor.getInt(extension1) == 1)
            } catch (e: Exception) {

            }
        }


        val extension2 = cursor.getColumnIndex("extension2_")
        if (-1 != extension2) {
            try {
                item.acl = (cursor.getInt(extension2))
            } catch (e: Exception) {

            }
        }


        val extension3 = cursor.getColumnIndex("extension3_")
        if (-1 != extension3) {
            try {
                item.pin = (cursor.getInt(extension3) == 1)
            } catch (e: Exception) {

            }
        }

        // A Doc is returned for every row, even when none of its columns were present.
        return item
    }
}

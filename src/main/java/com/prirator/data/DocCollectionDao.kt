/*
 * Stores and reads document collection rows in the doc_collection_ table of the database from
 * W6sBaseRepository. Queries build SQL with ? placeholders from a DocCommonReq, adding a filter
 * only for each optional field that is non-empty. Cursor rows become DocCollection objects through
 * getDocCollectionListFromCursor and the fromCursor extension. Writes map objects to columns in
 * getContentValues and insert with a replace on conflict, and the batch insert and batch delete
 * each run in one transaction. The delete and batch methods print their exceptions instead of
 * rethrowing them, while a direct insertOrUpdateDocCollection call does not catch.
 */
package com.prirator.data

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils

import com.velbevan.db.service.w6s.W6sBaseRepository
import com.selnotro.atwork.infrastructure.utils.MapUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prirator.api.request.DocCommonReq
import com.prirator.model.DocCollection

/**
 * @description 文档收藏
 **/

class DocCollectionDao {

    /**
     * 根据itemId查询是否收藏
     */
    fun queryDocCollectionByItemId(request : DocCommonReq):List<DocCollection> {
        // With an empty itemId the item filter is dropped, so every collection row for that volume
        // and owner is returned.
        val sql = StringBuilder("select * from doc_collection_ where volume_id_ = ? and owner_code_ = ? ")
        // Placeholders and args must stay in the same order: volumeId, then ownerCode, then itemId
        // only when its clause is appended.
        val args = arrayListOf(request.volumeId, request.ownerCode)
        if(!TextUtils.isEmpty(request.itemId)) {
            sql.append(" and id_ = ?")
            args.add(request.itemId)
        }
        return getDocCollectionListFromCursor(
                W6sBaseRepository.getReadableDatabase().rawQuery(sql.toString(), args.toTypedArray())
        )
    }

    /**
     * 查询收藏列表
     */
    fun queryDocCollectionList(request : DocCommonReq):ArrayList<DocCollection> {
        val sql = StringBuilder("select * from doc_collection_ where collection_type_ = ? and owner_code_ = ? ")
        val args = arrayListOf(request.collectionType, request.ownerCode)
        // Each optional filter appends its clause and its argument together. For example, fileType
        // "pdf" with an empty id gives "... owner_code_ = ? and item_file_type_ = ?" with args
        // [collectionType, ownerCode, "pdf"].
        if(!TextUtils.isEmpty(request.fileType)) {
            sql.append(" and item_file_type_ = ?")
            args.add(request.fileType)
        }
        if(!TextUtils.isEmpty(request.id)) {
            sql.append(" and id_ = ?")
            args.add(request.id)
        }
        return getDocCollectionListFromCursor(
                W6sBaseRepository.getReadableDatabase().rawQuery(sql.toString(), args.toTypedArray())
        )
    }


    /**
     * 批量插入收藏列表
     */
    fun batchInsertDocCollectionList(list : ArrayList<DocCollection>) {
        val db = W6sBaseRepository.getWritableDatabase()
        // One transaction wraps the whole loop. If any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the transaction back, but the exception is only
        // printed, so the caller gets no signal.
        db.beginTransaction()
        try {
            list.forEach {
                insertOrUpdateDocCollection(it)
            }
            db.setTransactionSuccessful()
        } catch (e:Exception){
            e.printStackTrace()
        } finally {
            try {
                // endTransaction has its own try, so a failure while committing or rolling back is
                // printed instead of escaping the finally block.
                db.endTransaction()
            } catch (e:Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * 插入或更新收藏
     */
    fun insertOrUpdateDocCollection(docCollection: DocCollection) =
        W6sBaseRepository.getWritableDatabase().insertWithOnConflict(
            "doc_collection_",
            null,
            getContentValues(docCollection),
            SQLiteDatabase.CONFLICT_REPLACE
        )

    /**
     * 移除收藏
     */
    fun deleteDocPrivateByReq(request: DocCommonReq){
        val db = W6sBaseRepository.getWritableDatabase()
        try {
            // A row is removed only when all five columns match, with itemId compared to id_. Any
            // mismatch deletes nothing and raises no error.
            val sql = "delete from doc_collection_ where volume_id_ = ? and volume_type_ = ? and owner_code_ = ? and collection_type_ = ?  and id_ = ?"
            db.execSQL(sql, arrayOf(request.volumeId, request.volumeType, request.ownerCode, request.collectionType, request.itemId))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes each listed item's id_ under the single given collectionType, with no volume or
     * owner filter. All deletes share one transaction, so an exception rolls back every delete in
     * the list and is only printed.
     */
    fun batchDeleteDocCollection(collectionIds: List<DocCollection>, collectionType: String) {
        val db = W6sBaseRepository.getWritableDatabase()
        try {
            db.beginTransaction()
            collectionIds.forEach {
                val sql = "delete from doc_collection_ where id_=? and collection_type_= ?"
                db.execSQL(sql, arrayOf(it.id, collectionType))
            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * 删除某个类型的收藏列表
     */
    fun deleteDocListByRequest(request : DocCommonReq){
        val db = W6sBaseRepository.getWritableDatabase()
        try {
            // Clears every row of one collection type for one owner, across all volumes and file
            // types.
            val sql = "delete from doc_collection_ where collection_type_= ? and owner_code_= ?"
            db.execSQL(sql, arrayOf(request.collectionType, request.ownerCode))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null cursor gives an empty list. Otherwise rows are read until moveToNext returns false,
     * an exception mid-read is printed and the rows read so far are returned, and the cursor is
     * closed either way.
     */
    private fun getDocCollectionListFromCursor(cursor: Cursor?):ArrayList<DocCollection> {
        val list: ArrayList<DocCollection> = arrayListOf()
        if(null == cursor){
            return list
        }
        try {
            while (cursor.moveToNext()) {
                val item = cursor.fromCursor() ?: continue
                list.add(item)
            }
        } catch (e:Exception){
            e.printStackTrace()
        } finally {
            cursor.close()
        }
        return list
    }

    private fun getContentValues(docCollection: DocCollection): ContentValues {
        // Column names here must match the ones fromCursor reads. itemModifyTime has no column of
        // its own and goes to extension3_, while md5 is carried inside the extension1_ JSON.
        val result = ContentValues()
        //主键 id
        result.put("id_", docCollection.id)
        //卷id
        result.put("volume_id_", docCollection.volumeId)
        //卷类型
        result.put("volume_type_", docCollection.volumeType)
        //卷拥有者编码
        result.put("owner_code_", docCollection.ownerCode)
        //卷拥有者id
        result.put("owner_id_", docCollection.ownerId)
        //收藏id
        result.put("collection_id_", docCollection.collectionId)
        //收藏类型
        result.put("collection_type_", docCollection.collectionType)
        //item类型
        result.put("item_type_", docCollection.itemType)
        //item名称
        result.put("item_name_", docCollection.itemName)
        //item拥有者id
        result.put("item_owner_id_", docCollection.itemOwnerId)
        //item拥有者
        result.put("item_owner_", docCollection.itemOwner)
        //item 文件类型
        result.put("item_file_type_", docCollection.itemFileType)
        // item拼音
        result.put("item_pinyin",docCollection.itemPinyin)
        //item拼音首字母
        result.put("item_initial",docCollection.itemInitial)
        //item全路径名称
        result.put("item_name_path_", docCollection.itemNamePath)
        //item 创建时间
        result.put("item_create_time_", docCollection.itemCreateTime)
        //item 到期时间
        result.put("item_expire_time_", docCollection.itemExpireTime)
        //花费
        result.put("cost_", docCollection.cost)
        //收藏时间
        result.put("favorite_time_", docCollection.collectionTime)
        //是否可访问
        result.put("reachable_", docCollection.reachable)
        //其他属性
        docCollection.extension1["EXTENSION_KEY_MD5"] = docCollection.md5
        // The line above writes md5 into the caller's own extension1 map, so the passed
        // DocCollection is changed as a side effect. The whole map is then stored as one JSON
        // string.
        result.put("extension1_", Gson().toJson(docCollection.extension1))
        //修改时间
        result.put("extension3_", docCollection.itemModifyTime)
        return result
    }

    /**
     * Reads the row the cursor currently points at, so the caller must have moved it with
     * moveToNext. A column is read only when getColumnIndex finds it (-1 means absent), so a query
     * lacking a column leaves that field at DocCollection's default.
     */
    private fun Cursor.fromCursor() = DocCollection().apply {
        //主键 id
        getColumnIndex("id_").takeIf { it != -1 }?.let {
            id = getString(it)
        }
        //卷id
        getColumnIndex("volume_id_").takeIf { it != -1 }?.let {
            volumeId = getString(it)
        }
        //卷类型
        getColumnIndex("volume_type_").takeIf { it != -1 }?.let {
            volumeType = getString(it)
        }
        //卷拥有者编码
        getColumnIndex("owner_code_").takeIf { it != -1 }?.let {
            ownerCode = getString(it)
        }
        //卷拥有者id
        getColumnIndex("owner_id_").takeIf { it != -1 }?.let {
            ownerId = getString(it)
        }
        //收藏id
        getColumnIndex("collection_id_").takeIf { it != -1 }?.let {
            collectionId = getString(it)
        }
        //收藏类型
        getColumnIndex("collection_type_").takeIf { it != -1 }?.let {
            collectionType = getString(it)
        }
        //item类型
        getColumnIndex("item_type_").takeIf { it != -1 }?.let {
            itemType = getString(it)
        }
        //item名称
        getColumnIndex("item_name_").takeIf { it != -1 }?.let {
            itemName = getString(it)
        }
        //item拥有者id
        getColumnIndex("item_owner_id_").takeIf { it != -1 }?.let {
            itemOwnerId = getString(it)
        }
        //item拥有者
        getColumnIndex("item_owner_").takeIf { it != -1 }?.let {
            itemOwner = getString(it)
        }
        //item 文件类型
        getColumnIndex("item_file_type_").takeIf { it != -1 }?.let {
            itemFileType = getString(it)
        }
        // item拼音
        getColumnIndex("item_pinyin").takeIf { it != -1 }?.let {
            itemPinyin = getString(it)
        }
        // item拼音首字母
        getColumnIndex("item_initial").takeIf { it != -1 }?.let {
            itemInitial = getString(it)
        }
        //item全路径名称
        getColumnIndex("item_name_path_").takeIf { it != -1 }?.let {
            itemNamePath = getString(it)
        }
        //item 创建时间
        getColumnIndex("item_create_time_").takeIf { it != -1 }?.let {
            itemCreateTime = getLong(it)
        }
        //item 到期时间
        getColumnIndex("item_expire_time_").takeIf { it != -1 }?.let {
            itemExpireTime = getLong(it)
        }
        //item 修改时间
        getColumnIndex("extension3_").takeIf { it != -1 }?.let {
            itemModifyTime = getLong(it)
        }
        //花费
        getColumnIndex("cost_").takeIf { it != -1 }?.let {
            cost = getLong(it)
        }
        //收藏时间
        getColumnIndex("favorite_time_").takeIf { it != -1 }?.let {
            collectionTime = getLong(it)
        }
        //是否可访问
        getColumnIndex("reachable_").takeIf { it != -1 }?.let {
            // Only the text "true" or "1" counts as reachable; "0", any other text, or a null
            // value gives false.
            reachable = getString(it) == "true" || getString(it) == "1"
        }
        //其他属性
        getColumnIndex("extension1_").takeIf { it != -1 }?.let {
            try {
                val text = getString(it)
                if(!TextUtils.isEmpty(text)) {
                    // Empty text or an empty parsed map leaves extension1 as it was. Malformed
                    // JSON is caught and printed, which also leaves md5 at its default.
                    val tmp: HashMap<String, Any> = Gson().fromJson(text, object : TypeToken<HashMap<String, Any>>() {}.type)
                    if(!MapUtil.isEmpty(tmp)) {
                        extension1 = tmp as HashMap<String, String>
                        if(extension1.containsKey("EXTENSION_KEY_MD5")) {
                            // md5 is restored from the key that getContentValues stores it under,
                            // and a row without that key leaves md5 unchanged.
                            md5 = extension1["EXTENSION_KEY_MD5"]!! as String
                        }
                    }
                }
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

/*
 * Saves a volume's configuration from a DocsResult.Result as one row of doc_config_.
 * getContentValues builds the row, and the insert replaces any row it conflicts with.
 */
package com.prirator.data

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

import com.velbevan.db.service.w6s.W6sBaseRepository
import com.prirator.api.resp.DocsResult

/**
 * @description 卷配置
 **/

class DocConfigDao {

    /**
     * Returns the new row id, or -1 on error. With CONFLICT_REPLACE, a write that conflicts on a
     * unique column replaces the older row instead of failing.
     */
    fun insertOrUpdateDocRole(result: DocsResult.Result) =
            W6sBaseRepository.getWritableDatabase().insertWithOnConflict(
                    "doc_config_",
                    null,
                    getContentValues(result),
                    SQLiteDatabase.CONFLICT_REPLACE
            )

    /**
     * share_item_expire_after_mills_ and share_item_default_mills_ are both filled from
     * shareItemDefaultMills, so they always hold the same value.
     */
    private fun getContentValues(docConfig: DocsResult.Result): ContentValues{
        // Fields are copied one to one into ContentValues, and any field that is null is stored as
        // SQL NULL.
        val result = ContentValues()
        //卷ID
        result.put("volume_id_", docConfig.volumeId)
        //卷类型
        result.put("volume_type_", docConfig.volumeType)
        result.put("parent_id_", docConfig.parentId)
        // 默认的共享过期期限
        result.put("share_item_expire_after_mills_", docConfig.shareItemDefaultMills)
        //分享项最大大小
        result.put("max_share_item_size_", docConfig.maxShareItemSize)
        // 是否是只读
        result.put("readonly_", docConfig.readOnly)
        //水印状态
        result.put("watermark_", docConfig.watermark)
        //总数
        result.put("total_count_", docConfig.totalCount)
        //可分享的最大文件数
        result.put("max_share_items", docConfig.maxShareItems)
        //每个文件的最大值
        result.put("max_file_size_", docConfig.maxFileSize)
        //文件总大小
        result.put("total_size_", docConfig.totalSize)
        //分享默认过期时长
        result.put("share_item_default_mills_", docConfig.shareItemDefaultMills)
        // 默认过期时长
        result.put("expire_after_mills_", docConfig.expireAfterMills)
        //是否可分享
        result.put("shareable_", docConfig.shareable)
        return result
    }
}

/*
 * Stores app usage records in the app_analyse_ table through one shared repository instance. Reads
 * map rows with AppAnalyseDBHelper.fromCursor. Deletes and batch inserts run inside a transaction,
 * and endTransaction always closes it. batchInsertRecentUsedApps calls the single-row
 * saveOrUpdateRecentUseAppId once per app.
 */
package com.velbevan.db.service.repository

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.velbevan.db.service.dbHelper.AppAnalyseDBHelper
import com.velbevan.db.service.w6s.W6sBaseRepository
import com.selnotro.atwork.infrastructure.model.app.AppAnalyse
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.db.BaseRepository

/**
 * 应用使用频次 db
 */
class AppAnalyseDBRepository : W6sBaseRepository() {

    /**
     * 查询最近使用的应用(最多20条)
     */
    fun queryRecentUsedAppIds(): ArrayList<AppAnalyse> {
        val appAnalyseList: ArrayList<AppAnalyse> = arrayListOf()
        val sql = """select * from app_analyse_ order by recent_use_time_ DESC limit 20"""
        // Rows with the newest recent_use_time_ come first, and at most twenty are returned. The
        // use block closes the cursor on every return path, including the early return for an
        // empty result.
        val cursor = getReadableDatabase().rawQuery(sql, null)
        cursor.use{
            if(it.count == 0){
                return appAnalyseList
            }
            it.moveToFirst()
            do {
                appAnalyseList.add(AppAnalyseDBHelper.fromCursor(cursor))
            }while (cursor.moveToNext())
        }

        return appAnalyseList
    }

    /**
     * 通过appid查询
     */
    fun queryRecentUsedAppById(appId: String, bundleId: String): AppAnalyse? {
        var cursor: Cursor? = null
        var appAnalyse: AppAnalyse? = null
        try {
            val sql = """select * from app_analyse_ where app_id_ = ? and bundle_id_ = ?"""
            cursor = getReadableDatabase().rawQuery(sql, arrayOf(appId, bundleId))
            // Only the first matching row is mapped. When nothing matches or an exception occurs,
            // the result stays null and the cursor is still closed.
            if (cursor.count > 0) {
                cursor.moveToFirst()
                appAnalyse = AppAnalyseDBHelper.fromCursor(cursor)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return appAnalyse
    }

    /**
     * 删除相应的app bundle
     */
    fun deleteRecentUsedAppByIds(appBundlesMap: Map<String, List<AppBundles>>) {
        val databaseWrapper = getWritableDatabase()
        try {
            databaseWrapper.beginTransaction()
            for ((appId, appBundles) in appBundlesMap) {
                val bundleIds: MutableList<String?> = ArrayList(appBundles.size)
                for (appBundle in appBundles) {
                    bundleIds.add(appBundle.mBundleId)
                }
                // The bundle ids go into the IN list text through getInStringParams, while only
                // appId is bound as a parameter.
                val sql = """
                    delete from app_analyse_ where app_id_ = ? and bundle_id_ in (${BaseRepository.getInStringParams(bundleIds)})
                """.trimIndent()
                databaseWrapper.execSQL(sql, arrayOf<Any>(appId))
            }
            // If any delete throws, this call is skipped, and the exception leaves the method
            // after endTransaction runs.
            databaseWrapper.setTransactionSuccessful()
        } finally {
            databaseWrapper.endTransaction()
        }
    }

    /**
     * 保存或更新应用使用记录
     */
    fun saveOrUpdateRecentUseAppId(appAnalyse: AppAnalyse) {
        // CONFLICT_REPLACE replaces a row that clashes on a unique constraint instead of failing
        // the insert.
        getWritableDatabase().insertWithOnConflict("app_analyse_", null, AppAnalyseDBHelper.getContentValue(appAnalyse), SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * 插入使用频次应用
     */
    fun batchInsertRecentUsedApps(apps: List<AppAnalyse>): Boolean {
        val databaseWrapper = getWritableDatabase()
        return try {
            databaseWrapper.beginTransaction()
            for (app in apps) {
                saveOrUpdateRecentUseAppId(app)
            }
            databaseWrapper.setTransactionSuccessful()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            databaseWrapper.endTransaction()
        }
    }

    companion object {
        val instance = AppAnalyseDBRepository()

        /** For Kotlin callers; Java reads the property's getter. */
        @JvmName("instanceForKotlin")
        fun getInstance() = instance
    }
}

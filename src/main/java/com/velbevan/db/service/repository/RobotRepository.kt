/*
 * Persists RobotData rows in RobotDBHelper's table through the shared instance returned by
 * getSInstance. Before writing, both the batch insert and the single update split any key
 * containing { into a prefix and a suffix around the braced part. Rows are matched by order_id_
 * for update and delete.
 */
package com.velbevan.db.service.repository

import android.database.sqlite.SQLiteDatabase
import com.velbevan.db.service.dbHelper.RobotDBHelper
import com.velbevan.db.service.w6s.W6sBaseRepository
import com.selnotro.atwork.infrastructure.model.robot.RobotData

class RobotRepository : W6sBaseRepository() {

    private val TAG = RobotRepository::class.java.simpleName

    companion object {
        private val sInstance: RobotRepository = RobotRepository()

        fun getSInstance(): RobotRepository {
            return sInstance
        }
    }

    /**
     * 批量插入批量更新插入一组数据
     */
    fun batchInsertRobotInstruct(robotDataList: List<RobotData>): Boolean {
        val db = writableDatabase
        try {
            db.beginTransaction() //手动设置开始事务
            for(data in robotDataList){
                // For key "hi{name}there", prefix becomes "hi" and suffix becomes "there", and the
                // braced text is dropped. Any exception, including one from this split, skips
                // setTransactionSuccessful, so the whole batch rolls back and false is returned.
                if(data.key!!.contains("{")){
                    data.prefix = data.key!!.split("{")[0]
                    data.suffix = data.key!!.split("{")[1].split("}")[1]
                }
                val db = writableDatabase
                db.insertWithOnConflict(RobotDBHelper.TABLE_NAME, null, RobotDBHelper.getContentValues(data), SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful() //设置事务处理成功，不设置会自动回滚不提交
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            db.endTransaction() //处理完成
        }
    }

    /**
     * 更新
     */
    fun updateReplyNoticeStatus(updateData: RobotData): Boolean {
        // This is the same key split as in batchInsertRobotInstruct, but here no try block
        // surrounds it, so an exception reaches the caller.
        if(updateData.key!!.contains("{")){
            updateData.prefix = updateData.key!!.split("{")[0]
            updateData.suffix = updateData.key!!.split("{")[1].split("}")[1]
        }
        val db = writableDatabase
        // Targets the row whose order_id_ equals updateData.id, not any key column.
        val i = db.updateWithOnConflict(
            RobotDBHelper.TABLE_NAME,
            RobotDBHelper.getContentValues(updateData),
            "order_id_=?",
            arrayOf(updateData.id),
            SQLiteDatabase.CONFLICT_REPLACE
        )
        return (i != -1)
    }

    /**
     * 查询所有的数据
     *
     * @return 返回查询的数据
     */
    fun queryAllRobotData(): ArrayList<RobotData> {
        val result: ArrayList<RobotData> = ArrayList()
        val SQL = "select * from ${RobotDBHelper.TABLE_NAME}"
        writableDatabase.rawQuery(SQL, null).use {
            while (it != null && it.moveToNext()) {
                result.add(RobotDBHelper.fromCursor(it))
            }
        }
        return result
    }

    /**
     * 删除方法
     */
    fun removeDiscussionCategoryRS(orderId: String): Boolean {

        val db = writableDatabase

        // True only when at least one row with this order_id_ was deleted.
        return db.delete(
            RobotDBHelper.TABLE_NAME,
            "order_id_=?",
            arrayOf(orderId)
        ) != 0
    }
}

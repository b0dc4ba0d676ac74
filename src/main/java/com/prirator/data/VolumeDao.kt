/*
 * Stores and reads Volume records in the SQLite table volume_, through W6sBaseRepository's
 * writable and readable databases. Writes turn a Volume into ContentValues and insert with
 * replace-on-conflict, either one at a time or as a batch inside one transaction. Reads select
 * rows by owner code and the associated_ flag, where 0 marks the owner's own spaces and 1 marks
 * associated spaces, and map each row back through fromCursor. Deletes work by id or by owner code
 * plus the same flag.
 */
package com.prirator.data

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.velbevan.db.service.w6s.W6sBaseRepository
import com.prirator.model.Volume

class VolumeDao {

    /**
     * Failures are printed and swallowed, so the caller gets no signal. If any insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the transaction back. An empty
     * list commits an empty transaction.
     */
    fun batchInsertVolumes(volumes: List<Volume>) {
        val db = W6sBaseRepository.getWritableDatabase()
        db.beginTransaction()
        try {
            volumes.forEach {
                insertOrUpdateVolume(it)
            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                db.endTransaction()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * With CONFLICT_REPLACE, a row that clashes with an existing one on a unique or primary key
     * replaces it instead of failing, so re-saving a volume overwrites it.
     */
    fun insertOrUpdateVolume(volume: Volume) {
        val values = getContentValues(volume)
        W6sBaseRepository.getWritableDatabase()
            .insertWithOnConflict("volume_", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * 当前租户空间列表
     */
    fun queryVolumes(ownerCode: String):ArrayList<Volume> {
        val sql = "select * from volume_ where owner_code_ = ? " +
                " and associated_ = '0'"

        // ownerCode is bound as a parameter, and getVolumeFromCursor consumes and closes the
        // cursor.
        val cursor = W6sBaseRepository.getReadableDatabase().rawQuery(sql, arrayOf(ownerCode))
        return getVolumeFromCursor(cursor)
    }

    /**
     * 关联空间列表
     */
    fun queryAssociates(ownerCode: String):ArrayList<Volume> {
        val sql = "select * from volume_ where owner_code_ = ? " +
                " and associated_ = '1'"

        val cursor = W6sBaseRepository.getReadableDatabase().rawQuery(sql, arrayOf(ownerCode))
        return getVolumeFromCursor(cursor)
    }

    /**
     * Matches on id_, which holds volume.volumeId.
     */
    fun deleteVolume(volumeId: String) {
        val sql = "delete from volume_ where id_ = ?"
        W6sBaseRepository.getWritableDatabase().execSQL(sql, arrayOf(volumeId))
    }

    /**
     * Clears only the owner's own spaces (flag 0) and leaves associated ones.
     */
    fun deleteVolumes(orgCode : String){
        val sql = "delete from volume_ where owner_code_ = ? " +
                "and associated_ = '0'"
        W6sBaseRepository.getWritableDatabase().execSQL(sql, arrayOf(orgCode))
    }

    /**
     * Mirror of deleteVolumes for flag 1.
     */
    fun deleteAssociates(orgCode : String){
        val sql = "delete from volume_ where owner_code_ = ? " +
                "and associated_ = '1'"
        W6sBaseRepository.getWritableDatabase().execSQL(sql, arrayOf(orgCode))
    }

    /**
     * Reads until the cursor is exhausted. If mapping throws midway, the exception is printed and
     * the volumes gathered so far are returned. The cursor is closed in every case.
     */
    private fun getVolumeFromCursor(cursor: Cursor): ArrayList<Volume> {
        val volumes = arrayListOf<Volume>()
        try {
            while (cursor.moveToNext()) {
                val volume = fromCursor(cursor) ?: continue
                volumes.add(volume)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor.close()
        }
        return volumes
    }

    /**
     * These column names must match the ones fromCursor reads. volumeType goes into volume_id_ and
     * volumeId into id_, and the Booleans are stored as 1 or 0.
     */
    private fun getContentValues(volume: Volume): ContentValues {
        val values = ContentValues()
        values.put("id_", volume.volumeId)
        values.put("volume_id_", volume.volumeType)
        values.put("owner_id_", volume.ownerId)
        values.put("owner_code_", volume.ownerCode)
        values.put("name_", volume.name)
        values.put("total_size_", volume.totalSize)
        values.put("max_size_", volume.maxSize)
        values.put("create_time_", volume.createTime)
        values.put("associated_", volume.associate)
        values.put("watermark_", volume.watermark)
        values.put("readonly_", volume.readonly)
        values.put("shareable_", volume.shareable)
        values.put("pinyin_", volume.pinyin)
        return values
    }

    /**
     * getColumnIndex gives -1 for a column absent from the result, so each field is set only when
     * its column exists. Otherwise the field keeps its Volume default.
     */
    private fun fromCursor(cursor: Cursor): Volume {
        val volume = Volume()
        val id_ = cursor.getColumnIndex("id_")
        if (id_ != -1) {
            volume.volumeId = cursor.getString(id_)
        }

        val volumeId = cursor.getColumnIndex("volume_id_")
        if (volumeId != -1) {
            volume.volumeType = cursor.getString(volumeId)
        }

        val ownerId = cursor.getColumnIndex("owner_id_")
        if (ownerId != -1) {
            volume.ownerId = cursor.getString(ownerId)
        }

        val ownerCode = cursor.getColumnIndex("owner_code_")
        if (ownerCode != -1) {
            volume.ownerCode = cursor.getString(ownerCode)
        }

        val name_ = cursor.getColumnIndex("name_")
        if (name_ != -1) {
            volume.name = cursor.getString(name_)
        }

        val totalSize_ = cursor.getColumnIndex("total_size_")
        if (totalSize_ != -1) {
            volume.totalSize = cursor.getLong(totalSize_)
        }

        val maxSize_ = cursor.getColumnIndex("max_size_")
        if (maxSize_ != -1) {
            volume.maxSize = cursor.getLong(maxSize_)
        }

        val createTime_ = cursor.getColumnIndex("create_time_")
        if (createTime_ != -1) {
            volume.createTime = cursor.getLong(createTime_)
        }

        val associated_ = cursor.getColumnIndex("associated_")
        if (associated_ != -1) {
            volume.associate = cursor.getInt(associated_)
        }

        val watermark_ = cursor.getColumnIndex("watermark_")
        if (watermark_ != -1) {
            volume.watermark = cursor.getString(watermark_)
        }

        val readonly_ = cursor.getColumnIndex("readonly_")
        if (readonly_ != -1) {
            // A stored true reads back as "1"; any other value, null included, gives false.
            volume.readonly = cursor.getString(readonly_)=="1"
        }

        val shareable_ = cursor.getColumnIndex("shareable_")
        if (shareable_ != -1) {
            volume.shareable = cursor.getString(shareable_)=="1"
        }

        val pinyin_ = cursor.getColumnIndex("pinyin_")
        if (pinyin_ != -1) {
            volume.pinyin = cursor.getString(pinyin_)
        }

        return volume
    }
}

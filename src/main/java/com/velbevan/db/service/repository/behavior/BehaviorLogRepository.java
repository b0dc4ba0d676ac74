/*
 * Reads and writes behavior log rows in the log_ table through static methods that take the
 * database from the inherited getReadableDatabase and getWritableDatabase. The query methods build
 * SQL, walk a cursor, turn each row into a LogItem with BehaviorLogDBHelper.fromCursor, skip rows
 * that come back null, and close the cursor in finally. The batch methods run the single-item
 * update or insert for each item inside one transaction. An exception thrown for any item skips
 * setTransactionSuccessful and makes the batch return false. Other methods delete uploaded rows
 * from before today and LOCAL rows from before last month, add up today's client visit time, and
 * check whether a client click was logged today.
 */
package com.velbevan.db.service.repository.behavior;

import android.content.Context;
import android.database.Cursor;

import com.velbevan.db.service.behaviorLog.BehaviorLogBaseRepository;
import com.velbevan.db.service.dbHelper.behavior.BehaviorLogDBHelper;
import com.selnotro.atwork.infrastructure.model.log.behavior.LogItem;
import com.selnotro.atwork.infrastructure.model.log.behavior.Status;
import com.selnotro.atwork.infrastructure.model.log.behavior.Type;
import com.selnotro.atwork.infrastructure.utils.Logger;
import com.selnotro.atwork.infrastructure.utils.TimeUtil;
import com.selnotro.db.BaseRepository;
import com.selnotro.db.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class BehaviorLogRepository extends BehaviorLogBaseRepository {

    public static List<LogItem> queryRecentUnUploadLogs(Context context, long maxTimeMills) {
        // Returns at most 100 rows, newest begin_ first, that began at or before maxTimeMills,
        // still have uploaded_ = 0, and have a status other than LOCAL; the values are
        // concatenated into the SQL, so the status text is quoted inline.
        String orderSql = "select * from log_ where begin_ <= " + maxTimeMills + " and uploaded_ = 0 and status != '" + Status.LOCAL.toString() + "' order by begin_ desc limit 100 offset 0 ";
        List<LogItem> logItems = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            cursor = db.rawQuery(orderSql, new String[]{});
            while (cursor.moveToNext()) {
                LogItem item = BehaviorLogDBHelper.fromCursor(cursor);
                if (null != item) {
                    logItems.add(item);
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return logItems;
    }

    public static List<LogItem> queryLogItems(String type, long minTimeMills, long maxTimeMills) {
        // The type is always matched, and each time bound is added only when it is positive, so
        // passing 0 for both returns every row of that type; for example, min 0 and max 5000 adds
        // only "and begin_ <= 5000".
        String orderSql = "select * from log_ where type_= " + BaseRepository.getInStringParams(type);
        if (0 < minTimeMills) {
            orderSql += " and begin_ >= " + minTimeMills;
        }
        if (0 < maxTimeMills) {
            orderSql += " and begin_ <= " + maxTimeMills;
        }
        orderSql += " order by begin_ desc";
        List<LogItem> logItems = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            cursor = db.rawQuery(orderSql, new String[]{});
            while (cursor.moveToNext()) {
                LogItem item = BehaviorLogDBHelper.fromCursor(cursor);
                if (null != item) {
                    logItems.add(item);
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return logItems;
    }

    public static boolean batchUpdateUploadStatus(List<LogItem> logItems) {
        // The loop stops at the first exception, which skips setTransactionSuccessful and returns
        // false; endTransaction in finally runs on both paths.
        boolean result = true;
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            for (LogItem item : logItems) {
                updateUploadStatus(item);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        return result;
    }


    public static boolean updateUploadStatus(LogItem logItem) {
        SQLiteDatabase db = getWritableDatabase();
        // Sets uploaded_ to 1 on the row whose id_ equals mId; the true result does not reflect
        // whether any row matched.
        String sql = "update log_ set uploaded_ = ? where id_ = ?";
        db.execSQL(sql, new String[]{"1", logItem.mId});
        return true;
    }


    public static boolean batchUpdateEndTime(List<LogItem> logItems) {
        // Uses the same transaction pattern as batchUpdateUploadStatus, but writes each item's
        // mEnd.
        boolean result = true;
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            for (LogItem item : logItems) {
                updateEndTime(item);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        return result;
    }

    public static boolean updateEndTime(LogItem logItem) {
        return updateEndTime(logItem.mId, logItem.mEnd);
    }


    public static boolean updateEndTime(String id, long endTime) {
        SQLiteDatabase db = getWritableDatabase();
        String sql = "update log_ set end_ = ? where id_ = ?";
        // The end time is bound as its decimal string form.
        db.execSQL(sql, new String[]{endTime + "", id});
        return true;
    }

    public static boolean batchInsert(List<LogItem> logItems) {
        // Only an exception makes this false, because the boolean returned by insert is ignored.
        boolean result = true;
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            StringBuilder sb = new StringBuilder();
            for (LogItem item : logItems) {
                // Collects each item's toString, one per line, for the single log call after the
                // loop.
                sb.append(item);
                sb.append("\n");
                insert(item);
            }

            Logger.e("logBehavior","logItems -> " + sb.toString());
            db.setTransactionSuccessful();
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        return result;
    }

    public static boolean insert(LogItem logItem) {
        SQLiteDatabase db = getWritableDatabase();
        // With CONFLICT_REPLACE, an item whose key matches a stored row replaces that row; the
        // result is false only when insertWithOnConflict returns -1.
        return -1 != db.insertWithOnConflict("log_", null, BehaviorLogDBHelper.getContentValue(logItem), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static boolean clearLogsBeforeToday() {
        SQLiteDatabase db = getWritableDatabase();
        long todayMills = TimeUtil.getTodayTimeInMillis();
        // Removes only rows that were both uploaded and begun before the value from
        // TimeUtil.getTodayTimeInMillis; the result is true only when at least one row was
        // deleted.
        String whereClause = "begin_ < ? and uploaded_ = ?";
        int result = db.delete("log_", whereClause, new String[]{todayMills + "", "1"});
        return 0 < result;
    }

    public static boolean clearLocalLogsBeforeMonth() {
        SQLiteDatabase db = getWritableDatabase();
        long lastMonthTime = TimeUtil.getLastMonthTimeInMillis();
        // This where clause uses the column name status, with no trailing underscore, to match
        // LOCAL rows older than getLastMonthTimeInMillis.
        String whereClause = "begin_ < ? and status = ?";
        int result = db.delete("log_", whereClause, new String[]{lastMonthTime + "", Status.LOCAL.toString()});
        return 0 < result;
    }


    public static long countClientVisitDurationTodayInDb() {
        //查询今日已经记录的client_visit信息
        List<LogItem> clientVisitLogItems = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = null;
        try {
            // Selects CLIENT_VISIT rows whose end_ falls at or after today's mark, so a visit that
            // began before today still counts its whole span.
            String countSql = "select * from log_ where end_ >= ? and type_= ? order by end_ asc";
            cursor = db.rawQuery(countSql, new String[]{TimeUtil.getTodayTimeInMillis() + "", Type.CLIENT_VISIT.toString()});
            while (cursor.moveToNext()) {
                LogItem item = BehaviorLogDBHelper.fromCursor(cursor);
                if (null != item) {
                    clientVisitLogItems.add(item);
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }


        long clientVisitDuration = 0;
        for (LogItem logItem : clientVisitLogItems) {
            // Rows with mEnd -1 are skipped; for example, (begin 100, end 400) plus (begin 500,
            // end -1) sums to 300.
            if (-1 == logItem.mEnd) {
                continue;
            }
            clientVisitDuration += logItem.mEnd - logItem.mBegin;
        }

        return clientVisitDuration;
    }

    public static boolean isTodayClientOpened() {
        boolean result = false;
        int count = 0;
        // day_ must be stored in the same yyyy-MM-dd form to match this date string.
        String curDate = TimeUtil.getStringForMillis(TimeUtil.getCurrentTimeInMillis(), "yyyy-MM-dd");
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            String sql = "select count(*) as count from log_ where type_ = ? and day_ = ?";
            cursor = db.rawQuery(sql, new String[]{Type.CLIENT_CLICK.toString(), curDate});
            count = 0;
            if (cursor.moveToNext()) {
                // Reads the aliased count column; a count greater than 0 makes the method return
                // true.
                count = cursor.getInt(cursor.getColumnIndex("count"));
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        if (0 < count) {
            result = true;
        }
        return result;
    }

}

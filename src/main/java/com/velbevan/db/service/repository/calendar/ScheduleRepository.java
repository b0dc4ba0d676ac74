/*
 * Reads and writes calendar schedules and their attendees in the local tables schedules_ and
 * schedules_attendees_, through one shared instance. Every schedule read maps each row with
 * ScheduleDBHelper.fromCursor and then runs queryAttendeesByScheduleId for that row, attaching the
 * attendee list only when it is non-empty. Most reads are limited to the logged-in user, whose id
 * is looked up from LoginUserInfo on each call. Writes use insert-or-replace, so a row that
 * conflicts with a stored key overwrites it, and the batch methods wrap the per-item inserts in
 * one transaction.
 */
package com.velbevan.db.service.repository.calendar;

import android.database.Cursor;

import com.velbevan.db.service.dbHelper.calendar.ScheduleAttendeesDBHelper;
import com.velbevan.db.service.dbHelper.calendar.ScheduleDBHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesAttendeesData;
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.db.BaseRepository;
import com.selnotro.db.SQLiteDatabase;
import com.w6s.W6sKt;

import java.util.ArrayList;
import java.util.List;

public class ScheduleRepository extends W6sBaseRepository {

    /**
     * Created when the class loads; getInstance hands back this one object.
     */
    private static ScheduleRepository scheduleRepository = new ScheduleRepository();

    public static ScheduleRepository getInstance() {
        return scheduleRepository;
    }

    /**
     * Returns every non-disabled schedule of the current user, each with its attendees loaded by a
     * separate query, so n schedules cost n+1 queries. Nothing matching, or a null cursor, gives
     * an empty list rather than null.
     */
    public ArrayList<SchedulesListData> queryAllSchedulesList(){
        String loginUserId = LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp());
        ArrayList<SchedulesListData> scheduleLists = new ArrayList<>();
        SQLiteDatabase sqlDB = getWritableDatabase();
        Cursor cursor = sqlDB.rawQuery("select * from schedules_ where disabled = 0 and login_user_id = ?", new String[]{loginUserId});
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    SchedulesListData listData = ScheduleDBHelper.fromCursor(cursor);

                    // This runs while the outer cursor is still open; the attendee cursor is
                    // closed inside queryAttendeesByScheduleId before the next row is read.
                    ArrayList<SchedulesAttendeesData> attendeesDataList = queryAttendeesByScheduleId(listData.id);

                    // An empty result leaves listData.attendees as fromCursor set it instead of
                    // replacing it with an empty list.
                    if (!attendeesDataList.isEmpty()) {
                        listData.attendees = attendeesDataList;
                    }

                    scheduleLists.add(listData);
                }
            }
        } finally {
            // Closing in finally releases the cursor even if fromCursor or the attendee query
            // throws.
            if (null != cursor) {
                cursor.close();
            }
        }
        return scheduleLists;
    }

    /**
     * Same steps as queryAllSchedulesList, limited to the given calendar ids. Only the login user
     * id is a bound parameter; the ids are written into the SQL text by
     * BaseRepository.getInStringParams, which is why the argument array has a single entry.
     */
    public ArrayList<SchedulesListData> querySchedulesListByCalendarId(List<String> calendarIds) {
        String loginUserId = LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp());
        ArrayList<SchedulesListData> scheduleLists = new ArrayList<>();
        SQLiteDatabase sqlDB = getWritableDatabase();
        String sql = "select * from schedules_ where disabled = 0 and login_user_id = ? and calendar_id in (" +
                BaseRepository.getInStringParams(calendarIds) + ")";
        Cursor cursor = sqlDB.rawQuery(sql, new String[]{loginUserId});
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    SchedulesListData listData = ScheduleDBHelper.fromCursor(cursor);

                    ArrayList<SchedulesAttendeesData> attendeesDataList = queryAttendeesByScheduleId(listData.id);

                    if (!attendeesDataList.isEmpty()) {
                        listData.attendees = attendeesDataList;
                    }

                    scheduleLists.add(listData);
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return scheduleLists;
    }

    /**
     * Matches on the schedule_id column and has no disabled filter, so disabled rows come back
     * too. Returns a list because more than one row can match.
     */
    public ArrayList<SchedulesListData> queryByScheduleId(String id) {
        String loginUserId = LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp());
        ArrayList<SchedulesListData> scheduleLists = new ArrayList<>();
        SQLiteDatabase sqlDB = getWritableDatabase();
        String sql = "select * from schedules_ where schedule_id = ? and login_user_id =?";
        Cursor cursor = sqlDB.rawQuery(sql, new String[]{id, loginUserId});
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    SchedulesListData listData = ScheduleDBHelper.fromCursor(cursor);

                    ArrayList<SchedulesAttendeesData> attendeesDataList = queryAttendeesByScheduleId(listData.id);

                    if (!attendeesDataList.isEmpty()) {
                        listData.attendees = attendeesDataList;
                    }

                    scheduleLists.add(listData);
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return scheduleLists;
    }

    /**
     * Matches attendee rows whose id column equals the given value, with no login-user filter. The
     * schedule readers pass listData.id here, and insertScheduleData copies data.id into each
     * attendee's scheduleId before writing it.
     */
    public ArrayList<SchedulesAttendeesData> queryAttendeesByScheduleId(String id) {
        ArrayList<SchedulesAttendeesData> attendeesLists = new ArrayList<>();
        SQLiteDatabase sqlDB = getWritableDatabase();
        Cursor cursor = sqlDB.rawQuery("select * from schedules_attendees_ where id = ?", new String[]{id});
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    SchedulesAttendeesData attendeesData = ScheduleAttendeesDBHelper.fromCursor(cursor);
                    attendeesLists.add(attendeesData);
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return attendeesLists;
    }

    /**
     * Filters on the same id column as queryAttendeesByScheduleId, whatever the parameter name
     * suggests, and only adds the login-user condition.
     */
    public ArrayList<SchedulesAttendeesData> queryAttendeesByUserId(String id) {
        String loginUserId = LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp());
        ArrayList<SchedulesAttendeesData> attendeesLists = new ArrayList<>();
        SQLiteDatabase sqlDB = getWritableDatabase();
        Cursor cursor = sqlDB.rawQuery("select * from schedules_attendees_ where id = ? and login_user_id =?", new String[]{id, loginUserId});
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    SchedulesAttendeesData attendeesData = ScheduleAttendeesDBHelper.fromCursor(cursor);
                    attendeesLists.add(attendeesData);
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return attendeesLists;
    }

    /**
     * Reads just the first row of the descending sort, so with stored refresh times 300, 500 and
     * 200 it returns 500. There is no disabled filter, so disabled rows count as well.
     */
    public long queryScheduleForRefreshTime(String calendarId) {
        String loginUserId = LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp());
        SQLiteDatabase sqlDB = getWritableDatabase();
        // Latest refresh time first; -1 when the calendar has no schedules
        Cursor cursor = sqlDB.rawQuery("select * from schedules_ where login_user_id =? and calendar_id =? order by refresh_time desc", new String[]{loginUserId, calendarId});
        try {
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    SchedulesListData listData = ScheduleDBHelper.fromCursor(cursor);
                    // Returning inside try still runs the finally block, so the cursor is closed
                    // before the value is handed back.
                    return listData.refreshTime;
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return -1L;
    }

    /**
     * Writes the schedule with CONFLICT_REPLACE and writes its attendees only when that insert did
     * not return -1; fromServer is passed to ScheduleDBHelper.getContentValues when the row is
     * built. The boolean result reflects the schedule insert alone, not the attendee writes.
     */
    public boolean insertScheduleData(SchedulesListData data, boolean fromServer) {

        SQLiteDatabase sqlDB = getWritableDatabase();
        long rowId = sqlDB.insertWithOnConflict("schedules_", null, ScheduleDBHelper.getContentValues(data, fromServer), SQLiteDatabase.CONFLICT_REPLACE);

        boolean result = (-1L != rowId);

        if (result) {
            ArrayList<SchedulesAttendeesData> attendees = data.attendees;
            if (attendees != null) {
                for (int i = 0; i < data.attendees.size(); i++) {
                    // Links each attendee to its parent schedule before it is saved, so callers
                    // need not set scheduleId; this changes the attendee objects in the caller's
                    // own list.
                    data.attendees.get(i).scheduleId = data.id;
                    insertScheduleAttendeesData(data.attendees.get(i));
                }
                batchInsertSchedulesAttendeesData(attendees);
            }
        }
        return result;
    }

    /**
     * Saves each schedule with fromServer set to true inside one transaction. A false from a
     * single insert neither stops the loop nor changes the result. An exception, including one
     * from a null list, is printed, the transaction ends without being marked successful, and
     * false is returned.
     */
    public boolean batchInsertSchedulesListData(ArrayList<SchedulesListData> list) {
        SQLiteDatabase sqlDB = getWritableDatabase();
        try {
            sqlDB.beginTransaction();
            for (SchedulesListData data : list) {
                insertScheduleData(data, true);
            }
            sqlDB.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction runs on both paths, including after the return inside the try block.
            sqlDB.endTransaction();
        }
        return false;
    }

    /**
     * True when the replace-insert yields a row id other than -1.
     */
    public boolean insertScheduleAttendeesData(SchedulesAttendeesData data) {

        SQLiteDatabase sqlDB = getWritableDatabase();
        long rowId = sqlDB.insertWithOnConflict("schedules_attendees_", null, ScheduleAttendeesDBHelper.getContentValues(data), SQLiteDatabase.CONFLICT_REPLACE);

        return (-1L != rowId);
    }

    /**
     * Same transaction pattern as batchInsertSchedulesListData: a false from a single insert is
     * ignored, and only an exception leads to false.
     */
    public boolean batchInsertSchedulesAttendeesData(ArrayList<SchedulesAttendeesData> list) {
        SQLiteDatabase sqlDB = getWritableDatabase();
        try {
            sqlDB.beginTransaction();
            for (SchedulesAttendeesData data : list) {
                insertScheduleAttendeesData(data);
            }
            sqlDB.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqlDB.endTransaction();
        }
        return false;
    }

    /**
     * Deletes by calendar id only, for every login user, and returns true whether or not any row
     * was removed. Attendee rows are not touched.
     */
    public boolean removeAllSchedules(List<String> calendarIds){
        SQLiteDatabase sqlDB = getWritableDatabase();

        sqlDB.execSQL("delete from schedules_ where calendar_id in (" + BaseRepository.getInStringParams(calendarIds) + ")");

        return true;
    }

    /**
     * Returns whether at least one row matched both the id and the login user; zero deleted rows
     * gives false. Attendee rows stay in place.
     */
    public boolean removeSchedule(String id, String loginUserId) {
        SQLiteDatabase sqlDB = getWritableDatabase();

        int affectCount = sqlDB.delete("schedules_", "id=? and login_user_id=?",
                new String[]{id, loginUserId});

        return 0 != affectCount;
    }
}

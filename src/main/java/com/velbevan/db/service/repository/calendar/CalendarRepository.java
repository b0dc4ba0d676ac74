/*
 * Stores and reads the logged-in user's calendars in calendars_ and their share entries in
 * calendars_share_, through one eagerly created shared instance. Read methods select calendar rows
 * by the login user id and convert them with CalendarDBHelper. Most of them then load that
 * calendar's share rows with queryCalendarSharesList and attach them to shares when the list is
 * not empty. Several lists then filter calendars on those shares. Writes replace rows on conflict,
 * and saving a calendar first deletes all of its share rows before writing the shares it carries.
 * queryCalendarForRefreshTime reports the largest stored refresh_time for the user.
 */
package com.velbevan.db.service.repository.calendar;

import android.database.Cursor;

import com.velbevan.db.service.dbHelper.calendar.CalendarDBHelper;
import com.velbevan.db.service.dbHelper.calendar.CalendarShareDBHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;
import com.selnotro.atwork.infrastructure.model.calendar.CalendarDetailData;
import com.selnotro.atwork.infrastructure.model.calendar.CalendarSharesData;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.db.SQLiteDatabase;
import com.w6s.W6sKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CalendarRepository extends W6sBaseRepository {

    /**
     * Created when the class loads; getInstance hands out this same object on every call.
     */
    private static CalendarRepository calendarRepository = new CalendarRepository();

    public static CalendarRepository getInstance() {
        return calendarRepository;
    }


    /************************操作日历*****************************/

    /**
     * 得到所有的日历(除了过滤掉用户手动删除,不显示此人作为匿名分享人)
     */
    public ArrayList<CalendarDetailData> queryAllCalendarList() {
        // The user id is read once for the calendar query and the share check, but
        // queryCalendarSharesList below fetches it again for each row.
        String loginUserId = LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp());

        ArrayList<CalendarDetailData> calendarDetailDataList = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.rawQuery("select * from calendars_ where disabled = 0 and user_id =?", new String[]{loginUserId});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    CalendarDetailData calendarDetailData = CalendarDBHelper.fromCursor(cursor);

                    //过滤掉用户手动删除,不显示此人作为匿名分享人
                    boolean add = true;
                    // Runs a separate calendars_share_ query for every calendar row, scoped to the
                    // current login user.
                    ArrayList<CalendarSharesData> calendarSharesDataList = queryCalendarSharesList(calendarDetailData.calendarId, LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp()));
                    if (!calendarSharesDataList.isEmpty()) {
                        calendarDetailData.shares = calendarSharesDataList;
                        for (CalendarSharesData calendarSharesData : calendarSharesDataList) {
                            // A calendar is dropped when the login user has a disabled share on it
                            // and is not its owner; for user U, a disabled share for U on a
                            // calendar owned by V excludes it, while the same share on a calendar
                            // owned by U keeps it.
                            if (calendarSharesData.disabled && loginUserId.equals(calendarSharesData.userId) &&
                                    !loginUserId.equals(calendarDetailData.owner.userId)) {
                                add = false;
                                break;
                            }
                        }
                    }
                    if (add) {
                        calendarDetailDataList.add(calendarDetailData);
                    }

                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return calendarDetailDataList;
    }


    /**
     * 通过calendarId查询 CalendarDetailData
     */
    public ArrayList<CalendarDetailData> queryByCalendarId(String calendarId) {
        String loginUserId = LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp());

        ArrayList<CalendarDetailData> calendarDetailDataList = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            // Unlike the list queries, this one has no disabled filter and no share-based
            // exclusion, so it returns every matching row with its shares attached.
            cursor = db.rawQuery("select * from calendars_ where calendar_id = ? and user_id =?", new String[]{calendarId, loginUserId});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    CalendarDetailData calendarDetailData = CalendarDBHelper.fromCursor(cursor);

                    ArrayList<CalendarSharesData> calendarSharesDataList = queryCalendarSharesList(calendarDetailData.calendarId, LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp()));
                    if (!calendarSharesDataList.isEmpty()) {
                        calendarDetailData.shares = calendarSharesDataList;
                    }
                    calendarDetailDataList.add(calendarDetailData);
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return calendarDetailDataList;
    }

    /**
     * 集合
     * 通过disabled = 0 and user_id =? and selected = 1 查询, 某人是否有权限查看
     */
    public ArrayList<CalendarDetailData> queryCanShowCalendarList() {
        ArrayList<CalendarDetailData> calendarDetailDataList = new ArrayList<>();
        String loginUserId = LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp());

        // With no login user id, an empty list is returned before any query runs.
        if (loginUserId == null) {
            return calendarDetailDataList;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            // Applies the same filter and share exclusion as queryAllCalendarList, plus selected =
            // 1.
            cursor = db.rawQuery("select * from calendars_ where disabled = 0 and user_id =?" + " and selected = 1", new String[]{loginUserId});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    CalendarDetailData calendarDetailData = CalendarDBHelper.fromCursor(cursor);

                    //过滤掉用户手动删除,不显示此人作为匿名分享人
                    boolean add = true;
                    ArrayList<CalendarSharesData> calendarSharesDataList = queryCalendarSharesList(calendarDetailData.calendarId, LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp()));
                    if (!calendarSharesDataList.isEmpty()) {
                        calendarDetailData.shares = calendarSharesDataList;
                        for (CalendarSharesData calendarSharesData : calendarSharesDataList) {
                            if (calendarSharesData.disabled && loginUserId.equals(calendarSharesData.userId) &&
                                    !loginUserId.equals(calendarDetailData.owner.userId)) {
                                add = false;
                                break;
                            }
                        }
                    }
                    if (add) {
                        calendarDetailDataList.add(calendarDetailData);
                    }

                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        // Sorts ascending by createTime, oldest first; Collections.sort is stable, so calendars
        // with equal times keep their query order.
        Collections.sort(calendarDetailDataList, new Comparator<CalendarDetailData>() {
            public int compare(CalendarDetailData o1, CalendarDetailData o2) {
                if (o1.createTime > o2.createTime) {
                    return 1;
                } else if (o1.createTime < o2.createTime) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        return calendarDetailDataList;
    }

    /**
     * @param onlyCreate  true: 直接查询我创建的
     *                    false: 1.查询我创建的和管理员
     */
    public ArrayList<CalendarDetailData> queryMyCalendarList(boolean onlyCreate) {
        String loginUserId = LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp());

        ArrayList<CalendarDetailData> calendarDetailDataList = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.rawQuery("select * from calendars_ where disabled = 0 and user_id =? ", new String[]{loginUserId});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    CalendarDetailData calendarDetailData = CalendarDBHelper.fromCursor(cursor);
                    // A calendar starts as included only if the user owns it; when onlyCreate is
                    // false, an enabled share for the user with role "admin" also includes it. Any
                    // other role leaves the owner test alone.
                    boolean add = loginUserId.equals(calendarDetailData.owner.userId);
                    if (!onlyCreate) {
                        // Shares are loaded and attached only in the non-onlyCreate path, so
                        // calendars returned with onlyCreate true carry whatever shares fromCursor
                        // set.
                        ArrayList<CalendarSharesData> calendarSharesDataList = queryCalendarSharesList(calendarDetailData.calendarId, LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp()));
                        if (!calendarSharesDataList.isEmpty()) {
                            calendarDetailData.shares = calendarSharesDataList;
                            for (CalendarSharesData calendarSharesData : calendarSharesDataList) {
                                if (!calendarSharesData.disabled && loginUserId.equals(calendarSharesData.userId)) {
                                    if ("admin".equals(calendarSharesData.role)) {
                                        add = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (add) {
                        calendarDetailDataList.add(calendarDetailData);
                    }

                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return calendarDetailDataList;
    }


    /**
     * 通过calendarId查询 calendar shares
     */
    public ArrayList<CalendarSharesData> queryCalendarSharesList(String calendarId, String loginUserId) {
        ArrayList<CalendarSharesData> calendarSharesDataList = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            // Rows are matched on both calendar_id and login_user_id, so each logged-in account
            // sees only its own copy of the share entries; every row is added as converted.
            cursor = db.rawQuery("select * from calendars_share_ where calendar_id = ? and login_user_id = ?", new String[]{calendarId, loginUserId});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    CalendarSharesData calendarSharesData = CalendarShareDBHelper.fromCursor(cursor);
                    calendarSharesDataList.add(calendarSharesData);
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return calendarSharesDataList;
    }


    /**
     * calendars拉取最新日历的的refreshTime
     */
    public long queryCalendarForRefreshTime() {
        String loginUserId = LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp());
        // Returns -1 both for a missing login user and for a user with no stored calendars.
        if (StringUtils.isEmpty(loginUserId)) {
            return -1;
        }

        ArrayList<CalendarDetailData> calendarDetailDataList = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            // Ordering by refresh_time desc puts the largest value first, and only that first
            // row's refreshTime is returned, although all rows are converted.
            cursor = db.rawQuery("select * from calendars_ where user_id =?" + " order by refresh_time desc", new String[]{loginUserId});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    CalendarDetailData calendarDetailData = CalendarDBHelper.fromCursor(cursor);
                    calendarDetailDataList.add(calendarDetailData);
                }
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        if (calendarDetailDataList.isEmpty()) {
            return -1;
        }
        return calendarDetailDataList.get(0).refreshTime;
    }

    public boolean insertCalendarDetailData(long refreshTime, CalendarDetailData calendarDetailData) {
        SQLiteDatabase db = getWritableDatabase();
        // The calendar row is replaced when it conflicts with a stored row, and the given
        // refreshTime is written with it.
        boolean isSuccess = -1 != db.insertWithOnConflict("calendars_", null, CalendarDBHelper.getContentValues(refreshTime, calendarDetailData), SQLiteDatabase.CONFLICT_REPLACE);

        //插入 shares 分享的数据
        removeAllCalendarShare(calendarDetailData.calendarId);
        // The calendar's existing share rows are deleted before this check, whatever the insert
        // result; the supplied shares are written only when the calendar row was stored.
        if (isSuccess) {
            ArrayList<CalendarSharesData> calendarSharesDataList = calendarDetailData.shares;
            if (calendarSharesDataList != null) {
                for (CalendarSharesData calendarSharesData : calendarSharesDataList) {
                    // Stamps the parent calendar id onto each share so the inserted row is linked
                    // to this calendar.
                    calendarSharesData.calendarId = calendarDetailData.calendarId;
                    insertCalendarShareData(calendarSharesData);
                }
            }
        }

        return isSuccess;
    }


    public boolean insertCalendarShareData(CalendarSharesData calendarSharesData) {
        SQLiteDatabase db = getWritableDatabase();
        return -1 != db.insertWithOnConflict("calendars_share_", null, CalendarShareDBHelper.getContentValues(calendarSharesData), SQLiteDatabase.CONFLICT_REPLACE);

    }


    public boolean batchInsertCalendarDetailData(long refreshTime, ArrayList<CalendarDetailData> calendarDetailDataList) {
        // Every calendar gets the same refreshTime; the per-calendar results are ignored, so only
        // an exception, which also skips setTransactionSuccessful, makes this false.
        boolean isSuccess = true;
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            for (CalendarDetailData calendarDetailData : calendarDetailDataList) {
                insertCalendarDetailData(refreshTime, calendarDetailData);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return isSuccess;
    }


    /******************日历如果有修改立即在本地进行覆盖操作,也需要维护calendars table里面的 refresh_time字段****************************/

    /**
     * 更改calendar
     */
    public boolean modifyCalendar(CalendarDetailData calendarDetailData) {

        SQLiteDatabase db = getWritableDatabase();
        // Uses the object's own refreshTime and leaves calendars_share_ untouched, unlike
        // insertCalendarDetailData, which rewrites the shares.
        return -1 != db.insertWithOnConflict("calendars_", null, CalendarDBHelper.getContentValues(calendarDetailData.refreshTime, calendarDetailData), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 删除 calendars_share_ table 中的指定数据
     */
    public boolean removeCalendarShare(String calendarId, String userId) {
        SQLiteDatabase db = getWritableDatabase();
        // Deletes share rows on the calendar id and user_id alone, without a login_user_id
        // condition; returns true when at least one row was removed.
        int col = db.delete("calendars_share_", "calendar_id=? and user_id=?", new String[]{calendarId, userId});
        return col != 0;
    }

    /**
     * 删除所有 calendars_share_ table 中的指定数据
     */
    public boolean removeAllCalendarShare(String calendarId) {
        SQLiteDatabase db = getWritableDatabase();
        // Clears every share row for the calendar, across all login users;
        // insertCalendarDetailData calls it before rewriting shares.
        int col = db.delete("calendars_share_", "calendar_id=?", new String[]{calendarId});
        return col != 0;
    }

}

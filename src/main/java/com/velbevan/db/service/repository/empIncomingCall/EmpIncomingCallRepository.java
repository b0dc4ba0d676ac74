/*
 * Keeps incoming-caller records in the local table emp_incoming_call_, reached through one eagerly
 * created instance with a private constructor. Callers are written in bulk with insert-or-replace
 * inside a transaction, removed in bulk by mobile number, and looked up one number at a time, with
 * numbers longer than ten characters matched by substring instead of equality.
 */
package com.velbevan.db.service.repository.empIncomingCall;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.velbevan.db.service.dbHelper.empIncomingCall.EmpIncomingCallDBHelper;
import com.velbevan.db.service.empIncomingCall.EmpIncomingCallBaseRepository;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.db.SQLiteDatabase;
import com.w6s.model.incomingCall.IncomingCaller;

import java.util.List;

public class EmpIncomingCallRepository extends EmpIncomingCallBaseRepository {

    private static EmpIncomingCallRepository empIncomingCallRepository = new EmpIncomingCallRepository();

    private EmpIncomingCallRepository() {
    }

    public static EmpIncomingCallRepository getInstance() {
        return empIncomingCallRepository;
    }

    /**
     * Inserts each caller with CONFLICT_REPLACE in one transaction and logs the elapsed
     * milliseconds. With no catch, an exception propagates once endTransaction has run. Otherwise
     * the method returns true even if single inserts return -1.
     */
    public boolean batchInsertEmpCaller(List<IncomingCaller> list) {
        SQLiteDatabase sqlDB = getWritableDatabase();
        sqlDB.beginTransaction();
        try {
            long s = System.currentTimeMillis();
            for (IncomingCaller caller : list) {
                sqlDB.insertWithOnConflict("emp_incoming_call_", null, EmpIncomingCallDBHelper.getContentValues(caller), SQLiteDatabase.CONFLICT_REPLACE);
            }
            sqlDB.setTransactionSuccessful();
            Log.e("wtf", String.valueOf(System.currentTimeMillis() - s));
        } finally {
            sqlDB.endTransaction();
        }

        return true;
    }


    public void doSyncBatchDeleteEmpIncomingCaller(List<String> mobiles) {

        // Input that ListUtil.isEmpty reports as empty returns before any transaction is opened.
        if (ListUtil.isEmpty(mobiles)) {
            return;
        }

        SQLiteDatabase sqlDB = getWritableDatabase();
        try {
            sqlDB.beginTransaction();

            // Runs one DELETE per number, all in the same transaction; an exception is printed and
            // swallowed, and the transaction ends without being marked successful.
            for (String mobile : mobiles) {
                String sql = "delete from emp_incoming_call_ where " + EmpIncomingCallDBHelper.DBColumn.MOBILE + " = ?";
                sqlDB.execSQL(sql, new String[]{mobile});
            }

            sqlDB.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            sqlDB.endTransaction();
        }

    }


    public IncomingCaller doSyncQueryEmpIncomingCaller(String empMobile) {
        StringBuilder builder = new StringBuilder("select * from ");
        builder.append("emp_incoming_call_");
        builder.append(" where ").append(EmpIncomingCallDBHelper.DBColumn.MOBILE);
        // Numbers longer than 10 digits are matched as a substring
        if (!TextUtils.isEmpty(empMobile) && empMobile.length() > 10) {
            builder.append(" " + "like ?");
            // For example, a 12-digit number becomes %number% and matches any stored mobile that
            // contains it, such as one with an extra prefix. A number of exactly 10 characters
            // keeps exact equality.
            empMobile = "%" + empMobile + "%";
        } else {
            builder.append(" = ?");
        }
        SQLiteDatabase sqlDB = getWritableDatabase();
        // The cursor goes to EmpIncomingCallDBHelper.fromCursor without being moved here, so
        // positioning and the no-match case are left to that helper. Only a null cursor gives null
        // directly.
        Cursor cursor = sqlDB.rawQuery(builder.toString(), new String[]{empMobile});
        if (cursor != null) {
            IncomingCaller caller = EmpIncomingCallDBHelper.fromCursor(cursor);
            cursor.close();
            return caller;
        }
        return null;
    }
}

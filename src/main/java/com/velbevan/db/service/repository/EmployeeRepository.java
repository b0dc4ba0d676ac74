package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.db.SQLiteDatabase;
import com.velbevan.db.service.dbHelper.EmployeeDBHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The employees kept in the login user's database ({@link EmployeeDBHelper}).
 */
public class EmployeeRepository extends W6sBaseRepository {

    private static final EmployeeRepository sInstance = new EmployeeRepository();

    private static final Gson sGson = new Gson();

    public static EmployeeRepository getInstance() {
        return sInstance;
    }

    /** Writes the employees, replacing the stored ones of the same organisation and user. */
    public boolean batchInsertEmployees(List<Employee> employees) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Employee employee : employees) {
                ContentValues values = new ContentValues();
                values.put(EmployeeDBHelper.ORG_CODE, employee.orgCode);
                values.put(EmployeeDBHelper.USER_ID, employee.userId);
                values.put(EmployeeDBHelper.NAME, employee.name);
                values.put(EmployeeDBHelper.CONTENT, sGson.toJson(employee));
                if (-1 == db.insertWithOnConflict(EmployeeDBHelper.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE)) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /** The stored employee of the user in the organisation, or null. */
    public Employee queryEmployee(String orgCode, String userId) {
        List<Employee> employees = query(EmployeeDBHelper.ORG_CODE + " = ? and " + EmployeeDBHelper.USER_ID + " = ?", orgCode, userId);
        return employees.isEmpty() ? null : employees.get(0);
    }

    /** The stored employees of the organisation. */
    public List<Employee> queryEmployees(String orgCode) {
        return query(EmployeeDBHelper.ORG_CODE + " = ?", orgCode);
    }

    /** The stored employees (of any organisation) with this name. */
    public List<Employee> queryEmployeesByName(String name) {
        return query(EmployeeDBHelper.NAME + " = ?", name);
    }

    /** Drops the user from the organisation's stored employees (left it or was disabled). */
    public boolean removeEmployee(String orgCode, String userId) {
        return 0 < getWritableDatabase().delete(EmployeeDBHelper.TABLE_NAME,
                EmployeeDBHelper.ORG_CODE + " = ? and " + EmployeeDBHelper.USER_ID + " = ?", new String[]{orgCode, userId});
    }

    private List<Employee> query(String where, String... args) {
        List<Employee> employees = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery("select " + EmployeeDBHelper.CONTENT + " from " + EmployeeDBHelper.TABLE_NAME
                + " where " + where, args)) {
            while (cursor.moveToNext()) {
                employees.add(sGson.fromJson(cursor.getString(0), Employee.class));
            }
        }
        return employees;
    }
}

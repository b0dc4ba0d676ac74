/*
 * Creates the SQLite table doc_role_, one row per id_ with parent and owner ids, integer acl_ and
 * sort_, and text flags. The same statement runs in onCreate and, below version 350, in onUpgrade.
 */
package com.velbevan.db.service.dbHelper;

import com.selnotro.db.SQLiteDatabase;

public class DocRoleDBHelper implements DBHelper {
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS doc_role_ ( id_ text  primary key ,parent_id_ text ,owner_id_ text ,domain_id_ text ,name_ text ,property_ text ,acl_ integer ,sort_ integer ,system_ text ,pinned_ text ,expanded_ text ,disabled_ text ,refresh_time_ integer  ) ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (350 > oldVersion) {
            db.execSQL("CREATE TABLE IF NOT EXISTS doc_role_ ( id_ text  primary key ,parent_id_ text ,owner_id_ text ,domain_id_ text ,name_ text ,property_ text ,acl_ integer ,sort_ integer ,system_ text ,pinned_ text ,expanded_ text ,disabled_ text ,refresh_time_ integer  ) ");
        }
    }
}

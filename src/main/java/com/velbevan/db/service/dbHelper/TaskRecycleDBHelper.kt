/*
 * Creates the task_recycle_ table, which has one text-keyed row per id and holds task fields and
 * list-like fields as text with times as integers. onCreate runs the statement on a fresh
 * database, and onUpgrade runs it through BaseDatabaseHelper only when upgrading from a version
 * below 604.
 */
package com.velbevan.db.service.dbHelper

import com.selnotro.db.BaseDatabaseHelper
import com.selnotro.db.SQLiteDatabase

class TaskRecycleDBHelper : DBHelper {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(SQL_EXEC)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Only databases older than version 604 get the table here. Because the statement says IF
        // NOT EXISTS, running it again on an existing table does not fail.
        if (604 > oldVersion) {
            BaseDatabaseHelper.createTable(db, SQL_EXEC)
        }
    }

    companion object {

        /**
         * The id column is the primary key, so the table keeps one row per id.
         */
        private val SQL_EXEC = "CREATE TABLE IF NOT EXISTS task_recycle_ (" +
                " id text " +
                ",todo_id text " +
                ",owner text " +
                ",keeper text " +
                ",source text " +
                ",conversation text " +
                ",topic text " +
                ",description text " +
                ",priority text " +
                ",participants text " +
                ",assigner text " +
                ",assignees text " +
                ",followers text " +
                ",collaborators text " +
                ",attachments text " +
                ",create_time integer " +
                ",modify_time integer " +
                ",openness text " +
                ",status text " +
                ",disabled text " +
                ", primary key  ( id ) " +
                " ) "
    }
}

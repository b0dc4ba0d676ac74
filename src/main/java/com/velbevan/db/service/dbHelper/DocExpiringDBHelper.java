/*
 * Creates the SQLite table doc_expiring_, whose columns and id_ key match doc_center_ column for
 * column, so the same document fields are kept in a separate table. onCreate runs the statement on
 * a new database, and onUpgrade repeats it for versions below 350. IF NOT EXISTS leaves an
 * existing table alone.
 */
package com.velbevan.db.service.dbHelper;

import com.selnotro.db.SQLiteDatabase;

public class DocExpiringDBHelper implements DBHelper {
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS doc_expiring_ ( id_ text  primary key ,volume_id_ text ,volume_type_ text ,owner_code_ text ,parent_id_ text ,domain_id_ integer ,name_ text ,display_name_ text ,file_type_ text ,remote_path text ,local_path text ,mime_type_ text ,doc_type_ text ,file_size integer ,extension_ text ,pinyin_ text ,initial_ text ,state_ text ,create_time_ integer ,last_modify_time_ integer ,expired_time_ integer ,md5_ text ,index_ text ,searchable_ text ,name_path text ,owner_id_ text ,owner_name_ text ,owner_username_ text ,shared_ text ,favorite_ text ,downloads_ integer ,meta_data_ blob ,extension1_ blob ,extension2_ blob ,extension3_ blob  ) ");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// This statement must match onCreate's so that new and upgraded databases get the same
		// columns.
		if (350 > oldVersion) {
			db.execSQL("CREATE TABLE IF NOT EXISTS doc_expiring_ ( id_ text  primary key ,volume_id_ text ,volume_type_ text ,owner_code_ text ,parent_id_ text ,domain_id_ integer ,name_ text ,display_name_ text ,file_type_ text ,remote_path text ,local_path text ,mime_type_ text ,doc_type_ text ,file_size integer ,extension_ text ,pinyin_ text ,initial_ text ,state_ text ,create_time_ integer ,last_modify_time_ integer ,expired_time_ integer ,md5_ text ,index_ text ,searchable_ text ,name_path text ,owner_id_ text ,owner_name_ text ,owner_username_ text ,shared_ text ,favorite_ text ,downloads_ integer ,meta_data_ blob ,extension1_ blob ,extension2_ blob ,extension3_ blob  ) ");
		}
	}
}

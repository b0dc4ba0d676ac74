/*
 * Creates the SQLite table doc_transfer_, one row per transfer_id, holding item, volume, state_,
 * progress_, size and local path data. The same statement runs in onCreate and in onUpgrade for
 * versions below 350.
 */
package com.velbevan.db.service.dbHelper;

import com.selnotro.db.SQLiteDatabase;

public class DocTransferDBHelper implements DBHelper {

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS doc_transfer_ ( transfer_id text  primary key ,item_id_ text ,volume_id_ text ,volume_type_ text ,owner_code_ text ,display_name_ text ,state_ integer ,progress_ integer ,file_size_ integer ,digest_ text ,file_sum_ text ,finish_time_ integer ,local_path_ text ,transfer_tag_ text ,extension1_ text ,extension2_ text ,extension3_ text  ) ");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// IF NOT EXISTS keeps an existing table and its rows untouched.
		if (350 > oldVersion) {
			db.execSQL("CREATE TABLE IF NOT EXISTS doc_transfer_ ( transfer_id text  primary key ,item_id_ text ,volume_id_ text ,volume_type_ text ,owner_code_ text ,display_name_ text ,state_ integer ,progress_ integer ,file_size_ integer ,digest_ text ,file_sum_ text ,finish_time_ integer ,local_path_ text ,transfer_tag_ text ,extension1_ text ,extension2_ text ,extension3_ text  ) ");
		}
	}
}

/*
 * Creates the SQLite table doc_config_ of per-volume limits, sizes and flags, using the same
 * statement in onCreate and in onUpgrade for versions below 350.
 */
package com.velbevan.db.service.dbHelper;

import com.selnotro.db.SQLiteDatabase;

public class DocConfigDBHelper implements DBHelper {

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Allows one row per combination of volume_id_, volume_type_ and parent_id_; a second row
		// with the same three values conflicts with the key.
		db.execSQL("CREATE TABLE IF NOT EXISTS doc_config_ ( volume_id_ text ,volume_type_ text ,parent_id_ text ,share_item_expire_after_mills_ integer ,max_share_item_size_ integer ,readonly_ text ,watermark_ text ,total_count_ integer ,max_share_items integer ,max_file_size_ integer ,total_size_ integer ,share_item_default_mills_ integer ,expire_after_mills_ integer ,shareable_ text , primary key  ( volume_id_,volume_type_,parent_id_ )  ) ");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (350 > oldVersion) {
			db.execSQL("CREATE TABLE IF NOT EXISTS doc_config_ ( volume_id_ text ,volume_type_ text ,parent_id_ text ,share_item_expire_after_mills_ integer ,max_share_item_size_ integer ,readonly_ text ,watermark_ text ,total_count_ integer ,max_share_items integer ,max_file_size_ integer ,total_size_ integer ,share_item_default_mills_ integer ,expire_after_mills_ integer ,shareable_ text , primary key  ( volume_id_,volume_type_,parent_id_ )  ) ");
		}
	}
}

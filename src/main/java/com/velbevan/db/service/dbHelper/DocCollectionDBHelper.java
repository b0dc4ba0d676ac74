/*
 * Creates the SQLite table doc_collection_ with one CREATE TABLE IF NOT EXISTS statement, run by
 * onCreate on a new database and by onUpgrade when the old version is below 350.
 */
package com.velbevan.db.service.dbHelper;

import com.selnotro.db.SQLiteDatabase;

public class DocCollectionDBHelper implements DBHelper {
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The key pairs id_ with collection_type_, so one item id can have a row for each
		// collection type. The extension columns use three different types: text, blob and
		// integer.
		db.execSQL("CREATE TABLE IF NOT EXISTS doc_collection_ ( id_ text ,volume_id_ text ,volume_type_ text ,owner_code_ text ,owner_id_ text ,collection_id_ text ,collection_type_ text ,item_name_ text ,item_type_ text ,item_owner_id_ text ,item_owner_ text ,item_file_type_ text ,item_name_path_ text ,item_create_time_ integer ,item_expire_time_ integer ,item_pinyin text ,item_initial text ,cost_ integer ,favorite_time_ integer ,reachable_ text ,extension1_ text ,extension2_ blob ,extension3_ integer , primary key  ( id_,collection_type_ )  ) ");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Repeats onCreate's statement, so an existing table stays untouched.
		if (350 > oldVersion) {
			db.execSQL("CREATE TABLE IF NOT EXISTS doc_collection_ ( id_ text ,volume_id_ text ,volume_type_ text ,owner_code_ text ,owner_id_ text ,collection_id_ text ,collection_type_ text ,item_name_ text ,item_type_ text ,item_owner_id_ text ,item_owner_ text ,item_file_type_ text ,item_name_path_ text ,item_create_time_ integer ,item_expire_time_ integer ,item_pinyin text ,item_initial text ,cost_ integer ,favorite_time_ integer ,reachable_ text ,extension1_ text ,extension2_ blob ,extension3_ integer , primary key  ( id_,collection_type_ )  ) ");
		}
	}
}

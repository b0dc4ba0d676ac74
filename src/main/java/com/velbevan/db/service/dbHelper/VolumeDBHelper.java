package com.velbevan.db.service.dbHelper;

import com.selnotro.db.SQLiteDatabase;

/**
 * The documents centre's volumes (VolumeDao): one row per volume, id_ the volume id and volume_id_
 * its type (as VolumeDao maps them); associated_ 1 for other users' volumes shared with the user.
 */
public class VolumeDBHelper implements DBHelper {

	private static final String CREATE = "CREATE TABLE IF NOT EXISTS volume_ ( id_ text primary key ,volume_id_ text ,owner_id_ text ,owner_code_ text ,name_ text ,total_size_ integer ,max_size_ integer ,create_time_ integer ,associated_ integer ,watermark_ text ,readonly_ text ,shareable_ text ,pinyin_ text ) ";

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// the table came after the other documents tables: made on any upgrade that lacks it
		db.execSQL(CREATE);
	}
}

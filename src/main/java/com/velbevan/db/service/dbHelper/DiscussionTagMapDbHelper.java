/*
 * Stores the member tags of a discussion template in discussion_tag_map_, one row per tag id,
 * template id and discussion id. The table is created on a fresh database, or by onUpgrade on
 * databases older than version 450. getContentValues and fromCursor convert a DiscussionMemberTag
 * to and from a row.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionMemberTag;
import com.selnotro.db.BaseDatabaseHelper;
import com.selnotro.db.SQLiteDatabase;

public class DiscussionTagMapDbHelper implements DBHelper {
    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS discussion_tag_map_ ( " +
                "discussion_id_ text " +
                ",template_id_ text " +
                ",id_ text " +
                ",name_ text " +
                ",sort_ integer " +
                ", primary key  ( id_,template_id_,discussion_id_ )  ) " +
                "");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Uses the same schema as onCreate, and IF NOT EXISTS keeps the step a no-op when the
        // table is already present.
        if(450 > oldVersion) {
            BaseDatabaseHelper.createTable(database, "CREATE TABLE IF NOT EXISTS discussion_tag_map_ ( " +
                    "discussion_id_ text " +
                    ",template_id_ text " +
                    ",id_ text " +
                    ",name_ text " +
                    ",sort_ integer " +
                    ", primary key  ( id_,template_id_,discussion_id_ )  ) " +
                    ""
            );
        }
    }

    /**
     * Reads id, name and sort only from columns present in the cursor and leaves the rest unset.
     * The row's discussion and template ids are not read back into the tag.
     */
    public static DiscussionMemberTag fromCursor(Cursor cursor) {
        DiscussionMemberTag data = new DiscussionMemberTag();

        int idColumnIndex = cursor.getColumnIndex("id_");
        if(-1 != idColumnIndex){
            data.setId(cursor.getString(idColumnIndex));
        }

        int nameColumnIndex = cursor.getColumnIndex("name_");
        if(-1 != nameColumnIndex){
            data.setName(cursor.getString(nameColumnIndex));
        }

        int nameColumnIndex2 = cursor.getColumnIndex("name_");
        if(-1 != nameColumnIndex2){
            data.setName(cursor.getString(nameColumnIndex2));
        }

        int sortColumnIndex = cursor.getColumnIndex("sort_");
        if(-1 != sortColumnIndex){
            // sort_ is read as a long and narrowed to int.
            data.setSort((int) cursor.getLong(sortColumnIndex));
        }


        return data;
    }

    /**
     * The key columns come from the parameters, so the same tag can be stored once for each
     * discussion and template pair. A repeated triple of ids collides on the primary key.
     */
    public static ContentValues getContentValues(String discussionId, String templateId, DiscussionMemberTag data) {
        ContentValues cv = new ContentValues();
        cv.put("discussion_id_", discussionId);
        cv.put("template_id_", templateId);
        cv.put("id_", data.getId());
        cv.put("name_", data.getName());
        cv.put("sort_", data.getSort());
        return cv;
    }
}

/*
 * Maps favorites between the favorites_ SQLite table and Favorite objects, and creates that table
 * on first install or on upgrade from a version below 22. getContentValues flattens a Favorite
 * into column values, storing tags, media ids and the searchable text as Gson JSON strings.
 * fromCursor reverses this for the cursor's current row, decoding the JSON and rebuilding the
 * message body through MessageCovertUtil. Every column is optional on read: a column absent from
 * the cursor leaves its field at a default.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.utils.MessageCovertUtil;
import com.selnotro.db.SQLiteDatabase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.w6s.model.favorite.Favorite;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDBHelper implements DBHelper {

    /**
     * fav_id_ is the primary key, so each favorite id maps to at most one row; extension2_ is
     * created but neither written nor read here.
     */
    private final static String CREATE_FAVORITES = "CREATE TABLE IF NOT EXISTS favorites_ ( " +
            "fav_id_ text  NOT NULL  UNIQUE  primary key " +
            ",message_id_ text " +
            ",type_ integer " +
            ",date_ integer " +
            ",source_id_ text " +
            ",source_ text " +
            ",source_domain_ text " +
            ",source_type_ text " +
            ",data_ blob " +
            ",tags_ text " +
            ",keyword_ text " +
            ",searchable_ text " +
            ",disabled_ text " +
            ",cost_ text " +
            ",media_ids text " +
            ",extension1_ text " +
            ",extension2_ text " +
            " ) ";


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_FAVORITES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // CREATE TABLE IF NOT EXISTS makes this a no-op when the table already exists; any
        // exception is printed and not rethrown, so onUpgrade still returns normally.
        if (oldVersion < 22) {
            try {
                db.execSQL(CREATE_FAVORITES);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the cursor's current row and never moves the cursor; a null cursor gives null.
     */
    public static Favorite fromCursor(Cursor cursor) {
        if(cursor==null){
            return null;
        }

        String favoriteId = "";
        int idx = cursor.getColumnIndex("fav_id_");
        if (idx != -1) {
            favoriteId = cursor.getString(idx);
        }

        String messageId = "";
        idx = cursor.getColumnIndex("message_id_");
        if (idx != -1) {
            messageId = cursor.getString(idx);
        }


        String type = "";
        idx = cursor.getColumnIndex("type_");
        if (idx != -1) {
            type = cursor.getString(idx);
        }

        // -1 marks a cursor without a date_ column, and the message conversion below then receives
        // -1 as the date.
        long date = -1;
        idx = cursor.getColumnIndex("date_");
        if (idx != -1) {
            date = cursor.getLong(idx);
        }

        String sourceId = "";
        idx = cursor.getColumnIndex("source_id_");
        if (idx != -1) {
            sourceId = cursor.getString(idx);
        }

        String sourceDomain = "";
        idx = cursor.getColumnIndex("source_domain_");
        if (idx != -1) {
            sourceDomain = cursor.getString(idx);
        }

        String source = "";
        idx = cursor.getColumnIndex("source_");
        if (idx != -1) {
            source = cursor.getString(idx);
        }

        String sourceType = "";
        idx = cursor.getColumnIndex("source_type_");
        if (idx != -1) {
            sourceType = cursor.getString(idx);
        }

        // The body conversion uses messageId, date and type, so those columns must be read before
        // data_; post stays null when the cursor has no data_ column.
        PostTypeMessage post = null;
        String data = "";
        idx = cursor.getColumnIndex("data_");
        if (idx != -1) {
            data = cursor.getString(idx);
            post = MessageCovertUtil.covertPureBodyToMessage(messageId, date, type, data);
        }

        List<String> tags = null;
        idx = cursor.getColumnIndex("tags_");
        if (idx != -1) {
            String tagsString = new String(cursor.getString(idx));
            Gson gson = new Gson();
            tags = gson.fromJson(tagsString, new TypeToken<List<String>>() {
            }.getType());
        }

        String keyword = "";
        idx = cursor.getColumnIndex("keyword_");
        if (idx != -1) {
            keyword = cursor.getString(idx);
        }

        // searchable_ is written with gson.toJson, so the text abc is stored as "abc" with quotes,
        // and this decode strips them back to abc.
        String searchable = "";
        idx = cursor.getColumnIndex("searchable_");
        if (idx != -1) {
            searchable = new Gson().fromJson(cursor.getString(idx), String.class);
        }

        boolean disabled = false;
        idx = cursor.getColumnIndex("disabled_");
        if (idx != -1) {
            // Only the text "1" or "true" (in any case) gives true; anything else, including null,
            // gives false.
            String disabledString = cursor.getString(idx);
            disabled = "1".equals(disabledString) || Boolean.valueOf(disabledString);
        }


        long cost = 0L;
        idx = cursor.getColumnIndex("cost_");
        if (idx != -1) {
            cost = Long.valueOf(cursor.getString(idx));
        }

        // Unlike tags, an absent column or a null or empty string yields an empty list rather than
        // null.
        List<String> mediaIds = new ArrayList<>();
        idx = cursor.getColumnIndex("media_ids");
        if (idx != -1) {
            String mediaIdsString = cursor.getString(idx);
            if (!TextUtils.isEmpty(mediaIdsString)) {
                Gson gson = new Gson();
                mediaIds = gson.fromJson(mediaIdsString, new TypeToken<List<String>>() {
                }.getType());
            }
        }

        // A null extension1_ value, which a row inserted with an empty extension holds, is read
        // back as the empty string.
        String extension = "";
        idx = cursor.getColumnIndex("extension1_");
        if (idx != -1) {
            if(null != cursor.getString(idx)){
                extension = cursor.getString(idx);
            }
        }

        return new Favorite(favoriteId, messageId, type, date, sourceId, sourceDomain, source, sourceType,
                data, post, tags, keyword, searchable, disabled, cost, mediaIds, extension);
    }

    /**
     * Builds the column values for inserting or updating one favorite; the row key comes from the
     * favorite id.
     */
    public static ContentValues getContentValues(Favorite favorite){
        ContentValues values = new ContentValues();
        values.put("fav_id_", favorite.getFavoriteId());
        values.put("message_id_", favorite.getMessageId());
        values.put("type_", favorite.getType());
        values.put("date_", favorite.getDate());
        values.put("source_id_", favorite.getSourceId());
        values.put("source_", favorite.getSource());
        values.put("source_type_", favorite.getSourceType());
        values.put("data_", favorite.getData());

        Gson gson = new Gson();
        String string = gson.toJson(favorite.getTags());
        values.put("tags_", string);
        values.put("searchable_", gson.toJson(favorite.getSearchable()));

        values.put("disabled_", favorite.getDisabled());
        values.put("keyword_", favorite.getKeyword());
        values.put("cost_", favorite.getCost());
        values.put("source_domain_", favorite.getSourceDomain());
        values.put("media_ids", gson.toJson(favorite.getMediaIds()));
        // extension1_ is left out when the extension is null or empty, so an update with these
        // values keeps the stored extension and an insert leaves it null.
        if(!TextUtils.isEmpty(favorite.getExtension())){
            values.put("extension1_", favorite.getExtension());
        }
        return values;
    }
}

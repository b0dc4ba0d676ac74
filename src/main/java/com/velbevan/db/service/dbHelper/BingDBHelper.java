/*
 * Maps Bing records to and from the bing_ SQLite table. onCreate builds the table on a fresh
 * database, and onUpgrade adds it when migrating from a schema older than 610, both with the same
 * column list. getContentValues flattens a Bing into a row, turning its nested content,
 * attachments, links, members, conversation, metadata and owner into JSON text with Gson.
 * fromCursor reverses this by parsing those JSON columns back into typed objects. Column names are
 * spelled out separately in the DDL, the writer and the reader, so a rename must be made in all
 * three.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.selnotro.db.BaseDatabaseHelper;
import com.selnotro.db.SQLiteDatabase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.w6s.model.bing.Bing;
import com.w6s.model.bing.BingAttachment;
import com.w6s.model.bing.BingContent;
import com.w6s.model.bing.BingConversation;
import com.w6s.model.bing.BingHyperlink;
import com.w6s.model.bing.BingMember;
import com.w6s.model.bing.BingOwner;

import java.util.ArrayList;
import java.util.HashMap;

public class BingDBHelper implements DBHelper {


    @Override
    public void onCreate(SQLiteDatabase db) {
        // A row is identified by bing_id and bing_card_type together. The same bing id can
        // therefore be stored once per card type, and a second row with the same pair conflicts
        // with the first.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS bing_ ( " +
                        "bing_id text ," +
                        "bing_card_type integer ," +
                        "bing_time integer ," +
                        "bing_domain text ," +
                        "channel text ," +
                        "closed text ," +
                        "close_time integer ," +
                        "content_raw text ," +
                        "content_type text ," +
                        "attachment_raw text ," +
                        "links_raw text ," +
                        "members_raw text ," +
                        "conversation_raw text ," +
                        "metadata_raw text ," +
                        "owner_raw text ," +
                        "seen_by_raw text ," +
                        "sent_by_raw text ," +
                        "reply_count integer ," +
                        "reply_policy text ," +
                        "reply_time integer ," +
                        "create_time integer ," +
                        "modify_time integer ," +
                        "trigger_time integer ," +
                        "extension1 text ," +
                        "extension2 text ," +
                        "extension3 text , " +
                        "primary key  ( bing_id,bing_card_type )  " +
                        ") "
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // This step runs only for schemas older than 610. The DDL repeats onCreate's word for word
        // so that upgraded and freshly created databases share one layout, and any column change
        // must be made in both places.
        if (610 > oldVersion) {
            BaseDatabaseHelper.createTable(db,
                    "CREATE TABLE IF NOT EXISTS bing_ ( " +
                            "bing_id text ," +
                            "bing_card_type integer ," +
                            "bing_time integer ," +
                            "bing_domain text ," +
                            "channel text ," +
                            "closed text ," +
                            "close_time integer ," +
                            "content_raw text ," +
                            "content_type text ," +
                            "attachment_raw text ," +
                            "links_raw text ," +
                            "members_raw text ," +
                            "conversation_raw text ," +
                            "metadata_raw text ," +
                            "owner_raw text ," +
                            "seen_by_raw text ," +
                            "sent_by_raw text ," +
                            "reply_count integer ," +
                            "reply_policy text ," +
                            "reply_time integer ," +
                            "create_time integer ," +
                            "modify_time integer ," +
                            "trigger_time integer ," +
                            "extension1 text ," +
                            "extension2 text ," +
                            "extension3 text , " +
                            "primary key  ( bing_id,bing_card_type )  " +
                            ") "
            );
        }
    }

    /**
     * Builds the row for an insert or update. Scalar fields go in as they are, and object and list
     * fields are serialized, each with its own Gson instance. The seen_by_raw, sent_by_raw and
     * extension columns are not put into the returned values.
     */
    public static ContentValues getContentValues(Bing bing) {
        ContentValues values = new ContentValues();

        values.put("bing_id", bing.getBingId());
        values.put("bing_card_type", bing.getBingCardType());
        values.put("bing_domain", bing.getBingDomain());
        values.put("channel", bing.getChannel());
        values.put("closed", bing.getClosed());
        values.put("close_time", bing.getCloseTime());
        // Gson writes a null field as the text null, not as SQL NULL. fromCursor passes that text
        // to Gson, which parses it back to null, so a Bing with no content round-trips to one with
        // no content.
        values.put("content_raw", new Gson().toJson(bing.getContent()));
        values.put("content_type", bing.getContentType());
        values.put("attachment_raw", new Gson().toJson(bing.getAttachments()));
        values.put("links_raw", new Gson().toJson(bing.getHyperlinks()));
        values.put("members_raw", new Gson().toJson(bing.getMembers()));
        values.put("conversation_raw", new Gson().toJson(bing.getConversation()));
        values.put("metadata_raw", new Gson().toJson(bing.getMetadata()));
        values.put("owner_raw", new Gson().toJson(bing.getOwner()));
        values.put("reply_count", bing.getReplyCount());
        values.put("reply_policy", bing.getReplyPolicy());
        values.put("reply_time", bing.getReplyTime());
        values.put("create_time", bing.getCreateTime());
        values.put("modify_time", bing.getModifyTime());
        values.put("bing_time", bing.getBingTime());
        // The trigger_time column holds the delay trigger, which fromCursor reads back through
        // setDelayTrigger.
        values.put("trigger_time", bing.getDelayTrigger());

        return values;
    }

    /**
     * Reads the row the cursor is currently on and never moves the cursor, so the caller must
     * position it first. Each column is looked up by name and skipped when getColumnIndex returns
     * -1. A query that selects only some columns therefore yields a Bing whose other fields keep
     * the defaults of new Bing().
     */
    public static Bing fromCursor(Cursor cursor) {
        Bing bing = new Bing();

        int index = cursor.getColumnIndex("bing_id");
        if (-1 != index) {
            bing.setBingId(cursor.getString(index));
        }

        index = cursor.getColumnIndex("bing_card_type");
        if (-1 != index) {
            bing.setBingCardType(cursor.getInt(index));
        }

        index = cursor.getColumnIndex("bing_domain");
        if (-1 != index) {
            bing.setBingDomain(cursor.getString(index));
        }

        index = cursor.getColumnIndex("channel");
        if (-1 != index) {
            bing.setChannel(cursor.getString(index));
        }

        index = cursor.getColumnIndex("closed");
        if (-1 != index) {
            String closed = cursor.getString(index);
            // closed is read as text and accepts both encodings: "1" and any casing of "true" give
            // true. "0", "false", null or any other text give false, since parseBoolean returns
            // false for null.
            bing.setClosed("1".equals(closed) || Boolean.parseBoolean(closed));
        }

        index = cursor.getColumnIndex("close_time");
        if (-1 != index) {
            bing.setCloseTime(cursor.getLong(index));
        }


        index = cursor.getColumnIndex("content_raw");
        if (-1 != index) {
            String raw = cursor.getString(index);
            // Null or empty text leaves content unset. Non-empty text that is not valid JSON makes
            // Gson throw, and nothing here catches it, so the exception propagates out of
            // fromCursor.
            if (!TextUtils.isEmpty(raw)) {
                BingContent content = new Gson().fromJson(raw, BingContent.class);
                bing.setContent(content);
            }
        }

        index = cursor.getColumnIndex("content_type");
        if (-1 != index) {
            bing.setContentType(cursor.getString(index));
        }


        index = cursor.getColumnIndex("attachment_raw");
        if (-1 != index) {
            String raw = cursor.getString(index);
            if (!TextUtils.isEmpty(raw)) {
                // The anonymous TypeToken subclass keeps the element type at runtime. With a plain
                // ArrayList class, Gson would fill the list with generic maps instead of
                // BingAttachment objects.
                ArrayList<BingAttachment> attachments = new Gson().fromJson(raw, new TypeToken<ArrayList<BingAttachment>>() {
                }.getType());
                bing.setAttachments(attachments);
            }
        }

        index = cursor.getColumnIndex("links_raw");
        if (-1 != index) {
            String raw = cursor.getString(index);
            if (!TextUtils.isEmpty(raw)) {
                ArrayList<BingHyperlink> hyperlinks = new Gson().fromJson(raw, new TypeToken<ArrayList<BingHyperlink>>() {
                }.getType());
                bing.setHyperlinks(hyperlinks);
            }
        }

        index = cursor.getColumnIndex("members_raw");
        if (-1 != index) {
            String raw = cursor.getString(index);
            if (!TextUtils.isEmpty(raw)) {
                ArrayList<BingMember> members = new Gson().fromJson(raw, new TypeToken<ArrayList<BingMember>>() {
                }.getType());
                bing.setMembers(members);
            }
        }

        index = cursor.getColumnIndex("conversation_raw");
        if (-1 != index) {
            String raw = cursor.getString(index);
            if (!TextUtils.isEmpty(raw)) {
                BingConversation conversation = new Gson().fromJson(raw, BingConversation.class);
                bing.setConversation(conversation);
            }
        }

        index = cursor.getColumnIndex("metadata_raw");
        if (-1 != index) {
            String raw = cursor.getString(index);
            if (!TextUtils.isEmpty(raw)) {
                // This uses the same TypeToken pattern as the lists above, here fixing both the
                // key type and the value type of the map to String.
                HashMap<String, String> metadata = new Gson().fromJson(raw, new TypeToken<HashMap<String, String>>() {
                }.getType());
                bing.setMetadata(metadata);
            }
        }

        index = cursor.getColumnIndex("owner_raw");
        if (-1 != index) {
            String raw = cursor.getString(index);
            if (!TextUtils.isEmpty(raw)) {
                BingOwner owner = new Gson().fromJson(raw, BingOwner.class);
                bing.setOwner(owner);
            }
        }

        index = cursor.getColumnIndex("reply_count");
        if (-1 != index) {
            bing.setReplyCount(cursor.getInt(index));
        }

        index = cursor.getColumnIndex("reply_policy");
        if (-1 != index) {
            bing.setReplyPolicy(cursor.getString(index));
        }

        index = cursor.getColumnIndex("reply_time");
        if (-1 != index) {
            bing.setReplyTime(cursor.getLong(index));
        }

        index = cursor.getColumnIndex("create_time");
        if (-1 != index) {
            bing.setCreateTime(cursor.getLong(index));
        }

        index = cursor.getColumnIndex("modify_time");
        if (-1 != index) {
            bing.setModifyTime(cursor.getLong(index));
        }

        index = cursor.getColumnIndex("bing_time");
        if (-1 != index) {
            bing.setBingTime(cursor.getLong(index));
        }

        // Numeric columns are read with getInt or getLong to match the setter types, and every
        // time column is read as a long.
        index = cursor.getColumnIndex("trigger_time");
        if (-1 != index) {
            bing.setDelayTrigger(cursor.getLong(index));
        }

        return bing;
    }
}

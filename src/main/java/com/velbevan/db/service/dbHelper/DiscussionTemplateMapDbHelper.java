/*
 * Persists the discussion templates attached to discussions in discussion_template_map_, one row
 * per template id and discussion id. onCreate builds the full table. onUpgrade builds it for
 * databases older than version 450 and adds scope_pinned_ for those older than 451.
 * getContentValues flattens a template, including its i18n names as JSON and four pinned flags,
 * and fromCursor rebuilds it. dataPairFromCursor wraps fromCursor so it also returns the
 * discussion id the row belongs to.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionTemplate;
import com.selnotro.atwork.infrastructure.model.i18n.CommonI18nInfoData;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;
import com.selnotro.db.BaseDatabaseHelper;
import com.selnotro.db.SQLiteDatabase;

public class DiscussionTemplateMapDbHelper implements DBHelper {
    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS discussion_template_map_ ( " +
                "discussion_id_ text " +
                ",id_ text " +
                ",domain_id_ text " +
                ",name_ text " +
                ",i18n_ blob " +
                ",avatar_ text " +
                ",icon_ text " +
                ",label_ text " +
                ",desc_ text " +
                ",disabled_ integer " +
                ",create_time_ integer " +
                ",modify_time_ integer " +
                ",tag_pinned_ integer " +
                ",role_pinned_ integer " +
                ",feature_pinned_ integer " +
                ",scope_pinned_ integer " +
                ", primary key  ( id_,discussion_id_ )  ) " +
                "");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if(450 > oldVersion) {
            BaseDatabaseHelper.createTable(database, "CREATE TABLE IF NOT EXISTS discussion_template_map_ ( " +
                    "discussion_id_ text " +
                    ",id_ text " +
                    ",domain_id_ text " +
                    ",name_ text " +
                    ",i18n_ blob " +
                    ",avatar_ text " +
                    ",icon_ text " +
                    ",label_ text " +
                    ",desc_ text " +
                    ",disabled_ integer " +
                    ",create_time_ integer " +
                    ",modify_time_ integer " +
                    ",tag_pinned_ integer " +
                    ",role_pinned_ integer " +
                    ",feature_pinned_ integer " +
                    ",scope_pinned_ integer " +
                    ", primary key  ( id_,discussion_id_ )  ) " +
                    ""
            );
            // Treats the newly created table as being at version 450, so the check below still
            // runs for it. A database at 449 gets the table created and then the scope_pinned_
            // step. One at 450 gets only that step, and one at 451 or later gets neither.
            oldVersion = 450;
        }

        if(451 > oldVersion) {
            // Databases below version 451 get scope_pinned_ added as an integer column.
            BaseDatabaseHelper.addColumnToTable(database, "discussion_template_map_", "scope_pinned_", " integer ");
        }
    }

    /**
     * Returns the row's discussion id paired with its template, or null when the cursor has no
     * discussion_id_ column. The template is still built first in that case. A NULL column value
     * gives a pair whose first element is null.
     */
    @Nullable
    public static Pair<String, DiscussionTemplate> dataPairFromCursor(Cursor cursor) {
        DiscussionTemplate data = fromCursor(cursor);
        int discussionIdColumnIndex = cursor.getColumnIndex("discussion_id_");
        String discussionId;
        if(-1 != discussionIdColumnIndex){
            discussionId = cursor.getString(discussionIdColumnIndex);
            return new Pair<>(discussionId, data);
        }
        return null;
    }

    /**
     * Builds a template from the columns present in the cursor and skips absent ones.
     * discussion_id_ is left to dataPairFromCursor.
     */
    public static DiscussionTemplate fromCursor(Cursor cursor) {
        DiscussionTemplate data = new DiscussionTemplate();

        int idColumnIndex = cursor.getColumnIndex("id_");
        if(-1 != idColumnIndex){
            data.setId(cursor.getString(idColumnIndex));
        }

        int domainIdColumnIndex = cursor.getColumnIndex("domain_id_");
        if(-1 != domainIdColumnIndex){
            data.setDomainId(cursor.getString(domainIdColumnIndex));
        }

        int nameColumnIndex = cursor.getColumnIndex("name_");
        if(-1 != nameColumnIndex){
            data.setName(cursor.getString(nameColumnIndex));
        }

        int i18nColumnIndex = cursor.getColumnIndex("i18n_");
        if(-1 != i18nColumnIndex){
            // i18n_ holds the JSON written by getContentValues. Only getTwName and getEnName are
            // copied onto the template, and JSON that yields no object leaves both unset.
            String jsonValue = cursor.getString(i18nColumnIndex);
            CommonI18nInfoData i18nData = JsonUtil.fromJson(jsonValue, CommonI18nInfoData.class);
            if(null != i18nData){
                data.setTwName(i18nData.getTwName());
                data.setEnName(i18nData.getEnName());
            }
        }

        int avatarColumnIndex = cursor.getColumnIndex("avatar_");
        if(-1 != avatarColumnIndex){
            data.setAvatar(cursor.getString(avatarColumnIndex));
        }

        int iconColumnIndex = cursor.getColumnIndex("icon_");
        if(-1 != iconColumnIndex){
            data.setIcon(cursor.getString(iconColumnIndex));
        }

        int labelColumnIndex = cursor.getColumnIndex("label_");
        if(-1 != labelColumnIndex){
            data.setLabel(cursor.getString(labelColumnIndex));
        }

        int descColumnIndex = cursor.getColumnIndex("desc_");
        if(-1 != descColumnIndex){
            data.setDesc(cursor.getString(descColumnIndex));
        }

        // Flags are stored as integers and read as true only for 1, so 0, 2 or any other value
        // reads as false. The four pinned flags below follow the same rule.
        int disabledIndex = cursor.getColumnIndex("disabled_");
        if(-1 != disabledIndex){
            // 这里是转换后必然是 true 或 false
            data.setDisabled(1 == cursor.getInt(disabledIndex));
        }


        int createTimeIndex = cursor.getColumnIndex("create_time_");
        if(-1 != createTimeIndex){
            // Times are read as raw longs with no unit conversion, exactly as getContentValues
            // stored them.
            data.setCreateTime(cursor.getLong(createTimeIndex));
        }

        int modifyTimeIndex = cursor.getColumnIndex("modify_time_");
        if(-1 != modifyTimeIndex){
            data.setModifyTime(cursor.getLong(modifyTimeIndex));
        }

        int tagPinnedIndex = cursor.getColumnIndex("tag_pinned_");
        if(-1 != tagPinnedIndex){
            // 这里是转换后必然是 true 或 false
            // 但必须和1进行比较，这样当数据为空时才会得到正确的值
            data.setTagPinned(1 == cursor.getInt(tagPinnedIndex));
        }

        int rolePinnedIndex = cursor.getColumnIndex("role_pinned_");
        if(-1 != rolePinnedIndex){
            // 这里是转换后必然是 true 或 false
            // 但必须和1进行比较，这样当数据为空时才会得到正确的值
            data.setRolePinned(1 == cursor.getInt(rolePinnedIndex));
        }

        int featurePinnedIndex = cursor.getColumnIndex("feature_pinned_");
        if(-1 != featurePinnedIndex){
            // 这里是转换后必然是 true 或 false
            // 但必须和1进行比较，这样当数据为空时才会得到正确的值
            data.setFeaturePinned(1 == cursor.getInt(featurePinnedIndex));
        }

        int scopePinnedIndex = cursor.getColumnIndex("scope_pinned_");
        if(-1 != scopePinnedIndex){
            // 这里是转换后必然是 true 或 false
            // 但必须和1进行比较，这样当数据为空时才会得到正确的值
            data.setScopePinned(1 == cursor.getInt(scopePinnedIndex));
        }
        return data;
    }

    /**
     * Flattens a template into the row for the given discussion, which together with the template
     * id forms the primary key.
     */
    public static ContentValues getContentValues(String discussionId, DiscussionTemplate data) {
        ContentValues cv = new ContentValues();
        cv.put("discussion_id_", discussionId);
        cv.put("id_", data.getId());
        cv.put("domain_id_", data.getDomainId());
        cv.put("name_", data.getName());
        // i18n_ is written as JSON text from getI18nInfo, and fromCursor reads back only the two
        // names it carries.
        cv.put("i18n_", JsonUtil.toJson(data.getI18nInfo()));
        cv.put("avatar_", data.getAvatar());
        cv.put("icon_", data.getIcon());
        cv.put("label_", data.getLabel());
        cv.put("desc_", data.getDesc());
        // Flags and times are stored as their getters return them, and fromCursor reads a flag as
        // true only when the column holds 1.
        cv.put("disabled_", data.getDisabled());
        cv.put("create_time_", data.getCreateTime());
        cv.put("modify_time_", data.getModifyTime());
        cv.put("tag_pinned_", data.getTagPinned());
        cv.put("role_pinned_", data.getRolePinned());
        cv.put("feature_pinned_", data.getFeaturePinned());
        cv.put("scope_pinned_", data.getScopePinned());
        return cv;
    }
}

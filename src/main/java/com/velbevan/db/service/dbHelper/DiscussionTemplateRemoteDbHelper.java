/*
 * Stores discussion templates in the SQLite table discussion_template_remote_, one row per id_,
 * and converts between a row and a DiscussionTemplate. onCreate builds the current schema at once,
 * while onUpgrade reaches it in steps: createVersion1 creates the table below version 450 and
 * createVersion2 adds scope_pinned_ below 451. getContentValues turns a template into column
 * values and fromCursor reads them back, with localized names kept as JSON text in i18n_ and flags
 * kept as integers.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionTemplate;
import com.selnotro.atwork.infrastructure.model.i18n.CommonI18nInfoData;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;
import com.selnotro.db.BaseDatabaseHelper;
import com.selnotro.db.SQLiteDatabase;

public class DiscussionTemplateRemoteDbHelper implements DBHelper {

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column list matches createVersion1, scope_pinned_ included, so new and upgraded
        // databases end with the same table; IF NOT EXISTS makes a repeat call do nothing.
        String str = "";

        str += "CREATE TABLE IF NOT EXISTS discussion_template_remote_ (";

        str += " id_ text ";
        str += ",domain_id_ text ";
        str += ",name_ text ";
        str += ",i18n_ blob ";
        str += ",avatar_ text ";
        str += ",icon_ text ";
        str += ",label_ text ";
        str += ",desc_ text ";
        str += ",disabled_ integer ";
        str += ",create_time_ integer ";
        str += ",modify_time_ integer ";
        str += ",tag_pinned_ integer ";
        str += ",role_pinned_ integer ";
        str += ",feature_pinned_ integer ";
        str += ",scope_pinned_ integer ";

        str += ", primary key ";
        str += " ( id_ ) ";
        str += " ) ";

        db.execSQL(str);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each step applies only below its version: oldVersion 300 runs createVersion1 then
        // createVersion2, 450 runs only createVersion2, and 451 or more runs neither.
        if (450 > oldVersion) {
            createVersion1(db);
            // Records that the table now matches version 450, so the next check compares against
            // the upgraded state rather than the starting one.
            oldVersion = 450;
        }

        if (451 > oldVersion) {
            createVersion2(db);
        }
    }

    /**
     * Builds the same full statement as onCreate but hands it to BaseDatabaseHelper.createTable
     * instead of executing it directly.
     */
    private void createVersion1(SQLiteDatabase db) {
        String str = "";

        str += "CREATE TABLE IF NOT EXISTS discussion_template_remote_ (";

        str += " id_ text ";
        str += ",domain_id_ text ";
        str += ",name_ text ";
        str += ",i18n_ blob ";
        str += ",avatar_ text ";
        str += ",icon_ text ";
        str += ",label_ text ";
        str += ",desc_ text ";
        str += ",disabled_ integer ";
        str += ",create_time_ integer ";
        str += ",modify_time_ integer ";
        str += ",tag_pinned_ integer ";
        str += ",role_pinned_ integer ";
        str += ",feature_pinned_ integer ";
        str += ",scope_pinned_ integer ";

        str += ", primary key ";
        str += " ( id_ ) ";
        str += " ) ";

        BaseDatabaseHelper.createTable(db, str);
    }

    /**
     * Adds scope_pinned_ as an integer column for databases below version 451, and also runs right
     * after createVersion1 during the same upgrade.
     */
    private void createVersion2(SQLiteDatabase db) {
        BaseDatabaseHelper.addColumnToTable(db,"discussion_template_remote_","scope_pinned_"," integer ");
    }

    /**
     * Copies a column only when the cursor contains it, because getColumnIndex returns -1 for a
     * missing column. A query that selects only some columns therefore yields a template whose
     * other fields keep their defaults.
     */
    public static DiscussionTemplate fromCursor(Cursor cursor) {

        DiscussionTemplate discussionTemplate = new DiscussionTemplate();

        // id
        int idIndex = cursor.getColumnIndex("id_");
        if (-1 != idIndex) {
            discussionTemplate.setId(cursor.getString(idIndex));
        }

        // domain id
        int domainIdIndex = cursor.getColumnIndex("domain_id_");
        if (-1 != domainIdIndex) {
            discussionTemplate.setDomainId(cursor.getString(domainIdIndex));
        }

        // name
        int nameIndex = cursor.getColumnIndex("name_");
        if (-1 != nameIndex) {
            discussionTemplate.setName(cursor.getString(nameIndex));
        }

        // 国际化
        int i18nIndex = cursor.getColumnIndex("i18n_");
        if (-1 != i18nIndex) {
            // i18n_ holds JSON text written by getContentValues. Only the tw and en names are
            // copied from the parsed object, and a null parse result leaves both names untouched.
            CommonI18nInfoData data = JsonUtil.fromJson(cursor.getString(i18nIndex), CommonI18nInfoData.class);
            if (null != data) {
                discussionTemplate.setTwName(data.getTwName());
                discussionTemplate.setEnName(data.getEnName());
            }
        }

        // 头像
        int avatarIndex = cursor.getColumnIndex("avatar_");
        if (-1 != avatarIndex) {
            discussionTemplate.setAvatar(cursor.getString(avatarIndex));
        }

        // icon
        int iconIndex = cursor.getColumnIndex("icon_");
        if (-1 != iconIndex) {
            discussionTemplate.setIcon(cursor.getString(iconIndex));
        }

        // label
        int labelIndex = cursor.getColumnIndex("label_");
        if (-1 != labelIndex) {
            discussionTemplate.setLabel(cursor.getString(labelIndex));
        }

        // desc
        int descIndex = cursor.getColumnIndex("desc_");
        if (-1 != descIndex) {
            discussionTemplate.setDesc(cursor.getString(descIndex));
        }

        // 是否禁用
        int disabledIndex = cursor.getColumnIndex("disabled_");
        if (-1 != disabledIndex) {
            // Only a stored 1 counts as true, so 0 and any other integer, such as 2, read as
            // false; the pinned flags below follow the same rule.
            discussionTemplate.setDisabled(1 == cursor.getInt(disabledIndex));
        }

        // create time
        int createTimeIndex = cursor.getColumnIndex("create_time_");
        if (-1 != createTimeIndex) {
            discussionTemplate.setCreateTime(cursor.getLong(createTimeIndex));
        }

        // modify time
        int modifyTimeIndex = cursor.getColumnIndex("modify_time_");
        if (-1 != modifyTimeIndex) {
            discussionTemplate.setModifyTime(cursor.getLong(modifyTimeIndex));
        }

        // 是否标签固定
        int tagPinnedIndex = cursor.getColumnIndex("tag_pinned_");
        if (-1 != tagPinnedIndex) {
            discussionTemplate.setTagPinned(1 == cursor.getInt(tagPinnedIndex));
        }

        // 是否角色固定
        int rolePinnedIndex = cursor.getColumnIndex("role_pinned_");
        if (-1 != rolePinnedIndex) {
            discussionTemplate.setRolePinned(1 == cursor.getInt(rolePinnedIndex));
        }

        // 是否功能固定
        int featurePinnedIndex = cursor.getColumnIndex("feature_pinned_");
        if (-1 != featurePinnedIndex) {
            discussionTemplate.setFeaturePinned(1 == cursor.getInt(featurePinnedIndex));
        }

        // 是否范围固定
        int scopePinnedIndex = cursor.getColumnIndex("scope_pinned_");
        if (-1 != scopePinnedIndex) {
            discussionTemplate.setScopePinned(1 == cursor.getInt(scopePinnedIndex));
        }

        return discussionTemplate;
    }

    /**
     * Puts every column, so the map describes a full row. The i18n info is stored as JSON text
     * although the column is declared blob, which fits fromCursor reading it with getString.
     */
    public static ContentValues getContentValues(DiscussionTemplate discussionTemplate) {
        ContentValues cv = new ContentValues();

        cv.put("id_", discussionTemplate.getId());
        cv.put("domain_id_", discussionTemplate.getDomainId());
        cv.put("name_", discussionTemplate.getName());
        cv.put("i18n_", JsonUtil.toJson(discussionTemplate.getI18nInfo()));
        cv.put("avatar_", discussionTemplate.getAvatar());
        cv.put("icon_", discussionTemplate.getIcon());
        cv.put("label_", discussionTemplate.getLabel());
        cv.put("desc_", discussionTemplate.getDesc());
        cv.put("disabled_", discussionTemplate.getDisabled());
        cv.put("create_time_", discussionTemplate.getCreateTime());
        cv.put("modify_time_", discussionTemplate.getModifyTime());
        cv.put("tag_pinned_", discussionTemplate.getTagPinned());
        cv.put("role_pinned_", discussionTemplate.getRolePinned());
        cv.put("feature_pinned_", discussionTemplate.getFeaturePinned());
        cv.put("scope_pinned_", discussionTemplate.getScopePinned());

        return cv;
    }

}

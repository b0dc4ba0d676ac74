/*
 * Maps each chat-detail feature of a discussion template to one row of discussion_feature_map_,
 * keyed by feature id, discussion id and template id. onCreate builds the table on a fresh
 * database, and onUpgrade builds the same table for databases older than version 450.
 * getContentValues flattens a feature into columns, packing layouts, definitions and the raw
 * feature JSON. fromCursor reverses that packing, so the two must agree on the comma separator and
 * on the sort_in_raw_data key.
 */
package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailDefinition;
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.db.BaseDatabaseHelper;
import com.selnotro.db.SQLiteDatabase;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscussionFeatureMapDbHelper implements DBHelper {
    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS discussion_feature_map_ ( " +
                "discussion_id_ text " +
                ",template_id_ text " +
                ",id_ text " +
                ",feature_ text " +
                ",name_ text " +
                ",icon_ text " +
                ",sort_ integer " +
                ",layout_ text " +
                ",definitions_ blob " +
                ",raw_feature_data_ blob " +
                ", primary key  ( id_,discussion_id_,template_id_ )  ) " +
                "");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Databases from before version 450 lack this table, and IF NOT EXISTS makes the step a
        // no-op when the table is already there.
        if(450 > oldVersion) {
            BaseDatabaseHelper.createTable(database, "CREATE TABLE IF NOT EXISTS discussion_feature_map_ ( " +
                    "discussion_id_ text " +
                    ",template_id_ text " +
                    ",id_ text " +
                    ",feature_ text " +
                    ",name_ text " +
                    ",icon_ text " +
                    ",sort_ integer " +
                    ",layout_ text " +
                    ",definitions_ blob " +
                    ",raw_feature_data_ blob " +
                    ", primary key  ( id_,discussion_id_,template_id_ )  ) " +
                    ""
            );
        }
    }

    /**
     * Builds a feature from the current cursor row, reading only the columns present in the
     * cursor's projection, so a narrower query leaves the other fields unset. The row's discussion
     * and template ids are not read back into the feature.
     */
    public static ChatDetailFeature fromCursor(Cursor cursor) {
        ChatDetailFeature data = new ChatDetailFeature();

        int idColumnIndex = cursor.getColumnIndex("id_");
        if(-1 != idColumnIndex){
            data.setId(cursor.getString(idColumnIndex));
        }

        int nameColumnIndex = cursor.getColumnIndex("name_");
        if(-1 != nameColumnIndex){
            data.setName(cursor.getString(nameColumnIndex));
        }

        int iconColumnIndex = cursor.getColumnIndex("icon_");
        if(-1 != iconColumnIndex){
            data.setIcon(cursor.getString(iconColumnIndex));
        }

        int sortColumnIndex = cursor.getColumnIndex("sort_");
        if(-1 != sortColumnIndex){
            data.setSort((int) cursor.getLong(sortColumnIndex));
        }

        int featureColumnIndex = cursor.getColumnIndex("feature_");
        if(-1 != featureColumnIndex){
            data.setFeature(cursor.getString(featureColumnIndex));
        }

        int layoutColumnIndex = cursor.getColumnIndex("layout_");
        if(-1 != layoutColumnIndex){
            String layoutJsonStr = cursor.getString(layoutColumnIndex);
            // Layouts are stored as one comma-joined string: ["grid", "list"] is stored as
            // "grid,list" and splits back into two items. An empty or null string leaves layouts
            // unset. The list from Arrays.asList is fixed-size, so callers cannot add to it.
            if (!StringUtils.isEmpty(layoutJsonStr)) {
                List<String> layoutList = Arrays.asList(layoutJsonStr.split(","));
                data.setLayouts(layoutList);
            }
        }

        int definitionsColumnIndex = cursor.getColumnIndex("definitions_");
        if(-1 != definitionsColumnIndex){
            byte[] definitionsByteArray = cursor.getBlob(definitionsColumnIndex);
            data.setDefinitions(JsonUtil.fromJson(new String(definitionsByteArray), ChatDetailDefinition.class));
        }

        int rawFeatureDataColumnIndex = cursor.getColumnIndex("raw_feature_data_");
        if(-1 != rawFeatureDataColumnIndex){
            byte[] definitionsByteArray = cursor.getBlob(rawFeatureDataColumnIndex);
            if(null != definitionsByteArray){
                String rawFeatureDataJsonStr = new String(definitionsByteArray);
                try {
                    JSONObject tempJsonObject = new JSONObject(rawFeatureDataJsonStr);
                    // getContentValues injects the item sort into the raw JSON under
                    // sort_in_raw_data, and -1 serves as the missing marker. A missing key or a
                    // stored -1 therefore leaves sortInRawData unset and keeps the JSON text as
                    // stored.
                    int sortInRawData = tempJsonObject.optInt("sort_in_raw_data", -1);
                    if(-1 != sortInRawData){
                        data.setSortInRawData(sortInRawData);
                        // 使用 optInt 获取值，然后删除这个字段，避免对原始数据的 JSON 数据产生影响
                        tempJsonObject.remove("sort_in_raw_data");
                        rawFeatureDataJsonStr = tempJsonObject.toString();
                    }
                    LogUtil.d("[discussion][template] sortInRawData from cursor: " + sortInRawData);
                } catch (JSONException e) {
                    LogUtil.e(Log.getStackTraceString(e));
                }
                // Reached whenever the blob is non-null. It sets the stripped JSON on success, or
                // the stored text unchanged when parsing failed or no sort was found.
                data.setRawFeatureData(rawFeatureDataJsonStr);
            }
        }


        return data;
    }

    /**
     * The caller supplies the discussion and template ids, which complete the three-part primary
     * key together with the feature id.
     */
    public static ContentValues getContentValues(String discussionId, String templateId, ChatDetailFeature data) {
        ContentValues cv = new ContentValues();
        cv.put("discussion_id_", discussionId);
        cv.put("template_id_", templateId);
        cv.put("id_", data.getId());
        cv.put("name_", data.getName());
        cv.put("icon_", data.getIcon());
        cv.put("sort_", data.getSort());
        cv.put("feature_", data.getFeature());
        // Joined with the same comma that fromCursor splits on.
        cv.put("layout_", StringUtils.appendSeparatorStr(data.getLayouts(), ","));
        // Definitions go in as the bytes of their JSON text, and fromCursor parses them back into
        // a ChatDetailDefinition.
        cv.put("definitions_", JsonUtil.toJson(data.getDefinitions()).getBytes());
        String rawFeatureData = data.getRawFeatureData();
        // With no raw data, the raw_feature_data_ column is left out of the values instead of
        // being written.
        if(null != rawFeatureData){
            try {
                JSONObject tempJsonObject = new JSONObject(rawFeatureData);
                // Worked example: raw {"a":1} with sortInRawData 3 is stored as
                // {"a":1,"sort_in_raw_data":3}, and fromCursor strips the key again, giving back
                // {"a":1} and 3. Raw text that is not a JSON object is logged and stored
                // unchanged.
                tempJsonObject.put("sort_in_raw_data", data.getSortInRawData());
                rawFeatureData = tempJsonObject.toString();
                LogUtil.d("[discussion][template] after process sort and rawFeatureData: " + rawFeatureData);
            } catch (JSONException e) {
                LogUtil.e(Log.getStackTraceString(e));
            }
            cv.put("raw_feature_data_", rawFeatureData.getBytes());
        }
        return cv;
    }
}

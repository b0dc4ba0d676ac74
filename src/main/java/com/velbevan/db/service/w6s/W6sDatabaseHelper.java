package com.velbevan.db.service.w6s;

import android.content.Context;

import com.velbevan.db.service.IProtobufMessageSerializer;
import com.velbevan.db.service.dbHelper.AppAnalyseDBHelper;
import com.velbevan.db.service.dbHelper.BingDBHelper;
import com.velbevan.db.service.dbHelper.BingFavorDbHelper;
import com.velbevan.db.service.dbHelper.BingReplyDBHelper;
import com.velbevan.db.service.dbHelper.BingUnreadDbHelper;
import com.velbevan.db.service.dbHelper.ContactPropertyDBHelper;
import com.velbevan.db.service.dbHelper.CustomerMessageNoticeDBHelper;
import com.velbevan.db.service.dbHelper.DBHelper;
import com.velbevan.db.service.dbHelper.DataSchemasDBHelper;
import com.velbevan.db.service.dbHelper.DiscussionFeatureMapDbHelper;
import com.velbevan.db.service.dbHelper.DiscussionTagMapDbHelper;
import com.velbevan.db.service.dbHelper.DiscussionTemplateMapDbHelper;
import com.velbevan.db.service.dbHelper.DiscussionTemplateRemoteDbHelper;
import com.velbevan.db.service.dbHelper.DiscussionTodoDBHelper;
import com.velbevan.db.service.dbHelper.DocCenterDBHelper;
import com.velbevan.db.service.dbHelper.DocCollectionDBHelper;
import com.velbevan.db.service.dbHelper.DocConfigDBHelper;
import com.velbevan.db.service.dbHelper.DocExpiringDBHelper;
import com.velbevan.db.service.dbHelper.DocRoleDBHelper;
import com.velbevan.db.service.dbHelper.DocTransferDBHelper;
import com.velbevan.db.service.dbHelper.FavoriteDBHelper;
import com.velbevan.db.service.dbHelper.FavoriteTagDBHelper;
import com.velbevan.db.service.dbHelper.K9ContactsDBHelper;
import com.velbevan.db.service.dbHelper.K9DBHelper;
import com.velbevan.db.service.dbHelper.LocalFilePathDBHelper;
import com.velbevan.db.service.dbHelper.MetadataDBHelper;
import com.velbevan.db.service.dbHelper.RedPacketDBHelper;
import com.velbevan.db.service.dbHelper.TaskRecycleDBHelper;
import com.velbevan.db.service.dbHelper.TaskTodoDBHelper;
import com.velbevan.db.service.dbHelper.TaskTodoParticipantsDBHelper;
import com.velbevan.db.service.dbHelper.UserWorkStatusDBHelper;
import com.velbevan.db.service.dbHelper.bot.BotCommandDBHelper;
import com.velbevan.db.service.dbHelper.bot.BotConversationDBHelper;
import com.velbevan.db.service.dbHelper.calendar.CalendarDBHelper;
import com.velbevan.db.service.dbHelper.calendar.CalendarShareDBHelper;
import com.velbevan.db.service.dbHelper.calendar.ScheduleAttendeesDBHelper;
import com.velbevan.db.service.dbHelper.calendar.ScheduleDBHelper;
import com.velbevan.db.service.dbHelper.media.MediaEventDBHelper;
import com.velbevan.db.service.dbHelper.pin.PinDBHelper;
import com.selnotro.db.BaseDatabaseHelper;
import com.selnotro.db.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The login user's main database: one file per user, holding the tables of every table helper
 * below. Table helpers run in list order on create and on upgrade.
 */
public class W6sDatabaseHelper extends BaseDatabaseHelper {

    /** Above every version that a table helper's upgrade steps test for. */
    public static final int DB_VERSION = 668;

    private static final List<DBHelper> dbHelperList = new ArrayList<>();

    static {
        dbHelperList.add(new AppAnalyseDBHelper());
        dbHelperList.add(new BingDBHelper());
        dbHelperList.add(new BingFavorDbHelper());
        dbHelperList.add(new BingReplyDBHelper());
        dbHelperList.add(new BingUnreadDbHelper());
        dbHelperList.add(new ContactPropertyDBHelper());
        dbHelperList.add(new CustomerMessageNoticeDBHelper());
        dbHelperList.add(new DataSchemasDBHelper());
        dbHelperList.add(new DiscussionFeatureMapDbHelper());
        dbHelperList.add(new DiscussionTagMapDbHelper());
        dbHelperList.add(new DiscussionTemplateMapDbHelper());
        dbHelperList.add(new DiscussionTemplateRemoteDbHelper());
        dbHelperList.add(new DiscussionTodoDBHelper());
        dbHelperList.add(new DocCenterDBHelper());
        dbHelperList.add(new DocCollectionDBHelper());
        dbHelperList.add(new DocConfigDBHelper());
        dbHelperList.add(new DocExpiringDBHelper());
        dbHelperList.add(new DocRoleDBHelper());
        dbHelperList.add(new DocTransferDBHelper());
        dbHelperList.add(new FavoriteDBHelper());
        dbHelperList.add(new FavoriteTagDBHelper());
        dbHelperList.add(new K9ContactsDBHelper());
        dbHelperList.add(new K9DBHelper());
        dbHelperList.add(new LocalFilePathDBHelper());
        dbHelperList.add(new MetadataDBHelper());
        dbHelperList.add(new RedPacketDBHelper());
        dbHelperList.add(new TaskRecycleDBHelper());
        dbHelperList.add(new TaskTodoDBHelper());
        dbHelperList.add(new TaskTodoParticipantsDBHelper());
        dbHelperList.add(new UserWorkStatusDBHelper());
        dbHelperList.add(new BotCommandDBHelper());
        dbHelperList.add(new BotConversationDBHelper());
        dbHelperList.add(new CalendarDBHelper());
        dbHelperList.add(new CalendarShareDBHelper());
        dbHelperList.add(new ScheduleAttendeesDBHelper());
        dbHelperList.add(new ScheduleDBHelper());
        dbHelperList.add(new MediaEventDBHelper());
        dbHelperList.add(new PinDBHelper());
    }

    private static IProtobufMessageSerializer sProtobufMessageSerializer;

    private static final Map<String, W6sDatabaseHelper> sDatabaseHelperMap = new HashMap<>();

    private W6sDatabaseHelper(Context context, String name) {
        super(context, name, DB_VERSION);
    }

    /** One helper per database name; the file is the name plus ".sqlite". */
    public static synchronized W6sDatabaseHelper getInstance(Context context, String dbName) {
        W6sDatabaseHelper dbHelper = sDatabaseHelperMap.get(dbName);
        if (null == dbHelper) {
            dbHelper = new W6sDatabaseHelper(context, dbName + ".sqlite");
            sDatabaseHelperMap.put(dbName, dbHelper);
        }
        return dbHelper;
    }

    /** Turns the serialized messages stored in the tables back into messages. */
    public static void setProtobufMessageSerializer(IProtobufMessageSerializer protobufMessageSerializer) {
        sProtobufMessageSerializer = protobufMessageSerializer;
    }

    public static IProtobufMessageSerializer getProtobufMessageSerializer() {
        return sProtobufMessageSerializer;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (DBHelper dbHelper : dbHelperList) {
            dbHelper.onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (DBHelper dbHelper : dbHelperList) {
            dbHelper.onUpgrade(db, oldVersion, newVersion);
        }
    }
}

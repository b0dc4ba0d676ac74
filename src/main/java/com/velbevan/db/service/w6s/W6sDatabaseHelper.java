/*
 * Serves one database helper per database name and sends table creation and upgrades to a list of
 * table helpers. That list is built by reflection once, at class initialisation, and classes that
 * fail to load or construct are dropped without notice. getInstance caches helpers by name but
 * builds a fresh one when the application context differs from the cached one's. The static
 * protobuf serializer stays null until its setter runs.
 */
package com.velbevan.db.service.w6s;

import android.content.Context;

import com.velbevan.db.service.IProtobufMessageSerializer;
import com.velbevan.db.service.dbHelper.DBHelper;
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

    /**
     * The table helpers of this database, by class name: a helper whose class is not in the build
     * (its part not joined yet) is left out, so its tables are made once it joins (on create, or
     * by its own upgrade steps).
     */
    private static final String[] DB_HELPER_CLASSES = {
            "com.velbevan.db.service.dbHelper.AppAnalyseDBHelper",
            "com.velbevan.db.service.dbHelper.AppDBHelper",
            "com.velbevan.db.service.dbHelper.BingDBHelper",
            "com.velbevan.db.service.dbHelper.BingFavorDbHelper",
            "com.velbevan.db.service.dbHelper.BingReplyDBHelper",
            "com.velbevan.db.service.dbHelper.BingUnreadDbHelper",
            "com.velbevan.db.service.dbHelper.ContactPropertyDBHelper",
            "com.velbevan.db.service.dbHelper.CustomerMessageNoticeDBHelper",
            "com.velbevan.db.service.dbHelper.DataSchemasDBHelper",
            "com.velbevan.db.service.dbHelper.DiscussionFeatureMapDbHelper",
            "com.velbevan.db.service.dbHelper.DiscussionTagMapDbHelper",
            "com.velbevan.db.service.dbHelper.DiscussionTemplateMapDbHelper",
            "com.velbevan.db.service.dbHelper.DiscussionTemplateRemoteDbHelper",
            "com.velbevan.db.service.dbHelper.DiscussionDBHelper",
            "com.velbevan.db.service.dbHelper.DiscussionTodoDBHelper",
            "com.velbevan.db.service.dbHelper.DocCenterDBHelper",
            "com.velbevan.db.service.dbHelper.DocCollectionDBHelper",
            "com.velbevan.db.service.dbHelper.DocConfigDBHelper",
            "com.velbevan.db.service.dbHelper.DocExpiringDBHelper",
            "com.velbevan.db.service.dbHelper.DocRoleDBHelper",
            "com.velbevan.db.service.dbHelper.DocTransferDBHelper",
            "com.velbevan.db.service.dbHelper.EmployeeDBHelper",
            "com.velbevan.db.service.dbHelper.FavoriteDBHelper",
            "com.velbevan.db.service.dbHelper.FavoriteTagDBHelper",
            "com.velbevan.db.service.dbHelper.K9ContactsDBHelper",
            "com.velbevan.db.service.dbHelper.K9DBHelper",
            "com.velbevan.db.service.dbHelper.LocalFilePathDBHelper",
            "com.velbevan.db.service.dbHelper.MessageDBHelper",
            "com.velbevan.db.service.dbHelper.MessageTagsDBHelper",
            "com.velbevan.db.service.dbHelper.MetadataDBHelper",
            "com.velbevan.db.service.dbHelper.OrganizationDBHelper",
            "com.velbevan.db.service.dbHelper.RedPacketDBHelper",
            "com.velbevan.db.service.dbHelper.RelationshipDBHelper",
            "com.velbevan.db.service.dbHelper.RobotDBHelper",
            "com.velbevan.db.service.dbHelper.SessionDBHelper",
            "com.velbevan.db.service.dbHelper.TaskRecycleDBHelper",
            "com.velbevan.db.service.dbHelper.TaskTodoDBHelper",
            "com.velbevan.db.service.dbHelper.TaskTodoParticipantsDBHelper",
            "com.velbevan.db.service.dbHelper.UserDBHelper",
            "com.velbevan.db.service.dbHelper.UserWorkStatusDBHelper",
            "com.velbevan.db.service.dbHelper.VoipMeetingRecordDBHelper",
            "com.velbevan.db.service.dbHelper.VolumeDBHelper",
            "com.velbevan.db.service.dbHelper.BingMessageDBHelper",
            "com.velbevan.db.service.dbHelper.BingReceiptDBHelper",
            "com.velbevan.db.service.dbHelper.BingReplyMessageDBHelper",
            "com.velbevan.db.service.dbHelper.ClickStatisticsDBHelper",
            "com.velbevan.db.service.dbHelper.ConfigSettingDBHelper",
            "com.velbevan.db.service.dbHelper.MessageAppDBHelper",
            "com.velbevan.db.service.dbHelper.UnreadMessageDBHelper",
            "com.velbevan.db.service.dbHelper.WatermarkDBHelper",
            "com.velbevan.db.service.dbHelper.WorkbenchCardDataDbHelper",
            "com.velbevan.db.service.dbHelper.bot.BotCommandDBHelper",
            "com.velbevan.db.service.dbHelper.bot.BotConversationDBHelper",
            "com.velbevan.db.service.dbHelper.calendar.CalendarDBHelper",
            "com.velbevan.db.service.dbHelper.calendar.CalendarShareDBHelper",
            "com.velbevan.db.service.dbHelper.calendar.ScheduleAttendeesDBHelper",
            "com.velbevan.db.service.dbHelper.calendar.ScheduleDBHelper",
            "com.velbevan.db.service.dbHelper.media.MediaEventDBHelper",
            "com.velbevan.db.service.dbHelper.pin.PinDBHelper"
    };

    /**
     * Static and filled only by the block below, in DB_HELPER_CLASSES order. Every helper instance
     * shares the same list, and nothing shown changes it after class initialisation.
     */
    private static final List<DBHelper> dbHelperList = new ArrayList<>();

    static {
        for (String className : DB_HELPER_CLASSES) {
            try {
                // getDeclaredConstructor finds a constructor of any visibility, but newInstance on
                // an inaccessible one throws IllegalAccessException, which is caught, so that
                // helper is silently dropped. LinkageError also covers a class that fails its own
                // static initialisation. A class that is not a DBHelper throws ClassCastException,
                // which is not caught and fails this class's initialisation.
                dbHelperList.add((DBHelper) Class.forName(className).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | LinkageError e) {
                // not in the build
            }
        }
    }

    /**
     * Static and unsynchronised; the getter returns null until setProtobufMessageSerializer has
     * been called.
     */
    private static IProtobufMessageSerializer sProtobufMessageSerializer;

    /**
     * Keyed by the name without ".sqlite". It is accessed only inside synchronized getInstance.
     */
    private static final Map<String, W6sDatabaseHelper> sDatabaseHelperMap = new HashMap<>();

    /** The application the helper opens its file for. */
    private final Context mAppContext;

    private W6sDatabaseHelper(Context context, String name) {
        super(context, name, DB_VERSION);
        // Keeping the application context lets getInstance compare applications by identity, and
        // the helper never holds on to a caller's activity.
        mAppContext = context.getApplicationContext();
    }

    /**
     * One helper per database name and application (a new application, as each test starts,
     * gets its own); the file is the name plus ".sqlite".
     */
    public static synchronized W6sDatabaseHelper getInstance(Context context, String dbName) {
        // Example: the first getInstance(ctx, "u1x") creates a helper for "u1x.sqlite". A later
        // call from the same application returns that same helper. After a new Application
        // instance, a new helper replaces the map entry; the old one is not closed here.
        W6sDatabaseHelper dbHelper = sDatabaseHelperMap.get(dbName);
        if (null == dbHelper || dbHelper.mAppContext != context.getApplicationContext()) {
            // The suffix is added to the file name only; the map key stays the bare name.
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
        // On a new file, each loaded helper creates its tables in list order; a helper dropped in
        // the static block creates nothing.
        for (DBHelper dbHelper : dbHelperList) {
            dbHelper.onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (DBHelper dbHelper : dbHelperList) {
            // Every helper gets the same oldVersion/newVersion pair and picks its own steps; this
            // class runs no upgrade SQL itself.
            dbHelper.onUpgrade(db, oldVersion, newVersion);
        }
    }
}

package com.velbevan.db.service.dbHelper;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.workbench.Workbench;
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCard;
import com.selnotro.atwork.infrastructure.model.workbench.content.IWorkbenchCardContent;
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchListContent;
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchShortcutCardContent;
import com.selnotro.db.SQLiteDatabase;

/**
 * The content each workbench card last fetched (list rows, shortcuts), as JSON by the card's id;
 * the card's kind in its workbench says which content it is.
 */
public class WorkbenchCardDataDbHelper implements DBHelper {

    public static final String TABLE_NAME = "workbench_card_data_";

    public static final String CARD_ID = "card_id_";
    public static final String CONTENT = "content_";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( "
                + CARD_ID + " integer primary key, "
                + CONTENT + " text )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    public static ContentValues getContentValue(IWorkbenchCardContent content) {
        ContentValues cv = new ContentValues();
        cv.put(CARD_ID, content.getCardId());
        cv.put(CONTENT, new Gson().toJson(content));
        return cv;
    }

    /**
     * The row's content for its card in the workbench; null when the workbench has no such card or
     * the card's kind takes no fetched content.
     */
    public static IWorkbenchCardContent fromCursor(Cursor cursor, Workbench workbench) {
        long cardId = cursor.getLong(cursor.getColumnIndexOrThrow(CARD_ID));
        for (WorkbenchCard card : workbench.getWorkbenchCards()) {
            if (card.id != cardId) {
                continue;
            }
            Class<? extends IWorkbenchCardContent> type;
            switch (card.type) {
                case LIST_0:
                case LIST_1:
                    type = WorkbenchListContent.class;
                    break;
                case SHORTCUT_0:
                case SHORTCUT_1:
                    type = WorkbenchShortcutCardContent.class;
                    break;
                default:
                    return null;
            }
            IWorkbenchCardContent content = new Gson().fromJson(cursor.getString(cursor.getColumnIndexOrThrow(CONTENT)), type);
            content.setCardId(cardId);
            return content;
        }
        return null;
    }
}

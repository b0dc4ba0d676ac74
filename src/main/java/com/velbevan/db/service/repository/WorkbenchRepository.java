/*
 * Reads and writes workbench cards in the workbench_card_data_ table through database handles from
 * the base repository. Reading maps each row to a card through the helper and skips rows it cannot
 * map. Writing replaces any row that conflicts with the new one.
 */
package com.velbevan.db.service.repository;

import android.database.Cursor;
import com.selnotro.db.SQLiteDatabase;

import com.velbevan.db.service.dbHelper.WorkbenchCardDataDbHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;
import com.selnotro.atwork.infrastructure.model.workbench.Workbench;
import com.selnotro.atwork.infrastructure.model.workbench.content.IWorkbenchCardContent;

import java.util.ArrayList;
import java.util.List;

public class WorkbenchRepository extends W6sBaseRepository {

    /**
     * 获取所有工作台卡片
     */
    public static List<? extends IWorkbenchCardContent> queryWorkbenchCardContents(Workbench workbench) {
        List<IWorkbenchCardContent> cardContentList = new ArrayList<>();
        Cursor cursor = null;

        try {
            SQLiteDatabase database = getReadableDatabase();
            // Selects every row with no filter or ordering, so cards come back in whatever order
            // the table yields them.
            cursor = database.rawQuery("select * from workbench_card_data_", new String[]{});
            while (cursor.moveToNext()) {
                IWorkbenchCardContent cardContent = WorkbenchCardDataDbHelper.fromCursor(cursor, workbench);
                // Rows the helper maps to null are dropped, so the list can be shorter than the
                // row count, or empty.
                if (cardContent != null) {
                    cardContentList.add(cardContent);
                }
            }
        } finally {
            // The cursor stays null if getting the database or running the query throws, so it is
            // closed only when it was created.
            if (cursor != null) {
                cursor.close();
            }
        }
        return cardContentList;
    }

    /**
     * 存储工作台卡片
     */
    public static boolean insertOrUpdateWorkbenchCardContent(IWorkbenchCardContent content) {
        SQLiteDatabase db = getWritableDatabase();
        // CONFLICT_REPLACE removes a row that clashes on a constraint before inserting, and a
        // result of -1 means the insert failed, which becomes false.
        return db.insertWithOnConflict("workbench_card_data_",
                null, WorkbenchCardDataDbHelper.getContentValue(content), SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }


}

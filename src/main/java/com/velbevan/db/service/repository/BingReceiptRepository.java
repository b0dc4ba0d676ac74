/*
 * Keeps confirm receipts for bings, one row per receipt with the bing id, the confirming user, the
 * user's domain and the receipt time. A batch is written with insertWithOnConflict and the REPLACE
 * rule, so a row that clashes with a stored one on a unique constraint of the table replaces it.
 * Reading rebuilds ReceiptMessage objects from those four columns, ordered by receipt time.
 */
package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.database.Cursor;

import com.selnotro.atwork.infrastructure.newmessage.ReceiptMessage;
import com.selnotro.db.SQLiteDatabase;
import com.velbevan.db.service.dbHelper.BingReceiptDBHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The confirm receipts of bings ({@link BingReceiptDBHelper}): a receipt's msgId is the bing, its
 * sender the user who confirmed; a user's later receipt of the same bing replaces the earlier.
 */
public class BingReceiptRepository extends W6sBaseRepository {

    private static final BingReceiptRepository sInstance = new BingReceiptRepository();

    public static BingReceiptRepository getInstance() {
        return sInstance;
    }

    /** Writes the receipts in one transaction; false when any fails (then none is written). */
    public boolean batchInsertConfirmReceipts(List<ReceiptMessage> receipts) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ReceiptMessage receipt : receipts) {
                ContentValues values = new ContentValues();
                values.put(BingReceiptDBHelper.BING_ID, receipt.msgId);
                values.put(BingReceiptDBHelper.USER_ID, receipt.from);
                values.put(BingReceiptDBHelper.DOMAIN_ID, receipt.mFromDomain);
                values.put(BingReceiptDBHelper.RECEIPT_TIME, receipt.receiptTime);
                // Returning here skips setTransactionSuccessful, so the endTransaction in the
                // finally block rolls back the receipts already inserted in this batch.
                if (-1 == db.insertWithOnConflict(BingReceiptDBHelper.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE)) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /** Who confirmed the bing, earliest first. */
    public List<ReceiptMessage> queryConfirmReceipts(String bingId) {
        List<ReceiptMessage> receipts = new ArrayList<>();
        // Receipts are sorted by receipt time, ascending. Receipts with equal times come back in
        // no set order.
        try (Cursor cursor = getReadableDatabase().rawQuery("select * from " + BingReceiptDBHelper.TABLE_NAME + " where "
                + BingReceiptDBHelper.BING_ID + " = ? order by " + BingReceiptDBHelper.RECEIPT_TIME, new String[]{bingId})) {
            while (cursor.moveToNext()) {
                ReceiptMessage receipt = new ReceiptMessage();
                // msgId is not read from the row. It is the queried bing id, which every returned
                // row matches through the where clause.
                receipt.msgId = bingId;
                receipt.from = cursor.getString(cursor.getColumnIndexOrThrow(BingReceiptDBHelper.USER_ID));
                receipt.mFromDomain = cursor.getString(cursor.getColumnIndexOrThrow(BingReceiptDBHelper.DOMAIN_ID));
                receipt.receiptTime = cursor.getLong(cursor.getColumnIndexOrThrow(BingReceiptDBHelper.RECEIPT_TIME));
                receipts.add(receipt);
            }
        }
        return receipts;
    }
}

/*
 * Opens the per-user database for "u1" through W6sDatabaseHelper and works on it with raw SQL. The
 * table helpers are used only to build ContentValues and to turn cursor rows back into objects.
 * The first test writes local file paths and shows that writing a media id again replaces its row.
 * It also shows that adding the same column twice keeps every row. The second test stores a
 * BotCommand and reads its icon, pinyin and initial back. Both tests reach the database with
 * getStrategyWritableDatabase and the same key.
 */
package com.velbevan.db.service

import android.app.Application
import com.selnotro.db.BaseDatabaseHelper
import com.selnotro.db.SQLiteDatabase
import com.selnotro.atwork.infrastructure.model.bot.BotCommand
import com.velbevan.db.service.dbHelper.LocalFilePathDBHelper
import com.velbevan.db.service.dbHelper.bot.BotCommandDBHelper
import com.velbevan.db.service.w6s.W6sDatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The user database made by its table helpers, written and read through a helper's own rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class W6sDatabaseWriteReadTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Collects the localFilePath of each matching row. generateSequence ends at the first null,
     * which comes once moveToNext finds no more rows, and use closes the cursor afterwards.
     */
    private fun localPathOf(db: SQLiteDatabase, mediaId: String): List<String?> =
        db.rawQuery("select * from local_file_paths where media_id = ?", arrayOf(mediaId)).use { cursor ->
            generateSequence { if (cursor.moveToNext()) LocalFilePathDBHelper.fromCursor(cursor).localFilePath else null }.toList()
        }

    @Test
    fun rowsWrittenAreReadBackAndReplacedByKey() {
        val db = W6sDatabaseHelper.getInstance(app, "u1").getStrategyWritableDatabase("key")

        db.insertWithOnConflict("local_file_paths", null, LocalFilePathDBHelper.getContentValues("m1", "/a/report.txt"), SQLiteDatabase.CONFLICT_REPLACE)
        db.insertWithOnConflict("local_file_paths", null, LocalFilePathDBHelper.getContentValues("m2", "/a/other.txt"), SQLiteDatabase.CONFLICT_REPLACE)
        // m2 is also in the table, so a single path shows the query matched on media id alone.
        assertEquals(listOf("/a/report.txt"), localPathOf(db, "m1"))

        // the media id is the key: writing it again replaces the row
        db.insertWithOnConflict("local_file_paths", null, LocalFilePathDBHelper.getContentValues("m1", "/b/report.txt"), SQLiteDatabase.CONFLICT_REPLACE)
        // CONFLICT_REPLACE drops the older m1 row, so exactly one path remains, and it is the new
        // one.
        assertEquals(listOf("/b/report.txt"), localPathOf(db, "m1"))

        // an upgrade step adds a column once, keeping the rows
        BaseDatabaseHelper.addColumnToTable(db, "local_file_paths", "size_", " integer ")
        BaseDatabaseHelper.addColumnToTable(db, "local_file_paths", "size_", " integer ")
        assertEquals(listOf("/b/report.txt"), localPathOf(db, "m1"))
        // Selecting size_ would fail without the column. A count of 2 (m1 and m2) shows both rows
        // survived the two calls.
        assertTrue(db.rawQuery("select size_ from local_file_paths", null).use { it.count == 2 })
    }

    /** A bot's command keeps its icon, pinyin and initial when read back. */
    @Test
    fun aBotCommandIsReadBackWithItsIconPinyinAndInitial() {
        val db = W6sDatabaseHelper.getInstance(app, "u1").getStrategyWritableDatabase("key")
        val command = BotCommand(domainId = "d1", appId = "bot1", name = "Weather", pinyin = "tianqi", initial = "tq", command = "/weather", icon = "icon-1")
        db.insertWithOnConflict("bot_command", null, BotCommandDBHelper.getContentValues(command), SQLiteDatabase.CONFLICT_REPLACE)

        // The bot's appId is looked up in the bot_id column, so getContentValues must store it
        // there. moveToNext puts the cursor on the first row before fromCursor reads it.
        val read = db.rawQuery("select * from bot_command where bot_id = ?", arrayOf("bot1")).use { it.moveToNext(); BotCommandDBHelper.fromCursor(it) }
        assertEquals(listOf("icon-1", "tianqi", "tq"), listOf(read.icon, read.pinyin, read.initial))
    }
}

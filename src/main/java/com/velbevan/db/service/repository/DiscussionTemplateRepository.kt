/*
 * Keeps the organisation's template list and each discussion's template copy in SQLite tables
 * named in the statements themselves. The remote list is read whole in creation order, counted,
 * merged by batchUpdateTemplatesRemote or cleared by removeAll. A discussion's template row is
 * replaced singly, while its member tags and features go through replaceMap, which clears the rows
 * of one discussion and template pair and inserts the new ones in one transaction.
 */
package com.velbevan.db.service.repository

import android.content.ContentValues
import com.velbevan.db.service.dbHelper.DiscussionFeatureMapDbHelper
import com.velbevan.db.service.dbHelper.DiscussionTagMapDbHelper
import com.velbevan.db.service.dbHelper.DiscussionTemplateMapDbHelper
import com.velbevan.db.service.dbHelper.DiscussionTemplateRemoteDbHelper
import com.velbevan.db.service.w6s.W6sBaseRepository
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionMemberTag
import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionTemplate

/**
 * Discussion templates: the organisation's template list as the server last sent it
 * (discussion_template_remote_), and each discussion's own copy of its template with that copy's
 * member tags and features (discussion_template_map_, discussion_tag_map_, discussion_feature_map_).
 */
object DiscussionTemplateRepository : W6sBaseRepository() {

    /**
     * Conflict mode passed to every insertWithOnConflict call in this object, so all of its
     * inserts treat a key clash the same way.
     */
    private const val CONFLICT_REPLACE = 5

    fun queryDiscussionTemplateCount(): Int {
        // The count covers the whole remote table with no filter; a null cursor or a missing row
        // gives 0.
        readableDatabase.rawQuery("select count(*) from discussion_template_remote_", null).use { cursor ->
            return if (cursor != null && cursor.moveToFirst()) cursor.getInt(0) else 0
        }
    }

    fun haveAnyDiscussionTemplates(): Boolean = 0 != queryDiscussionTemplateCount()

    fun queryDiscussionTemplateList(): List<DiscussionTemplate> {
        val templates = ArrayList<DiscussionTemplate>()
        // Rows come back oldest create_time_ first; a null cursor yields an empty list.
        readableDatabase.rawQuery("select * from discussion_template_remote_ order by create_time_", null).use { cursor ->
            while (cursor != null && cursor.moveToNext()) {
                templates.add(DiscussionTemplateRemoteDbHelper.fromCursor(cursor))
            }
        }
        return templates
    }

    fun findAllDiscussionTemplatesLocal(): List<DiscussionTemplate> = queryDiscussionTemplateList()

    fun removeAll() {
        // Clears only the remote template list; the per-discussion map tables are left as they
        // are.
        writableDatabase.delete("discussion_template_remote_", null, null)
    }

    /** Writes the server's templates; a template already stored under the same id is replaced. */
    fun batchUpdateTemplatesRemote(templates: List<DiscussionTemplate>?) {
        // A null or empty list returns at once, so it never clears anything, and stored templates
        // missing from the list stay stored.
        if (templates.isNullOrEmpty()) {
            return
        }
        val db = writableDatabase
        // All inserts share one transaction: setTransactionSuccessful is reached only when no
        // insert throws, and otherwise endTransaction in finally rolls the batch back.
        db.beginTransaction()
        try {
            templates.forEach {
                db.insertWithOnConflict("discussion_template_remote_", null, DiscussionTemplateRemoteDbHelper.getContentValues(it), CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** The discussion's copy of its template, replacing the one stored before. */
    fun insertDiscussionTemplateMap(discussionId: String, discussionTemplate: DiscussionTemplate?): Boolean {
        if (null == discussionTemplate) {
            return false
        }
        // -1L is the failure result of insertWithOnConflict, so any written row gives true.
        return -1L != writableDatabase.insertWithOnConflict("discussion_template_map_", null,
                DiscussionTemplateMapDbHelper.getContentValues(discussionId, discussionTemplate), CONFLICT_REPLACE)
    }

    /** The member tags of the discussion's template become exactly [tags]. */
    fun batchInsertDiscussionMemberTagMap(discussionId: String, templateId: String?, tags: List<DiscussionMemberTag>?) =
        replaceMap("discussion_tag_map_", discussionId, templateId, tags.orEmpty().map { DiscussionTagMapDbHelper.getContentValues(discussionId, templateId, it) })

    /** The features of the discussion's template become exactly [features]. */
    fun batchInsertDiscussionFeatureMap(discussionId: String, templateId: String?, features: List<ChatDetailFeature>?) =
        replaceMap("discussion_feature_map_", discussionId, templateId, features.orEmpty().map { DiscussionFeatureMapDbHelper.getContentValues(discussionId, templateId, it) })

    private fun replaceMap(table: String, discussionId: String, templateId: String?, rows: List<ContentValues>) {
        val db = writableDatabase
        db.beginTransaction()
        try {
            // A null templateId is matched as the empty string, so only rows whose template_id_ is
            // empty are cleared for it.
            db.delete(table, "discussion_id_ = ? and template_id_ = ?", arrayOf(discussionId, templateId ?: ""))
            // With a null or empty list the delete still runs, so the pair is left with no rows:
            // tags [a, b] followed by an empty list leave none.
            rows.forEach { db.insertWithOnConflict(table, null, it, CONFLICT_REPLACE) }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}

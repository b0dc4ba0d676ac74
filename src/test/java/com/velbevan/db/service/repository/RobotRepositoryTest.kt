/*
 * Stores voice robot instructions through RobotRepository and reads them back. A batch containing
 * a key whose brace never closes fails as a whole and stores nothing. A good batch is stored, with
 * each key split around its {slot} into a prefix and a suffix. Removing by id reports true the
 * first time and false once nothing matches.
 */
package com.velbevan.db.service.repository

import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.robot.RobotData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The voice robot's instructions kept in the user database through the app's own repository. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class RobotRepositoryTest {

    private fun instruct(id: String, key: String) = RobotData().apply { this.id = id; this.key = key }

    @Test
    fun instructionsAreStoredWithTheirSlotSplitAndABadBatchLeavesNothing() {
        val repository = RobotRepository.getSInstance()

        // "open {app" has no closing brace. The false result and the empty table that follows show
        // the valid first instruction was not kept either.
        assertFalse(repository.batchInsertRobotInstruct(listOf(instruct("1", "call {name} now"), instruct("2", "open {app"))))
        assertTrue(repository.queryAllRobotData().isEmpty())

        assertTrue(repository.batchInsertRobotInstruct(listOf(instruct("1", "call {name} now"), instruct("3", "help"))))
        val stored = repository.queryAllRobotData().associateBy { it.id }
        assertEquals(setOf("1", "3"), stored.keys)
        // "call {name} now" splits into "call " and " now" with the spaces kept, while a key
        // without braces leaves both parts null.
        assertEquals("call " to " now", stored.getValue("1").prefix to stored.getValue("1").suffix)
        assertEquals(null to null, stored.getValue("3").prefix to stored.getValue("3").suffix)

        assertTrue(repository.removeDiscussionCategoryRS("1"))
        // A second removal of the same id finds no row and returns false.
        assertFalse(repository.removeDiscussionCategoryRS("1"))
        assertEquals(listOf("3"), repository.queryAllRobotData().map { it.id })
    }
}

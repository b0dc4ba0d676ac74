/*
 * Puts 21 instructions on the server, syncs through RobotManger.queryInstruct in pages of 20, and
 * checks RobotRepository after each of three syncs. After the first sync all 21 are stored, after
 * the second one removal and one edit are applied, and after the third a rewrite of 21
 * instructions is picked up. The server is made with each test instance, started only once its
 * data is in place, and stopped after the test. sync pumps the main looper for up to 500 rounds of
 * 10 ms and fails if no successful callback came.
 */
package com.selnotro.atwork.manager

import android.os.Looper
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.robot.RobotAsyncNetService
import com.velbevan.db.service.repository.RobotRepository
import com.velbevan.workplus.nanxing.ApiSettingSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.RobotInstructionEndpoints
import standin.server.StandInServer

/**
 * Job 10 (robot assistant): the robot's instructions come from the server page by page into the
 * user database; the next sync brings only what changed since, removals included.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class RobotInstructionSyncTest {

    /**
     * Built with the test instance, so each test gets its own store; the server is started inside
     * the test, after its data is added.
     */
    private val server = StandInServer()

    @After
    fun tearDown() = server.stop()

    private fun sync() {
        var done = false
        RobotManger.sInstance.queryInstruct(RuntimeEnvironment.getApplication(), 0, 20, object : RobotAsyncNetService.OnSqlListener {
            // Only a success sets done, so a failed callback leaves the loop running until it
            // gives up.
            override fun onCallback(success: Boolean) { done = success }
        })
        for (i in 0 until 500) {
            if (done) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        throw AssertionError("the instructions did not sync")
    }

    @Test
    fun instructionsSyncInPagesThenOnlyTheChanges() {
        val alice = server.store.createAccount("alice", "secret", "Alice")
        (1..21).forEach { RobotInstructionEndpoints.putInstruction(server.store, "i$it", "open app $it") }
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        ApiSettingSupport.signIn(alice.user_id, alice.domain_id, "alice", "secret", alice.name)

        sync()
        assertEquals(21, RobotRepository.getSInstance().queryAllRobotData().size)

        // Lets the clock move past the previous sync before the store changes that the next sync
        // has to pick up.
        Thread.sleep(5)
        RobotInstructionEndpoints.removeInstruction(server.store, "i1")
        RobotInstructionEndpoints.putInstruction(server.store, "i2", "call {name} now")
        sync()
        val stored = RobotRepository.getSInstance().queryAllRobotData().associateBy { it.id }
        assertEquals(20, stored.size)
        // The text "call {name} now" is stored split around its placeholder, as prefix "call " and
        // suffix " now".
        assertEquals("call " to " now", stored.getValue("i2").prefix to stored.getValue("i2").suffix)

        // a full first page of instructions already stored still leads to the next page
        Thread.sleep(5)
        (2..22).forEach { RobotInstructionEndpoints.putInstruction(server.store, "i$it", "run $it") }
        sync()
        // i1 stays removed, and i2 to i22 must all read "run n"; these 21 changed items again fill
        // more than one page.
        assertEquals((2..22).map { "run $it" }.toSet(), RobotRepository.getSInstance().queryAllRobotData().map { it.key }.toSet())
    }
}

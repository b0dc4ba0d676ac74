/*
 * Tests the emblem repositories against the test's own server. setUp adds three badges, only b2
 * with a portrait, and grants b1 and b2 to alice, so b3 stays ungained. Each repository call
 * returns a flow whose first value is taken. Type "1" addresses badges and "2" portraits, as the
 * counts and lists checked below show. A new repository is built for every call, so the state
 * carried between steps lives on the server.
 */
package com.selnotro.atwork.modules.emblem

import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.emblem.repository.EmblemDetailRepository
import com.selnotro.atwork.modules.emblem.repository.EmblemWallRepository
import com.selnotro.atwork.modules.emblem.repository.MyEmblemRepository
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.w6s.getCtxApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.PeopleEndpoints
import standin.server.StandInServer
import standin.server.Store

/**
 * Job 14, emblems: the badges a user gained list in "my emblems"; wearing one shows it worn and
 * takes off the one worn before; the counts and the portrait list follow what was gained.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class EmblemTest {

    private lateinit var server: StandInServer
    private lateinit var alice: Store.Account

    @Before
    fun setUp() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice")
        alice = server.store.accountByLoginName("alice")
        PeopleEndpoints.addBadge(server.store, "b1", "Helper", null)
        PeopleEndpoints.addBadge(server.store, "b2", "Mentor", "portrait-b2")
        PeopleEndpoints.addBadge(server.store, "b3", "Founder", null)
        PeopleEndpoints.grantBadge(server.store, alice.user_id, "b1")
        PeopleEndpoints.grantBadge(server.store, alice.user_id, "b2")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Lists the ids of a type's entries that are currently worn, taking the first value of the
     * fetch flow.
     */
    private fun worn(type: String) = runBlocking {
        MyEmblemRepository().fetchMyEmblemOrPortraitList(type).first().filter { it.isEmblemWear }.map { it.emblemId }
    }

    @Test
    fun wearingABadgeTakesOffTheOneWornBefore() = runBlocking {
        // Only the gained badges are listed, b1 then b2; b3 is absent.
        val mine = MyEmblemRepository().fetchMyEmblemOrPortraitList("1").first()
        assertEquals(listOf("b1", "b2"), mine.map { it.emblemId })
        assertEquals(emptyList<String>(), worn("1"))

        // Wearing a badge returns the id of the worn badge.
        assertEquals("b1", MyEmblemRepository().shouldWearEmblemUrl("b1", "wear", "1").first())
        assertEquals(listOf("b1"), worn("1"))
        // Wearing b2 takes b1 off, so exactly one badge is worn.
        MyEmblemRepository().shouldWearEmblemUrl("b2", "wear", "1").first()
        assertEquals(listOf("b2"), worn("1"))
        // remove leaves no badge worn.
        MyEmblemRepository().shouldWearEmblemUrl("b2", "remove", "1").first()
        assertEquals(emptyList<String>(), worn("1"))

        val count = EmblemWallRepository().fetchEmblemAndPortraitCount().first()
        assertEquals(2, count.emblemCount)
        // portraitCount is 1 because only b2, of the two gained badges, has a portrait.
        assertEquals(1, count.portraitCount)
        assertEquals(listOf("b2"), MyEmblemRepository().fetchMyEmblemOrPortraitList("2").first().map { it.emblemId })
    }

    @Test
    fun onlyGainedBadgesAndPortraitsCanBeWorn() = runBlocking {
        // b3 was never granted, so it reports as not gained.
        assertFalse(EmblemDetailRepository().fetchEmblemDetailRemote("b3").first().isGained())
        // Wearing an ungained badge makes the flow fail. runCatching turns the exception into a
        // failure result.
        assertTrue(runCatching { MyEmblemRepository().shouldWearEmblemUrl("b3", "wear", "1").first() }.isFailure)
        // b1 carries no portrait, so it cannot be worn as one
        assertTrue(runCatching { MyEmblemRepository().shouldWearEmblemUrl("b1", "wear", "2").first() }.isFailure)
        // Wears b2 as a portrait, type "2".
        MyEmblemRepository().shouldWearEmblemUrl("b2", "wear", "2").first()
        assertTrue(EmblemDetailRepository().fetchEmblemDetailRemote("b2").first().isPortraitWore)
        // Wearing a portrait leaves the list of worn badges empty.
        assertEquals(emptyList<String>(), worn("1"))
    }
}

package com.selnotro.atwork.modules.federation

import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.organization.OrganizationSyncNetService
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksFederation
import com.selnotro.atwork.infrastructure.model.federation.FederationUser
import com.selnotro.atwork.infrastructure.model.federation.data.FederationDiscussionProfileData
import com.selnotro.atwork.manager.EmployeeManager
import com.selnotro.atwork.modules.federation.manager.FederationDiscussionManager
import com.selnotro.atwork.modules.federation.manager.FederationManager
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.w6s.getCtxApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.FederationEndpoints
import standin.server.StandInServer

/**
 * Job 7, federation discussions: a discussion created with a user of another domain is the
 * caller's on the federation (sync), and a rename reaches it there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class FederationDiscussionJobTest {

    private val server = StandInServer()

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun createdDiscussionSyncsWithItsMembersAndTakesARename() {
        val app = getCtxApp()
        val alice = server.store.createAccount("alice", "secret", "Alice")
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        ApiSettingSupport.signIn(alice.user_id, alice.domain_id, "alice", "secret", "Alice")
        val acme = server.store.createOrganization("Acme", alice.user_id)
        OrganizationSyncNetService.getInstance().syncUserOrganizations(app)
        EmployeeManager.getInstance().queryOrgAndEmpListRemoteSync(app, alice.user_id, true)
        FederationEndpoints.addFederation(server.store, alice.domain_id, acme.org_code, "fed-1", "Partners", server.baseUrl)
        BeeWorks.getInstance().beeWorksFederation = BeeWorksFederation().apply { autoJoin = true }
        FederationManager.syncFederationsSync(app)
        val bob = FederationUser("fed-1", "fu-bob", "Bob", "bob", "b", null, "other.domain", "bob-id", null)

        val created = runBlocking { FederationDiscussionManager.federationDiscussionCreateSync(app, "fed-1", listOf(bob)) }
        FederationDiscussionManager.federationDiscussionProfileModifySync(app, "fed-1", created.discussionId,
            FederationDiscussionProfileData(name = "Partners talk"))

        val synced = FederationDiscussionManager.syncFederationDiscussionsSync(app, "fed-1")
        assertEquals(listOf("Partners talk"), synced.map { it.name })
        assertEquals(setOf("fu-bob", created.owner!!.federationUserId), synced[0].members!!.map { it.federationUserId }.toSet())
    }
}

/*
 * Covers the sync done right after sign-in: the user's organisations and the federations those
 * organisations belong to. setUp starts a StandInServer, points the API at it and signs Alice in
 * with her server-side ids, so every test acts as Alice. acmeInPartners prepares a federation in
 * which Alice's organisation takes part. The federation tests build on it by running
 * syncFederationsSync before querying federation users. Federation users are written straight into
 * the server's federation_users table, so searches and queries read what the test put there.
 */
package com.selnotro.atwork.api.sdk.federation

import android.app.Application
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.organization.OrganizationSyncNetService
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksFederation
import com.selnotro.atwork.manager.EmployeeManager
import com.selnotro.atwork.modules.federation.isInitialized
import com.selnotro.atwork.modules.federation.manager.FederationManager
import com.selnotro.atwork.modules.federation.manager.FederationUserManager
import com.selnotro.atwork.modules.federation.manager.localGetFederationUserSync
import com.velbevan.db.service.repository.OrganizationRepository
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.google.gson.JsonParser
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.server.FederationEndpoints
import standin.server.StandInServer
import standin.server.Store

/** What the app fetches right after signing in: the user's organisations and federations. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class StartSyncRoundTripTest {

    private lateinit var app: Application
    private lateinit var server: StandInServer
    private lateinit var alice: Store.Account

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        server = StandInServer()
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        alice = server.store.createAccount("alice", "secret", "Alice")
        // Alice's user and domain ids come from the server store, so the local login matches the
        // account the server knows.
        ApiSettingSupport.signIn(alice.user_id, alice.domain_id, "alice", "secret", "Alice")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun organisationsOfTheUserReplaceTheStoredOnes() {
        val acme = server.store.createOrganization("Acme", alice.user_id)
        // Other belongs to Bob, so it must not reach Alice's list.
        server.store.createOrganization("Other", server.store.createAccount("bob", "pw", "Bob").user_id)
        // Stored organisations are emptied first, so the later check shows only what the sync
        // wrote.
        OrganizationRepository.getInstance().replaceOrganizations(listOf())

        assertTrue(OrganizationSyncNetService.getInstance().syncUserOrganizations(app).isRequestSuccess)
        // Exactly Acme's code: the sync keeps the organisation Alice is in and leaves out Other.
        assertEquals(listOf(acme.org_code), OrganizationRepository.getInstance().queryAllOrgCodeList())
    }

    /** Alice's organisation Acme in the federation fed-1 (auto-join on); answers Acme. */
    private fun acmeInPartners(): Store.Organization {
        val acme = server.store.createOrganization("Acme", alice.user_id)
        // Organisations and Alice's employee records are fetched before the federation exists, so
        // local data already lists Acme when federations are synced.
        OrganizationSyncNetService.getInstance().syncUserOrganizations(app)
        EmployeeManager.getInstance().queryOrgAndEmpListRemoteSync(app, alice.user_id, true)
        // The federation fed-1 links Alice's domain and Acme's org code, and its address is the
        // same server.
        FederationEndpoints.addFederation(server.store, alice.domain_id, acme.org_code, "fed-1", "Partners", server.baseUrl)
        // Set on the shared BeeWorks instance, so it stays in place for the rest of the test.
        BeeWorks.getInstance().beeWorksFederation = BeeWorksFederation().apply { autoJoin = true }
        return acme
    }

    @Test
    fun federationOfTheUsersOrganisationIsJoinedAtSync() {
        val acme = acmeInPartners()
        // fed-2 names the domain "elsewhere" and org code "x", neither of them Alice's, so it must
        // be left out.
        FederationEndpoints.addFederation(server.store, "elsewhere", "x", "fed-2", "Not ours", server.baseUrl)

        val federations = FederationManager.syncFederationsSync(app)

        assertEquals(listOf("fed-1"), federations.map { it.serialNo })
        // fed-1 must also be initialized locally, not just listed.
        assertTrue(federations[0].isInitialized(app))
        val me = FederationUserManager.queryLoginFederationUserLocalOrNull(app, "fed-1")!!
        assertEquals(alice.user_id, me.sourceUserId)
        // The federation user made for Alice points back to her own id and lists Acme as her
        // company.
        assertEquals(listOf(acme.org_code), me.companies?.map { it.id })
    }

    /** Job 12, federation contacts: another domain's user is found by name and fetched by id. */
    @Test
    fun federationUsersAreSearchedByNameAndQueriedById() {
        acmeInPartners()
        FederationManager.syncFederationsSync(app)
        // The key joins federal_id, source_domain and source_id of the stored JSON with "|"; this
        // user's source domain is "other".
        server.store.table("federation_users")["fed-1|other|bob-id"] = JsonParser.parseString(
            """{"federal_id": "fed-1", "user_id": "fu-bob", "source_domain": "other", "source_id": "bob-id", "profile": {"name": "Bob", "pinyin": "bob"}}""")

        // "bo" is only part of the stored name and pinyin, so partial text is enough to find him.
        // first() takes the search flow's first emission.
        val found = runBlocking { FederationUserManager.searchFederationUser(app, "fed-1", "bo").first() }

        assertEquals(listOf("fu-bob"), found.map { it.federationUserId })
        // Looked up by the federation user id fu-bob, not by Bob's source id.
        assertEquals("Bob", FederationUserManager.queryFederationUserOrNullSync(app, "fed-1", "fu-bob")?.name)
    }

    /** A federation user fetched from the server is kept in the database with its initial. */
    @Test
    fun aFetchedFederationUserReadsBackItsInitial() {
        acmeInPartners()
        FederationManager.syncFederationsSync(app)
        server.store.table("federation_users")["fed-1|other|bob-id"] = JsonParser.parseString(
            """{"federal_id": "fed-1", "user_id": "fu-bob", "source_domain": "other", "source_id": "bob-id", "profile": {"name": "Bob", "pinyin": "bob", "initial": "b"}}""")

        // The fetch stores the user locally; its return value is not used here.
        FederationUserManager.queryFederationUserOrNullSync(app, "fed-1", "fu-bob")

        // The local read takes the user id first and the federation id second, the reverse of the
        // query above.
        assertEquals("b", localGetFederationUserSync("fu-bob", "fed-1")?.initial)
    }

    @Test
    fun federationUserCallsWithoutSignatureAreRefused() {
        // The signature in the header is one the server does not accept, so the check fails
        // whatever federation state exists.
        val result = remoteCheckFederationUserInitializedSync(app, server.baseUrl,
                com.selnotro.atwork.api.sdk.federation.model.request.FederationSignatureHeader("n", 1L, "forged.sig.nature"))

        assertFalse(result.isRequestSuccess)
        // BAD_SIGNATURE tells this refusal apart from other failures.
        assertEquals(FederationEndpoints.BAD_SIGNATURE, result.resultResponse.status)
    }
}

/*
 * Drives the workbench admin calls end to end against a server that the test fills and starts
 * itself. The admin account creates a workbench and a banner card, puts the card into the
 * workbench definition and reads the workbench back. It then adds two banner items, takes one
 * down, and checks the list order and the disabled flags. Last, it signs in as a plain member,
 * whose create call must fail with the forbidden status. The store is filled before the server
 * starts, and the API address is set before signing in, so every service call goes to this server.
 */
package com.selnotro.atwork.api.sdk.workbench

import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.workbench.model.request.WorkbenchCardHandleRequest
import com.selnotro.atwork.api.sdk.workbench.model.request.WorkbenchHandleRequest
import com.selnotro.atwork.api.sdk.workbench.model.request.WorkbenchModifyWorkbenchDefinitionRequest
import com.selnotro.atwork.api.sdk.workbench.model.response.WorkbenchAdminAddBannerItemResponse
import com.selnotro.atwork.api.sdk.workbench.model.response.WorkbenchAdminAddResponse
import com.selnotro.atwork.api.sdk.workbench.model.response.WorkbenchAdminQueryBannerListResponse
import com.selnotro.atwork.api.sdk.workbench.model.response.WorkbenchAdminQueryResponse
import com.selnotro.atwork.api.sdk.workbench.model.response.WorkbenchCardHandleResponse
import com.selnotro.atwork.infrastructure.model.advertisement.AdminAdvertisementConfig
import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchDefinitionData
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.w6s.getCtxApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.LoginEndpoints
import standin.server.StandInServer

/** An organisation's admin builds a workbench with a banner card; a plain member may not. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class WorkbenchAdminRoundTripTest {

    /**
     * A new server for each test instance; tearDown stops it after each test.
     */
    private val server = StandInServer()

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun adminPlacesACardWithBannersAndMembersAreRefused() {
        val alice = server.store.createAccount("alice", "secret", "Alice")
        val bob = server.store.createAccount("bob", "secret", "Bob")
        val org = server.store.createOrganization("Acme", alice.user_id).org_code
        server.store.joinOrganization(org, bob.user_id)
        // Both accounts, the organisation and the membership are put into the store before start,
        // so they exist when the first request arrives.
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        ApiSettingSupport.signIn(alice.user_id, alice.domain_id, "alice", "secret", alice.name)
        val context = getCtxApp()
        val service = WorkbenchSyncNetService

        // The numeric id from the add response is turned into text because the definition and
        // query calls take the workbench id as a string.
        val workbenchId = (service.addWorkbench(context, org, WorkbenchHandleRequest(name = "Main")).resultResponse as WorkbenchAdminAddResponse).id.toString()
        val cardId = (service.addCard(context, org, WorkbenchCardHandleRequest(type = "BANNER", name = "News")).resultResponse as WorkbenchCardHandleResponse).widgetId
        // The definition holds just this card with sort order 1, so the workbench read below
        // should have exactly one card; single() fails on zero or on more than one.
        service.modifyWorkbenchDefinition(context, org, workbenchId, WorkbenchModifyWorkbenchDefinitionRequest(arrayListOf(WorkbenchDefinitionData(cardId, sortOrder = 1))))
        val workbench = (service.adminQueryWorkbench(context, org, workbenchId).resultResponse as WorkbenchAdminQueryResponse).result!!.transferWorkbenchData(org)!!
        assertEquals(listOf("Main", "News"), listOf(workbench.name, workbench.workbenchCardDetailDataList.single().name))

        val banner = AdminAdvertisementConfig(name = "Launch", sortOrder = 2)
        // The id the server returns is written onto the local config, so the takedown call below
        // names this item and not a new one.
        banner.id = (service.adminAddBannerItem(context, org, cardId.toString(), banner).resultResponse as WorkbenchAdminAddBannerItemResponse).result.id
        service.adminAddBannerItem(context, org, cardId.toString(), AdminAdvertisementConfig(name = "Welcome", sortOrder = 1))
        service.adminPutoutBannerItem(context, org, cardId.toString(), banner)
        val banners = (service.adminQueryBannerList(context, org, cardId.toString()).resultResponse as WorkbenchAdminQueryBannerListResponse).result.parseAdminAdvertisementConfigs(org)
        // Expected order follows sort order, "Welcome" (1) before "Launch" (2), even though
        // "Launch" was added first; of the two items, only the one taken down has disabled set to
        // true.
        assertEquals(listOf("Welcome" to false, "Launch" to true), banners.map { it.name to it.disabled })

        // Signing in again replaces the admin session, so the same service object now acts as the
        // member.
        ApiSettingSupport.signIn(bob.user_id, bob.domain_id, "bob", "secret", bob.name)
        val refused = service.addWorkbench(context, org, WorkbenchHandleRequest(name = "Mine"))
        assertFalse(refused.isRequestSuccess)
        // The refusal is checked by status code as well as by the failed request, so a failure for
        // some other reason would not pass.
        assertEquals(LoginEndpoints.FORBIDDEN, refused.resultResponse.status)
    }
}

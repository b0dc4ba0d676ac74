package com.selnotro.atwork.modules.appstore

import android.os.Looper
import com.google.gson.JsonObject
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.auth.LoginSyncNetService
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenRequest
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.appstore.vm.AppStoreMainVM
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.w6s.getCtxApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.StandInServer

/**
 * Job 17, app store: the store's tabs are "all" first, then the current organisation's categories
 * in their order (another organisation's are not shown).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class AppStoreCategoriesTest {

    private val server = StandInServer()

    @After
    fun tearDown() {
        server.stop()
        LoginUserInfo.getInstance().clear(getCtxApp())
    }

    private fun category(id: String, org: String, name: String, sort: Int) = JsonObject().apply {
        addProperty("id", id)
        addProperty("org_id", org)
        addProperty("name", name)
        addProperty("sort", sort)
    }

    @Test
    fun allCategoryComesFirstThenTheOrganisations() {
        server.store.createAccount("alice", "secret", "Alice")
        server.store.table("app_categories").apply {
            put("c1", category("c1", "org1", "Office", 2))
            put("c2", category("c2", "org1", "Travel", 1))
            put("c3", category("c3", "org2", "Other", 0))
        }
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        val login = LoginSyncNetService.login(getCtxApp(), LoginTokenRequest().apply {
            clientId = "alice"
            clientSecret = "secret"
        })
        (login.resultResponse as LoginTokenResponseJSON).saveToShared(getCtxApp())
        PersonalShareInfo.getInstance().setCurrentOrg(getCtxApp(), "org1")

        val vm = AppStoreMainVM()
        vm.fetchAppStoreCategoriesRemote()
        val deadline = System.currentTimeMillis() + 10_000
        while (null == vm.appCategories.value && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val categories = vm.appCategories.value!!
        assertEquals(listOf("APP_STORE_ALL_CATEGORY_ID", "c2", "c1"), categories.map { it.id })
        assertEquals(listOf("Travel", "Office"), categories.drop(1).map { it.showTitle })
    }
}

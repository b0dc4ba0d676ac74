/*
 * Checks OrganizationManager's local lookups against organisations written straight into
 * OrganizationRepository, for a login user set up through LoginUserInfo. Each lookup answers
 * through a callback, and await collects that answer by pumping the main looper for up to five
 * seconds, giving null if nothing came. Beta is stored first and alpha second, so the list keeps
 * that order and the current organisation defaults to beta, which is also saved to
 * PersonalShareInfo. Only alpha has the login user as its owner, so it is the only one counted as
 * administered.
 */
package com.selnotro.atwork.manager

import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.orgization.Organization
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.velbevan.db.service.repository.OrganizationRepository
import com.w6s.getCtxApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The login user's organisations as the screens ask OrganizationManager for them: the stored list,
 * the current one (the first when none is chosen), one by code, and those the user administers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class OrganizationManagerTest {

    /**
     * The id is built from the code, so code alpha gets id id-alpha, which is the value
     * queryLocalOrg is given below.
     */
    private fun org(code: String, owner: String) = Organization().apply { mOrgCode = code; mId = "id-$code"; mName = code; mOwner = owner }

    private fun <T> await(result: () -> T?): T? {
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            // Checked after each idle, so the loop returns as soon as the callback has set its
            // value.
            result()?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun organisationsComeFromTheUserDatabase() {
        val context = getCtxApp()
        LoginUserInfo.getInstance().setLoginUserBasic(context, "alice", "w6s", "alice", "alice", "Alice", null, null, null, null, null, null)
        OrganizationRepository.getInstance().replaceOrganizations(listOf(org("beta", "bob"), org("alpha", "alice")))
        val manager = OrganizationManager.getInstance()

        var local: List<Any>? = null
        manager.getLocalOrganizations(context) { local = it }
        // The callback's list holds the organisation list as its first element, hence the cast of
        // item 0.
        assertEquals(listOf("beta", "alpha"), (await { local }!![0] as List<*>).map { (it as Organization).mOrgCode })

        var current: Organization? = null
        manager.getLocalCurrentOrg(context) { current = it }
        assertEquals("beta", await { current }!!.mOrgCode)
        assertEquals("beta", PersonalShareInfo.getInstance().getCurrentOrg(context))

        var byId: Organization? = null
        manager.queryLocalOrg(context, "id-alpha") { byId = it }
        assertEquals("alpha", await { byId }!!.mOrgCode)

        var admin: List<String>? = null
        manager.queryLoginAdminOrg(context) { admin = it }
        assertEquals(listOf("alpha"), await { admin })
        // getLoginOrgCodeListSync answers directly without a callback; its order is not checked,
        // so the codes are compared as sets.
        assertEquals(setOf("beta", "alpha"), manager.getLoginOrgCodeListSync().toSet())

        // an unknown code is not answered: the next lookup (same queue) comes back without it
        var missing: Organization? = null
        var after: Organization? = null
        manager.queryLocalOrg(context, "gamma") { missing = it }
        manager.queryLocalOrg(context, "beta") { after = it }
        await { after }
        assertNull(missing)
    }
}

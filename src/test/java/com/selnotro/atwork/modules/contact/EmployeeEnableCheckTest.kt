/*
 * Checks that syncing employees keeps the local contacts in step with an organisation's membership
 * on the server. setUp creates the organisation and has only Bob join it, while Carol has an
 * account but never joins. Each test stores both Bob and Carol locally as employees of that
 * organisation, then runs checkEmployeeEnableSync over them. When the server answers, Carol's
 * record is removed and Bob's stays. When the server's employee query fails, Carol's record is
 * still kept.
 */
package com.selnotro.atwork.modules.contact

import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.modules.contact.service.checkEmployeeEnableSync
import com.velbevan.db.service.repository.EmployeeRepository
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.w6s.getCtxApp
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer
import standin.server.Store

/**
 * Job 12, contacts kept in step with the server: the stored employees of an organisation are
 * checked against it, and those who are no longer its members leave the local contacts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class EmployeeEnableCheckTest {

    private lateinit var server: StandInServer
    /**
     * Set in setUp, together with bob and carol, before any test runs.
     */
    private lateinit var org: Store.Organization
    private lateinit var bob: Store.Account
    private lateinit var carol: Store.Account

    /**
     * Builds a local record tying the account to org. It reads org, so it can be used only after
     * setUp.
     */
    private fun stored(account: Store.Account) = Employee().apply {
        userId = account.user_id
        domainId = account.domain_id
        orgCode = org.org_code
        name = account.name
    }

    @Before
    fun setUp() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice", "bob:pw:Bob", "carol:pw:Carol")
        bob = server.store.accountByLoginName("bob")
        carol = server.store.accountByLoginName("carol")
        org = server.store.createOrganization("Acme", server.store.accountByLoginName("alice").user_id)
        // Bob is the only one of the two who joins. That difference is what the first test checks.
        server.store.joinOrganization(org.org_code, bob.user_id)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun employeesWhoLeftTheOrganisationAreRemovedAndMembersStay() {
        val employees = listOf(stored(bob), stored(carol))
        // Both are stored locally first, so the check has a record it can remove.
        EmployeeRepository.getInstance().batchInsertEmployees(employees)

        checkEmployeeEnableSync(getCtxApp(), employees.map { it as ShowListItem }, org.org_code)

        assertNotNull(EmployeeRepository.getInstance().queryEmployee(org.org_code, bob.user_id))
        assertNull(EmployeeRepository.getInstance().queryEmployee(org.org_code, carol.user_id))
    }

    @Test
    fun aFailedCheckKeepsTheStoredEmployees() {
        val employees = listOf(stored(bob), stored(carol))
        EmployeeRepository.getInstance().batchInsertEmployees(employees)
        // From here on, every POST matching "query-employees" answers HTTP 503, so the check's
        // query to the server fails.
        server.route("POST", "query-employees") { StandInServer.Reply.http(503, "out of reach") }

        checkEmployeeEnableSync(getCtxApp(), employees.map { it as ShowListItem }, org.org_code)

        // A failed check must not be read as "no longer a member": Carol's record stays.
        assertNotNull(EmployeeRepository.getInstance().queryEmployee(org.org_code, carol.user_id))
    }
}

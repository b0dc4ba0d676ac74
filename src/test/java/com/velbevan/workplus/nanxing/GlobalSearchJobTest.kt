/*
 * Drives the app's global search end to end against a local server, and separately checks one
 * result-click path. The first test seeds two accounts, an organisation both join, a job title for
 * the second user and an installed light app. It then signs in, opens search from the main
 * screen's title bar and types three queries into one field, reading the results from the search
 * window's view tree. A hit on the colleague opens a profile whose "organisation - position" line
 * is checked. The second test calls the search helper directly and clears the selected contact
 * list afterwards.
 */
package com.velbevan.workplus.nanxing

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity
import com.selnotro.atwork.modules.group.module.ServiceOpenAction
import com.selnotro.atwork.modules.search.model.SearchAction
import com.selnotro.atwork.modules.search.util.SearchHelper
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.modules.search.activity.NewSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import standin.server.OrganizationEndpoints

/**
 * Job 12, the global search: the Chat tab's search entry opens the search, a name that fits no one
 * finds nothing, an app's word finds the organisation's app, a colleague's name finds them under "contacts", and the hit opens their profile
 * with organisation and position.
 */
@RunWith(StartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GlobalSearchJobTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun colleagueFoundByNameOpensTheirProfile() {
        // Each string gives login, password and display name, matching the later
        // signIn("zhangsan", "secret123").
        val server = StartSupport.startServer("zhangsan:secret123:Zhang San", "lisi:secret:Li Si")
        try {
            val store = server.store
            val acme = store.createOrganization("Acme", store.accountByLoginName("zhangsan").user_id)
            store.joinOrganization(acme.org_code, store.accountByLoginName("lisi").user_id)
            // This title and the organisation name together make the "Acme - Engineer" line
            // expected on the profile.
            OrganizationEndpoints.setJobTitle(store, acme.org_code, store.accountByLoginName("lisi").user_id, "Engineer")
            StartSupport.installApp(server, acme.org_code, store.accountByLoginName("zhangsan").user_id, "expense", "Expense Claim", "LIGHT_APP", server.baseUrl + "app/index.html")
            StartSupport.pointAppAt(server.baseUrl)

            val mainScreen = StartSupport.launch(StartSupport.signIn("zhangsan", "secret123"))
            val main = mainScreen.get() as MainActivity
            // Searching starts only once at least one organisation code is stored, since the app
            // and colleague hits belong to that organisation.
            StartSupport.waitUntil { !com.velbevan.db.service.repository.OrganizationRepository.getInstance().queryAllOrgCodeList().isEmpty() }
            main.findViewById<View>(R.id.v_item_0_layout_flow_in_title_bar_federation).performClick()
            // The title bar item starts the search screen as an intent, which the test launches
            // itself.
            val searchIntent = StartSupport.waitForStartedActivity(java.time.Duration.ofSeconds(5))!!
            assertEquals(NewSearchActivity::class.java.name, searchIntent.component!!.className)
            val search = StartSupport.launch(searchIntent).get()
            val results = search.window.decorView
            val field = search.findViewById<EditText>(R.id.et_search_content)

            field.setText("nobody")
            // The predicate never holds, so this waits out the full unscaled 8 seconds, giving any
            // late result for "nobody" time to show before its absence is checked.
            StartSupport.waitUntil(StartSupport.notScaled(java.time.Duration.ofSeconds(8))) { false }
            assertNull(StartSupport.findText(results, "Li Si"))

            // an app of the organisation, found right after sign-in (the Apps tab never opened)
            field.setText("Expense")
            StartSupport.await { StartSupport.findText(results, "Expense Claim") }

            field.setText("li")
            StartSupport.waitUntil { null != StartSupport.findText(results, "Li Si") }
            // The second lookup repeats the one just awaited, so the throw only guards against the
            // row vanishing between them.
            StartSupport.tapRow(StartSupport.findText(results, "Li Si") ?: throw AssertionError("Li Si not found"))
            val profileIntent = StartSupport.waitForStartedActivity(java.time.Duration.ofSeconds(5))!!
            assertEquals(PersonalInfoActivity::class.java.name, profileIntent.component!!.className)
            val profile = StartSupport.launch(profileIntent).get()
            val info = profile.findViewById<View>(R.id.ll_container)
            StartSupport.waitUntil { null != StartSupport.findText(info, "Acme - Engineer") }
            assertNotNull(StartSupport.findText(info, "Acme - Engineer"))
            assertEquals("Li Si", profile.findViewById<TextView>(R.id.tv_name).text.toString())
            // Tearing the main screen down inside try means the finally below still stops the
            // server when an assertion fails first.
            mainScreen.pause().stop().destroy()
        } finally {
            server.stop()
        }
    }

    @Test
    fun aResultTappedWhilePickingIsHandedToTheAction() {
        val colleague = User().apply { mUserId = "u-ann"; mName = "Ann" }
        // A user row clicked with the DEFAULT action is expected to be added to the selected
        // contacts rather than open a profile.
        SearchHelper.handleSearchResultCommonClick(app, "ann", colleague, SearchAction.DEFAULT, ServiceOpenAction())
        // single() also fails if the list holds anything besides Ann.
        assertEquals("u-ann", SelectedContactList.getContactList().single().id)
        SelectedContactList.clear()
    }
}

/*
 * Signs alice in on a server started before each test and stopped after it. Three templates are
 * put on that server, two for org-1 and one for org-2, and a stale template is stored locally.
 * queryDiscussionTemplatesSync fetches the templates for the current organisation. The test then
 * clears the repository and writes the fetched list, so only org-1's two templates remain and the
 * stale one is gone.
 */
package com.velbevan.db.service.repository

import android.app.Application
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.discussion.queryDiscussionTemplatesSync
import com.selnotro.atwork.api.sdk.discussion.responseJson.DiscussionTemplatesResponse
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.velbevan.workplus.nanxing.ApiSettingSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.server.DiscussionTemplateEndpoints
import standin.server.StandInServer

/** The organisation's discussion templates fetched from the server and kept in the user database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class DiscussionTemplateSyncTest {

    private lateinit var app: Application
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun template(id: String, name: String) = JsonObject().apply {
        addProperty("id", id)
        addProperty("name", name)
        // The create time comes from the id's last character code: t1 gets 49 and t2 gets 50, so
        // later ids get later times.
        addProperty("create_time", id.last().code.toLong())
        add("features", JsonArray())
    }

    @Test
    fun theOrganisationsTemplatesReplaceTheStoredOnes() {
        // The current organisation decides which templates the server returns, so t3, kept under
        // org-2, should not come back.
        PersonalShareInfo.getInstance().setCurrentOrg(app, "org-1")
        DiscussionTemplateEndpoints.addTemplate(server.store, "org-1", template("t1", "Project"))
        DiscussionTemplateEndpoints.addTemplate(server.store, "org-1", template("t2", "Customer"))
        DiscussionTemplateEndpoints.addTemplate(server.store, "org-2", template("t3", "Other"))

        DiscussionTemplateRepository.batchUpdateTemplatesRemote(listOf(
            com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionTemplate(id = "old", name = "Gone")))

        val result = queryDiscussionTemplatesSync(app)
        assertTrue(result.isRequestSuccess)
        DiscussionTemplateRepository.removeAll()
        DiscussionTemplateRepository.batchUpdateTemplatesRemote((result.resultResponse as DiscussionTemplatesResponse).discussionTemplates)

        // Project (t1, create time 49) is listed before Customer (t2, create time 50).
        assertEquals(listOf("Project", "Customer"), DiscussionTemplateRepository.queryDiscussionTemplateList().map { it.name })
        // A count of 2 confirms that neither the stale "old" template nor org-2's t3 is stored.
        assertEquals(2, DiscussionTemplateRepository.queryDiscussionTemplateCount())
    }
}

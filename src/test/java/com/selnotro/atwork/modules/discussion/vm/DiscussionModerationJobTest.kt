/*
 * Exercises discussion moderation against the test's own server. Muting goes through
 * DiscussionChatBanVM and is read back with a second view model, while template tags and features
 * go through DiscussionTemplateManger and the top-level helpers. The shared createDiscussion makes
 * a discussion of alice, bob and carol, from a template when an id is given, and blocks until it
 * exists. Flow-returning calls are drained with toList inside runBlocking, so their requests
 * finish before the store or a reload is checked. Two tests swap a server route for a wrapper
 * around the old handler, to alter a reply or to capture a request.
 */
package com.selnotro.atwork.modules.discussion.vm

import com.google.gson.JsonObject
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionMemberTag
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.modules.discussion.manager.DiscussionTemplateManger
import com.selnotro.atwork.modules.discussion.manager.setDiscussionTagMemberMaps
import com.selnotro.atwork.modules.discussion.manager.setDiscussionTemplateFeatures
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberItemInfoType
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.w6s.getCtxApp
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.json.JSONObject
import org.robolectric.annotation.Config
import standin.server.DiscussionTemplateEndpoints
import standin.server.StandInServer
import com.velbevan.workplus.nanxing.StartSupport.await

/**
 * Job 7 (admins, ban, tags, templates): the owner Alice mutes Bob on the ban screen's view model and
 * the screen, opened again, lists him while the owner stays out of reach; a discussion made from a
 * template gets a member tag that Carol then carries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class DiscussionModerationJobTest {

    @get:Rule
    val standIn = ApiSettingSupport.signedInServerForEachTest("alice:secret:Alice", "bob:secret:Bob", "carol:secret:Carol")
    private val server get() = standIn.server
    private val alice get() = server.store.accountByLoginName("alice")
    private val bob get() = server.store.accountByLoginName("bob")
    private val carol get() = server.store.accountByLoginName("carol")

    /**
     * Creates "Team" with bob and carol and passes templateId through unchanged. A network failure
     * throws from the callback, and the result is read with await.
     */
    private fun createDiscussion(templateId: String?): Discussion {
        var created: Discussion? = null
        DiscussionManager.getInstance().createDiscussion(getCtxApp(), listOf(ApiSettingSupport.contact(bob), ApiSettingSupport.contact(carol)), "Team", null, null, templateId, false,
            object : DiscussionAsyncNetService.OnCreateDiscussionListener {
                override fun onDiscussionSuccess(discussion: Discussion) { created = discussion }
                override fun networkFail(errorCode: Int, errorMsg: String?) = throw AssertionError("create failed: $errorCode")
            })
        return await { created }
    }

    /**
     * Keeps only CONTACT rows of the view model's member list and maps them to contact ids,
     * dropping rows of every other type. contact!! assumes each CONTACT row carries a contact.
     */
    private fun bannedIds(vm: DiscussionChatBanVM) =
        vm.members.value.filter { it.type == DiscussionMemberItemInfoType.CONTACT }.map { it.contact!!.id }

    @Test
    fun theOwnerMutesAMemberOnTheBanScreen() {
        val discussion = createDiscussion(null)
        val vm = DiscussionChatBanVM()
        // Mutes bob as the signed-in owner alice. The view model fills members later, not during
        // this call.
        vm.banDiscussionMembersChat(getCtxApp(), discussion.mDiscussionId, listOf(ApiSettingSupport.contact(bob)))
        // Waits until at least one contact row is listed, so the ban has gone through before a
        // fresh view model queries it.
        await { bannedIds(vm).takeIf { it.isNotEmpty() } }

        // The new view model shares no state with the first one, so whatever it lists has to come
        // from the server.
        val reopened = DiscussionChatBanVM()
        reopened.queryDiscussionChatBanAndMemberStatus(getCtxApp(), discussion.mDiscussionId)
        assertEquals(listOf(bob.user_id), await { bannedIds(reopened).takeIf { it.isNotEmpty() } })
        // cantBanMembers must hold only alice, the owner.
        assertEquals(listOf(alice.user_id), reopened.cantBanMembers.value.map { it.contact!!.id })
    }

    @Test
    fun aTemplatesDiscussionGetsAMemberTag() {
        // Template t1 is added to the server's store under org-1 before the discussion is created
        // from it.
        DiscussionTemplateEndpoints.addTemplate(server.store, "org-1", JsonObject().apply { addProperty("id", "t1"); addProperty("name", "Project") })
        val discussion = createDiscussion("t1")
        assertEquals("t1", discussion.discussionTemplate.id)

        runBlocking {
            // The tag has to exist on the discussion before members are mapped to it, so the two
            // flows are drained in this order.
            DiscussionTemplateManger.addDiscussionMemberTag(getCtxApp(), discussion.mDiscussionId, DiscussionMemberTag("tag-1", "Design")).toList()
            DiscussionTemplateManger.setDiscussionTagMemberMaps(getCtxApp(), discussion.mDiscussionId, "tag-1", listOf(ApiSettingSupport.contact(carol))).toList()
        }
        // Reloads the discussion from the server synchronously, passing both flags as given.
        // getDiscussionFromMultiResult picks the discussion out of the result.
        val reloaded = DiscussionManager.getInstance().run { getDiscussionFromMultiResult(queryDiscussionResultSync(getCtxApp(), discussion.mDiscussionId, false, true)) }!!
        assertEquals(listOf("Design"), reloaded.discussionTemplate.tags!!.map { it.name })
        // Only carol's member entry may carry tag-1.
        assertEquals(listOf(carol.user_id), reloaded.mMemberList.filter { it.tags.contains("tag-1") }.map { it.userId })
    }

    @Test
    fun aMemberWithNoTagsYetGetsTheTagOnTheServer() {
        DiscussionTemplateEndpoints.addTemplate(server.store, "org-1", JsonObject().apply { addProperty("id", "t1"); addProperty("name", "Project") })
        val discussion = createDiscussion("t1")
        // the server lists Carol's tags as null while she has none
        val query = server.route("GET", "discussion")
        // The replacement calls the handler it kept and inserts "tags":null after carol's user_id
        // in the JSON body. It keeps status 200 and the JSON content type.
        server.route("GET", "discussion") { StandInServer.Reply.bytes(200, query.handle(it).body
            .replace("\"user_id\":\"${carol.user_id}\"", "\"user_id\":\"${carol.user_id}\",\"tags\":null").toByteArray(), "application/json") }
        // One query first, so that the app's copy of the members holds carol with null tags before
        // the tag is set.
        DiscussionManager.getInstance().queryDiscussionResultSync(getCtxApp(), discussion.mDiscussionId, false, true)

        runBlocking {
            // This top-level setDiscussionTagMemberMaps takes the members before the tag id, the
            // reverse order of DiscussionTemplateManger's version used in the previous test.
            setDiscussionTagMemberMaps(getCtxApp(), discussion.mDiscussionId, listOf(ApiSettingSupport.contact(carol)), "tag-1").toList()
        }
        // Reads the discussion straight from the store under its lock, without going through the
        // app.
        val members = synchronized(server.store) { (server.store.table("discussions")[discussion.mDiscussionId] as JsonObject).getAsJsonArray("members") }
        // carol's tags must now be exactly ["tag-1"], so her null tags did not stop the tag from
        // being sent.
        assertEquals(listOf("tag-1"), members.map { it.asJsonObject }.first { carol.user_id == it.get("user_id").asString }.getAsJsonArray("tags").map { it.asString })
    }

    @Test
    fun featuresSetOnATemplateWithoutFeaturesAreSent() {
        DiscussionTemplateEndpoints.addTemplate(server.store, "org-1", JsonObject().apply { addProperty("id", "t1"); addProperty("name", "Project") })
        val discussion = createDiscussion("t1")
        // The original handler is kept. The wrapper records each request's JSON body in sent and
        // then forwards the request, so the server still answers as before.
        val setFeatures = server.route("POST", "discussion-features")
        var sent: JsonObject? = null
        server.route("POST", "discussion-features") { sent = it.json(); setFeatures.handle(it) }

        runBlocking {
            // A single feature, f1, is set on a discussion whose template has no features of its
            // own.
            setDiscussionTemplateFeatures(getCtxApp(), discussion.mDiscussionId,
                listOf(ChatDetailFeature("f1", "Todo", null, "Todo", false, listOf(ChatDetailFeature.LAYOUT_DISCUSSION), null, -1))).toList()
        }
        // Each entry of the sent features array is itself a JSON string, so it is parsed again to
        // read id and sort.
        val features = sent!!.getAsJsonArray("features").map { JSONObject(it.asString) }
        // The single feature is expected to go out with sort 1.
        assertEquals(listOf("f1" to 1), features.map { it.getString("id") to it.getInt("sort") })
    }
}

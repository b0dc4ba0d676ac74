/*
 * Checks paged, tag-filtered history of a service app's messages to Alice. setUp writes three
 * messages straight into the server's messages table before start, then signs Alice in. ids turns
 * each history answer into delivery ids through the app's own JSON-to-message conversion. That way
 * the order and filtering the server applies are seen as the app would see them.
 */
package com.selnotro.atwork.api.sdk.message

import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.message.model.QueryMessageHistoryRequest
import com.selnotro.atwork.api.sdk.message.model.QueryMessageHistoryResponse
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.MessageCovertUtil
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.w6s.getCtxApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer

/** A service app's message history, paged back in time and filtered by tag, through the app's message net service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class MessageHistoryRoundTripTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer()
        val alice = server.store.createAccount("alice", "secret", "Alice")
        // The chat key lists the two ids in lexical order: for a user id "u1", "news" sorts first
        // and the key is "U:news:u1".
        val key = if ("news" < alice.user_id) "U:news:${alice.user_id}" else "U:${alice.user_id}:news"
        // m1 to m3 get delivery times 100, 200 and 300. Only m2 carries the tag "sports"; the
        // others have an empty tag list.
        server.store.table("messages")[key] = (1..3).map { i ->
            """{"delivery_id":"m$i","delivery_time":${i * 100},"from":"news","from_type":"APP","to":"${alice.user_id}","to_type":"USER",""" +
                """"body_type":"TEXT","body":{"content":"issue $i","tags":[${if (i == 2) "\"sports\"" else ""}]}}"""
        }.toMutableList()
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        ApiSettingSupport.saveLoginToken("alice", "secret")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun ids(request: QueryMessageHistoryRequest): List<String> {
        // The !! fails the test at once if the answer has no result.
        val result = (MessageSyncNetService.queryMessageHistory(getCtxApp(), request).resultResponse as QueryMessageHistoryResponse).result!!
        return MessageCovertUtil.coverJsonToMessageHistoryList(JsonUtil.toJsonList(result.records)).map { it.deliveryId }
    }

    @Test
    fun historyGoesBackFromTheLastMessageAndKeepsToTheTag() {
        // Without a time, the newest comes first: m3, m2, m1.
        assertEquals(listOf("m3", "m2", "m1"), ids(QueryMessageHistoryRequest("org", "news")))
        // With lastMsgTime 200, only messages older than it are returned: m1 at 100, not m2 at 200
        // itself.
        assertEquals(listOf("m1"), ids(QueryMessageHistoryRequest("org", "news", lastMsgTime = 200)))
        assertEquals(listOf("m2"), ids(QueryMessageHistoryRequest("org", "news", tagId = "sports")))
    }
}

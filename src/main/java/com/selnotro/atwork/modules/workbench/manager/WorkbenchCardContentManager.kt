/*
 * Both public requests share one generic path. It marks the card id as loading, then fetches and
 * parses on the IO dispatcher. It clears the mark whatever happens and hands the result to the
 * callback on the main dispatcher. The refresh flag is accepted but does not change the request. A
 * network failure, a non-zero status, a missing result object or a thrown parse error each reach
 * the callback as null content.
 */
package com.selnotro.atwork.modules.workbench.manager

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCard
import com.selnotro.atwork.infrastructure.model.workbench.content.IWorkbenchCardContent
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchListContent
import com.selnotro.atwork.infrastructure.model.workbench.content.WorkbenchShortcutCardContent
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.velbevan.db.service.repository.WorkbenchRepository
import com.w6s.ctxApp
import com.w6s.ioDispatcher
import com.w6s.mainDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections

/**
 * Fetches a card's content from the server (workbench-card-content/CARD); the request code handed
 * back is the card's id, the content null when the fetch failed. A card already being fetched is
 * not asked for again: the call answers false and the running fetch calls back. Fetched content
 * is kept on the device (WorkbenchRepository): the card shows it when its workbench comes again.
 */
object WorkbenchCardContentManager : IWorkbenchCardContentManager {

    /**
     * Ids of cards with a fetch in flight; synchronized because ids are added on the caller's
     * thread and removed on the IO dispatcher.
     */
    private val loadingCardIds = Collections.synchronizedSet(HashSet<Long>())

    override fun requestListContent(card: WorkbenchCard, refresh: Boolean, callback: (reqCode: Long, content: WorkbenchListContent?) -> Unit): Boolean {
        return requestContent(card, WorkbenchListContent::class.java, callback)
    }

    override fun requestShortcutCardContent(card: WorkbenchCard, refresh: Boolean, callback: (reqCode: Long, content: WorkbenchShortcutCardContent?) -> Unit): Boolean {
        return requestContent(card, WorkbenchShortcutCardContent::class.java, callback)
    }

    private fun <C : IWorkbenchCardContent> requestContent(card: WorkbenchCard, type: Class<C>, callback: (reqCode: Long, content: C?) -> Unit): Boolean {
        val cardId = card.id
        // add returns false when the id is already present, so a second request for the same card
        // while the first runs starts nothing.
        if (!loadingCardIds.add(cardId)) {
            return false
        }
        CoroutineScope(ioDispatcher).launch {
            val content = try {
                fetchContent(cardId, type)
            } catch (e: Exception) {
                null
            } finally {
                // Removed in finally so a failed or thrown fetch does not leave the card marked as
                // loading; this happens before the callback, so a request made from inside the
                // callback starts a new fetch.
                loadingCardIds.remove(cardId)
            }
            // The request code is the card id: a card with id 42 calls back with reqCode 42.
            withContext(mainDispatcher) { callback(cardId, content) }
        }
        return true
    }

    private fun <C : IWorkbenchCardContent> fetchContent(cardId: Long, type: Class<C>): C? {
        val url = String.format(UrlConstantManager.getInstance().getApiUrl() + "workbench-card-content/%s?access_token=%s",
                cardId, LoginUserInfo.getInstance().getLoginUserAccessToken(ctxApp))
        val httpResult = HttpURLConnectionComponent.getInstance().getHttp(url)
        if (!httpResult.isNetSuccess) {
            return null
        }
        val body = JsonParser.parseString(httpResult.result).asJsonObject
        // Only a body shaped like {"status":0,"result":{...}} is accepted; a status of 1, or a
        // result that is an array or missing, gives null.
        if (!body.has("status") || 0 != body.get("status").asInt || !body.has("result") || !body.get("result").isJsonObject) {
            return null
        }
        // The card id is set on the parsed content before it is stored, so
        // WorkbenchManager.updateWorkbench can later match the content to its card by id.
        return Gson().fromJson(body.get("result"), type)?.also {
            it.cardId = cardId
            WorkbenchRepository.insertOrUpdateWorkbenchCardContent(it)
        }
    }
}

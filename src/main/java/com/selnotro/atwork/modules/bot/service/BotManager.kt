/*
 * Reads, caches and filters chat bots and their commands for conversations and for bot apps. Three
 * layers are consulted in order: the in-memory BotCache and the allAccessBotApps list, then the
 * local database, then the server. Suspend methods hold the logic, and the Flow and callback
 * wrappers run it on Dispatchers.IO or in the context's coroutine scope. Access filtering keeps
 * only bots whose id matches an app in the accessible-bot list. That list is replaced whenever a
 * query bypasses it.
 */
package com.selnotro.atwork.modules.bot.service

import android.content.Context
import com.velbevan.db.service.repository.AppRepository
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.w6s.ctxApp
import com.selnotro.atwork.api.sdk.bot.model.BotActionClickRequest
import com.selnotro.atwork.api.sdk.bot.model.KeyValue
import com.selnotro.atwork.api.sdk.bot.model.QueryBotCommandsRequest
import com.selnotro.atwork.infrastructure.model.SourceContext
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.infrastructure.model.bot.BotCommandBearer
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.infrastructure.newmessage.model.BotAction
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.app.service.isAppSyncSuccess
import com.selnotro.atwork.modules.app.service.queryAllAccessBotsFlow
import com.selnotro.atwork.modules.app.service.queryAllAccessBotsSuspend
import com.selnotro.atwork.modules.app.service.updateAppSyncStatusSuccess
import com.selnotro.atwork.modules.bot.toBot
import com.selnotro.atwork.modules.bot.createBotChatDetailFeature
import com.selnotro.atwork.modules.bot.data.local.localBatchPutBotCommandBearerListAndClean
import com.selnotro.atwork.modules.bot.data.local.localBotCommandList
import com.selnotro.atwork.modules.bot.data.local.localGetConversationBots
import com.selnotro.atwork.modules.bot.data.local.cache.BotCache
import com.selnotro.atwork.modules.bot.data.remote.remoteQueryBotCommandsSync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

object BotManager {

    /**
     * Accessible bot apps shared by the suspend and Flow queries. It is null until the first
     * uncached query and is then set to a fresh ArrayList copy.
     */
    internal var allAccessBotApps: ArrayList<App>? = null

    /**
     * Empties BotCache only. allAccessBotApps is not reset, so later queries with refresh true
     * still return the previous list.
     */
    fun clear() {
        BotCache.clear()
    }


    /**
     * With refresh true and a list already held, the held list is returned without a query.
     * Refresh false always queries AppManager, on the caller's dispatcher.
     */
    suspend fun queryAllAccessBotAppsSuspend(refresh: Boolean = true): List<App> {
        //优先使用已缓存的应用列表
        if (refresh) {
            allAccessBotApps?.let { bots ->
                return bots
            }
        }

        val allAppList = AppManager.getInstance().queryAllAccessBotsSuspend()

        // Each query puts a new list in the cache. Any list returned earlier from the cache
        // keeps its contents after a later query.
        allAccessBotApps = ArrayList(allAppList)

        return allAppList
    }

    fun queryAllAccessBotAppsFlow(refresh: Boolean = true, applyObserverDispatch: Boolean = false): Flow<List<App>> = flow {
        // the organisation's apps, bot apps among them, are synced once since sign-in (initAppSyncStatusInLogin)
        val orgCode = PersonalShareInfo.getInstance().getCurrentOrg(ctxApp)
        // The sync is only attempted while the org is not yet marked synced. A thrown exception
        // leaves it unmarked, so the next collection tries again.
        if (!isAppSyncSuccess(orgCode) && runCatching { queryAllBotAppsSuspend(ctxApp) }.isSuccess) updateAppSyncStatusSuccess(orgCode)
        //优先使用已缓存的应用列表
        if (refresh) {
            allAccessBotApps?.let { bots ->
                emit(bots)
                // Emits the held list once and ends the flow, so neither AppManager nor the IO
                // switch is reached.
                return@flow
            }
        }

        val allAppList = withContext(Dispatchers.IO) { AppManager.getInstance().queryAllAccessBotsSuspend() }

        allAccessBotApps = ArrayList(allAppList)

        emit(allAppList)
    }

    fun queryConversationBotFast(participantId: String, botId: String): Bot? {
        return BotCache.getConversationBot(participantId, botId)
    }

    suspend fun queryConversationBotLocal(context: Context?, conversationId: String?, botId: String?): Bot? {
        // When BotCache has a list for this conversation, the answer comes only from that list,
        // even if the bot is absent from it. The database is read only when there is no cached
        // list. A null conversationId is looked up as an empty string.
        BotCache.getConversationBots(conversationId.orEmpty())?.let { conversationBots ->
            return conversationBots.firstOrNull { it.id == botId }
        }

        return withContext(Dispatchers.IO) { localGetConversationBots(conversationId.orEmpty()).firstOrNull { it.id == botId } }
    }

    /**
     * Each upstream emits once, so combine emits one filtered list after both finish. For example,
     * bots [a, b] with access apps [b, c] give [b].
     */
    fun queryConversationAccessBotsOrNullFlow(context: Context, participantId: String, participantType: String, forceUpdate: Boolean): Flow<List<Bot>> {
        val conversationBots = queryConversationBotsOrNullFlow(context, participantId, participantType, forceUpdate)
        val allAccessBots = queryAllAccessBotAppsFlow(applyObserverDispatch = true)
        //只保留当前用户有权限的机器人
        return conversationBots
            .combine(allAccessBots) { bots, accessApps -> bots to accessApps }
            .map { (bots, accessApps) -> bots.filter { bot -> accessApps.any { it.id == bot.id } } }
    }

    /**
     * If the list is empty, every bot-command feature is removed. Otherwise one is added only when
     * none is present, so repeated calls never duplicate it. uiBlock runs in both cases, after
     * features is updated.
     */
    fun checkBotChatDetailFeature(botHavingCommandsList: List<Bot>, features: MutableList<ChatDetailFeature>, uiBlock: () -> Unit) {
        if (botHavingCommandsList.isEmpty()) {
            features.removeAll { it.isBotCommandFeature }
        } else {
            var create = true
            for (feature in features) {
                if (feature.isBotCommandFeature) {
                    create = false
                    break
                }
            }
            if (create) {
                features.add(createBotChatDetailFeature())
            }
        }
        uiBlock()
    }

    fun requestBotAction(context: Context, chatPostMessage: ChatPostMessage, botAction: BotAction) {
        // The delivery id is used as the message id of the click request. It must be non-null,
        // since the !! below throws before any request starts.
        val actionDeliveryId = chatPostMessage.actionDeliveryId
        val botActionClickRequest = BotActionClickRequest().apply {
            this.botId = chatPostMessage.from
            this.recipientId = chatPostMessage.to
            this.recipientType = chatPostMessage.mToType.stringValue()
            this.action = botAction.action
            this.actionId = botAction.id
            // Null values or headers stay null in the request rather than becoming empty lists.
            this.values = botAction.values?.map { KeyValue(it.key, it.value) }
            this.headers = botAction.headers?.map { KeyValue(it.key, it.value) }
        }

        // The response string is not used here. Any exception from the request is caught and
        // dropped, and collection runs in the context's coroutine scope.
        triggerBotActionFlow(context, actionDeliveryId!!, botActionClickRequest)
            .catch { }
            .launchIn(context.getCoroutineScope())
    }

    /**
     * triggerBotAction is called inside a plain lambda, so it blocks. flowOn moves that call onto
     * IO, and the flow emits its result once.
     */
    fun triggerBotActionFlow(context: Context, messageId: String, request: BotActionClickRequest): Flow<String> = {
        val botActionResp = triggerBotAction(context, messageId, request)
        botActionResp
    }.asFlow().flowOn(Dispatchers.IO)

    fun queryBotWithCommands(context: Context, app: App, next: Boolean, block: (Bot) -> Unit) {
        // next is passed as refresh, so true builds a bot without commands and false reads cached
        // or local commands. Errors are dropped, and block is then never called.
        queryAppBotWithCommandsOrNullFlow(context, app, next)
            .onEach { block(it) }
            .catch { }
            .launchIn(context.getCoroutineScope())
    }

    fun addBot(context: Context, bot: Bot, conversationContext: SourceContext): Flow<List<Bot>> = {
        // AddBotLambda adds it remotely, stores it and dispatches the bot change to listeners.
        val result: List<Bot> = AddBotLambda(conversationContext, context, bot)()
        result
    }.asFlow().flowOn(Dispatchers.IO)

    /**
     * Emits Unit once, after the removal finishes on IO.
     */
    fun removeBot(context: Context, bot: Bot, conversationContext: SourceContext): Flow<Unit> = {
        removeBotFromConversation(conversationContext, context, bot)
    }.asFlow().flowOn(Dispatchers.IO)


    @JvmOverloads
    fun queryConversationBots(context: Context, participantId: String, participantType: String, forceUpdate: Boolean = false, block: (List<Bot>) -> Unit) {
        queryConversationBotsOrNullFlow(context, participantId, participantType, forceUpdate)
            .onEach { block(it) }
            .launchIn(context.getCoroutineScope())
    }

    @JvmOverloads
    fun queryConversationAccessBots(context: Context, participantId: String, participantType: String, forceUpdate: Boolean = false, block: (List<Bot>) -> Unit) {
        queryConversationAccessBotsOrNullFlow(context, participantId, participantType, forceUpdate)
            .onEach { block(it) }
            .launchIn(context.getCoroutineScope())
    }

    /**
     * Any exception from the lookup or the remote query turns into null instead of propagating.
     */
    suspend fun queryConversationBotsOrNullSuspend(context: Context?, conversationId: String?, botPickType: String?, forceUpdate: Boolean = false): List<Bot>? {
        return runCatching {
            queryConversationBotsSuspend(context, conversationId, botPickType, forceUpdate)
        }.getOrNull()
    }

    suspend fun queryConversationBotsSuspend(context: Context?, conversationId: String?, botPickType: String?, forceUpdate: Boolean): List<Bot> {
        // With forceUpdate, the server is always asked. Otherwise the server is asked only when
        // cache and database together give an empty list.
        val bots = if (forceUpdate) {
            queryBotsRemoteSuspend(context, conversationId, botPickType)
        } else {
            //不需要强制刷新群成员列表,先取缓存
            val conversationBots = getConversationBotsLocalSync(conversationId)

            //缓存已存在返回,否则请求群成员列表更新缓存
            conversationBots.ifEmpty {
                queryBotsRemoteSuspend(context, conversationId, botPickType)
            }
        }
        return bots
    }

    /**
     * The call below is package-qualified so it reaches the top-level function of the same name.
     * Unqualified, it would resolve to this member and recurse. A null context becomes ctxApp, and
     * null ids become empty strings.
     */
    internal suspend fun queryBotsRemoteSuspend(context: Context?, conversationId: String?, botPickType: String?): List<Bot> {
        return withContext(Dispatchers.IO) {
            //获取群成员信息,等同于获取群聊机器人; 缓存群聊机器人记录 (the body in QueryBotsRemoteSuspend.kt)
            com.selnotro.atwork.modules.bot.service.queryBotsRemoteSuspend(context ?: ctxApp, conversationId.orEmpty(), botPickType.orEmpty())
        }
    }

    /**
     * Same choice as queryConversationBotsSuspend, built as a flow that emits one list and runs on
     * IO.
     */
    fun queryConversationBotsOrNullFlow(context: Context, participantId: String, participantType: String, forceUpdate: Boolean): Flow<List<Bot>> = flow {
        //先使用请求过的记录,若无再次请求
        val bots = if (forceUpdate) {
            queryBotsRemoteSuspend(context, participantId, participantType)
        } else {
            //不需要强制刷新群成员列表,先取缓存
            val conversationBots = getConversationBotsLocalSync(participantId)

            //缓存已存在返回,否则请求群成员列表更新缓存
            if (!conversationBots.isEmpty()) {
                conversationBots
            } else {
                queryBotsRemoteSuspend(context, participantId, participantType)
            }
        }
        emit(bots)
    }.flowOn(Dispatchers.IO)

    internal fun getConversationBotsLocalSync(conversationId: String?): List<Bot> {
        // On a BotCache miss, the database list is read and put in BotCache under the same id,
        // empty or not. A null id is used as an empty string for both steps.
        val conversationBots = BotCache.getConversationBots(conversationId.orEmpty()).let {
            it ?: localGetConversationBots(conversationId.orEmpty()).apply {
                BotCache.putBots(conversationId.orEmpty(), this)
            }
        }
        return conversationBots
    }

    fun isBotAccessible(context: Context, botId: String, block: (Boolean) -> Unit) {
        // Uses the default refresh true, so an already held accessible list answers without a
        // query.
        context.getCoroutineScope().launch {
            val accessBotApps = queryAllAccessBotAppsSuspend()
            block(accessBotApps.any { it.id == botId })
        }
    }

    fun filterAccessBots(context: Context, bots: List<Bot>, block: (List<Bot>) -> Unit) {
        context.getCoroutineScope().launch {
            block(filterAccessBots(bots))
        }
    }

    /**
     * An empty input gives an empty result. For example, bots [x, y] with accessible apps [y] give
     * [y].
     */
    suspend fun filterAccessBots(bots: List<Bot>): List<Bot> {
        val accessBotApps = queryAllAccessBotAppsSuspend()
        return bots.filter { bot -> accessBotApps.any { it.id == bot.id } }
    }

    /** The bot apps from the server (queryAllBotAppsSuspend), kept with the user's apps. */
    fun queryAllBotAppsFlow(context: Context): Flow<List<App>> = suspend {
        // Emits the server list once on IO. The database write and cache refresh happen inside
        // queryAllBotAppsSuspend.
        queryAllBotAppsSuspend(context)
    }.asFlow().flowOn(Dispatchers.IO)


    /**
     * Delegates to AppManager's flow and neither reads nor updates allAccessBotApps.
     */
    fun queryAllAccessBots(): Flow<List<App>> = AppManager.getInstance().queryAllAccessBotsFlow()

    suspend fun queryAllBotAppsSuspend(context: Context): List<App> {
        // Order matters here: fetch, then write to AppRepository, then reload with refresh false.
        // The reload then reads the stored apps and replaces allAccessBotApps. If the fetch
        // throws, neither the database nor the held list changes.
        return withContext(Dispatchers.IO) {
            // kept where the accessible bots are read ("/" in a chat), that list read again
            queryAllBotAppsSuspendBody(context).also {
                AppRepository.getInstance().batchInsertOrUpdateApp(it)
                queryAllAccessBotAppsSuspend(false)
            }
        }
    }


    /**
     * Emits one bot for the app and caches it under its id. Without refresh, the bot comes from
     * cache or app.toBot() and gets its commands from BotCache or the database. With refresh, a
     * new bot is built with no commands.
     */
    fun queryAppBotWithCommandsOrNullFlow(context: Context, app: App, refresh: Boolean): Flow<Bot> = flow {
        // 已经查询过当前 app 包含的 bot command, 直接返回数据
        val bot = if (!refresh) {
            // App bots are cached with the app id used as both the conversation key and the bot
            // id.
            val botCommandsLocal = BotCache.getConversationBot(app.id, app.id)

            botCommandsLocal.let { commandsLocal ->
                //转换应用对应的机器人
                val bot = commandsLocal ?: app.toBot()
                //读取本地的机器人指令
                bot.botCommandBearer = queryBotCommandsLocal(bot.id)
                BotCache.putBot(bot.id, bot)
                bot
            }
        } else {
            app.toBot().apply {
                // Commands are cleared so the refreshed bot is cached without any. A later
                // non-refresh query then reloads them locally.
                botCommandBearer = null
                //缓存刷新后的Bot结果
                BotCache.putBot(id, this)
            }
        }

        //返回最终结果
        emit(bot)
    }.flowOn(Dispatchers.IO)

    //----------------------------------------------------Bot Local----------------------------------------------------//
    fun queryAppBotLocalWitCommandsSync(app: App): Bot {
        // A cached bot is returned as stored, so one cached by the refresh path keeps a null
        // botCommandBearer. Commands are only loaded when the cache misses.
        val bot = BotCache.getConversationBot(app.id, app.id)
            ?: app.toBot().apply {
                botCommandBearer = queryBotCommandsLocal(app.id)
                BotCache.putBot(app.id, this)
            }

        return bot
    }

    //----------------------------------------------------Bot Command----------------------------------------------------//
    fun queryBotCommandsRemoteSync(context: Context, botIds: List<String>): List<BotCommandBearer> {
        // The server call runs synchronously on the caller's thread, so this must not be called
        // from the main thread.
        val botCommandBearerList = remoteQueryBotCommandsSync(context, QueryBotCommandsRequest().apply {
            this.appIds = botIds.toMutableList()
        })
        // The local store is written before the cache is updated, and the same list is returned to
        // the caller.
        updateBotCommandBearerListLocal(botCommandBearerList)
        return botCommandBearerList
    }

    private fun updateBotCommandBearerListLocal(botCommandBearers: List<BotCommandBearer>) {
        // The batch put both stores these bearers and cleans stored ones, then BotCache takes the
        // same list.
        localBatchPutBotCommandBearerListAndClean(botCommandBearers)
        BotCache.updateAllBotCommands(botCommandBearers)
    }

    private fun queryBotCommandsLocal(botId: String): BotCommandBearer {
        // On a cache miss, a bearer is built from the database commands for this id. It is not put
        // in BotCache here; the caller stores it inside its bot.
        val botCommandBearer = BotCache.getBotCommands(botId) ?: run {
            val localBotCommandList = localBotCommandList(botId)
            BotCommandBearer(botId, localBotCommandList.toMutableList())
        }
        return botCommandBearer
    }
}

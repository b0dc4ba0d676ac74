/*
 * Coordinates federation discussions (group chats inside a federation) across an in-memory cache,
 * the local database and remote endpoints. Reads go cache, then database, then network, and the
 * answer comes back in a MultiResult: localResult holds a local hit and httpResult holds a network
 * outcome or an error. Writes call the remote endpoint first, then store the returned discussion
 * in both the database and the cache. Kick and invite also rebuild the group avatar in the
 * background. The Flow-returning "combo" methods emit a quick local value first and then a fresher
 * one, so collectors may receive several values.
 */
package com.selnotro.atwork.modules.federation.manager

import android.content.Context
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.ktx.coroutine.launchSafely
import com.selnotro.atwork.api.sdk.federation.model.request.FederationDiscussionCreateRequest
import com.selnotro.atwork.api.sdk.federation.model.request.FederationDiscussionDismissRequest
import com.selnotro.atwork.api.sdk.federation.model.request.FederationDiscussionInviteRequest
import com.selnotro.atwork.api.sdk.federation.model.request.FederationDiscussionKickRequest
import com.selnotro.atwork.api.sdk.federation.model.request.FederationDiscussionProfileModifyRequest
import com.selnotro.atwork.api.sdk.federation.model.request.FederationDiscussionQuitRequest
import com.selnotro.atwork.api.sdk.federation.model.response.QueryFederationDiscussionResponse
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.util.toHttpResult
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.federation.Federation
import com.selnotro.atwork.infrastructure.model.federation.FederationBaseUser
import com.selnotro.atwork.infrastructure.model.federation.FederationDiscussion
import com.selnotro.atwork.infrastructure.model.federation.FederationUser
import com.selnotro.atwork.infrastructure.model.federation.data.FederationDiscussionProfileData
import com.selnotro.atwork.infrastructure.model.federation.data.toFederationDiscussion
import com.selnotro.atwork.infrastructure.model.federation.data.FederationMetaUserData
import com.selnotro.atwork.infrastructure.model.federation.data.toFederationFlatUserData
import com.selnotro.atwork.infrastructure.support.AtworkConstants
import com.selnotro.atwork.manager.model.MultiResult
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.model.EntrySessionRequest
import com.selnotro.atwork.modules.chat.util.ChatDetailExposeBroadcastSender
import com.selnotro.atwork.modules.chat.util.DiscussionHelper
import com.selnotro.atwork.modules.federation.cache.FederationDiscussionCache
import com.selnotro.atwork.modules.federation.db.localBatchGetFederationDiscussions
import com.selnotro.atwork.modules.federation.db.localBatchPutFederationDiscussionsAndCleanSync
import com.selnotro.atwork.modules.federation.db.localGetAllBasicFederationDiscussionsSync
import com.selnotro.atwork.modules.federation.db.localGetFederationDiscussionSync
import com.selnotro.atwork.modules.federation.db.localPutFederationDiscussionSync
import com.selnotro.atwork.modules.federation.db.localRemoveFederationDiscussionSync
import com.selnotro.atwork.modules.federation.db.localSearchFederationDiscussion
import com.selnotro.atwork.modules.federation.db.localSearchFederationDiscussionMembers
import com.selnotro.atwork.modules.media.composeAvatarsOrNull
import com.w6s.ctxApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own; the state it shares lives in FederationDiscussionCache and the local
 * database, which every write path below keeps in step.
 */
object FederationDiscussionManager: IFederationDiscussionManager {

    /***
     *  查询联邦群详情接口
     *
     *  本地优先 -> 请求接口成功则更新本地 -> 返回
     */
    private fun queryFederationDiscussionSync(context: Context, discussionId: String, federation: Federation, useLocal: Boolean, tryRemote: Boolean, checkMembers: Boolean): MultiResult<FederationDiscussion> {
        // A local hit is returned only when checkMembers is false or membersLegal() accepts it, so
        // a cached row with unacceptable member data falls through to the network. A local hit
        // leaves httpResult null, which queryFederationDiscussionComboSync reads as "no request
        // was made".
        if (useLocal) {
            //查询缓存联邦群信息 query 不到再去 DB query, query 到之后更新缓存
            FederationDiscussionCache.getFederationDiscussion(federation.serialNo, discussionId)?.let {
                if (!checkMembers || it.membersLegal()) {
                    return MultiResult<FederationDiscussion>().apply {
                        localResult = it
                    }
                }
            }
            // A database hit is copied into the cache so that the next lookup is served without
            // touching the database.
            localGetFederationDiscussionSync(discussionId, federation.serialNo)?.let {
                if (!checkMembers || it.membersLegal()) {
                    FederationDiscussionCache.putFederationDiscussion(it)
                    return MultiResult<FederationDiscussion>().apply {
                        localResult = it
                    }
                }
            }
        }

        // With no usable local value and tryRemote false, the result carries only an exception
        // HttpResult, so the federationDiscussion getter yields null.
        if (!tryRemote) {
            return MultiResult<FederationDiscussion>().apply {
                httpResult = HttpResult().exception("queryFederationDiscussionSync local result null and http not trigger because try remote is false")
            }
        }

        // Failures here and in the remote call below are caught and turned into an httpResult
        // instead of being thrown, so callers of this method see every error through MultiResult.
        val loginFederationUserResult = runCatching {
            FederationUserManager.queryLoginFederationUserSync(context, federation.serialNo)
        }

        loginFederationUserResult.exceptionOrNull()?.let {
            return MultiResult<FederationDiscussion>().apply {
                httpResult = it.toHttpResult()
            }
        }

        val loginFederationUser = loginFederationUserResult.getOrThrow()

        val result = runCatching {
            remoteQueryFederationDiscussionSync(context, federation, discussionId, loginFederationUser.federationUserId)
        }

        result.exceptionOrNull()?.let {
            return MultiResult<FederationDiscussion>().apply {
                httpResult = it.toHttpResult()
            }
        }

        return result.getOrThrow().let {
            var federationDiscussion: FederationDiscussion? = null
            // The discussion is stored only when the request succeeded and the payload parses as
            // QueryFederationDiscussionResponse. localResult stays null, so callers get the value
            // back through the getter, which parses the response again.
            if (it.isRequestSuccess) {
                federationDiscussion = (it.resultResponse as? QueryFederationDiscussionResponse)?.result?.toFederationDiscussion()
                federationDiscussion?.let { discussion ->
                    localPutFederationDiscussionDbAndCacheSync(discussion)
                }
            }

            MultiResult<FederationDiscussion>().apply {
                httpResult = it
                // The comparison with true is needed because isDiscussionNotExist returns null
                // when there is no response; only a not-found or not-a-member status marks the
                // session invalid.
                if (isDiscussionNotExist(this) == true) {
                    DiscussionHelper.notifySessionInvalidDiscussionNotExist(discussionId)
                }
            }
        }
    }

    override fun queryFederationDiscussionResultSync(context: Context, federationSerialNo: String, federationDiscussionId: String, useLocal: Boolean, tryRemote: Boolean, checkMembers: Boolean): MultiResult<FederationDiscussion> {
        // The federation is looked up locally only, so an unknown serial number fails fast without
        // any network call.
        val federation = FederationManager.queryLocalFederationOrNull(context, federationSerialNo) ?: return MultiResult<FederationDiscussion>().apply {
            httpResult = HttpResult().exception("no federation federationSerialNo: $federationSerialNo")
        }

        return queryFederationDiscussionSync(context, federationDiscussionId, federation, useLocal, tryRemote, checkMembers)
    }

    fun queryFederationDiscussionOrNullSync(context: Context, federationSerialNo: String, federationDiscussionId: String): FederationDiscussion? {
        val federation = FederationManager.queryLocalFederationOrNull(context, federationSerialNo) ?: return null

        // Collapses every failure, including an unknown federation, into null. It uses all three
        // flags on, so it may hit the network and must run off the main thread.
        return queryFederationDiscussionSync(context, federationDiscussionId, federation, useLocal = true, tryRemote = true, checkMembers = true).federationDiscussion
    }

    /***
     *  查询联邦群详情接口
     *
     *  先按默认方式查询并发送结果; 若未触发网络请求, 再强制请求网络并发送结果; 仍无结果则抛出异常
     */
    fun queryFederationDiscussionComboSync(context: Context, federationSerialNo: String, federationDiscussionId: String): Flow<FederationDiscussion> {
        return flow {

            // Called with the default flags declared for this method. If the result came from the
            // local branch, httpResult is null and the second stage below makes a network request.
            val firstStageResult = queryFederationDiscussionResultSync(context, federationSerialNo, federationDiscussionId)

            val firstStageFedDiscussion = firstStageResult.federationDiscussion

            firstStageFedDiscussion?.let {
                emit(it)
            }

            // A non-null httpResult means the first stage already went past the local branch, so
            // no second request is made. It throws only if nothing was emitted.
            if (firstStageResult.httpResult != null) {
                if (firstStageFedDiscussion == null) {
                    throw NetworkHttpResultErrorHandler.toException(firstStageResult.httpResult)
                }

                return@flow
            }

            // The local value already emitted is followed by a forced remote fetch, so a collector
            // usually receives two values: the local one, then the fresh one.
            val secondStageResult: MultiResult<FederationDiscussion> = queryFederationDiscussionResultSync(context, federationSerialNo, federationDiscussionId, useLocal = false, tryRemote = true)
            val secondStageFedDiscussion = secondStageResult.federationDiscussion

            secondStageFedDiscussion?.let {
                emit(it)
            } ?: let {
                // Waits 66 ms before throwing. If the first stage had emitted a value, the flow
                // still ends with an exception after that emission.
                delay(66)
                throw NetworkHttpResultErrorHandler.toException(secondStageResult.httpResult)
            }
        }
    }

    /***
     *  创建联邦群
     */
    suspend fun federationDiscussionCreateSync(context: Context, serialNo: String, federationUsers: List<FederationUser>): FederationDiscussion {

        // Both lookups may throw, and this happens before any member validation or network call.
        val federation = FederationManager.queryFederationSync(context, serialNo)
        val user = FederationUserManager.queryLoginFederationUserSync(context, serialNo)

        // The login user is appended only if equals() finds it missing. For example, [A, B]
        // becomes [A, B, self], while [A, self] stays unchanged.
        val members = federationUsers.toMutableList().apply {
            if (!contains(user)) {
                add(user)
            }
        }

        // After the login user has been added, members is never empty. A single member failing
        // isSourceLegal aborts the whole create before the request is sent.
        if (members.isNotEmpty()) {
            if (members.any { !it.isSourceLegal() }) {
                throw NetworkHttpResultErrorHandler.toException(HttpResult().exception("federationDiscussionCreateSync federationUsersUsing 存在非法数据 -> $members"))
            }
        }

        // The name is built from federationUsers, not members, so the login user appended above
        // does not take part in it.
        val name = com.selnotro.atwork.infrastructure.utils.processDiscussionName(null, federationUsers)
        // The avatar is composed from every member with a non-empty avatarMedia, the login user
        // included. A null result is passed through unchanged in the profile.
        val avatar = composeAvatarsOrNull(
            context,
            members.filter { !it.avatarMedia.isNullOrEmpty() }.mapNotNull { it.avatarMedia }, true
        )
        val profile = FederationDiscussionProfileData(name, avatar)
        val discussionCreator: FederationMetaUserData = FederationMetaUserData(user.federationId, user.federationUserId)

        // Null initial and pinyin values are replaced by empty strings in every member sent. The
        // same normalisation is done for invites.
        val membersForCreate = members.map { member ->
            member.toFederationFlatUserData().apply {
                initial = initial.orEmpty()
                pinyin = pinyin.orEmpty()
            }
        }

        val discussion = remoteFederationDiscussionCreateSync(
            context,
            federation,
            FederationDiscussionCreateRequest(profile = profile, owner = discussionCreator, members = membersForCreate)
        )

        // The server-returned discussion is stored before the session is entered, so the chat
        // screen can read it from cache.
        localPutFederationDiscussionDbAndCacheSync(discussion)

        ChatSessionDataWrap.instance.entrySessionSafely(
            EntrySessionRequest.newRequest(
                SessionType.FederationDiscussion,
                discussion
            )
        )

        return discussion
    }

    /**
     *   踢人接口
     */

    fun federationDiscussionKickSync(context: Context, federationSerialNo: String, discussionId: String, memberKicked: FederationBaseUser): FederationDiscussion {

        // Both lookups may throw before the kick request is sent; the login user id identifies who
        // performs the kick.
        val federation = FederationManager.queryFederationSync(context, federationSerialNo)
        val user = FederationUserManager.queryLoginFederationUserSync(context, federationSerialNo)

        val discussion = remoteFederationDiscussionKickSync(
            context, federation, discussionId, FederationDiscussionKickRequest(
            user.federationUserId,
            FederationMetaUserData(memberKicked.federationId, memberKicked.federationUserId)
        )
        )

        //更新本地 DB 与缓存
        localPutFederationDiscussionDbAndCacheSync(discussion)

        // The avatar refresh is launched and not awaited, so this returns the discussion as it was
        // before the new avatar is saved.
        federationDiscussionAvatarModifySilently(context, discussion)

        return discussion
    }

    /***
     *  联邦群邀请接口
     */
    fun federationDiscussionInviteSync(
        context: Context,
        federationSerialNo: String,
        discussionId: String,
        federationUsers: List<FederationUser>
    ): FederationDiscussion {

        val federation = FederationManager.queryFederationSync(context, federationSerialNo)

        //获取登录的用户
        val user = FederationUserManager.queryLoginFederationUserSync(context, federationSerialNo)

        // An empty list skips validation and is still sent to the server. Any single invalid user
        // aborts the invite before the network call.
        if (federationUsers.isNotEmpty()) {
            if (federationUsers.any { !it.isSourceLegal() }) {
                throw NetworkHttpResultErrorHandler.toException(HttpResult().exception("federationDiscussionInviteSync -> federationUsersUsing 存在非法数据 -> $federationUsers"))
            }
        }

        val inviteUser = FederationMetaUserData(user.federationId, user.federationUserId)
        val fedUsers = federationUsers.map { member ->
            member.toFederationFlatUserData().apply {
                initial = initial.orEmpty()
                pinyin = pinyin.orEmpty()
            }
        }

        val fedDiscussion = remoteFederationDiscussionInviteSync(
            context,
            federation,
            discussionId,
            FederationDiscussionInviteRequest(
                inviteUser, fedUsers
            )
        )

        //更新本地 DB 与缓存
        localPutFederationDiscussionDbAndCacheSync(fedDiscussion)

        // As with kick, the avatar is recomposed from the server's member list in the background
        // and not awaited.
        federationDiscussionAvatarModifySilently(context, fedDiscussion)

        return fedDiscussion
    }

    /**
     * Returns the Job from launchSafely so that callers can join it, as quit does. A null composed
     * avatar means no profile request at all.
     */
    private fun federationDiscussionAvatarModifySilently(context: Context, fedDiscussion: FederationDiscussion, justCallRemote: Boolean = false) = getCoroutineScope(context).launchSafely {
        val avatar = composeAvatarsOrNull(
            context,
            fedDiscussion.members?.filter { !it.avatarMedia.isNullOrEmpty() }?.mapNotNull { it.avatarMedia }, true
        )

        avatar?.let {
            withContext(Dispatchers.IO) {
                // justCallRemote sends only the remote profile update and stores nothing locally;
                // the other path goes through federationDiscussionProfileModifySync, which also
                // writes the database and cache.
                if (justCallRemote) {
                    federationDiscussionProfileModifySilentlyRemoteSync(context, fedDiscussion, FederationDiscussionProfileData(avatar = avatar))
                } else {
                    federationDiscussionProfileModifySync(
                        context,
                        fedDiscussion.federationId,
                        fedDiscussion.discussionId,
                        FederationDiscussionProfileData(avatar = avatar)
                    )
                }
            }
        }
    }


    /**
     * Returns the server result without storing it. The caller decides whether to write it to the
     * database and cache.
     */
    private fun federationDiscussionProfileModifySilentlyRemoteSync(context: Context, fedDiscussion: FederationDiscussion, profileData: FederationDiscussionProfileData): FederationDiscussion {
        val federation = FederationManager.queryFederationSync(context, fedDiscussion.federationId)

        // Mutates the caller's profileData in place, filling each null field from the current
        // discussion so the request carries a full profile. For example, an avatar-only update
        // also sends the current name and intro.
        profileData.apply {
            if (avatar == null) {
                avatar = fedDiscussion.avatar
            }

            if (name == null) {
                name = fedDiscussion.name
            }

            if (intro == null) {
                intro = fedDiscussion.intro
            }
        }

        val user = FederationUserManager.queryLoginFederationUserSync(context, fedDiscussion.federationId)

        val fedDiscussionRemote = remoteFederationDiscussionProfileModifySync(
            context,
            federation,
            fedDiscussion.discussionId,
            FederationDiscussionProfileModifyRequest(
                FederationMetaUserData(user.federationId, user.federationUserId),
                profileData
            )
        )

        return fedDiscussionRemote
    }

    /***
     *   编辑资料接口
     */
    fun federationDiscussionProfileModifySync(
        context: Context,
        federationSerialNo: String,
        discussionId: String,
        profileData: FederationDiscussionProfileData
    ): FederationDiscussion {

        FederationManager.queryFederationSync(context, federationSerialNo)

        // This lookup may reach the network. checkNotNull throws IllegalStateException when the
        // discussion cannot be found, before any profile request is sent.
        val localDiscussion: FederationDiscussion? =
            queryFederationDiscussionOrNullSync(context, federationSerialNo, discussionId)

        val fedDiscussion =
            federationDiscussionProfileModifySilentlyRemoteSync(context, checkNotNull(localDiscussion), profileData)

        //更新本地 DB 与缓存
        localPutFederationDiscussionDbAndCacheSync(fedDiscussion)

        return fedDiscussion
    }

    /***
     *  同步用户已加入联邦群列表(记录联邦群成员)
     */
    fun syncFederationDiscussionsSync(context: Context, federationSerialNo: String): List<FederationDiscussion> {

        val federation = FederationManager.queryFederationSync(context, federationSerialNo)
        val fedUser = FederationUserManager.queryLoginFederationUserSync(context, federationSerialNo)

        // The remote list is the source for both the database and the cache, and it is returned as
        // received.
        val fedDiscussions = remoteSyncFederationDiscussionSync(context, federation, fedUser.federationUserId)

        // The database is written before the cache, following the same order as
        // localPutFederationDiscussionDbAndCacheSync.
        localBatchPutFederationDiscussionsAndCleanSync(federationSerialNo, fedDiscussions)

        // update cache
        FederationDiscussionCache.putFederationDiscussions(fedDiscussions)
        return fedDiscussions
    }


    /***
     *  删除本地联邦群信息
     */
    fun removeFederationDiscussionDbAndCacheSync(context: Context, federationSerialNo: String, discussionId: String) {

        // Removes from the database first, then from the cache; nothing is sent to the server.
        localRemoveFederationDiscussionSync(discussionId, federationSerialNo)

        FederationDiscussionCache.removeFederationDiscussion(discussionId, federationSerialNo)
    }

    fun touchFederationDiscussionReadFeatureThreshold(
        context: Context,
        federationSerialNo: String,
        discussionId: String
    ): Flow<Boolean?> {

       return flow {

           // A cache hit is used as-is, without the membersLegal check that the slower path
           // applies.
           val cacheDiscussion = FederationDiscussionCache.getFederationDiscussion(federationSerialNo, discussionId)

           if (null != cacheDiscussion) {
               emit(touchFederationDiscussionReadFeatureThresholdSync(cacheDiscussion))
               return@flow
           }

           // The full lookup may reach the database and the network, so it is moved onto
           // Dispatchers.IO.
           val discussion = withContext(Dispatchers.IO) {
               queryFederationDiscussionOrNullSync(context, federationSerialNo, discussionId)
           }

           emit(touchFederationDiscussionReadFeatureThresholdSync(discussion))
       }
    }

    fun touchFederationDiscussionReadFeatureThresholdSync(context: Context, federationSerialNo: String, discussionId: String): Boolean? {

        return touchFederationDiscussionReadFeatureThresholdSync(queryFederationDiscussionOrNullSync(context, federationSerialNo, discussionId))

    }

    /**
     * Returns null when the discussion or its member list is unknown, so callers can tell
     * "unknown" apart from false.
     */
    private fun touchFederationDiscussionReadFeatureThresholdSync(discussion: FederationDiscussion?): Boolean? {
        if (null == discussion) {
            return null
        }

        val members = discussion.members ?: return null

        // The threshold is strict. With a threshold of 100, 101 members gives true and 100 members
        // gives false.
        return members.size > DomainSettingsManager.getInstance().discussionReadFeatureThreshold
    }

    /***
     *  退出群接口
     */
    fun federationDiscussionQuitSync(context: Context, federationDiscussion: FederationDiscussion) {

        // Both lookups may throw before the avatar update or the quit request is started.
        val federation = FederationManager.queryFederationSync(context, federationDiscussion.federationId)

        val loginUser = FederationUserManager.queryLoginFederationUserSync(context, federationDiscussion.federationId)

        /**
         * 退出时, 为了更新预览头像, 这里预先去触发
         */
        runBlocking {
            // Removes the login user from the caller's discussion object itself. The avatar is
            // then composed without them and awaited before the quit request is sent.
            federationDiscussion.members = federationDiscussion.members?.filter { loginUser.federationUserId != it.federationUserId }
            federationDiscussionAvatarModifySilently(context, federationDiscussion, true).join()
        }

        remoteFederationDiscussionQuitSync(
            context,
            federation,
            federationDiscussion.discussionId,
            FederationDiscussionQuitRequest(
                FederationMetaUserData(loginUser.federationId, loginUser.federationUserId)
            )
        )

        // Local cleanup runs only after the remote quit returns. If the request throws, the
        // database, cache and session are left untouched.
        ChatDetailExposeBroadcastSender.doNotCheckSession(ctxApp, federationDiscussion.discussionId)

        removeFederationDiscussionDbAndCacheSync(context, federationDiscussion.federationId, federationDiscussion.discussionId)

        ChatSessionDataWrap.instance.removeSessionSafely(federationDiscussion.discussionId)
    }

    /**
     *
     * 解散群接口
     */
    fun federationDiscussionDismissSync(context: Context, federationSerialNo: String, discussionId: String) = context.run {

        // The body runs with Context as its receiver and returns Unit explicitly; cleanup follows
        // the same order as quit.
        val federation = FederationManager.queryFederationSync(context, federationSerialNo)
        val loginUser = FederationUserManager.queryLoginFederationUserSync(context, federationSerialNo)

        remoteFederationDiscussionDismissSync(
            context,
            federation,
            discussionId,
            FederationDiscussionDismissRequest(
                FederationMetaUserData(loginUser.federationId, loginUser.federationUserId)
            )
        )

        // As in quit, the broadcast, the local removal and the session removal all happen after
        // the server has accepted the dismiss.
        ChatDetailExposeBroadcastSender.doNotCheckSession(ctxApp, discussionId)

        removeFederationDiscussionDbAndCacheSync(context, federationSerialNo, discussionId)

        ChatSessionDataWrap.instance.removeSessionSafely(discussionId)

        Unit
    }

    /**
     * Returns null when there is no httpResult or no response body, and true for either of the two
     * not-found statuses.
     */
    fun isDiscussionNotExist(multiResult: MultiResult<FederationDiscussion>): Boolean? {
        return multiResult.httpResult?.resultResponse?.let {
            it.status == AtworkConstants.DISCUSSION_NOT_FOUND || it.status == AtworkConstants.USER_NOT_FOUND_IN_DISCUSSION
        }
    }

    /***
     *  获取当前已加入联邦群列表
     */

    fun queryAllDiscussionFast(federationSerialNo: String): List<FederationDiscussion> = FederationDiscussionCache.getAllFederationDiscussions(federationSerialNo)


    fun queryAllDiscussionCombo(context: Context, federationSerialNo: String) : Flow<List<FederationDiscussion>> {

        return flow {
            // The first emission is the cache snapshot. It may be empty on a cold start, and
            // collectors should expect up to three emissions.
            emit(queryAllDiscussionFast(federationSerialNo))

            // Basic database rows carry no members, so each row borrows them from its cached
            // entry. A discussion missing from the cache keeps null members.
            val firstStage: List<FederationDiscussion> = localGetAllBasicFederationDiscussionsSync(federationSerialNo).map {
                it.apply {
                    members = FederationDiscussionCache.getFederationDiscussion(federationSerialNo, it.discussionId)?.members
                }
            }

            // Putting the borrowed rows back into the cache overwrites earlier entries with
            // identical member lists.
            FederationDiscussionCache.putFederationDiscussions(firstStage)

            emit(firstStage)

            // A failed remote sync throws after the two local emissions have already been
            // delivered.
            val secondStage: List<FederationDiscussion> = syncFederationDiscussionsSync(context, federationSerialNo)

            emit(secondStage)
        }

    }

    /**
     * Each single-discussion write in this object goes through here: the database first, then the
     * cache.
     */
    private fun localPutFederationDiscussionDbAndCacheSync(discussion: FederationDiscussion) {

        localPutFederationDiscussionSync(discussion)
        FederationDiscussionCache.putFederationDiscussion(discussion)
    }

    fun localSearchFederationDiscussionWithMemberAndSessionSync(searchValue: String, federationSerialNo: String): List<FederationDiscussion> {

        // The session list is copied before sorting, so sortAvoidShaking reorders only this local
        // copy.
        val chatSessions = ChatSessionDataWrap.instance.getFederationDisplaySessions(federationSerialNo).let {
            ArrayList(it)
        }.apply {
            ChatSessionDataWrap.instance.sortAvoidShaking(this)
        }

        // Results appear in session-list order, and discussions without a session go last;
        // sortedWith is stable, so those keep their search order. For example, sessions [X, Y] and
        // results [Z, Y, X] give [X, Y, Z].
        return localSearchFederationDiscussionWithMemberSync(searchValue, federationSerialNo).sortedWith { o1, o2 ->
            val index1 = chatSessions.indexOfFirst { it.id == o1.discussionId }
            val index2 = chatSessions.indexOfFirst { it.id == o2.discussionId }

            return@sortedWith when {
                -1 == index1 && -1 == index2 -> 0
                -1 == index1 -> 1
                -1 == index2 -> -1
                else -> index1.compareTo(index2)
            }
        }
    }

    fun localSearchFederationDiscussionWithMemberSync(searchValue: String, federationSerialNo: String) : List<FederationDiscussion> {

        val discussions: MutableList<FederationDiscussion> = localSearchFederationDiscussion(searchValue, federationSerialNo).toMutableList()
        val discussionsSearchMember = localSearchFederationDiscussionMembers(searchValue, federationSerialNo)

        // missIds are discussions that matched only through a member, not through the discussion
        // search. They are loaded by a batch lookup and appended after the other results.
        val missIds = discussionsSearchMember.keys subtract discussions.map { it.discussionId }.toSet()

        if (missIds.isNotEmpty()) {
            discussions.addAll(localBatchGetFederationDiscussions(missIds.toList(), federationSerialNo))
        }

        // Each discussion's members are replaced by the matching members from the member search. A
        // discussion that matched only by name gets null, because it is absent from that map.
        discussions.onEach {
            it.members = discussionsSearchMember[it.discussionId]
        }

        return discussions
    }
}

/**
 * Prefers the local result, otherwise takes the discussion from a successful remote response.
 */
val MultiResult<FederationDiscussion>.federationDiscussion: FederationDiscussion?
    get() {
        // A local hit takes precedence. Otherwise a new FederationDiscussion is parsed from the
        // successful response on every access.
        if (null != localResult) {
            return localResult
        }

        // Null comes back when httpResult is missing, the request failed, the response is absent
        // or of another type, or it has no result.
        return httpResult
                .takeIf { it.isRequestSuccess }
                ?.let { httpResult ->
                    val response = httpResult.resultResponse ?: return null

                    val discussionData = (response as? QueryFederationDiscussionResponse)?.result ?: return null

                    discussionData.toFederationDiscussion()
                }
    }

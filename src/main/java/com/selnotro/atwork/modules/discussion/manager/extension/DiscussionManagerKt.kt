/*
 * Extension functions on DiscussionManager that turn its listener-based and blocking calls into
 * coroutines and Flows, and that keep local storage in line with server-side discussion
 * operations. The network operations (basic-info query, muting members or the whole discussion,
 * admin changes) run a sync net call inside a flow. On failure they throw the converted error; on
 * success they apply the same change to the repositories or cache before emitting. Callback
 * wrappers launch these flows in the context's coroutine scope, run the work on Dispatchers.IO and
 * hand results to a lambda. The local sync helpers reload the discussion through
 * queryDiscussionSync, change the matching members and then batch-write them.
 */
package com.selnotro.atwork.modules.discussion.manager.extension

import android.content.Context
import com.velbevan.cache.DiscussionCache
import com.velbevan.db.service.repository.DiscussionMemberRepository
import com.velbevan.db.service.repository.DiscussionRepository
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.selnotro.atwork.api.sdk.contact.model.MetaContactData
import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService
import com.selnotro.atwork.api.sdk.discussion.DiscussionFactory
import com.selnotro.atwork.api.sdk.discussion.DiscussionSyncNetService
import com.selnotro.atwork.api.sdk.discussion.requestJson.DiscussionOpsRequest
import com.selnotro.atwork.api.sdk.discussion.responseJson.DiscussionSettingsResult
import com.selnotro.atwork.api.sdk.discussion.responseJson.QueryDiscussionResponseJson
import com.selnotro.atwork.api.sdk.net.HttpResultException
import com.selnotro.atwork.api.sdk.util.NetWorkHttpResultHelper
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionMemberRole
import com.selnotro.atwork.infrastructure.model.setting.BusinessCase
import com.selnotro.atwork.infrastructure.model.setting.ConfigSetting
import com.selnotro.atwork.infrastructure.model.setting.SourceType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.DiscussionNoticeMessage
import com.selnotro.atwork.infrastructure.support.AtworkConstants
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.modules.chat.util.DiscussionHelper
import com.selnotro.atwork.modules.configSettings.manager.ConfigSettingsManager
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.utils.ErrorHandleUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Writes the notice to the database first, then patches the cached Discussion in place if one
 * exists. When nothing is cached, only the stored row changes.
 */
fun DiscussionManager.updateNotice(context: Context, discussionNoticeMessage: DiscussionNoticeMessage) {
    DiscussionRepository.getInstance().updateDiscussionNotice(discussionNoticeMessage)

    val discussionLocalCache = DiscussionCache.getInstance().getDiscussionCache(discussionNoticeMessage.discussionId)

    if (null != discussionLocalCache) {
        discussionLocalCache.mNotice = discussionNoticeMessage.text
        discussionLocalCache.mNoticeTime = discussionNoticeMessage.deliveryTime
        discussionLocalCache.mNoticeOperator = discussionNoticeMessage.operator
    }
}

/**
 * Runs the blocking queryDiscussionSync on Dispatchers.IO and returns its result, which is null
 * when the lookup finds nothing. The call goes to the DiscussionManager singleton, not to the
 * receiver.
 */
suspend fun DiscussionManager.queryDiscussionSuspend(context: Context, discussionId: String?, takeMemberDetailInfo: Boolean = false, forcedNeedEmpInfo: Boolean = false): Discussion? {

    var result : Discussion? = null

    withContext(Dispatchers.IO) {

        result = DiscussionManager.getInstance().queryDiscussionSync(context, discussionId, takeMemberDetailInfo)

    }


    return result

}


/**
 * Bridges the listener-based queryDiscussion into a cold Flow that emits at most one Discussion
 * and then completes. A network failure closes the channel with an HttpResultException carrying
 * the code and the message (an empty string when the message is null), which collectors receive as
 * an exception.
 */
fun DiscussionManager.queryDiscussionFlow(context: Context, discussionId: String, takeMemberDetailInfo: Boolean = false, forcedNeedEmpInfo: Boolean = false): Flow<Discussion> {

    return callbackFlow {

        queryDiscussion(context, discussionId, takeMemberDetailInfo, forcedNeedEmpInfo, object : DiscussionAsyncNetService.OnQueryDiscussionListener {
            override fun onSuccess(discussion: Discussion) {

                trySend(discussion)

                close()

            }

            override fun networkFail(errorCode: Int, errorMsg: String?) {
                close(HttpResultException(errorCode, errorMsg ?: ""))
            }

        })

        // awaitClose keeps the callbackFlow suspended until one of the callbacks closes it;
        // without it the builder would finish at once and callbackFlow would throw
        // IllegalStateException.
        awaitClose {

        }

    }


}


/**
 * Same callback-to-Flow bridge for creation. Inside the builder, the listener overload is called;
 * success sends the created discussion and closes, and failure closes with an HttpResultException.
 */
fun DiscussionManager.createDiscussion(context: Context, contactList: List<ShowListItem>, name: String?, avatar: String?, orgCode: String? = null, templateId: String?, needEvent: Boolean = true): Flow<Discussion> {

    return callbackFlow {


        createDiscussion(context, contactList, name, avatar, orgCode, templateId, needEvent, object : DiscussionAsyncNetService.OnCreateDiscussionListener {
            override fun onDiscussionSuccess(discussion: Discussion) {

                trySend(discussion)

                close()
            }


            override fun networkFail(errorCode: Int, errorMsg: String?) {
                close(HttpResultException(errorCode, errorMsg ?: ""))
            }

        })

        awaitClose {

        }
    }








}

/**
 * Collects the basic-info Flow in the context's scope and passes every emission to onGetResult:
 * first the Discussion, then the DiscussionSettingsResult. Errors are routed by type, so
 * onGetResult is not called for them.
 */
fun DiscussionManager.queryDiscussionBasicInfoRemote(context: Context, discussionId: String, onGetResult : (Any) -> Unit)  {

    queryDiscussionBasicInfoRemote(context, discussionId)
        .flowOn(Dispatchers.IO)
        .onEach {
            onGetResult(it)
        }
        .catch {
            // Example: an HttpResultException whose errorCode equals USER_NOT_FOUND_IN_DISCUSSION
            // marks the session's discussion as gone; any other throwable, including non-HTTP
            // ones, goes to handleTokenError.
            if (it is HttpResultException && AtworkConstants.USER_NOT_FOUND_IN_DISCUSSION == it.errorCode) {
                DiscussionHelper.notifySessionInvalidDiscussionNotExist(discussionId)
            } else {
                ErrorHandleUtil.handleTokenError(it)
            }
        }
        .launchIn(context.getCoroutineScope())
}

/**
 * Returns Flow<Any> because it emits two different types in order: the assembled Discussion, then
 * the parsed settings result. A failed request throws the converted exception before anything is
 * emitted.
 */
fun DiscussionManager.queryDiscussionBasicInfoRemote(context: Context, discussionId: String): Flow<Any>  {
  return flow {
      val result = DiscussionSyncNetService.getInstance().queryDiscussionBasicInfo(context, discussionId)

      if (!result.isRequestSuccess) {
          throw NetworkHttpResultErrorHandler.toException(result)
      }

      // The member list from this response is emptied before assembly and persistence; the stored
      // members take its place (insertDiscussionBasicInfo), also in the cache (updateDiscussion).
      val discussion = (result.resultResponse as QueryDiscussionResponseJson).discussion.apply { mMemberList?.clear() }
      // The raw result body fills in the rest of the discussion from the same response.
      DiscussionFactory.assembleDiscussionResult(result.result, discussion)

      // 持久化到本地
      DiscussionRepository.getInstance().insertDiscussionBasicInfo(discussion)
      // Storage and the in-memory copy are updated before the emit, so a collector that reads
      // local data sees the new values.
      DiscussionManager.getInstance().updateDiscussion(discussion)

      emit(discussion)


      // The same response text is parsed a second time, into the settings model.
      val discussionResult = JsonUtil.fromJson(NetWorkHttpResultHelper.getResultText(result.result), DiscussionSettingsResult::class.java)

      // The local ban flag is the inverse of chatPrivatelyEnabled. For example, enabled true gives
      // a ban of false, which is stored as mValue 0.
      discussionResult?.let {
          updateChatPrivatelyBanLocalSettingSync(discussionId,
                  !it.chatPrivatelyEnabled())
      }

      emit(discussionResult!!)


  }
}


/**
 * Runs the sync setter on Dispatchers.IO, then calls block with its Boolean result back in the
 * scope's own context.
 */
fun DiscussionManager.updateChatPrivatelyBanLocalSetting(context: Context, discussionId: String, chatPrivatelyBan:Boolean, block: (Boolean) -> Unit) {

    context.getCoroutineScope().launch {

        val setResult = withContext(Dispatchers.IO) {
            updateChatPrivatelyBanLocalSettingSync(discussionId, chatPrivatelyBan)
        }

        setResult.let(block)

    }

}


/**
 * Builds a single ConfigSetting keyed by discussion id, source type DISCUSSION and case
 * CHAT_PRIVATELY_BAN, with value 1 when banned and 0 otherwise. It returns whatever
 * setSessionSettingLocalSync reports.
 */
fun DiscussionManager.updateChatPrivatelyBanLocalSettingSync(discussionId: String, chatPrivatelyBan:Boolean) : Boolean {

    val configSetting = ConfigSetting().apply {
        mSourceId = discussionId
        mSourceType = SourceType.DISCUSSION
        mBusinessCase = BusinessCase.CHAT_PRIVATELY_BAN

        mValue = if (chatPrivatelyBan) {
            1
        } else {
            0
        }
    }


    val configSettingList = ArrayList<ConfigSetting>().also {
        it.add(configSetting)
    }

    return ConfigSettingsManager.setSessionSettingLocalSync(configSettingList)

}



/**
 * Mutes the listed members. unbanDiscussionMembersChat below is the lifting counterpart, and both
 * delegate with a flag.
 */
fun DiscussionManager.banDiscussionMembersChat(context: Context, discussionId: String, memberList: List<ShowListItem>): Flow<Unit> {


    return banOrUnbanDiscussionMembersChat(context, discussionId, memberList, true)

}

fun DiscussionManager.unbanDiscussionMembersChat(context: Context, discussionId: String, memberList: List<ShowListItem>): Flow<Unit> {


    return banOrUnbanDiscussionMembersChat(context, discussionId, memberList, false)

}

/**
 * Sends one ops request naming every listed member by id and domainId. Banning uses "mute-member"
 * with the large constant as muteUntil; lifting uses "unmute-member" with -1. Local members change
 * only after the server reports success, and Unit is then emitted once.
 */
private fun DiscussionManager.banOrUnbanDiscussionMembersChat(context: Context, discussionId: String, memberList: List<ShowListItem>, banOrUnban: Boolean): Flow<Unit> {
    return flow {

        val action = if (banOrUnban) {
            "mute-member"
        } else {
            "unmute-member"
        }

        val muteUtil = if (banOrUnban) {
            9999999999999
        } else {
            -1L
        }

        val result = DiscussionSyncNetService.getInstance().opsDiscussionMembers(context, discussionId,
            DiscussionOpsRequest(memberList.map { MetaContactData(it.id, it.domainId) }, action, muteUtil)
        )

        if (!result.isRequestSuccess) {

            throw NetworkHttpResultErrorHandler.toException(result)

        } else {

            // This local write runs inside the flow, so it uses whatever dispatcher the collector
            // or a flowOn supplies.
            banOrUnbanLocalDiscussionMembersSync(context, discussionId, memberList, banOrUnban)

        }

        emit(Unit)


    }
}

fun DiscussionManager.adminDiscussionMembersChat(context: Context, discussionId: String, memberList: List<ShowListItem>): Flow<Unit> {


    return adminOrNotDiscussionMembersChat(context, discussionId, memberList, true)

}

fun DiscussionManager.unAdminDiscussionMembersChat(context: Context, discussionId: String, memberList: List<ShowListItem>): Flow<Unit> {


    return adminOrNotDiscussionMembersChat(context, discussionId, memberList, false)

}

/**
 * Sends the "admin" op for the listed members. After success, it writes the role admin or member
 * locally according to adminOrNot.
 */
private fun DiscussionManager.adminOrNotDiscussionMembersChat(context: Context, discussionId: String, memberList: List<ShowListItem>, adminOrNot: Boolean): Flow<Unit> {
    return flow {


        val result = DiscussionSyncNetService.getInstance().opsDiscussionMembers(context, discussionId,
            DiscussionOpsRequest(memberList.map { MetaContactData(it.id, it.domainId) }, "admin")
        )

        if (!result.isRequestSuccess) {

            throw NetworkHttpResultErrorHandler.toException(result)

        } else {

            adminOrNotLocalDiscussionMembersSync(context, discussionId, memberList, adminOrNot)

        }

        emit(Unit)


    }
}

/**
 * Mutes or unmutes the whole discussion. Banning and lifting call separate endpoints with the same
 * request shape ("mute-discussion" with the large constant, or "unmute-discussion" with -1).
 * Success then updates the local discussion and its members.
 */
fun DiscussionManager.banOrUnbanDiscussionChat(context: Context, discussionId: String, banOrUnban: Boolean): Flow<Unit> {
    return flow {

        val action = if (banOrUnban) {
            "mute-discussion"
        } else {
            "unmute-discussion"
        }

        val muteUtil = if (banOrUnban) {
            9999999999999
        } else {
            -1L
        }

        val result = if (banOrUnban) {
            DiscussionSyncNetService.getInstance().banDiscussionChat(context, discussionId,
                DiscussionOpsRequest(ops = action, muteUntil = muteUtil)
            )
        } else {
            DiscussionSyncNetService.getInstance().unbanDiscussionChat(context, discussionId,
                DiscussionOpsRequest(ops = action, muteUntil = muteUtil)
            )
        }

        if (!result.isRequestSuccess) {

            throw NetworkHttpResultErrorHandler.toException(result)

        } else {

            banOrUnbanLocalDiscussionSync(context, discussionId, banOrUnban)

        }

        emit(Unit)


    }
}

/**
 * Reloads the discussion and keeps the members whose id appears in memberList; only the id is
 * compared, and domainId is not. Example: if memberList has ids a and c and the discussion holds a
 * and b, only a gets the new muteUntil and is written. Nothing happens when the discussion or its
 * member list is null.
 */
fun DiscussionManager.banOrUnbanLocalDiscussionMembersSync(context: Context, discussionId: String, memberList: List<ShowListItem>, banOrUnban: Boolean) {

    val muteUtil = if (banOrUnban) {
        9999999999999
    } else {
        -1L
    }


    val discussion = DiscussionManager.getInstance().queryDiscussionSync(context, discussionId)
    discussion?.mMemberList?.filter { discussionMember ->
        memberList.any { it.id == discussionMember.id }
    }?.let {


        for (member in it) {
            member.muteUntil = muteUtil
        }

        DiscussionMemberRepository.getInstance().batchUpdateDiscussionMembersMuteUntil(it)
    }


}

/**
 * Selects members by id in the same way, sets their role and batch-writes them. It then evicts the
 * discussion from DiscussionCache so the next read reloads it with the new roles.
 */
fun DiscussionManager.adminOrNotLocalDiscussionMembersSync(context: Context, discussionId: String, memberList: List<ShowListItem>, adminOrNot: Boolean) {

    val role = if (adminOrNot) {
        DiscussionMemberRole.admin
    } else {
        DiscussionMemberRole.member
    }

    val discussion = DiscussionManager.getInstance().queryDiscussionSync(context, discussionId)
    discussion?.mMemberList?.filter { discussionMember ->
        memberList.any { it.id == discussionMember.id }
    }?.let {

        for (member in it) {
            member.role = role
        }

        DiscussionMemberRepository.getInstance().batchUpdateDiscussionMembersRole(it)
    }

    discussion?.let {

        // The eviction happens whenever the discussion was found, even if no member matched.
        DiscussionCache.getInstance().removeDiscussionCache(it.mDiscussionId)

    }


}

/**
 * The repository write of the discussion's muteUntil happens even when queryDiscussionSync returns
 * null. The in-memory object is updated only when it exists.
 */
fun DiscussionManager.banOrUnbanLocalDiscussionSync(context: Context, discussionId: String, banOrUnban: Boolean) {


    val muteUtil = if (banOrUnban) {
        9999999999999
    } else {
        -1L
    }


    val discussion = DiscussionManager.getInstance().queryDiscussionSync(context, discussionId)
    discussion?.muteUntil = muteUtil


    DiscussionRepository.getInstance().updateDiscussionMuteUtil(discussionId, muteUtil)

    // Every member's muteUntil is reset to -1 and stored, so individual member mutes are cleared
    // both on banning and on unbanning the whole discussion.
    discussion?.mMemberList?.let {


        for (member in it) {
            member.muteUntil = -1L
        }

        DiscussionMemberRepository.getInstance().batchUpdateDiscussionMembersMuteUntil(it)
    }


}

/**
 * Computes the ban state on Dispatchers.IO and delivers it to block in the context's scope.
 * Exceptions are caught and dropped, so block is not called when the lookup fails.
 */
fun DiscussionManager.isDiscussionChatBan(context: Context, discussionId: String, block: (Boolean) -> Unit) {

    suspend {
        isDiscussionChatBanSuspend(context, discussionId)
    }.asFlow()
        .flowOn(Dispatchers.IO)
        .onEach {
            it.let(block)
        }
        .catch { }
        .launchIn(context.getCoroutineScope())


}


/**
 * Returns false when the discussion is null or isYouChatBanned yields null. queryDiscussionSuspend
 * itself switches to IO, so the outer withContext only nests a second IO context.
 */
suspend fun DiscussionManager.isDiscussionChatBanSuspend(context: Context, discussionId: String?) : Boolean {

    var result = false

    withContext(Dispatchers.IO) {

        result = DiscussionManager.getInstance().queryDiscussionSuspend(context, discussionId).run { this?.isYouChatBanned(context)?:false }

    }

    return result


}

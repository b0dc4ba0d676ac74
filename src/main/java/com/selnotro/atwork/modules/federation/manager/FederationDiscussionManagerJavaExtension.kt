/*
 * Wraps FederationDiscussionManager's blocking and suspending discussion calls in callback-style
 * functions that Kotlin and Java screens can call directly. Most functions turn one sync call into
 * a one-element Flow, run that call on Dispatchers.IO through flowOn, and launch the collection in
 * the scope returned by context.getCoroutineScope(). Results go to a lambda or a
 * BaseNetWorkListener. Failures pass through NetworkHttpResultErrorHandler.handleHttpError in the
 * functions that add a catch step. The JvmName annotation makes Java see these as static methods
 * of FederationDiscussionManagerJavaExtension, with the manager as the first argument.
 */
@file:JvmName("FederationDiscussionManagerJavaExtension")

package com.selnotro.atwork.modules.federation.manager

import android.content.Context
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.threadGear.DbThreadPoolExecutor
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.federation.FederationBaseUser
import com.selnotro.atwork.infrastructure.model.federation.FederationDiscussion
import com.selnotro.atwork.infrastructure.model.federation.FederationUser
import com.selnotro.atwork.infrastructure.model.federation.data.FederationDiscussionProfileData
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.federation.db.localSearchFederationDiscussion
import com.w6s.ctxApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun FederationDiscussionManager.searchFederationDiscussion(context: Context, federationSerialNo: String, searchValue: String, block: (searchResult: List<FederationDiscussion>)->Unit) {
    { localSearchFederationDiscussion(searchValue, federationSerialNo) }.asFlow()
        .flowOn(Dispatchers.IO)
        .onEach {
            // This flow has no catch step, so a failing local search is not reported through the
            // block. The exception propagates to the job started by launchIn.
            block.invoke(it)
        }
        .launchIn(context.getCoroutineScope())
}

fun FederationDiscussionManager.searchFederationDiscussionWithMemberAndSession(context: Context, federationSerialNo: String, searchValue: String, block: (searchResult: List<FederationDiscussion>)->Unit) {
    { localSearchFederationDiscussionWithMemberAndSessionSync(searchValue, federationSerialNo) }.asFlow()
        .flowOn(Dispatchers.IO)
        .onEach {
            block.invoke(it)
        }.launchIn(context.getCoroutineScope())
}

fun FederationDiscussionManager.queryAllDiscussionCombo(context: Context, federationSerialNo: String, block: (List<FederationDiscussion>) -> Unit) {
    // This calls the manager's two-argument overload, which returns a Flow. Every value that flow
    // emits is forwarded to the block, so the block can fire more than once.
    queryAllDiscussionCombo(context, federationSerialNo).flowOn(Dispatchers.IO)
        .onEach {
            block.invoke(it)
        }.launchIn(context.getCoroutineScope())
}

fun FederationDiscussionManager.queryFederationDiscussionCombo(context: Context, federationDiscussionId: String, federationSerialNo: String, listener: BaseNetWorkListener<FederationDiscussion>) {
    // This function takes the discussion id before the serial number. It passes them to the sync
    // call as serial number first, then id.
    queryFederationDiscussionComboSync(context, federationSerialNo, federationDiscussionId)
        .flowOn(Dispatchers.IO)
        .onEach {
            LogUtil.v("[federation] queryFederationDiscussionResultComboSync 下游收到消息")
            // The catch below sits downstream of onEach, so an exception thrown inside
            // listener.onSuccess is also handed to handleHttpError.
            listener.onSuccess(it)
        }
        .catch { e ->
            NetworkHttpResultErrorHandler.handleHttpError(e, listener)
        }
        .launchIn(context.getCoroutineScope())
}

fun FederationDiscussionManager.queryFederationDiscussion(context: Context, federationSerialNo: String, federationDiscussionId: String, local: Boolean = true, remote: Boolean = true, listener: BaseNetWorkListener<FederationDiscussion>) {
    {
        // The local and remote flags are passed through unchanged and default to true. The result
        // object carries either a discussion or the httpResult that explains its absence.
        queryFederationDiscussionResultSync(context, federationSerialNo, federationDiscussionId, local, remote)
            .run {
                val federationDiscussion = this.federationDiscussion
                if (federationDiscussion != null) {
                    return@run federationDiscussion

                } else {
                    // Turning a missing discussion into a thrown exception routes it into the
                    // catch step. The listener then gets one error path for both thrown failures
                    // and unsuccessful results.
                    throw NetworkHttpResultErrorHandler.toException(this.httpResult)
                }
            }
    }.asFlow()
        .flowOn(Dispatchers.IO)
        .onEach { federationDiscussion ->
            listener.onSuccess(federationDiscussion)
        }
        .catch { e ->
            NetworkHttpResultErrorHandler.handleHttpError(e, listener)
        }
        .launchIn(context.getCoroutineScope())
}

fun FederationDiscussionManager.federationDiscussionCreateFromContacts(context: Context, federationSerialNo: String, federationContacts: List<ShowListItem>, listener: BaseNetWorkListener<FederationDiscussion>) {
    // Any contact that is not a FederationUser is silently dropped. If nothing survives the
    // filter, the create call still runs with an empty user list.
    val users = federationContacts.mapNotNull { it as? FederationUser }
    federationDiscussionCreate(context, federationSerialNo, users, listener)
}

fun FederationDiscussionManager.federationDiscussionInviteFromContact(context: Context, federationSerialNo: String, discussionId: String, federationContacts: List<ShowListItem>, listener: BaseNetWorkListener<FederationDiscussion>) {
    // The same filter as the create path applies here: only FederationUser items are sent in the
    // invite request.
    val users = federationContacts.mapNotNull { it as? FederationUser }
    federationDiscussionInvite(context, federationSerialNo, discussionId, users, listener)
}

fun FederationDiscussionManager.federationDiscussionKickFromContact(context: Context, federationSerialNo: String, discussionId: String, memberContact: ShowListItem, listener: BaseNetWorkListener<FederationDiscussion>) {
    (memberContact as? FederationBaseUser)?.run {
        federationDiscussionKick(context, federationSerialNo, discussionId, this, listener)
    }
}

fun FederationDiscussionManager.federationDiscussionCreate(context: Context, federationSerialNo: String, federationUsers: List<FederationUser>, listener: BaseNetWorkListener<FederationDiscussion>) {
    // This lambda is declared suspend, so the create call may suspend inside the flow. The other
    // wrappers in this file use plain lambdas.
    suspend { federationDiscussionCreateSync(context, federationSerialNo, federationUsers) }.asFlow()
        .flowOn(Dispatchers.IO)
        .onEach {
            listener.onSuccess(it)
        }
        .catch {
            // Errors from the sync call and from listener.onSuccess both reach handleHttpError,
            // because catch covers everything upstream of it.
            NetworkHttpResultErrorHandler.handleHttpError(it, listener)
        }
        .launchIn(context.getCoroutineScope())
}

fun FederationDiscussionManager.federationDiscussionKick(context: Context, federationSerialNo: String, discussionId: String, member: FederationBaseUser, listener: BaseNetWorkListener<FederationDiscussion>) {
    { federationDiscussionKickSync(context, federationSerialNo, discussionId, member) }.asFlow()
        .flowOn(Dispatchers.IO)
        .onEach {
            listener.onSuccess(it)
        }
        .catch {
            NetworkHttpResultErrorHandler.handleHttpError(it, listener)
        }
        .launchIn(context.getCoroutineScope())
}

fun FederationDiscussionManager.federationDiscussionInvite(context: Context, federationSerialNo: String, discussionId: String, federationUsers: List<FederationUser>, listener: BaseNetWorkListener<FederationDiscussion>) {
    { federationDiscussionInviteSync(context, federationSerialNo, discussionId, federationUsers) }.asFlow()
        .flowOn(Dispatchers.IO)
        .onEach {
            listener.onSuccess(it)
        }
        .catch {
            NetworkHttpResultErrorHandler.handleHttpError(it, listener)
        }
        .launchIn(context.getCoroutineScope())
}

fun FederationDiscussionManager.federationDiscussionQuit(context: Context, federationDiscussion: FederationDiscussion, listener: BaseCallBackNetWorkListener) {
    { federationDiscussionQuitSync(context, federationDiscussion) }.asFlow()
        .flowOn(Dispatchers.IO)
        .onEach {
            // The value returned by the quit call is ignored; only completion without an exception
            // counts as success.
            listener.onSuccess()
        }
        .catch {
            NetworkHttpResultErrorHandler.handleHttpError(it, listener)
        }
        .launchIn(context.getCoroutineScope())
}

fun FederationDiscussionManager.federationDiscussionDismiss(context: Context, federationSerialNo: String, discussionId: String, listener: BaseCallBackNetWorkListener) {
    { federationDiscussionDismissSync(context, federationSerialNo, discussionId) }.asFlow()
        .flowOn(Dispatchers.IO)
        .onEach {
            // As with quit, dismiss reports success by reaching onEach and passes no result to the
            // listener.
            listener.onSuccess()
        }
        .catch {
            NetworkHttpResultErrorHandler.handleHttpError(it, listener)
        }
        .launchIn(context.getCoroutineScope())
}

fun FederationDiscussionManager.federationDiscussionProfileModify(context: Context, federationSerialNo: String, discussionId: String, profileData: FederationDiscussionProfileData, listener: BaseNetWorkListener<FederationDiscussion>) {
    { federationDiscussionProfileModifySync(context, federationSerialNo, discussionId, profileData) }.asFlow()
        .flowOn(Dispatchers.IO)
        .onEach {
            listener.onSuccess(it)
        }
        .catch {
            NetworkHttpResultErrorHandler.handleHttpError(it, listener)
        }
        .launchIn(context.getCoroutineScope())
}

fun FederationDiscussionManager.touchFederationDiscussionReadFeatureThreshold(context: Context, federationSerialNo: String, discussionId: String, resultHandler: (success: Boolean) -> Unit) {
    // Comparing with == true maps both false and null to false. This flow has no flowOn or catch,
    // so it runs in the scope's own context and a failure does not reach resultHandler.
    touchFederationDiscussionReadFeatureThreshold(context, federationSerialNo, discussionId).onEach {
        resultHandler.invoke(it == true)
    }.launchIn(context.getCoroutineScope())
}

fun FederationDiscussionManager.localFederationDiscussionRemove(federationSerialNo: String, discussionId: String) {
    // The removal runs on the shared database executor and returns immediately, with no callback.
    // It uses the application context ctxApp rather than a context passed in by the caller.
    DbThreadPoolExecutor.getInstance().execute {
        removeFederationDiscussionDbAndCacheSync(ctxApp, federationSerialNo, discussionId)
    }
}

fun FederationDiscussionManager.queryFederationDiscussion(context: Context, federationSerialNo: String, federationDiscussionId: String, listener: BaseNetWorkListener<FederationDiscussion>) {
    // Kotlin default parameters produce no Java overloads here, so this overload gives Java
    // callers the version that checks both local and remote. For a Kotlin call with four
    // arguments, overload resolution picks this function over the one with defaults.
    queryFederationDiscussion(context, federationSerialNo, federationDiscussionId, true, true, listener)
}

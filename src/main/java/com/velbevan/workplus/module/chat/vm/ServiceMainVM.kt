/*
 * Drives a screen of one app's service messages: it loads that app's message tags and paged
 * message history, and tracks whether the app is installed. Loading runs on the IO dispatcher, and
 * every result is handed to a main-dispatcher coroutine that sets the LiveData. History reads
 * local pages of 20 first and filters them. Once the local store runs out, it pages from the
 * server. The passed request object carries the time cursor and the finish flags between calls.
 * Posted messages pile up in one list until resetMsgList empties it.
 */
package com.velbevan.workplus.module.chat.vm

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velbevan.db.service.repository.MessageRepository
import com.velbevan.db.service.repository.MessageTagsRepository
import com.velbevan.workplus.module.chat.repository.ServiceMainRepository
import com.selnotro.atwork.api.sdk.message.MessageSyncNetService
import com.selnotro.atwork.api.sdk.message.model.QueryMessageHistoryRequest
import com.selnotro.atwork.api.sdk.message.model.QueryMessageHistoryResponse
import com.selnotro.atwork.api.sdk.message.model.QueryMessageTagResponse
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.MessageCovertUtil
import com.selnotro.atwork.modules.app.service.AppInstallOrRemoveService
import com.selnotro.atwork.modules.chat.adapter.MessageHistoryAdapter
import com.selnotro.atwork.modules.chat.dao.ChatDaoService
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.w6s.ctxApp
import com.w6s.ioDispatcher
import com.w6s.mainDispatcher
import com.w6s.model.MessageTags
import kotlinx.coroutines.launch

class ServiceMainVM: ViewModel() {
    private val repository = ServiceMainRepository()

    // 消息标签列表
    private val _messageTagList = MutableLiveData<List<MessageTags>>()
    /**
     * Read-only views of the private mutable holders; only this class writes them.
     */
    val messageTagList: LiveData<List<MessageTags>> get() = _messageTagList

    // 消息列表
    private val _messageList = MutableLiveData<ArrayList<ChatPostMessage>>()
    val messageList: LiveData<ArrayList<ChatPostMessage>> get() = _messageList

    /**
     * Set to true after a successful install and to false after a successful removal.
     */
    private val _installAppBtn = MutableLiveData<Boolean>()
    val installAppBtn: LiveData<Boolean> get() = _installAppBtn


    //加载标签数据
    fun loadMessageTagList(appBundles: AppBundles) {
        // Local tags are posted first so the screen shows something before the network answers;
        // getMessageTags must return non-null because of the `!!` below.
        viewModelScope.launch(ioDispatcher) {
            val localTags = MessageTagsRepository.getInstance().getMessageTags(appBundles.appId)
            val res = arrayListOf<MessageTags>()
            res.addAll(localTags!!)
            postMessageTagList(res)

            val responseJson = MessageSyncNetService.queryMessageTags(ctxApp, appBundles.mOrgId, appBundles.appId)
            if (responseJson.isRequestSuccess) {
                val tags: List<MessageTags> = (responseJson.resultResponse as QueryMessageTagResponse).result!!.records!!
                // Server tags are always saved. They are posted at once only when there were no
                // local tags and the server sent some; otherwise the saved tags appear on the next
                // load.
                ChatDaoService.getInstance().saveTags(tags, appBundles.appId)
                if (ListUtil.isEmpty(localTags) && !ListUtil.isEmpty(tags)) {
                    val netTagList = ArrayList<MessageTags>()
                    netTagList.addAll(tags)
                    postMessageTagList(netTagList)
                }
            }
        }
    }

    //加载历史消息
    fun loadHistoryMessage(context: Context, queryMessageHistoryRequest: QueryMessageHistoryRequest, messageHistoryAdapter: MessageHistoryAdapter?) {
       viewModelScope.launch(ioDispatcher) {
           if (!queryMessageHistoryRequest.isQueryLocalFinish) {
               // Reads up to 20 stored messages for this app from the lastMsgTime cursor.
               val localList = MessageRepository.getInstance().queryLastMessagesInLimitCount(context, queryMessageHistoryRequest.appId, queryMessageHistoryRequest.lastMsgTime, 20, true)
               if (!ListUtil.isEmpty(localList)) {
                   // The cursor moves to the last raw row, before any filtering. This lets the
                   // next page continue past rows that the filters below drop.
                   queryMessageHistoryRequest.lastMsgTime = (localList[localList.size - 1] as PostTypeMessage).deliveryTime
               }
               // Keeps only messages sent by this app as an App participant, then removes TEMPLATE
               // bodies and applies each optional filter that is set: tag, message type
               // (case-insensitive) and keyword.
               var filterList = localList!!.filter {
                   it.from == queryMessageHistoryRequest.appId && it.mFromType == ParticipantType.App
               }
               filterList = filterList.filter {  it.mBodyType.stringValue() != "TEMPLATE" }
               if (!queryMessageHistoryRequest.tagId.isNullOrEmpty()) {
                   filterList = filterList.filter {
                       !TextUtils.isEmpty(it.messageTags) && it.messageTags.contains(queryMessageHistoryRequest.tagId!!) }
               }
               if (queryMessageHistoryRequest.messageType.isNotEmpty()) {
                   filterList = filterList.filter { it.mBodyType.stringValue().equals(queryMessageHistoryRequest.messageType, true) }
               }
               if (!TextUtils.isEmpty(queryMessageHistoryRequest.keyword)) {
                   filterList = filterList.filter { it.searchAbleString.contains(queryMessageHistoryRequest.keyword) }
               }

               // When a roaming limit is set (not -1), only messages delivered after
               // messagePullLatestTime are kept.
               if (DomainSettingsManager.getInstance().messageRoamingLimitDays != -1) {
                   filterList = filterList.filter { it.deliveryTime > DomainSettingsManager.getInstance().messagePullLatestTime }
               }
               val list = arrayListOf<ChatPostMessage>()
               if (!ListUtil.isEmpty(filterList)){
                   list.addAll(filterList)
               }
               postMessageList(messageHistoryAdapter, list)
               // Uses the unfiltered count. For example, 20 raw rows with 3 kept still counts as a
               // full page, so local paging continues.
               if (localList.size < 20) {
                   queryMessageHistoryRequest.setQueryLocalFinish(true)
               }
               // Recursion drains every local page within one call. After the local-finish flag is
               // set, the last pass queries the server once.
               loadHistoryMessage(context, queryMessageHistoryRequest, messageHistoryAdapter)
           } else {
               val responseJSON = MessageSyncNetService.queryMessageHistory(context, queryMessageHistoryRequest)
               if (responseJSON.isRequestSuccess) {
                   val response = responseJSON.resultResponse as QueryMessageHistoryResponse
                   val result = response.result
                   if (result != null) {
                       var list = ArrayList<ChatPostMessage>()
                       val records = MessageCovertUtil.coverJsonToMessageHistoryList(JsonUtil.toJsonList(result.records))
                       list.addAll(records)
                       postMessageList(messageHistoryAdapter, list)
                       // A remote page under 20 ends all paging; a full page leaves the flags as
                       // they are for the next load.
                       if (list.size < 20) {
                           queryMessageHistoryRequest.setQueryLocalFinish(true)
                           queryMessageHistoryRequest.setQueryRemoteFinish(true)
                       }
                   }
               } else {
                   // On a failed request both flags are set, and an empty batch is posted so the
                   // adapter's load-more is switched off.
                   queryMessageHistoryRequest.setQueryLocalFinish(true)
                   queryMessageHistoryRequest.setQueryRemoteFinish(true)
                   val list = ArrayList<ChatPostMessage>()
                   postMessageList(messageHistoryAdapter, list)
               }
           }
       }
    }


    fun resetMsgList() {
        // Empties the held list in place; observers are not notified until the next
        // postMessageList assigns the value.
        _messageList.value?.clear()
    }

    fun unInstallApp(activity: Activity, appBundles: AppBundles) {
        // If install or removal throws, the error goes to ErrorHandleUtil and return@launch skips
        // the button update.
        viewModelScope.launch(mainDispatcher) {
            try {
                AppInstallOrRemoveService.doManualRemoveAppBundleCoreSuspend(activity, appBundles)
            } catch (e: Exception) {
                ErrorHandleUtil.handleError(e)
                return@launch
            }
            try {
                updateInstallBtn(false)
            } catch (e: Exception) {
                ErrorHandleUtil.handleError(e)
            }
        }
    }


    fun installApp(context: Context, appBundles: AppBundles) {
        viewModelScope.launch(mainDispatcher) {
            try {
                AppInstallOrRemoveService.doManualInstallAppBundleCoreSuspend(context, appBundles)
            } catch (e: Exception) {
                ErrorHandleUtil.handleError(e)
                return@launch
            }
            try {
                updateInstallBtn(true)
            } catch (e: Exception) {
                ErrorHandleUtil.handleError(e)
            }
        }
    }
    //更新数据
    private fun postMessageTagList(messages: List<MessageTags>) {
        // LiveData.value may only be set on the main thread, hence the main dispatcher.
        viewModelScope.launch(mainDispatcher) {
            _messageTagList.value = messages
        }
    }

    private fun postMessageList(messageHistoryAdapter: MessageHistoryAdapter?,list: ArrayList<ChatPostMessage>) {
        viewModelScope.launch(mainDispatcher) {
            // Load-more stays on only for a batch of 20 or more. Each posted batch overrides the
            // setting made by the one before, e.g. a batch of 5 turns it off.
            messageHistoryAdapter?.setShouldLoadMore(list.size >= 20)
            messageHistoryAdapter?.setEnableLoadMore(list.size >= 20)
            // Appends only messages not already held, using equals. For example, held [a,b] plus
            // batch [b,c] gives [a,b,c]. The same list object is reassigned so observers fire.
            val data = _messageList.value?: arrayListOf()
            val newList = list.filter { !data.contains(it) }
            data.addAll(newList)
            _messageList.value = data
        }
    }
    private fun updateInstallBtn(status: Boolean) {
        // Posted on the main dispatcher for the same main-thread rule as the other LiveData
        // writers.
        viewModelScope.launch(mainDispatcher) {
            _installAppBtn.value = status
        }
    }
}

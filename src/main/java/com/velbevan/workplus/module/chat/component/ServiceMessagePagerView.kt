/*
 * Shows the message history of one app in a RecyclerView, with an optional header of tags that
 * filter it. startLoadMessageData creates the adapter and asks the view model for the tag list and
 * the first history page. observerData reacts to the view model's LiveData: it adds the tag header
 * once, copies each new message list into the local list and then refreshes the adapter. A tag
 * click rebuilds the query with that tag and reloads, and load-more requests reuse the current
 * query. The observer callbacks rely on the adapter and query that startLoadMessageData sets up.
 */
package com.velbevan.workplus.module.chat.component

import android.widget.LinearLayout

import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.module.chat.fragment.ServiceMainFragment
import com.velbevan.workplus.module.chat.vm.ServiceMainVM
import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.selnotro.atwork.api.sdk.message.model.QueryMessageHistoryRequest
import com.selnotro.atwork.databinding.ViewServiceMainPagerBinding
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.UnknownChatMessage
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.modules.chat.adapter.MessageHistoryAdapter
import com.w6s.ctxApp
import com.w6s.model.MessageTags

class ServiceMessagePagerView(
    val fragment: ServiceMainFragment,
    private val serviceMainVM: ServiceMainVM,
    private val app: AppBundles?
): LinearLayout(fragment.requireContext()), BaseQuickAdapter.RequestLoadMoreListener{

    val binding = inflate(ViewServiceMainPagerBinding::inflate)
    private val messageList = arrayListOf<ChatPostMessage>()

    private var messageHistoryAdapter: MessageHistoryAdapter? = null
    /**
     * Set in startLoadMessageData and replaced on every tag click. Load-more and the message
     * observer always use whichever request is current.
     */
    private lateinit var queryRequest: QueryMessageHistoryRequest

    private var appBundles: AppBundles? = null
    private var currentMsgTag: MessageTags? = null

    fun startLoadMessageData(appBundles: AppBundles) {
        this.appBundles = appBundles
        messageHistoryAdapter = MessageHistoryAdapter(
            fragment,
            messageList,
            app
        ).apply {
            setOnLoadMoreListener(this@ServiceMessagePagerView, binding.rvMessageList)
            binding.rvMessageList.adapter = this
        }

        serviceMainVM.loadMessageTagList(appBundles)
        // The first query carries no tag, and both ids are force-unwrapped, so the bundles must
        // hold an org id and an app id here.
        queryRequest = QueryMessageHistoryRequest(
            orgId = appBundles.mOrgId!!,
            appId = appBundles.appId!!
        )
        serviceMainVM.loadHistoryMessage(ctxApp, queryRequest, messageHistoryAdapter)
    }

    fun observerData() {
        serviceMainVM.messageTagList.observe(fragment.viewLifecycleOwner) {
            fragment.binding.vTopView.tvIntro.text = appBundles?.mIntro

            if (it.isEmpty()) {
                return@observe
            }

            // The header is added only once, and later tag lists leave the existing header as it
            // is. The force-unwrap needs the adapter created in startLoadMessageData.
            if ( messageHistoryAdapter?.headerLayoutCount!! >= 1) {
                return@observe
            }

            val tagFlowHeader = ServiceTagFlowHeader(
                fragment.requireContext(),
                object : ServiceTagFlowHeader.OnMessageTagClickListener {
                    override fun clickMessageTag(messageTag: MessageTags) {
                        // Clicking the selected tag again clears the filter
                        currentMsgTag = if (currentMsgTag?.tagId == messageTag.tagId) {
                            null
                        } else {
                            messageTag
                        }
                        if (fragment is ServiceMainFragment) {
                            fragment.currentMsgTag = currentMsgTag
                        }

                        // With no tag selected the tag id becomes an empty string. Missing ids
                        // also fall back to empty strings here instead of throwing.
                        queryRequest = QueryMessageHistoryRequest(
                            orgId = appBundles?.mOrgId.orEmpty(),
                            appId = appBundles?.appId.orEmpty(),
                            tagId = currentMsgTag?.tagId.orEmpty()
                        )
                        serviceMainVM.resetMsgList()
                        serviceMainVM.loadHistoryMessage(fragment.requireContext(), queryRequest, messageHistoryAdapter)
                    }
                }
            ).apply {
                updateServiceTagList(ArrayList<MessageTags>().apply {
                    addAll(it)
                })
            }

            messageHistoryAdapter?.addHeaderView(tagFlowHeader)
            binding.rvMessageList.scrollToPosition(0)
        }

        serviceMainVM.messageList.observe(fragment.viewLifecycleOwner) {
            messageList.clear()
            messageList.addAll(it)

            with(queryRequest) {
                // When both the local and the remote queries have finished and nothing came back,
                // a single UnknownChatMessage is shown in place of an empty list.
                if (isQueryLocalFinish && isQueryRemoteFinish && ListUtil.isEmpty(messageList)) {
                    messageList.add(UnknownChatMessage())
                }
            }

            messageHistoryAdapter?.notifyDataSetChanged()
        }
    }

    override fun onLoadMoreRequested() {
        messageHistoryAdapter?.run {
            // Loads the next page only when the adapter allows it. In every case it then ends the
            // load-more state and disables load-more.
            if (shouldLoadMore) {
                serviceMainVM.loadHistoryMessage(fragment.requireContext(), queryRequest, messageHistoryAdapter)
            }
            loadMoreEnd(true)
            setEnableLoadMore(false)
        }
    }
}

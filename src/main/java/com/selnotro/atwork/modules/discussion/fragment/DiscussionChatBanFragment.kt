/*
 * Manages chat bans for one discussion: the fragment shows a switch that bans everyone and a
 * five-column grid of individually banned members. All state comes from DiscussionChatBanVM flows
 * collected in initViews, and each user action is sent back to that view model. The order in
 * onViewCreated matters: the adapter must exist before registerListener attaches to it, and
 * discussionId must be read from the arguments before the initial query. The "discussionId"
 * argument is required, because the lateinit field is used right away.
 */
package com.selnotro.atwork.modules.discussion.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.databinding.FragmentDiscussionSetChatBanBinding
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.discussion.adapter.DiscussionMembersInManageChatAdapter
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberItemInfoType
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberSelectControlAction
import com.selnotro.atwork.modules.discussion.route.routeDiscussionMemberSelect
import com.selnotro.atwork.modules.discussion.vm.DiscussionChatBanVM
import com.selnotro.atwork.support.BackHandledFragment
import kotlinx.coroutines.launch

/**
 * 禁言设置
 */
class DiscussionChatBanFragment : BackHandledFragment(R.layout.fragment_discussion_set_chat_ban) {

    private val binding: FragmentDiscussionSetChatBanBinding by binding(FragmentDiscussionSetChatBanBinding::bind)

    private lateinit var discussionId: String
    private lateinit var adapter: DiscussionMembersInManageChatAdapter
    private lateinit var progressDialogHelper: ProgressDialogHelper
    private val discussionChatBanVM by viewModels<DiscussionChatBanVM>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initData()
        registerListener()
        discussionChatBanVM.queryDiscussionChatBanAndMemberStatus(requireContext(), discussionId)
    }

    private fun initViews() {
        binding.vTitlebarCommon.titleBarCommonTitle.setText(R.string.discussion_set_chat_ban)
        progressDialogHelper = ProgressDialogHelper(requireContext())
        adapter = DiscussionMembersInManageChatAdapter(discussionChatBanVM.members.value)
        binding.rvMemberList.adapter = adapter
        binding.rvMemberList.layoutManager = GridLayoutManager(context, 5)
        lifecycleScope.launch {
            discussionChatBanVM.loading.collect {
                if (it) {
                    progressDialogHelper.show()
                } else {
                    progressDialogHelper.dismiss()
                }
            }
        }
        lifecycleScope.launch {
            // When all members are banned, the per-member grid is hidden, since individual bans
            // don't matter then.
            discussionChatBanVM.allMemberChatBan.collect { chatBan ->
                binding.swAllMembersChatBan.isChecked = chatBan
                binding.layerDiscussionMembers.visibility = if (chatBan) View.GONE else View.VISIBLE
            }
        }
        lifecycleScope.launch {
            // Remove mode changes how every item is drawn, so the whole list is refreshed, not
            // just one row.
            discussionChatBanVM.removeMode.collect {
                adapter.apply {
                    removeMode = it
                    notifyDataSetChanged()
                }
            }
        }
        lifecycleScope.launch {
            discussionChatBanVM.members.collect {
                adapter.setList(it)
            }
        }

    }

    private fun initData() {
        arguments?.getString("discussionId")?.run { discussionId = this }
    }

    private fun registerListener() {
        binding.vTitlebarCommon.titleBarCommonBack.setOnClickListener {
            onBackPressed()
        }
        adapter.setOnItemClickListener { _, _, position ->
            when (discussionChatBanVM.members.value[position].type) {
                DiscussionMemberItemInfoType.ADD -> {
                    routeAdd()
                }
                DiscussionMemberItemInfoType.REMOVE -> {
                    discussionChatBanVM.switchRemoveMode()
                }
                else -> {
                    // do nothing
                }
            }
        }
        // Each remove button unbans exactly that one contact.
        adapter.onItemRemoveBtnClick = { _, contact: ShowListItem ->
            discussionChatBanVM.unbanDiscussionMembersChat(
                requireContext(),
                discussionId,
                listOf(contact)
            )
        }
        binding.swAllMembersChatBan.setOnClickNotPerformToggle {
            val switchBoolean = binding.swAllMembersChatBan.isChecked
            discussionChatBanVM.banOrUnbanDiscussionChat(
                requireContext(),
                discussionId,
                !switchBoolean
            )
        }

    }

    private fun routeAdd() {
        routeDiscussionMemberSelect(
            this@DiscussionChatBanFragment,
            {
                // Current banned members come preselected, and members who can't be banned are
                // disabled. Entries without a contact are dropped by filterNotNull.
                DiscussionMemberSelectControlAction(
                    discussionId = discussionId,
                    presetContacts = discussionChatBanVM.members.value.map { it.contact }
                        .filterNotNull(),
                    disabledContacts = discussionChatBanVM.cantBanMembers.value.map { it.contact }
                        .filterNotNull().toMutableList()
                )
            }, { items: List<ShowListItem>? ->
                LogUtil.d("[discussionChatBan] members: $items")
                items?.run {
                    // Keeps only picked contacts whose id isn't already among the banned members.
                    // For example, picking A and B while A is banned leaves only B.
                    val bannedMembers = filterNot {
                        discussionChatBanVM.members.value.any { member ->
                            member.contact?.id == it.id
                        }
                    }
                    // A null result, an empty selection, or picks that are all already banned send
                    // no request.
                    if (bannedMembers.isNotEmpty()) {
                        discussionChatBanVM.banDiscussionMembersChat(
                            requireContext(),
                            discussionId,
                            bannedMembers
                        )
                    }
                }
            })
    }


    override fun onBackPressed(): Boolean {

        // Back first leaves remove mode and consumes the event. A second back then leaves the
        // screen.
        if (discussionChatBanVM.removeMode.value) {
            discussionChatBanVM.revertRemoveMode()
            return true
        }

        return super.onBackPressed()
    }
}

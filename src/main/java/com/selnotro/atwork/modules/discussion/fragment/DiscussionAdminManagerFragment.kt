/*
 * Shows a discussion's chat admins in a five-column grid and lets the user add or remove them. The
 * fragment reads the discussion id from its arguments, asks DiscussionAdminManagerVM to load
 * member status, and redraws from three VM flows: loading drives a progress dialog, removeMode
 * toggles the adapter's remove state, and members refills the grid and the count label. Tapping
 * the add entry opens member selection, tapping the remove entry switches remove mode, and back
 * leaves remove mode before closing.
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
import com.selnotro.atwork.databinding.FragmentDiscussionAdminManagerBinding
import com.selnotro.atwork.modules.discussion.adapter.DiscussionMembersInManageChatAdapter
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberItemInfoType
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberSelectControlAction
import com.selnotro.atwork.modules.discussion.route.routeDiscussionMemberSelect
import com.selnotro.atwork.modules.discussion.vm.DiscussionAdminManagerVM
import com.selnotro.atwork.support.BackHandledFragment
import kotlinx.coroutines.launch

class DiscussionAdminManagerFragment: BackHandledFragment(R.layout.fragment_discussion_admin_manager) {

    /**
     * Set only from the "discussionId" argument; if that argument is missing, the read in
     * onViewCreated throws because the property was never initialized.
     */
    private lateinit var discussionId: String

    lateinit var adapter: DiscussionMembersInManageChatAdapter
    lateinit var progressDialogHelper: ProgressDialogHelper
    val binding by binding(FragmentDiscussionAdminManagerBinding::bind)

    val discussionChatAdminVM: DiscussionAdminManagerVM by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: registerListener attaches to the adapter built in initViews, and the
        // query below needs discussionId from initData.
        initViews()
        initData()
        registerListener()
        discussionChatAdminVM.queryDiscussionChatMemberStatus(requireContext(), discussionId)
    }

    private fun initViews() {
        binding.vTitlebarCommon.titleBarCommonTitle.setText(R.string.discussion_set_chat_admin)

        progressDialogHelper = ProgressDialogHelper(requireContext())
        // Starts from the current members snapshot; later emissions replace the list through
        // setList.
        adapter = DiscussionMembersInManageChatAdapter(discussionChatAdminVM.members.value)
        binding.rvMemberList.adapter = adapter
        binding.rvMemberList.layoutManager = GridLayoutManager(context, 5)

        lifecycleScope.launch {
            discussionChatAdminVM.loading.collect {
                if (it) progressDialogHelper.show() else progressDialogHelper.dismiss()
            }
        }

        lifecycleScope.launch {
            // The whole grid is refreshed because remove mode changes how every item is drawn.
            discussionChatAdminVM.removeMode.collect {
                adapter.removeMode = it
                adapter.notifyDataSetChanged()
            }
        }

        lifecycleScope.launch {
            discussionChatAdminVM.members.collect {
                adapter.setList(it)
                // The two counts are read from the VM at the moment members emits, so the label
                // follows each list update.
                binding.tvDiscussionMembersBannedLabel.text = String.format(
                    getString(R.string.discussion_manager_members),
                    discussionChatAdminVM.hasSet2AdminMembersSize, discussionChatAdminVM.canSet2AdminMembersSize)
            }
        }
    }

    private fun initData() {
        arguments?.getString("discussionId")?.let {
            discussionId = it
        }
    }

    private fun registerListener() {
        binding.vTitlebarCommon.titleBarCommonBack.setOnClickListener {
            onBackPressed()
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = discussionChatAdminVM.members.value[position]
            when (item.type) {
                DiscussionMemberItemInfoType.ADD -> routeAdd()
                DiscussionMemberItemInfoType.REMOVE -> discussionChatAdminVM.switchRemoveMode()
                else -> {}
            }
        }
        // A single tapped member is wrapped in a list for the VM call.
        adapter.onItemRemoveBtnClick = { position, target ->
            discussionChatAdminVM.unAdminDiscussionMembersChat(requireContext(), discussionId, listOf(target))
        }
    }

    private fun routeAdd() {
        // Existing members' contacts are passed as disabled, with entries lacking a contact
        // dropped. The callback filters by id again, so if 3 contacts come back and 1 is already a
        // member, only 2 are sent. If none remain, or the result is null, nothing is sent.
        routeDiscussionMemberSelect(
            discussionMemberSelectContact = {
                DiscussionMemberSelectControlAction(
                    discussionId = discussionId,
                    selectLimitCount = discussionChatAdminVM.maxSelectCount,
                    disableIds = discussionChatAdminVM.members.value.map { it.contact }.filterNotNull(),
                )
            },
            callback = {
                if (null != it) {
                    // only contacts that are not in the member list yet
                    it.filter { item ->
                        discussionChatAdminVM.members.value
                            .none { it.contact?.id == item.id }
                    }.takeIf { it.isNotEmpty() }?.let { result ->
                        discussionChatAdminVM.adminDiscussionMembersChat(requireContext(), discussionId, result)
                    }
                }
            })

    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press while in remove mode, so the first back press
        // only exits that mode and the next one goes to super.
        if (discussionChatAdminVM.removeMode.value) {
            discussionChatAdminVM.revertRemoveMode()
            return true
        }
        return super.onBackPressed()
    }
}

/*
 * Shows the members of one discussion as check boxes and returns the checked ones to the calling
 * activity. onViewCreated reads the control action from the arguments, fills pickedIds from its
 * selected contacts and loads the discussion through DiscussionManager; the callback fills members
 * and redraws. Each box change goes through toggle, which updates pickedIds and rebinds the list,
 * so the boxes always mirror pickedIds. submit keeps the members whose id is picked, stores them
 * in SelectedContactList and finishes with RESULT_OK.
 */
package com.selnotro.atwork.modules.discussion.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.discussion.activity.DiscussionMemberSelectActivity
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberSelectControlAction
import com.selnotro.atwork.support.BackHandledFragment
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding

/**
 * The members of the action's discussion with check boxes (select mode 2 allows one); picked
 * members start as the action's selected contacts. [submit] hands them back in SelectedContactList.
 */
class DiscussionMemberSelectFragment : BackHandledFragment() {

    /**
     * Replaced by the action from the arguments when present; otherwise this default instance is
     * used.
     */
    private var action: DiscussionMemberSelectControlAction = DiscussionMemberSelectControlAction()
    private val members = ArrayList<ShowListItem>()
    /**
     * Filled before the members load, so a preset contact shows checked once its row binds.
     */
    private val pickedIds = LinkedHashSet<String>()
    private lateinit var rvMembers: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        val titleBar = TitleBarCommonBinding.inflate(inflater, root, true)
        titleBar.titleBarCommonTitle.setText(R.string.chat_group_members)
        titleBar.titleBarCommonBack.setOnClickListener { onBackPressed() }
        // The OK button appears only when arguments exist and VALUE_SHOW_BOT is false or missing;
        // with null arguments the test is false == null, so the button stays hidden.
        if (false == arguments?.getBoolean("VALUE_SHOW_BOT", false)) {
            titleBar.titleBarCommonRightText.apply {
                visibility = View.VISIBLE
                setText(R.string.ok)
                setOnClickListener { submit() }
            }
        }
        rvMembers = RecyclerView(inflater.context).apply {
            id = R.id.rl_msg_list
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = MemberAdapter()
        }
        root.addView(rvMembers, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getParcelable<DiscussionMemberSelectControlAction>(DiscussionMemberSelectActivity.DATA_DISCUSSION_MEMBER_SELECT_CONTROL_ACTION)?.let { action = it }
        action.selectedContacts.forEach { pickedIds.add(it.id) }
        // Without a discussion id nothing is loaded and the list stays empty.
        val discussionId = action.discussionId ?: return
        DiscussionManager.getInstance().queryDiscussion(requireContext(), discussionId, object : DiscussionAsyncNetService.OnQueryDiscussionListener {
            override fun onSuccess(discussion: Discussion) {
                // A null context means the fragment is detached, and the result is dropped.
                val ctx = context ?: return
                val me = LoginUserInfo.getInstance().getLoginUserId(ctx)
                members.clear()
                // With filterMe set, the signed-in user's row is left out; otherwise every member
                // is listed.
                members.addAll(discussion.mMemberContactList.filter { !action.filterMe || it.id != me })
                rvMembers.adapter?.notifyDataSetChanged()
            }

            override fun networkFail(errorCode: Int, errorMsg: String?) {
                toast(errorMsg ?: "")
            }
        })
    }

    private fun toggle(member: ShowListItem, checked: Boolean) {
        if (checked) {
            // Single select clears the old pick first; the rebind below then unchecks its box.
            if (action.isSingleSelectMode) {
                pickedIds.clear()
            } else if (0 < action.max && pickedIds.size >= action.max) {
                toast(action.maxTip)
                rvMembers.adapter?.notifyDataSetChanged()
                return
            }
            pickedIds.add(member.id)
        } else {
            pickedIds.remove(member.id)
        }
        rvMembers.adapter?.notifyDataSetChanged()
    }

    /** Hands the picked members back (SelectedContactList) and closes with RESULT_OK. */
    fun submit() {
        // The result follows member order, and picked ids of people not among the loaded members
        // are dropped.
        val picked = members.filter { pickedIds.contains(it.id) }
        // With nothing picked and selectCanNoOne false, the tap does nothing.
        if (picked.isEmpty() && !action.selectCanNoOne) {
            return
        }
        SelectedContactList.setContactList(ArrayList<ShowListItem>(picked))
        activity?.setResult(Activity.RESULT_OK, Intent())
        activity?.finish()
    }

    override fun onBackPressed(): Boolean {
        finish()
        return true
    }

    private inner class MemberAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = CheckBox(parent.context).apply {
                setPadding(24, 24, 24, 24)
                setTextColor(R.color.skin_primary_text.toSkinColor(parent.context))
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : RecyclerView.ViewHolder(item) {}
        }

        override fun getItemCount(): Int = members.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val member = members[position]
            val box = holder.itemView as CheckBox
            // The old listener is removed before isChecked is set, so restoring a recycled box's
            // state does not call toggle for this member.
            box.setOnCheckedChangeListener(null)
            box.text = member.title
            box.isChecked = pickedIds.contains(member.id)
            // Disabled contacts keep their checked state but cannot be changed.
            box.isEnabled = action.disabledContacts.none { it.id == member.id }
            box.setOnCheckedChangeListener { _, checked -> toggle(member, checked) }
        }
    }
}

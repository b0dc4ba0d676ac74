/*
 * Reads the template from the intent, shows it, and keeps the picked members in a local list.
 * Member picking hands that list to UserSelectActivity through the static SelectedContactList and
 * reads it back from there on RESULT_OK. Creating passes the members, the optional name, the
 * current org and the template id to DiscussionManager.createDiscussion, with the upstream on the
 * IO dispatcher and collection on lifecycleScope. An emitted discussion opens its chat and this
 * screen finishes; errors go to ErrorHandleUtil.
 */
package com.selnotro.atwork.modules.discussion.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.FragmentDiscussionCreateWithTemplateV2Binding
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionTemplate
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.modules.discussion.manager.extension.createDiscussion
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.module.UserSelectControlAction
import com.selnotro.atwork.support.AtworkBaseActivity
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.w6s.ctxApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Creates a discussion from a template: the template, a name and the members picked; the new
 * discussion (of the current organisation, carrying the template) opens in its chat.
 */
class DiscussionCreateWithTemplateActivity : AtworkBaseActivity() {

    companion object {
        private const val DATA_TEMPLATE = "DATA_TEMPLATE"
        /**
         * Request code that onActivityResult checks for the member picker's answer.
         */
        private const val REQUEST_SELECT_MEMBERS = 8

        fun startActivity(activity: Activity, template: DiscussionTemplate) {
            activity.startActivity(Intent(activity, DiscussionCreateWithTemplateActivity::class.java).putExtra(DATA_TEMPLATE, template))
        }
    }

    private lateinit var binding: FragmentDiscussionCreateWithTemplateV2Binding
    private lateinit var template: DiscussionTemplate
    /**
     * The members shown on screen; the list is replaced wholesale each time the picker returns
     * RESULT_OK.
     */
    private val members = ArrayList<ShowListItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a template there is nothing to create, so the activity finishes and returns
        // before the binding is set or any view is shown.
        template = intent.getParcelableExtra(DATA_TEMPLATE) ?: return finish()
        binding = FragmentDiscussionCreateWithTemplateV2Binding.bind(layoutInflater.inflate(R.layout.fragment_discussion_create_with_template_v_2, null))
        setContentView(binding.root)
        binding.vTitleBarCommon.titleBarCommonTitle.setText(R.string.create_discussion)
        binding.vTitleBarCommon.titleBarCommonBack.setOnClickListener { finish() }
        binding.vDiscussionTemplate.refreshItem(template)
        // The organisation row is hidden. The organisation is taken from PersonalShareInfo at
        // creation time instead.
        binding.groupMappingOrganization.visibility = View.GONE
        binding.tvMemberMore.setOnClickListener { selectMembers() }
        binding.tvCreateDiscussion.setOnClickListener { createDiscussion() }
        refreshMembers()
    }

    private fun selectMembers() {
        // A copy is handed over so the picker starts with the current members without sharing this
        // list.
        SelectedContactList.setContactList(ArrayList(members))
        val action = UserSelectControlAction()
        action.selectMode = UserSelectActivity.SelectMode.SELECT
        action.selectAction = UserSelectActivity.SelectAction.DISCUSSION
        action.suggestiveHideMe = true
        startActivityForResult(UserSelectActivity.getIntent(this, action), REQUEST_SELECT_MEMBERS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves members unchanged. No data intent is read, because the result
        // comes back through SelectedContactList.
        if (REQUEST_SELECT_MEMBERS == requestCode && Activity.RESULT_OK == resultCode) {
            members.clear()
            members.addAll(SelectedContactList.getContactList())
            refreshMembers()
        }
    }

    private fun refreshMembers() {
        // For example, two members show "(2)".
        binding.tvDiscussionMemberCount.text = "(${members.size})"
        // Titles are joined with commas, e.g. "A, B". With no members the row falls back to the
        // add label.
        binding.tvMemberMore.text = members.joinToString(", ") { it.title }.ifEmpty { getString(R.string.common_add) }
    }

    private fun createDiscussion() {
        // Blank or whitespace-only input becomes null rather than an empty name.
        val name = binding.etDiscussionName.text.trim().takeIf { it.isNotEmpty() }
        DiscussionManager.getInstance().createDiscussion(ctxApp, members, name, null, PersonalShareInfo.getInstance().getCurrentOrg(this), template.id)
            .flowOn(Dispatchers.IO)
            .onEach {
                // Opens the new discussion's chat by its id, then finishes so back does not return
                // to this form.
                startActivity(ChatDetailActivity.getIntent(this, it.mDiscussionId))
                finish()
            }
            .catch { ErrorHandleUtil.handleError(it) }
            .launchIn(lifecycleScope)
    }
}

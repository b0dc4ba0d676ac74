/*
 * Shows the discussion templates as a vertical list and starts the matching discussion-creation
 * flow when one is tapped. The `templates` list is shared by reference with the adapter and the
 * click handler, and each query result rewrites it in place. Tapping the common empty template
 * opens a contact picker. Its result either opens a direct chat or creates a discussion and opens
 * that chat. Any other template goes to the template-based creation screen. `onViewCreated` must
 * build the adapter before loading data or registering clicks, because both use it.
 */
package com.selnotro.atwork.modules.discussion.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionTemplate
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.model.EntrySessionRequest
import com.selnotro.atwork.modules.discussion.activity.DiscussionCreateWithTemplateActivity
import com.selnotro.atwork.modules.discussion.adapter.DiscussionTemplatesAdapter
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.modules.discussion.manager.DiscussionTemplateManger
import com.selnotro.atwork.modules.discussion.manager.extension.createDiscussion
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.module.UserSelectControlAction
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.w6s.ctxApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class DiscussionTemplatesFragment : BackHandledFragment() {

    /**
     * Request code that ties the contact picker's result back to this fragment in
     * `onActivityResult`.
     */
    private val REQUEST_CREATE_DISCUSSION = 7

    /**
     * Lets the first `onStart` skip a reload, since `onViewCreated` has just loaded. Later starts,
     * such as returning from another screen, reload with `refresh` set to false.
     */
    private var onStartAlready = false

    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var tvLeftest: TextView
    private lateinit var tvRightest: TextView


    private lateinit var rvDiscussionTemplateList: RecyclerView
    private lateinit var adapter: DiscussionTemplatesAdapter

    /**
     * Handed to the adapter in `initViews` and mutated in place, so every change must be followed
     * by `notifyDataSetChanged`.
     */
    private val templates = mutableListOf<DiscussionTemplate>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_discussion_template_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `initViews` creates `adapter`, which `loadTemplates` and the item click registration
        // both use. Calling these in another order would touch an uninitialized lateinit property.
        initViews()
        initData()
        registerListener()
    }

    override fun onStart() {
        super.onStart()
        if (onStartAlready) {
            loadTemplates(false)
        }
        onStartAlready = true
    }

    private fun loadTemplates(refresh: Boolean = true) {
        // Each emission replaces the whole list: it clears it, re-adds the common template,
        // appends the queried templates, then sorts them. The `catch` sits before `onEach`, so it
        // handles failures from the query and the IO dispatch only.
        DiscussionTemplateManger.queryDiscussionTemplates(ctxApp, refresh)
            .flowOn(Dispatchers.IO)
            .catch { ErrorHandleUtil.handleError(it) }
            .onEach { data ->
                templates.clear()
                templates.add(DiscussionTemplate.creteCommonTemplate())
                templates.addAll(data)
                templates.sort()
                adapter.notifyDataSetChanged()
            }
            .launchIn(lifecycleScope)
    }

    private fun initData() {
        // Seeds the common entry so the list has one tappable row before the query emits.
        templates.add(DiscussionTemplate.creteCommonTemplate())
        loadTemplates()
    }

    private fun registerListener() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        adapter.setOnItemClickListener { _, _, position ->
            val template = templates[position]
            if (template.isCommonNoTemplate()) {
                //空模板, 创建讨论组
                SelectedContactList.clear()
                val action = UserSelectControlAction()
                action.selectMode = UserSelectActivity.SelectMode.SELECT
                action.needSetNotAllowList = false
                action.suggestiveHideMe = true
                action.selectAction = UserSelectActivity.SelectAction.DISCUSSION
                action.employeeViewType = "chat"
                // The outcome comes back through `onActivityResult` under
                // `REQUEST_CREATE_DISCUSSION`.
                startActivityForResult(UserSelectActivity.getIntent(activity, action), REQUEST_CREATE_DISCUSSION)
                return@setOnItemClickListener
            }
            routeDiscussionCreateWithTemplateActivity(template)

        }
    }

    private fun routeDiscussionCreateWithTemplateActivity(template: DiscussionTemplate) {
        // With no attached activity, navigation is skipped without any message.
        val activity = activity ?: return
        DiscussionCreateWithTemplateActivity.startActivity(activity, template)
    }

    override fun findViews(view: View) {
        this.tvTitle = view.findViewById(R.id.title_bar_common_title)
        this.ivBack = view.findViewById(R.id.title_bar_common_back)
        this.tvLeftest = view.findViewById(R.id.title_bar_common_left_title)
        this.tvRightest = view.findViewById(R.id.title_bar_common_right_text)

        this.rvDiscussionTemplateList = view.findViewById(R.id.rvDiscussionTemplateList)
    }

    private fun initViews() {
        tvRightest.visibility = View.INVISIBLE
        ivBack.visibility = View.VISIBLE
        tvTitle.gravity = Gravity.CENTER
        tvTitle.text = getString(R.string.create_discussion)


        adapter = DiscussionTemplatesAdapter(templates)
        rvDiscussionTemplateList.adapter = adapter
        rvDiscussionTemplateList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Only a confirmed pick proceeds; a cancelled picker changes nothing.
        if (requestCode == REQUEST_CREATE_DISCUSSION && Activity.RESULT_OK == resultCode) {
            // 创建讨论组
            handleCreateDiscussion()
        }

    }

    private fun handleCreateDiscussion() {
        val activity = activity ?: return

        val progressDialogHelper = ProgressDialogHelper(activity)
        // Reads the selection that the picker left in `SelectedContactList`.
        val contacts = SelectedContactList.getContactList()

        // a single selected contact opens a direct chat instead of a discussion
        if (contacts.size == 1) {
            // For example, picking exactly one colleague opens a one-to-one chat with that
            // contact's id and creates no discussion. The dialog dismissed below was never shown
            // on this path.
            val contact = contacts[0]
            val entrySessionRequest = EntrySessionRequest.newRequest(SessionType.User, contact)
            ChatSessionDataWrap.getInstance().entrySession(entrySessionRequest)
            startActivity(ChatDetailActivity.getIntent(activity, contact.id))
            progressDialogHelper.dismiss()
            return
        }

        // Any other count, zero included, goes to discussion creation with only the contact list
        // supplied.
        DiscussionManager.getInstance().createDiscussion(ctxApp, contacts, null, null, null, null)
            .flowOn(Dispatchers.IO)
            .onStart { progressDialogHelper.show() }
            .onEach {
                // Each created discussion opens its chat screen by `mDiscussionId`.
                val intent = ChatDetailActivity.getIntent(activity, it.mDiscussionId)
                startActivity(intent)
            }
            .onCompletion {
                // `onCompletion` runs after success or failure, so the progress dialog closes
                // either way before `catch` reports the error.
                progressDialogHelper.dismiss()
            }
            .catch { ErrorHandleUtil.handleError(it) }
            .launchIn(lifecycleScope)

    }


    /**
     * Always reports the back press as handled, after finishing the host.
     */
    override fun onBackPressed() = true.apply {
        finish()
    }

    override fun applySkin() {
        super.applySkin()
        // Rebinds every row so that the visible items pick up the newly applied skin.
        adapter.notifyDataSetChanged()
    }
}

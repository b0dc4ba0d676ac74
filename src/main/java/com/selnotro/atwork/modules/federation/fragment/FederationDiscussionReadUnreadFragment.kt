/*
 * Shows which members of a federation discussion have or have not read one message, with a
 * title-bar button that switches between the two lists. The fragment arguments supply the mode,
 * discussion id, message id and federation serial number. initData binds the adapter and starts
 * loadFromRemote, and the toggle flips mode and loads again. loadFromRemote pairs the remote
 * receipt list with the locally queried discussion members, keeps the members that have a receipt,
 * sorts them by read time and passes the list to changeUi. Each new load cancels the previous job,
 * so only the latest mode's result reaches the list.
 */
package com.selnotro.atwork.modules.federation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.w6s.ctxApp
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.discussion.DiscussionNetFlowService
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.federation.FederationUser
import com.selnotro.atwork.modules.contact.adapter.ContactListArrayListAdapter
import com.selnotro.atwork.modules.federation.FederationDiscussionMemberWithReadTime
import com.selnotro.atwork.modules.federation.isYou
import com.selnotro.atwork.modules.federation.toFederationDiscussionMemberWithReadTime
import com.selnotro.atwork.modules.federation.activity.FederationPersonalInfoActivity
import com.selnotro.atwork.modules.federation.manager.FederationDiscussionManager
import com.selnotro.atwork.modules.federation.manager.FederationUserManager
import com.selnotro.atwork.modules.federation.manager.queryFederationUser
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ErrorHandleUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.zip

class FederationDiscussionReadUnreadFragment : BackHandledFragment() {

    private lateinit var tvCheck: TextView
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: View
    private lateinit var lwContact: ListView
    private lateinit var contactListArrayListAdapter: ContactListArrayListAdapter

    private var mode: ReadOrUnread? = null
    private lateinit var messageId: String
    private lateinit var discussionId: String
    private lateinit var federationSerialNo: String

    private lateinit var progressHelper : ProgressDialogHelper

    /**
     * Kept so that a new load can cancel the one still running. Without it, a slower earlier
     * response could overwrite the list for a newly chosen mode.
     */
    private var loadJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_read_unread, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initData()
        registerListener()
    }

    override fun findViews(v: View) {
        tvCheck = v.findViewById(R.id.title_bar_common_right_text)
        tvTitle = v.findViewById(R.id.title_bar_common_title)
        lwContact = v.findViewById(R.id.group_read_un_read_list_view)
        ivBack = v.findViewById(R.id.title_bar_common_back)
        tvCheck.visibility = View.VISIBLE
        // The title starts with the unread wording and a count of "0" until the first load reports
        // a real size.
        tvTitle.text = resources.getString(R.string.group_un_read_title, "0")
        tvCheck.setText(R.string.check_read)

        progressHelper = ProgressDialogHelper(mActivity)
    }


    override fun onBackPressed(): Boolean {
        finish()
        return false
    }

    private fun initData() {
        contactListArrayListAdapter = ContactListArrayListAdapter(activity, false)
        lwContact.adapter = contactListArrayListAdapter

        // Missing ids fall back to empty strings. If there are no arguments at all, no load starts
        // here.
        arguments?.let { args ->
            mode = args.getSerializable("read_or_unread") as ReadOrUnread?
            discussionId = args.getString("discussion_id").orEmpty()
            messageId = args.getString("message_id").orEmpty()
            federationSerialNo = args.getString("DISCUSSION_FEDERATION_SERIAL_NO").orEmpty()

            loadFromRemote()
        }
    }

    private fun registerListener() {
        ivBack.setOnClickListener { onBackPressed() }

        // A tapped row is first resolved into a FederationUser through its domainId and id, and
        // only then is the profile opened. On network failure the error goes to ErrorHandleUtil
        // and nothing opens.
        lwContact.setOnItemClickListener { parent, _, position, _ ->
            val item = parent.getItemAtPosition(position) as ShowListItem
            val context = parent.context
            FederationUserManager.queryFederationUser(
                context, item.domainId, item.id,
                object : BaseNetWorkListener<FederationUser> {
                    override fun onSuccess(federationUser: FederationUser) {
                        startActivity(
                            FederationPersonalInfoActivity.getIntent(
                                context,
                                federationUser
                            )
                        )
                    }

                    override fun networkFail(errorCode: Int, errorMsg: String) {
                        ErrorHandleUtil.handleError(errorCode, errorMsg)
                    }
                })
        }

        tvCheck.setOnClickListener {
            // Toggles the mode: null or Read becomes Unread, and Unread becomes Read. The list is
            // then reloaded for the new mode.
            mode = if (mode == null || ReadOrUnread.Read == mode) {
                ReadOrUnread.Unread
            } else if (ReadOrUnread.Unread == mode) {
                ReadOrUnread.Read
            } else {
                ReadOrUnread.Unread
            }
            loadFromRemote()
        }
    }

    private fun loadFromRemote() {
        if (null == mode) {
            mode = ReadOrUnread.Unread
        }

        // Cancelling the old job also runs its onCompletion, so that job's progress dialog is
        // dismissed before the new one is shown.
        loadJob?.cancel()
        // zip pairs the receipt list with the single list that queryDiscussionMembersList emits.
        // The current user is dropped, and only members whose sourceUserId appears as some
        // receipt's `to` are kept. Each kept member's readTime is set from its receipt, and the
        // list is sorted newest first. Example: with receipts B at 100 and C at 300 and members A,
        // B, C and you, the result is [C, B]. The work above flowOn runs on IO. The progress
        // dialog shows at start, errors go to handleError, and the dialog is dismissed on every
        // kind of completion.
        loadJob = DiscussionNetFlowService.queryReadUnread(ctxApp, messageId, mode.toString())
            .zip(queryDiscussionMembersList()) { readUnreadList, discussionMemberList ->
                discussionMemberList.filterNot { it.isYou() }
                    .filter { member -> readUnreadList.any { it.to == member.sourceUserId } }
                    .onEach { member ->
                        readUnreadList.firstOrNull { it.to == member.sourceUserId }
                            ?.let { member.readTime = it.receiptTime } ?: run {
                            member.readTime = -1L
                        }
                    }
                    .sortedByDescending { it.readTime }
            }
            .flowOn(Dispatchers.IO)
            .onStart { progressHelper.show() }
            .onEach { changeUi(it) }
            .catch { ErrorHandleUtil.handleError(it) }
            .onCompletion { progressHelper.dismiss() }
            .launchIn(lifecycleScope)
    }


    /**
     * The lambda runs once when the flow is collected and emits one list. If no discussion is
     * found, a NullPointerException is thrown, which the catch in loadFromRemote sends to
     * handleError.
     */
    private fun queryDiscussionMembersList(): Flow<List<FederationDiscussionMemberWithReadTime>> = {
        FederationDiscussionManager.queryFederationDiscussionOrNullSync(
            mActivity,
            federationSerialNo,
            discussionId
        )?.members?.map { it.toFederationDiscussionMemberWithReadTime() } ?: throw NullPointerException()
    }.asFlow()

    private fun changeUi(list: List<ShowListItem>) {
        // Results arrive asynchronously. Once the fragment is detached, resources and views must
        // not be touched, so the result is dropped.
        if (!isAdded) {
            return
        }

        // The button text always names the other mode. The title shows the size of the filtered
        // list. Read times appear only in Read mode.
        if (ReadOrUnread.Unread == mode) {
            tvCheck.setText(R.string.check_read)
            tvTitle.text = resources.getString(R.string.group_un_read_title, list.size.toString())
            refreshAdapter(list, false)
        } else if (ReadOrUnread.Read == mode) {
            tvCheck.setText(R.string.check_unread)
            tvTitle.text = resources.getString(R.string.group_read_title, list.size.toString())
            refreshAdapter(list, true)
        }
    }

    /**
     * The adapter is cleared and its read-time mode is set before the items are added, so the new
     * rows are shown in the new mode.
     */
    private fun refreshAdapter(list: List<ShowListItem>, isReadTimeVisible: Boolean) {
        contactListArrayListAdapter.clear()
        contactListArrayListAdapter.readTimeMode(isReadTimeVisible)
        contactListArrayListAdapter.addAll(list)
    }

    enum class ReadOrUnread {
        Read,
        Unread
    }
}

package com.selnotro.atwork.modules.discussion.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.discussion.DiscussionNetFlowService
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.TodoInRest
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.TodoParticipant
import com.selnotro.atwork.infrastructure.utils.ContactHelper
import com.selnotro.atwork.modules.contact.adapter.ContactListArrayListAdapter
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ContactQueryHelper
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.w6s.ctxApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import java.util.LinkedList

class DiscussionTodoAnalyseFragment : BackHandledFragment() {
    /**
     * Both ids come from the fragment arguments in initData. A missing argument leaves an empty
     * string, which is still sent to the query.
     */
    private  var discussionId=""
    private var todoId=""
    /**
     * False shows in-progress participants and true shows done ones. The flag picks the
     * participant list, the titles and the adapter's read-time mode.
     */
    private var isDoneMode = false

    /**
     * Holds the result of the last load. It is filled inside the IO-side map and read afterwards
     * by changeUi and the empty-view check.
     */
    private var contacts = arrayListOf<ShowListItem>()
    private var adapter: ContactListArrayListAdapter? = null
    private lateinit var progressHelper: ProgressDialogHelper



    private lateinit var ivBack: View
    private lateinit var tvCheck: TextView
    private lateinit var tvTitle: TextView
    private lateinit var noDataView: TextView
    private lateinit var lwData: ListView


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_read_unread, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        registerListener()
    }

    override fun findViews(view: View) {
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvCheck = view.findViewById(R.id.title_bar_common_right_text)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        noDataView= view.findViewById(R.id.no_data_view)
        lwData = view.findViewById(R.id.group_read_un_read_list_view)
        progressHelper = ProgressDialogHelper(mActivity)
    }


    private fun initData() {
        discussionId = arguments?.getString("DISCUSSION_ID") ?: ""
        todoId = arguments?.getString("TODO_ID") ?: ""

        // The adapter is created once; later loads only clear and refill it.
        adapter = ContactListArrayListAdapter(activity, false)
        lwData.adapter = adapter
        changeTitle()

        loadTodoRemote()
    }

    private fun registerListener() {
        ivBack.setOnClickListener { onBackPressed() }
        tvCheck.setOnClickListener {
            isDoneMode = !isDoneMode
            changeTitle()
            loadTodoRemote()
        }
    }

    override fun onBackPressed(): Boolean {
        finish()
        return false
    }


    private fun loadTodoRemote() {
        // flowOn applies only to the query and the map above it, so the contact lookup runs on IO.
        // onStart, onEach, catch and onCompletion run in lifecycleScope's context, where views are
        // touched.
        DiscussionNetFlowService.queryTodoAnalyse(ctxApp,discussionId,todoId)
            .map { todoInRest ->
                contacts.clear()
                contacts.addAll(getShowContactInfoList(todoInRest))
            }.flowOn(Dispatchers.IO)
            .onStart {
                //加载的时候, 展示progress
                progressHelper.show()
            }
            .onEach { changeUi() }.catch { e ->
                progressHelper.dismiss()
                // If the query itself fails, contacts keeps the previous load's items.
                // onCompletion still runs after this handler.
                ErrorHandleUtil.handleError(e)
            }.onCompletion {
                progressHelper.dismiss()
                noDataView.isVisible = contacts.isEmpty()
            }.launchIn(lifecycleScope)
    }

    /**
     * Participant order and duplicates are kept; the ids feed the contact query.
     */
    private fun makeIdList(list:LinkedList<TodoParticipant>):ArrayList<String>{
        val idList = arrayListOf<String>()
        list.forEach { todoParticipant ->
            idList.add(todoParticipant.id.participantId)
        }
        return idList
    }

    fun getShowContactInfoList(rest: TodoInRest): List<ShowListItem> {
        val operateTimeList = if (isDoneMode) {
             rest.doneParticipants
        } else {
            rest.inProgressParticipants
        }


        // This synchronous lookup runs on the IO dispatcher because the method is called from the
        // flow's map. The local list shadows the contacts field.
        val contacts = ContactQueryHelper.queryContactsWithParticipantBySync(ctxApp, makeIdList(operateTimeList), "").toList()

        val contactInfoList = contacts.map { contact ->
            contactWithReadTime(operateTimeList,contact)
        }.toMutableList()
        // Sorting happens in place on the mutable copy before it is returned.
        ContactHelper.sortContactWithReadTime(contactInfoList)

        return contactInfoList
    }

    private fun contactWithReadTime(list: LinkedList<TodoParticipant>,item: ShowListItem): ShowListItem {
        // Matching compares the participant id with the item's id, and the first match wins. A
        // contact with no match keeps whatever time it already had.
        val operateInfo = list.firstOrNull {
            it.id.participantId == item.id
        }
        operateInfo?.let {
            // Only User and Employee get a time; other item types pass through unchanged. The item
            // is changed in place, not copied here.
            when(item){
                is User->{ item.readTime = it.operationTime }
                is Employee->{item.mReadTime = it.operationTime}
                else    -> {}
            }
        }
        return item
    }

    private fun changeTitle() {
        // In done mode the right text offers the way back to in-progress and the title names the
        // done members; otherwise the reverse applies.
        if (isDoneMode){
            tvCheck.setText(R.string.discussion_todo_in_progress)
            tvTitle.text = getString(R.string.discussion_todo_done_members)
        }else{
            tvCheck.setText(R.string.discussion_todo_done)
            tvTitle.text = getString(R.string.discussion_todo_in_progress_members)
        }
    }


    private fun changeUi() {
        // Skips the refresh when the fragment is no longer added, since a load can finish after
        // that.
        if (isAdded) {
            refreshAdapter(contacts, isDoneMode)
        }
    }


    private fun refreshAdapter(contacts: List<ShowListItem>, isReadMode: Boolean) {
        adapter?.let {
            it.clear()
            // isReadMode receives isDoneMode, so done lists are shown in the adapter's read-time
            // mode.
            it.readTimeMode(isReadMode)
            it.addAll(contacts)
        }
    }
}

/*
 * Shows the attendees of one schedule in a vertical RecyclerView and passes taps on an attendee to
 * a listener. onCreateView binds the title bar and the list, initView builds the MemberListAdapter
 * from the schedule's attendees, choiceDay, repeatType and beginDate, and registerListener relays
 * the adapter's item clicks. The caller sets the StateClick listener through setItemClickListener
 * to receive the tapped attendee.
 */
package com.selnotro.atwork.modules.calendar.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.BasicUIDialogFragment
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesAttendeesData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData
import com.selnotro.atwork.modules.calendar.adapter.MemberListAdapter

class ShowMembersDialog(
    private val schedulesListData: SchedulesListData,
    private val choiceDay: Long
) : BasicUIDialogFragment() {

    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var rlMemberList: RecyclerView
    private lateinit var adapter: MemberListAdapter
    /**
     * Read once from schedulesListData when the dialog object is constructed.
     */
    private var attendeesData: ArrayList<SchedulesAttendeesData> = schedulesListData.attendees

    // 点击参与人之后的回调
    private var stateClick: StateClick? = null

    /**
     * 参与人点击回调事件
     */
    interface StateClick {
        /**
         * @param data 被点击的参与人
         */
        fun onResult(data: SchedulesAttendeesData)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // The inflated layout must contain the common title bar ids and a RecyclerView with the id
        // rlList, or the lookups below return null and the lateinit assignments fail.
        val view = layoutInflater.inflate(R.layout.component_color_list_pop, null)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        ivBack = view.findViewById(R.id.title_bar_common_back)
        rlMemberList = view.findViewById(R.id.rlList)

        // initView must come first, because registerListener uses the adapter it creates.
        initView()
        registerListener()
        return view
    }

    private fun initView() {
        tvTitle.text = "参与人"
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        rlMemberList.layoutManager = linearLayoutManager
        // context!! throws if the fragment has no context. Here it is called from onCreateView,
        // while the fragment is attached.
        adapter = MemberListAdapter(attendeesData, choiceDay, schedulesListData.repeatType, schedulesListData.beginDate, context!!)
        rlMemberList.adapter = adapter
    }

    private fun registerListener() {
        ivBack.setOnClickListener { dismiss() }

        adapter.setItemClickListener(object :
            MemberListAdapter.ItemClick {
            // Only the attendee data is forwarded. The clicked view and its position are dropped.
            override fun OnItemClick(v: View, i: Int, data: SchedulesAttendeesData) {
                stateClick?.onResult(data)
            }

        })
    }

    /**
     * 设置参与人点击监听
     */
    fun setItemClickListener(stateClick: StateClick) {
        // With no listener set, attendee taps do nothing beyond the adapter's own handling.
        this.stateClick = stateClick
    }
}

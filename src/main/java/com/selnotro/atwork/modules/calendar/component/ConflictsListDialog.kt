/*
 * Shows a list of schedule conflicts for one time slot and lets the user pick one. The constructor
 * receives the time text, the conflict items, the attendees and the owner. onCreateView inflates
 * the layout, binds the views, fills them, then wires the clicks, in that order, because the click
 * listener needs the adapter that initView creates. Choosing a row hands that item to the
 * registered StateClick, if one is set, and closes the dialog.
 */
package com.selnotro.atwork.modules.calendar.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.BasicUIDialogFragment
import com.selnotro.atwork.api.sdk.calendar.model.ScheduleConflictsData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesAttendeesData
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesOwnerData
import com.selnotro.atwork.modules.calendar.adapter.ConflictsListAdapter

class ConflictsListDialog(private var time: String, private var items: ArrayList<ScheduleConflictsData>,
                          private var attendees: ArrayList<SchedulesAttendeesData>, private var ownerData: SchedulesOwnerData): BasicUIDialogFragment() {

    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var tvTime: TextView
    private lateinit var rlCalendarList: RecyclerView
    private lateinit var adapter: ConflictsListAdapter
    /**
     * Optional callback; when it is unset, a row click only dismisses the dialog.
     */
    private var stateClick: StateClick? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.component_conflict_list_pop, null)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvTime = view.findViewById(R.id.tvTime)
        rlCalendarList = view.findViewById(R.id.rlList)
        initView()
        registerListener()
        return view    }

    private fun initView() {
        tvTitle.text = "冲突详情"
        tvTime.text = time
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rlCalendarList.layoutManager = layoutManager
        // The adapter receives the same list instances that were passed to the constructor;
        // context!! throws if the fragment has no context at this point.
        adapter = ConflictsListAdapter(items, attendees, ownerData, context!!)
        rlCalendarList.adapter = adapter
    }

    private fun registerListener() {
        ivBack.setOnClickListener { dismiss() }
        adapter.setItemClickListener(object : ConflictsListAdapter.ItemClick {
            override fun OnItemClick(v: View, i: Int, data: ScheduleConflictsData) {
                if (stateClick != null) {
                    stateClick?.onResult(data)
                }
                // Dismissal happens whether or not a listener is set, so any tap on a row closes
                // the dialog.
                dismiss()
            }
        })
    }

    /**
     * Call this before the user taps a row; a later call replaces the earlier listener.
     */
    fun setItemClickListener(stateClick: StateClick) {
        this.stateClick = stateClick
    }

    interface StateClick {
        fun onResult(data: ScheduleConflictsData)
    }
}

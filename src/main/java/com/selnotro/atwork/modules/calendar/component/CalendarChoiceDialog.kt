/*
 * Shows a full-screen dialog for picking one calendar and reports the choice to the caller.
 * onCreateView binds the views and sets up the list adapter over the shared items list, and it
 * must do that before registerListener hooks clicks onto the adapter. Calendars come back through
 * a CalendarSqlListener callback. setDataToList drops disabled ones and puts the user's own
 * calendars ahead of shared ones. Tapping a row passes it to the StateClick set through
 * setItemClickListener and then closes the dialog.
 */
package com.selnotro.atwork.modules.calendar.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.BasicUIDialogFragment
import com.selnotro.atwork.infrastructure.model.calendar.CalendarDetailData
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.calendar.adapter.CalendarListAdapter
import com.selnotro.atwork.modules.calendar.service.CalendarSqlListener
import com.selnotro.atwork.modules.calendar.util.CalendarDataManager
import com.w6s.ctxApp

//日历客户端首页的我的日历以及共享日历弹窗
class CalendarChoiceDialog(private var isUpdate:Boolean = false) : BasicUIDialogFragment() {
    private lateinit var rlCalendarList:RecyclerView
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvAppName: TextView
    //日历列表数据
    private var items = ArrayList<CalendarDetailData>()
    //我的日历
    private var myDataList = ArrayList<CalendarDetailData>()
    //个人共享日历
    private var shareDataList = ArrayList<CalendarDetailData>()
    /**
     * Receives the picked calendar. If it is still null when a row is tapped, the dialog closes
     * without reporting anything.
     */
    private var stateClick: StateClick? = null

    private lateinit var adapter: CalendarListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated with no parent, so the fragment's container does not receive it
        // here.
        val view =inflater.inflate(R.layout.component_color_list_pop, null)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvAppName=view.findViewById(R.id.tvAppName)
        rlCalendarList=view.findViewById(R.id.rlList)
        // Makes the app-name row visible; it is the row that holds tvAppName.
        view.findViewById<RelativeLayout>(R.id.rlAppName).visibility=View.VISIBLE
        initView()
        // Must run after initView, because it uses the adapter that initView creates.
        registerListener()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-created by the system (rotation, process restore) it has no listener to take the
        // choice, so it closes.
        if (null != savedInstanceState) {
            dismiss()
        }
    }

    private fun initView(){
        tvTitle.text = getString(R.string.choice_calendar)
        var message=getString(R.string.calednar_from)
        // Puts the app name into the format placeholder of the calednar_from string.
        val colorMessage= String.format(message, getString(R.string.app_name))
        tvAppName.text = colorMessage
        rlCalendarList.layoutManager= LinearLayoutManager(context).apply {
            orientation= LinearLayoutManager.VERTICAL
        }
        // The adapter gets this same items instance, which setDataToList later clears and refills.
        // isChoice marks the list as a picker.
        adapter= CalendarListAdapter(items=items,context = context!!,isChoice = true)
        rlCalendarList.adapter=adapter
        // isUpdate is passed straight through to the query. An empty result leaves the list empty,
        // and errors are ignored.
        CalendarDataManager.getInstance().syncQueryMyCalendarList(isUpdate,object : CalendarSqlListener<ArrayList<CalendarDetailData>> {
            override fun onResult(result: ArrayList<CalendarDetailData>) {
                if(result.isNotEmpty()) setDataToList(result)
            }
            override fun onError(msg: String) {
            }
        })
    }

    private fun registerListener() {
        ivBack.setOnClickListener {
            this.dismiss()
        }
        adapter.setItemClickListener(object :CalendarListAdapter.ItemClick{
            override fun OnItemClick(v: View, i: Int, data: CalendarDetailData) {
                // The result is reported first and the dialog closes afterwards, so the listener
                // runs while the fragment is still attached.
                stateClick?.onResult(data)
                this@CalendarChoiceDialog.dismiss()
            }
        })
    }

    fun setItemClickListener(stateClick: StateClick) {
        this.stateClick = stateClick
    }

    /**
     * Keeps each calendar's order inside its own group. For example, input [A own, B shared, C own
     * disabled, D shared] gives items [A, B, D] with an own count of 1.
     */
    private fun setDataToList(list:ArrayList<CalendarDetailData>){
        myDataList.clear()
        shareDataList.clear()
        for(i in 0 until list.size){
            if(!list[i].disabled){
                // Ownership is decided by comparing the owner's userId with the logged-in user's
                // id. Any other owner counts as shared.
                if(list[i].owner.userId== LoginUserInfo.getInstance().getLoginUserId(ctxApp)){
                    myDataList.add(list[i])
                }else {
                    shareDataList.add(list[i])
                }
            }
        }
        items.clear()
        items.addAll(myDataList)
        items.addAll(shareDataList)
        // The size of myDataList tells the adapter where the user's own calendars end and the
        // shared ones begin.
        adapter.updateData(items,myDataList.size)
    }

    interface StateClick {
        fun onResult( data: CalendarDetailData)
    }
}

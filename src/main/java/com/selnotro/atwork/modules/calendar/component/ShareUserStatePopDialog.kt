/*
 * Shows one sharer, taken from the passed list at index pos, and lets the user switch that
 * sharer's role or remove them. onCreateView binds the views, then initView fills in the name, the
 * avatar and the current role, and registerListener wires up the rows. Each role row writes its
 * role string into the list entry, records it in oldSharesRole, redraws the marks through ivShow
 * and reports through the StateClick callback set by setItemClickListener. The list is changed in
 * place, so the caller's own ArrayList holds the new role or the removal.
 */
package com.selnotro.atwork.modules.calendar.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.BasicUIDialogFragment
import com.selnotro.atwork.infrastructure.model.calendar.CalendarSharesData
import com.selnotro.atwork.utils.ImageCacheHelper

/**
 * 分享人状态切换
 */
class ShareUserStatePopDialog(
    //分享人列表
    private val sharesDataList: ArrayList<CalendarSharesData>,
    //当前点击分享人索引
    private var pos: Int
) : BasicUIDialogFragment() {
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var ivAvatar: ImageView
    private lateinit var tvUsername: TextView
    private lateinit var rlAdmin: RelativeLayout
    private lateinit var ivAdmin: ImageView
    private lateinit var rlView: RelativeLayout
    private lateinit var ivView: ImageView
    private lateinit var rlCheck: RelativeLayout
    private lateinit var ivCheck: ImageView
    private lateinit var tvCheckTips: TextView
    private lateinit var rlDelete: RelativeLayout
    //分享人角色，之前选中的，用于变更后再次点击不作任何处理
    private var oldSharesRole: String = ""
    // 点击状态变更之后的回调
    private var stateClick: StateClick? = null

    /**
     * 状态变更回调事件
     */
    interface StateClick {
        /**
         * 变更数据
         * @param list 分享人列表
         * @param data 要变更的对象
         */
        fun onResult(list: ArrayList<CalendarSharesData>, data: CalendarSharesData)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // With a null root, the layout_* attributes on the layout's root element are not applied
        // by the inflater.
        val view = layoutInflater.inflate(R.layout.component_share_user_state_pop, null)
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        ivBack = view.findViewById(R.id.title_bar_common_back)
        ivAvatar = view.findViewById(R.id.ivAvatar)
        tvUsername = view.findViewById(R.id.tvUsername)
        rlAdmin = view.findViewById(R.id.rlAdmin)
        ivAdmin = view.findViewById(R.id.ivAdmin)
        rlView = view.findViewById(R.id.rlView)
        ivView = view.findViewById(R.id.ivView)
        rlCheck = view.findViewById(R.id.rlCheck)
        ivCheck = view.findViewById(R.id.ivCheck)
        tvCheckTips = view.findViewById(R.id.tvCheckTips)
        rlDelete = view.findViewById(R.id.rlDelete)

        // This must run after every findViewById above, because both calls touch the lateinit
        // views and would throw if a view were still unset.
        initView()
        registerListener()
        return view
    }

    private fun initView() {
        // pos must be a valid index into sharesDataList, or this line throws
        // IndexOutOfBoundsException when the dialog is created.
        val dataList = sharesDataList[pos]
        // Seeding oldSharesRole from the data makes a tap on the role the sharer already has
        // return early, without a callback.
        oldSharesRole = dataList.role
        tvUsername.text = dataList.name
        val avatar = dataList.avatar
        ImageCacheHelper.displayImageByMediaId(avatar, ivAvatar, ImageCacheHelper.getMyAccountAvatarOptions())
        ivShow(oldSharesRole)
    }

    private fun registerListener() {
        ivBack.setOnClickListener { dismiss() }

        // For example, if the sharer was "viewer", tapping here shows the admin mark, sets the
        // entry's role to "admin" and fires onResult once. A second tap then returns early.
        rlAdmin.setOnClickListener {
            if(oldSharesRole == "admin") {
                return@setOnClickListener
            }
            ivShow("admin")
            sharesDataList[pos].role = "admin"
            oldSharesRole = "admin"
            // If no listener was set, the role still changes in the list, but nobody is told.
            stateClick?.onResult(sharesDataList, sharesDataList[pos])
        }

        rlView.setOnClickListener {
            if(oldSharesRole == "viewer") {
                return@setOnClickListener
            }
            ivShow("viewer")
            sharesDataList[pos].role = "viewer"
            oldSharesRole = "viewer"
            stateClick?.onResult(sharesDataList, sharesDataList[pos])
        }

        rlCheck.setOnClickListener {
            if(oldSharesRole == "anonymous") {
                return@setOnClickListener
            }
            ivShow("anonymous")
            sharesDataList[pos].role = "anonymous"
            oldSharesRole = "anonymous"
            stateClick?.onResult(sharesDataList, sharesDataList[pos])
        }

        // The callback fires before the removal, so the listener still sees the entry in the list.
        rlDelete.setOnClickListener {
            stateClick?.onResult(sharesDataList, sharesDataList[pos])
            // remove(element) drops the first entry that equals this one, not necessarily the
            // entry at pos if equal duplicates come earlier.
            sharesDataList.remove(sharesDataList[pos])
            dismiss() }
    }

    /**
     * 设置状态变更监听
     */
    fun setItemClickListener(stateClick: StateClick) {
        // Can be called any time before the user taps a row. Taps made earlier are not reported.
        this.stateClick = stateClick
    }

    // 状态显示处理
    private fun ivShow(scheduleView : String) {
        if (scheduleView == "admin") {
            ivAdmin.visibility = View.VISIBLE
            ivView.visibility = View.GONE
            ivCheck.visibility = View.GONE
            tvCheckTips.text = "对方可以为你创建日程和编辑日程"
        } else if (scheduleView == "viewer") {
            ivAdmin.visibility = View.GONE
            ivView.visibility = View.VISIBLE
            ivCheck.visibility = View.GONE
            tvCheckTips.text = "对方可以查看日程的具体内容"
        } else {
            ivAdmin.visibility = View.GONE
            ivView.visibility = View.GONE
            ivCheck.visibility = View.VISIBLE
            tvCheckTips.text = "对方仅能查看闲忙状态，无法查看日程的具体内容"
        }
    }
}

/*
 * Builds and shows a top-of-screen popup dialog from a TopPopupShower, filling in the icon, title,
 * content, two summary lines, two button labels, user name and avatar. onShow must run first: it
 * inflates the layout, stores the views in lateinit fields and creates the dialog.
 * setOnFloatBtnListener and getDialog read those fields, so calling either earlier throws. Each
 * onShow call inflates fresh views and a new dialog and replaces the stored references.
 */
package com.selnotro.atwork.modules.bing.component

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialog.W6sTopPopupDialog
import com.velbevan.workplus.ui.component.dialog.inter.OnTopFlowBtnClickListener
import com.selnotro.atwork.utils.AvatarHelper
import com.w6s.model.interModel.TopPopupShower

class W6sTopPopupView(private val context: Context) {
    private lateinit var dialog: Dialog
    private lateinit var ivFloatIcon: ImageView
    private lateinit var ivUserAvatar: ImageView
    private lateinit var tvTitleLabel: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvSummary1: TextView
    private lateinit var tvSummary2: TextView
    private lateinit var tvFloatLeftBtn: TextView
    private lateinit var tvFloatRightBtn: TextView
    private lateinit var tvUserName: TextView


    fun onShow(shower: TopPopupShower) {
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.view_top_float, null)
        ivFloatIcon = rootView.findViewById<ImageView>(R.id.ivFloatIcon)
        tvTitleLabel = rootView.findViewById(R.id.tvTitleLabel)
        tvContent = rootView.findViewById(R.id.tvContent)
        tvSummary1 = rootView.findViewById(R.id.tvSummary1)
        tvSummary2 = rootView.findViewById(R.id.tvSummary2)
        tvFloatLeftBtn = rootView.findViewById(R.id.tvFloatLeftBtn)
        tvFloatRightBtn = rootView.findViewById(R.id.tvFloatRightBtn)
        tvUserName = rootView.findViewById(R.id.tvUsername)
        ivUserAvatar = rootView.findViewById(R.id.ivUserAvatar)

        dialog = W6sTopPopupDialog.showTopDialog(context, rootView)
        // Back press and outside taps cannot close this popup, so closing is left to code holding
        // the dialog from getDialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        ivFloatIcon.setImageResource(shower.showerIconRes)
        tvTitleLabel.text = shower.showerTitle
        // Empty content hides its line; the text is still assigned afterwards.
        if (shower.showerContent.isEmpty()) {
            tvContent.visibility = View.GONE
        }
        tvContent.text = shower.showerContent
        tvSummary1.visibility = View.GONE
        // Both summary lines share one visibility. With summary1 "a" and summary2 empty,
        // isSummaryEmpty is false, so both lines are shown and the second is blank.
        tvSummary1.visibility = if (isSummaryEmpty(shower)) View.GONE else View.VISIBLE
        tvSummary1.text = shower.showerSummary1
        tvSummary2.visibility = View.GONE
        tvSummary2.visibility = if (isSummaryEmpty(shower)) View.GONE else View.VISIBLE
        tvSummary2.text = shower.showerSummary2

        tvFloatLeftBtn.text = shower.showerLeftBtnText
        tvFloatRightBtn.text = shower.showerRightBtnText


        tvUserName.text = shower.username
        AvatarHelper.setUserAvatarById(ivUserAvatar, shower.userAvatar, shower.domainId, false, false)
    }

    /**
     * Replaces any earlier click handlers on the two buttons. A null listener leaves the buttons
     * doing nothing on tap.
     */
    fun setOnFloatBtnListener(listener: OnTopFlowBtnClickListener?) {
        tvFloatLeftBtn.setOnClickListener {
            listener?.onLeftBtnClicked()
        }

        tvFloatRightBtn.setOnClickListener {
            listener?.onRightBtnClicked()
        }
    }

    /**
     * Returns the dialog created by the most recent onShow call.
     */
    fun getDialog(): Dialog {
        return dialog
    }

    /**
     * True only when both summaries are null or empty.
     */
    private fun isSummaryEmpty(shower: TopPopupShower): Boolean = TextUtils.isEmpty(shower.showerSummary1) && TextUtils.isEmpty(shower.showerSummary2)
}

/*
 * A small popup offering delete and, optionally, recall for one chat detail feature. It sizes
 * itself to its content and closes on an outside tap. Each action passes the feature to the
 * optional callback and then dismisses the popup.
 */
package com.selnotro.atwork.modules.discussion.component

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature

class DiscussionTodoFeaturePopup(
    activity: Activity,
    canRecall: Boolean,
    chatDetailFeature: ChatDetailFeature,
    callback: OnTodoFeaturePopupCallback?
) : PopupWindow(activity) {

    init {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated with no parent, so the popup sets its own size to WRAP_CONTENT
        // below.
        val layout = inflater.inflate(R.layout.component_feature_popup, null)
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable and outside-touchable, together with the transparent background drawable, let
        // a tap outside the content dismiss the popup.
        this.isFocusable = true

        this.contentView = layout
        this.isOutsideTouchable = true
        setBackgroundDrawable(ContextCompat.getDrawable(activity, com.huawei.hms.scankit.R.color.transparent))

        val recallView = layout.findViewById<TextView>(R.id.tvRecall)
        val diverView = layout.findViewById<View>(R.id.vDiver)

        // The divider is hidden together with recall, so no stray line is left next to delete.
        if (!canRecall) {
            recallView.visibility = View.GONE
            diverView.visibility = View.GONE
        }

        // With a null callback, a tap only dismisses the popup.
        layout.findViewById<TextView>(R.id.tvDelete).setOnClickListener {
            callback?.onDelete(chatDetailFeature)
            this.dismiss()
        }

        recallView.setOnClickListener {
            callback?.onRecall(chatDetailFeature)
            this.dismiss()
        }
    }


    /**
     * Both methods receive the same feature object that was passed to the popup's constructor.
     */
    interface OnTodoFeaturePopupCallback {

        fun onDelete(vertreterApprovalModel: ChatDetailFeature)

        fun onRecall(vertreterApprovalModel: ChatDetailFeature)
    }

}

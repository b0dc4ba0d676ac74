/*
 * Shows a full-screen dialog saying when a scheduled message will be sent, with delete and
 * change-time actions. onCreateView inflates the layout. onViewCreated then sizes the window,
 * fills in the time text and wires three click targets. Each target dismisses the dialog first;
 * delete and change then forward to the listener.
 */
package com.selnotro.atwork.modules.bing.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.BasicUIDialogFragment
import com.selnotro.atwork.databinding.PopupNewBingSendAtTimeBinding
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.selnotro.atwork.modules.bing.listener.OnBingSendAtTimePopupActionListener

/**
 * Full-screen popup for a message scheduled at triggerTime, with delete and change actions
 * reported through listener, which may be null. Re-created by the framework (rotation, process
 * restore) it has neither, so it closes.
 */
class NewBingSendAtTimePopupWindow(private val triggerTime: Long = 0, private val listener: OnBingSendAtTimePopupActionListener? = null) : BasicUIDialogFragment() {

    /**
     * Read only from onViewCreated onward, once the view returned by onCreateView exists.
     */
    private val binding: PopupNewBingSendAtTimeBinding by binding(PopupNewBingSendAtTimeBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent drops the root's layout params, so the full-screen size is
        // set on the dialog window in onViewCreated instead.
        return inflater.inflate(R.layout.popup_new_bing_send_at_time, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here leaves no click handlers attached to the re-created view.
        if (null != savedInstanceState) {
            dismiss()
            return
        }
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Allows the back press to dismiss the popup, with no listener callback.
        isCancelable = true

        // The text is the formatted trigger time, two spaces, then the localized send-on-time
        // label.
        binding.tvSendTime.text = TimeUtil.getStringForMillis(triggerTime, TimeUtil.getTimeFormat6(appContext)) + "  " + getString(R.string.bing_send_on_time)

        binding.ivDelete.setOnClickListener {
            // The dialog is dismissed before the listener runs. With a null listener the tap only
            // closes the popup.
            dismiss()
            listener?.onDelete()
        }

        binding.tvChangeTime.setOnClickListener {
            dismiss()
            listener ?.onChange()
        }

        // Tapping the backdrop closes the popup without notifying the listener.
        binding.vRootView.setOnClickListener {
            dismiss()
        }

    }
}

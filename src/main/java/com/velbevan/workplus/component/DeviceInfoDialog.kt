/*
 * Shows a dialog with the device id, the device display name and the Android release, and lets the
 * user copy all three to the clipboard or close the dialog. onCreateView inflates the layout and
 * hands the view to findView, which fills the text views and wires both buttons.
 */
package com.velbevan.workplus.component

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.DeviceUtil

class DeviceInfoDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_device_info, container)

        findView(view)

        return view
    }

    fun findView(view: View) {
        val tvDeviceCode = view.findViewById<TextView>(R.id.tv_device_code)
        val tvDeviceName = view.findViewById<TextView>(R.id.tv_device_name)
        val tvDeviceType = view.findViewById<TextView>(R.id.tv_device_type)

        // Each line is a localized label followed by its value. With no attached context, the
        // label part shows as the text null.
        tvDeviceCode.text = "${context?.getString(R.string.device_code)} ${AtworkConfig.DEVICE_ID}"

        tvDeviceName.text = "${context?.getString(R.string.device_name)} ${DeviceUtil.getShowName()}"
        tvDeviceType.text = "${context?.getString(R.string.device_type)} Android ${Build.VERSION.RELEASE}"

        val tvCopy = view.findViewById<TextView>(R.id.tv_copy)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)

        tvCopy.setOnClickListener {
            // The copied text is read back from the three views, one per line, so it matches what
            // is shown.
            var str = "${tvDeviceCode.text}\n${tvDeviceName.text}\n${tvDeviceType.text}"

            (context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText("newPlainTextLabel", str))
            AtworkToast.showResToast(R.string.copy_success)
        }

        // Cancel only closes the dialog.
        tvCancel.setOnClickListener { dismiss() }
    }
}

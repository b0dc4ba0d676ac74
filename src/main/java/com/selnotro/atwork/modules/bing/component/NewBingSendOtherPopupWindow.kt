package com.selnotro.atwork.modules.bing.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.velbevan.workplus.ui.component.dialogFragment.BasicUIDialogFragment
import com.selnotro.atwork.databinding.PopupNewBingSendOtherBinding
import com.selnotro.atwork.modules.bing.listener.OnBingSendOtherActionListener

/**
 * Full-screen popup holding a single switch; isActivity is its starting state and the listener may
 * be null. Re-created by the framework (rotation, process restore) it has neither, so it closes.
 */
class NewBingSendOtherPopupWindow(private val isActivity: Boolean = false, private val listener: OnBingSendOtherActionListener? = null) : BasicUIDialogFragment() {

    private val binding: PopupNewBingSendOtherBinding by binding(PopupNewBingSendOtherBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.popup_new_bing_send_other, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (null != savedInstanceState) {
            dismiss()
            return
        }
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        isCancelable = true
        // (a ConstraintLayout's background does not follow the skin by itself)
        binding.vRootView.setBackgroundColor(R.color.skin_surface_background1_normal.toSkinColor(requireContext()))

        binding.vRootView.setOnClickListener {
            dismiss()
        }

        // The switch does not flip itself on this click, so it is toggled here and the new state
        // is reported.
        binding.wsSendOther.setOnClickNotPerformToggle {
            binding.wsSendOther.toggle()
            listener?.onToggle(binding.wsSendOther.isChecked)
        }

        // Initial state comes straight from isActivity when the view is created.
        binding.wsSendOther.isChecked = isActivity

    }
}

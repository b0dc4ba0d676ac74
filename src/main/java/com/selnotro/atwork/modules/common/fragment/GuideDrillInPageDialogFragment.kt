/*
 * Shows a guide that dims the screen except for a rounded hole over an anchor, with a line below
 * the hole and a text area beside it; tvIknown closes it. Callers store the text and anchor
 * geometry through setGuideContent and drillReferenceCenter. onViewCreated then passes the
 * geometry to the hole view, places the line from the hole's computed position, and after layout
 * positions and reveals the text area.
 */
package com.selnotro.atwork.modules.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener

import com.velbevan.workplus.ui.component.dialogFragment.BasicUIDialogFragment
import com.selnotro.atwork.databinding.FragmentGuideDrillInPageBinding
import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.selnotro.atwork.infrastructure.utils.extension.getDp2px

class GuideDrillInPageDialogFragment: BasicUIDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that span
     * throws.
     */
    private var _binding: FragmentGuideDrillInPageBinding? = null
    private val binding: FragmentGuideDrillInPageBinding
        get() = _binding!!

    /**
     * Anchor geometry in px, read once in onViewCreated, so later changes don't move the hole
     * already shown.
     */
    private var anchorViewX: Float = 0f
    private var anchorViewY: Float = 0f
    private var anchorViewSize: Float = 0f
    private var drillReferenceCenterSize: Float = 0f
    private var drillRadius: Float = 0f

    @StringRes
    private var guideTextRes: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = FragmentGuideDrillInPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerListener()

        guideTextRes?.let {
            binding.tvGuide.setText(it)
        }

        binding.vDrillHoleBg.drillReferenceCenter(anchorViewX, anchorViewY, anchorViewSize, drillReferenceCenterSize, drillRadius)

        binding.vLine.apply {
            val params = this.layoutParams as ConstraintLayout.LayoutParams
            // The line starts at the hole's bottom edge, since the hole's side equals
            // anchorViewSize, and at its horizontal centre: drillX 90 and size 60 give a left
            // margin of 120.
            params.topMargin = (binding.vDrillHoleBg.drillY.toInt() + anchorViewSize).toInt()
            params.leftMargin = (binding.vDrillHoleBg.drillX + anchorViewSize / 2).toInt()
            layoutParams = params
        }

        binding.clGuideArea.apply {
            // Deferred until just before drawing, when clGuideArea has been measured and its width
            // is known.
            OneShotPreDrawListener.add(this, Runnable {
                val leftDistance = if (ScreenUtils.getScreenWidth(view.context) < ((binding.vLine.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) + binding.clGuideArea.maxWidth / 2) {
                    ScreenUtils.getScreenWidth(view.context) - width - 13f.getDp2px()
                } else {
                    ((binding.vLine.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - width / 2
                }

                val params = binding.clGuideArea.layoutParams as ConstraintLayout.LayoutParams
                params.leftMargin = leftDistance

                binding.clGuideArea.layoutParams = params

                binding.clGuideArea.visibility = View.VISIBLE
            })

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun registerListener() {
        binding.tvIknown.setOnClickListener {

            dismiss()
        }
    }

    fun setGuideContent(@StringRes textRes: Int) {
        guideTextRes = textRes
    }

    /**
     * Only stores the values, so call it before the view is created; the radius defaults to 4dp.
     */
    fun drillReferenceCenter(anchorViewX: Float, anchorViewY: Float, anchorViewSize: Float, drillReferenceCenterSize: Float, drillRadius: Float = 4F.getDp2px().toFloat()) {
        this.anchorViewX = anchorViewX
        this.anchorViewY = anchorViewY
        this.anchorViewSize = anchorViewSize
        this.drillReferenceCenterSize = drillReferenceCenterSize
        this.drillRadius = drillRadius
    }

    /**
     * Converts to Float and always takes the default 4dp radius.
     */
    fun drillReferenceCenter(anchorViewX: Int, anchorViewY: Int, anchorViewSize: Int, drillReferenceCenterSize: Int) = drillReferenceCenter(anchorViewX.toFloat(), anchorViewY.toFloat(), anchorViewSize.toFloat(), drillReferenceCenterSize.toFloat())

}

/*
 * Dialog that shows a badge's large icon, name and description, plus either the time it was gained
 * or a not-gained notice. The binding is created in onCreateView and filled in onViewCreated.
 * Reading binding outside that window throws. Tapping the detail link opens EmblemDetailActivity
 * for this badge and closes the dialog. Tapping the root view only closes it.
 */
package com.selnotro.atwork.modules.emblem.component

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.BasicUIDialogFragment
import com.selnotro.atwork.databinding.FragmentDialogEmblemDetailBinding
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.selnotro.atwork.modules.emblem.activity.EmblemDetailActivity
import com.selnotro.atwork.modules.emblem.helper.showLargeEmblem
import com.w6s.model.emblem.EmblemDetail

class EmblemDetailDialog(private val emblemDetail: EmblemDetail): BasicUIDialogFragment() {

    private var _binding: FragmentDialogEmblemDetailBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDialogEmblemDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showEmblemDetail()
    }

    private fun showEmblemDetail() {
        // Lets the description scroll when it is longer than its view.
        binding.tvEmblemStatement.movementMethod = ScrollingMovementMethod.getInstance()

        showLargeEmblem(emblemDetail.showAvatar, binding.ivEmblem)
        binding.tvEmblemName.text = emblemDetail.showName
        binding.tvEmblemStatement.text = emblemDetail.showDesc
        if (emblemDetail.gained) {
            // Formats gainedTime, in milliseconds, with the app's shared time format into the
            // emblem_fetch3_label text.
            binding.tvEmblemTime.text = getString(R.string.emblem_fetch3_label, TimeUtil.getStringForMillis(emblemDetail.gainedTime, TimeUtil.getTimeFormatUnite(appContext)))
        }else {
            binding.tvEmblemTime.text = getString(R.string.emblem_not_gain)
        }

        binding.tvEmblemDetail.setOnClickListener {
            // The activity is started before dismiss(), while requireContext() still has a context
            // to return.
            EmblemDetailActivity.startActivity(requireContext(), emblemDetail.emblemId)
          dismiss()
        }

        binding.vRootView.setOnClickListener {
          dismiss()
        }
    }

}

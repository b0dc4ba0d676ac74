/*
 * Dialog that shows a badge's large icon and name. Its binding is inflated in onCreateView and
 * filled in onViewCreated, and reading it outside that window throws. The detail link opens
 * EmblemDetailActivity for the badge and then closes the dialog. The close icon only closes the
 * dialog.
 */
package com.selnotro.atwork.modules.emblem.component

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velbevan.workplus.ui.component.dialogFragment.BasicUIDialogFragment
import com.selnotro.atwork.databinding.FragmentDialogEmblemGainBinding
import com.selnotro.atwork.modules.emblem.activity.EmblemDetailActivity
import com.selnotro.atwork.modules.emblem.helper.showLargeEmblem
import com.w6s.model.emblem.EmblemDetail

class EmblemGainDialog(private val emblemDetail: EmblemDetail): BasicUIDialogFragment() {

    private var _binding: FragmentDialogEmblemGainBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDialogEmblemGainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showEmblemDetail()
    }

    private fun showEmblemDetail() {
        // Lets the tip text scroll when it is longer than its view.
        binding.tvEmblemGainTip.movementMethod = ScrollingMovementMethod.getInstance()

        binding.tvEmblemGainTip.movementMethod = ScrollingMovementMethod.getInstance()

        showLargeEmblem(emblemDetail.showAvatar, binding.ivEmblem)
        binding.tvEmblemName.text = emblemDetail.showName

        binding.tvEmblemDetail.setOnClickListener {
            // The activity is started before dismiss(), so requireContext() still has a context to
            // return.
            EmblemDetailActivity.startActivity(requireContext(), emblemDetail.emblemId)
          dismiss()
        }


        binding.ivClose.setOnClickListener {
          dismiss()
        }
    }

}

package com.selnotro.atwork.modules.bing.fragment

import android.view.View

import com.selnotro.atwork.modules.bing.ui.NewBingUIState

import kotlinx.coroutines.flow.FlowCollector

class InitViewStateCollector(private val fragment: NewBingFragmentV2): FlowCollector<NewBingUIState> {
    override suspend fun emit(value: NewBingUIState) {
        fragment.binding.vNewBingSms.visibility = if (value.visibleNewBingSms) View.VISIBLE else View.GONE
        fragment.binding.vNewBingTel.visibility = if (value.visibleNewBingTel) View.VISIBLE else View.GONE
        // hide the type header once neither the SMS nor the phone option is shown
        if (fragment.binding.vNewBingSms.visibility == View.GONE && fragment.binding.vNewBingTel.visibility == View.GONE) {
            // A later state that turns an option on shows the header again.
            fragment.binding.vNewBingTypeHeader.visibility = View.GONE
        } else {
            fragment.binding.vNewBingTypeHeader.visibility = View.VISIBLE
        }
    }
}

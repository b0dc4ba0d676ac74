/*
 * Selectable row for one federation. refresh shows the federation's name and shows the label only
 * when its serial number matches the current one. Tapping the row switches to that federation
 * through the Context extension switchFederation, then calls dismissHandler if one is set.
 */
package com.selnotro.atwork.modules.federation.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.selnotro.atwork.databinding.ItemViewFederationSwitchBottomBinding
import com.selnotro.atwork.infrastructure.model.federation.Federation
import com.selnotro.atwork.modules.federation.event.switchFederation

class FederationSwitchBottomItemView : ConstraintLayout {
    private lateinit var binding: ItemViewFederationSwitchBottomBinding
    /**
     * Only refresh sets this, so refresh must run before the row is tapped; an earlier click
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var federation: Federation
    var dismissHandler: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        binding = ItemViewFederationSwitchBottomBinding.inflate(LayoutInflater.from(context), this, true)
        registerListener()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ItemViewFederationSwitchBottomBinding.inflate(LayoutInflater.from(context), this, true)
        registerListener()
    }

    fun refresh(federation: Federation, currentFederationSerialNo: String) {
        this.federation = federation
        binding.tvFederationName.text = federation.showName
        // Example: with current serial S1, the row whose serialNo is S1 shows the label and every
        // other row hides it with GONE.
        binding.tvLabel.visibility = if(currentFederationSerialNo == federation.serialNo) View.VISIBLE else View.GONE
    }

    private fun registerListener() {
        binding.root.setOnClickListener {
            context.switchFederation(federation)
            dismissHandler?.invoke()
        }
    }
}

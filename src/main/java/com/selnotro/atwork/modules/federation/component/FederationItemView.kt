/*
 * Row view for a federation in the list; its binding is inflated into this ConstraintLayout when
 * the view is constructed.
 */
package com.selnotro.atwork.modules.federation.component

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemViewFederationBinding
import com.selnotro.atwork.infrastructure.model.federation.Federation

class FederationItemView : ConstraintLayout {
    private val binding: ItemViewFederationBinding = inflate(ItemViewFederationBinding::inflate)

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    /**
     * Sets the icon view to the logo mipmap at size 48 by 48 and sets the name text.
     */
    fun refreshItemUI(federation: Federation) {
        binding.ivFederationIcon.run {
            setIcon(R.mipmap.icon_logo)
            setIconSize(48, 48)
        }
        binding.tvFederationName.text = "workplus"
    }
}

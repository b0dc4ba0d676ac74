/*
 * Carries the inputs of handleTvAgreeProtocol: parent, text and checkbox views, a callback given
 * each new checked state, and string resources for the tip and the two names, which default to the
 * standard policy strings.
 */
package com.selnotro.atwork.modules.appstore

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes

import com.velbevan.workplus.nanxing.R

data class HandleTvAgreeProtocolRequest @JvmOverloads constructor(
        val vTvParent: ViewGroup,
        val tv: TextView,
        val ivCheck: ImageView,
        val ivCheckOnClick: (checked: Boolean) -> Unit,
        @StringRes
        val protocolTip: Int,

        @StringRes
        val policyServiceTip: Int = R.string.policy_service,

        @StringRes
        val policyPrivacyTip: Int = R.string.policy_privacy
)

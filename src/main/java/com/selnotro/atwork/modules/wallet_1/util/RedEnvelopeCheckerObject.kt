package com.selnotro.atwork.modules.wallet_1.util

import android.content.Context
import com.selnotro.atwork.infrastructure.model.SourceInfo
import com.selnotro.atwork.infrastructure.model.wallet_1.RedEnvelopeType
import kotlinx.coroutines.flow.Flow

/**
 * The pay limit check as its callers name it (RedEnvelopeChecker.checkPayLimit); it runs the
 * function of the same name in this package.
 */
object RedEnvelopeChecker {

    fun checkPayLimit(context: Context, sourceInfo: SourceInfo?, quantity: Long?, amount: Long?, type: RedEnvelopeType, memberSize: Long? = 1L): Flow<ArrayList<InputError>> =
        com.selnotro.atwork.modules.wallet_1.util.checkPayLimit(context, sourceInfo, quantity, amount, type, memberSize)
}

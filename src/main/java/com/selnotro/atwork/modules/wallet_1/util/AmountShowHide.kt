/*
 * Shows or masks a wallet balance and its eye icon, with the hidden flag stored in
 * RedPackPersonalShareInfo. initUnBindAmount reads the stored flag to set the initial state;
 * updateUnBindAmountHideOrShow flips it, saves it, then redraws both views.
 */
package com.selnotro.atwork.modules.wallet_1.util

import android.widget.ImageView
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.shared.RedPackPersonalShareInfo

/**
 * 金额展示隐藏
 */

fun updateEyeIcon(view: ImageView, isHide: Boolean) {

    if (isHide) {
        view.setImageResource(R.mipmap.my_wallet_amount_eye_hide)
    } else {
        view.setImageResource(R.mipmap.my_wallet_amount_eye_show)
    }

}

fun updateAmount(view: TextView, amountLong: Long, isHide: Boolean) {
    val amountStr = getShowAmountStr(amountLong)

    if (isHide) {
        view.text = getHideAmountStr(amountStr)
    } else {
        view.text = amountStr
    }


}


/**
 * 【钱包】页面
 * 点击事件
 */
fun updateUnBindAmountHideOrShow(eyeView: ImageView, view: TextView, amountLong: Long?) {
    // A null amount is formatted as 0 rather than left blank.
    val amount = amountLong ?: 0L
    // Negating the stored flag makes each click a toggle; saving it before redrawing lets a later
    // initUnBindAmount restore the same state.
    val isHide = !RedPackPersonalShareInfo.getWalletHiddenAmount(view.context)
    RedPackPersonalShareInfo.setWalletHiddenAmount(view.context, isHide)

    updateEyeIcon(eyeView, isHide)
    updateAmount(view, amount, isHide)
}


/**
 * 【钱包】页面
 * 初始化金额显示
 */
fun initUnBindAmount(eyeView: ImageView, view: TextView, amountLong: Long?) {
    val amount = amountLong ?: 0L
    val isHide = RedPackPersonalShareInfo.getWalletHiddenAmount(view.context)

    updateEyeIcon(eyeView, isHide)
    updateAmount(view, amount, isHide)
}


fun getShowAmountStr(amountLong: Long): String = WalletHelper.amountLong2Str(amountLong)


fun getHideAmountStr(amountStr: String): String {
    // The mask is the same four asterisks for any amount.
    return "****"
}

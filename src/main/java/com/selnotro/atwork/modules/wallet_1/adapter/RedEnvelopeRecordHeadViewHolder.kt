/*
 * Fills the summary header of the red envelope records screen from a RecordHeadPageData. The
 * constructor resolves all views once, nesting the count fields inside their section layouts.
 * bindHolder then picks the income or expenditure variant from fromType, which sets section
 * visibility, the title template and the total amount. It then writes the send, receive and
 * best-luck counts from billInfo.
 */
package com.selnotro.atwork.modules.wallet_1.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.wallet_1.TYPE_EXPENDITURE
import com.selnotro.atwork.infrastructure.model.wallet_1.TYPE_INCOME
import com.selnotro.atwork.modules.wallet_1.model.RecordHeadPageData
import com.selnotro.atwork.modules.wallet_1.util.WalletHelper
import com.selnotro.atwork.utils.ImageCacheHelper

class RedEnvelopeRecordHeadViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val context: Context = itemView.context
    private val headImage = itemView.findViewById<ImageView>(R.id.iv_record_user_head_icon)
    private val headTips = itemView.findViewById<TextView>(R.id.tv_record_user_name)
    private val amountSum = itemView.findViewById<TextView>(R.id.tv_sum_amount_number)

    private val llSendLayout = itemView.findViewById<LinearLayout>(R.id.ll_send_count_layout)
    /**
     * These are looked up inside the send section, so if that section is missing they stay null
     * and their updates are skipped.
     */
    private val sendNumber = llSendLayout?.findViewById<TextView>(R.id.tv_send_count)
    private val sendNumberTip = llSendLayout?.findViewById<TextView>(R.id.tv_send_count_tips)

    private val llReceiveLayout = itemView.findViewById<LinearLayout>(R.id.ll_receive_layout)
    private val llReceiveCountLayout = llReceiveLayout?.findViewById<LinearLayout>(R.id.ll_receive_count_layout)
    private val receiveNumber = llReceiveCountLayout?.findViewById<TextView>(R.id.tv_receive_count)
    private val receiveNumberTip = llReceiveCountLayout?.findViewById<TextView>(R.id.tv_receive_count_tips)
    private val llBestLuckLayout = llReceiveLayout?.findViewById<LinearLayout>(R.id.ll_best_luck_layout)
    private val bestLuckNumber = llBestLuckLayout?.findViewById<TextView>(R.id.tv_best_luck_count)
    private val bestLuckNumberTip = llBestLuckLayout?.findViewById<TextView>(R.id.tv_best_luck_count_tips)

    fun bindHolder(data: RecordHeadPageData) {
        val billInfo = data.billInfo

        //set user head photo
        val myAvatar = data.avatar
        // When avatar is null, the image view keeps whatever it showed before.
        if (myAvatar != null && headImage != null) {
            ImageCacheHelper.displayImageByUrlOrMediaId(
                myAvatar,
                headImage,
                ImageCacheHelper.getMyAccountAvatarOptions()
            )
        }

        // Declared without values; each when branch assigns both exactly once, and Kotlin checks
        // this before they are read.
        val amountSumNumber:Long
        val sendReceiveTips:String
        when (data.fromType) {
            TYPE_INCOME -> {
                llSendLayout?.visibility = View.GONE
                llReceiveLayout?.visibility = View.VISIBLE
                sendReceiveTips = context.getString(R.string.name_received_total_tip)
                amountSumNumber = billInfo?.totalIncome ?: 0
            }
            TYPE_EXPENDITURE -> {
                llSendLayout?.visibility = View.VISIBLE
                llReceiveLayout?.visibility = View.GONE
                sendReceiveTips = context.getString(R.string.name_send_total_tip)
                amountSumNumber = billInfo?.expenditure ?: 0
            }
            else -> {
                sendReceiveTips = ""
                amountSumNumber = 0
            }
        }
        // The title is set only when a name exists. With the empty template from the else branch,
        // the result is an empty string.
        data.name?.let { name ->
            headTips?.text = String.format(sendReceiveTips, name)
        }

        // The raw Long total is turned into display text by WalletHelper.amountLong2Str. For
        // example, a TYPE_INCOME header with billInfo null shows the conversion of 0.
        val amountSumStr = WalletHelper.amountLong2Str(amountSumNumber)
        amountSum?.text = amountSumStr


        // All three counts are written whatever the type, even into the hidden section, and each
        // falls back to 0 when billInfo is null.
        val sendNumberInt = billInfo?.sendCount ?: 0
        val receiveNumberInt = billInfo?.totalReceiveCount ?: 0
        val bestLuckNumberInt = billInfo?.bestLuckCount ?: 0
        sendNumber?.text = sendNumberInt.toString()
        receiveNumber?.text = receiveNumberInt.toString()
        bestLuckNumber?.text = bestLuckNumberInt.toString()
    }

    companion object {
        fun createHolder(parent: ViewGroup): RedEnvelopeRecordHeadViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.item_red_envelope_records_head, parent, false
            )
            return RedEnvelopeRecordHeadViewHolder(itemView)
        }
    }
}

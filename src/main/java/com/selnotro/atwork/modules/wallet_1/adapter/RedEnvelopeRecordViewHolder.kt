/*
 * Binds one red packet record row, choosing which views to show and what text to put in them from
 * the record type the list adapter passes in. The adapter builds each holder through createHolder
 * and calls bindHolder each time a row is bound. Holders are recycled, so each bind must reset
 * every view it toggles. Amounts and times are formatted by WalletHelper, while names and avatars
 * are handed to ContactShowNameHelper and AvatarHelper with the record's domain and discussion
 * ids.
 */
package com.selnotro.atwork.modules.wallet_1.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacketInfo
import com.selnotro.atwork.infrastructure.model.wallet_1.TYPE_COLLECT
import com.selnotro.atwork.infrastructure.model.wallet_1.TYPE_EXPENDITURE
import com.selnotro.atwork.infrastructure.model.wallet_1.TYPE_INCOME
import com.selnotro.atwork.manager.model.SetReadableNameParams
import com.selnotro.atwork.modules.wallet_1.util.WalletHelper
import com.selnotro.atwork.utils.AvatarHelper
import com.selnotro.atwork.utils.ContactShowNameHelper

class RedEnvelopeRecordViewHolder(itemView: View): BaseViewHolder(itemView) {

    companion object {

        /**
         * Inflates the row layout without attaching it to the parent, since the RecyclerView
         * attaches the returned holder's view itself.
         */
        fun createHolder(parent: ViewGroup): RedEnvelopeRecordViewHolder {
            val mLayoutInflater = LayoutInflater.from(parent.context)
            return RedEnvelopeRecordViewHolder(mLayoutInflater.inflate(R.layout.item_red_envelope_record, parent, false))
        }
    }

    private val context: Context = itemView.context

    /**
     * These views are looked up as nullable and every use goes through a safe call, so a layout
     * without one of these ids leaves that part of the row untouched; the time and amount views
     * below are assumed present.
     */
    private var ivUserHead: ImageView? = itemView.findViewById(R.id.iv_record_user_head)
    private var tvRecordType: TextView? = itemView.findViewById(R.id.tv_record_user_name)
    private var ivPinImage: ImageView? = itemView.findViewById(R.id.iv_red_envelope_pin)

    private val tvRecordTime: TextView = itemView.findViewById(R.id.tv_record_user_time)
    private val tvRecordAmount: TextView = itemView.findViewById(R.id.tv_record_user_amount)
    private var tvRecordGrabInfo: TextView? = itemView.findViewById(R.id.tv_red_envelope_package_number)
    private var llBestLuck: View? = itemView.findViewById(R.id.ll_best_luck)

    private var tvUnBindRefund: TextView? = itemView.findViewById(R.id.tv_unbind_account_refund)
    private var ivRefundInquiry: ImageView? = itemView.findViewById(R.id.iv_redpacket_refund_inquiry)
    private var tvExpiredRefund: TextView? = itemView.findViewById(R.id.tv_partial_refund)

    /**
     * Only the time is set before the branch; when type is null or matches none of the three
     * constants, all other views keep whatever an earlier bind left in them.
     */
    fun bindHolder(redPacketInfo: RedPacketInfo, type: Int?) {

        tvRecordTime.text = WalletHelper.timeMillisFormat(redPacketInfo.createTime)

        // Each branch sets the visibility of all seven toggled views, so a recycled row never
        // shows an icon or badge left over from a record of another type.
        when {
            //收入
            type != null && type == TYPE_INCOME -> {

                // Income amounts carry a leading plus sign; the other two branches show the amount
                // unsigned.
                tvRecordAmount.text = "+" + WalletHelper.amountLong2Str(redPacketInfo.amount) + context.getString(R.string.red_envelope_unit)
                ivUserHead?.visibility = View.GONE

                ivPinImage?.visibility = if (redPacketInfo.isRandomRedPacket()) { View.VISIBLE } else { View.GONE }
                tvRecordGrabInfo?.visibility = View.GONE

                if(redPacketInfo.collectNotBind2Refunded()) {
                    ivRefundInquiry?.visibility = View.VISIBLE
                    tvUnBindRefund?.visibility = View.VISIBLE
                } else {
                    ivRefundInquiry?.visibility = View.GONE
                    tvUnBindRefund?.visibility = View.GONE
                }

                // An expired refund takes the place of the best luck badge, so the two are never
                // shown together in this branch.
                if (redPacketInfo.expired2Refunded()) {
                    tvExpiredRefund?.visibility = View.VISIBLE
                    llBestLuck?.visibility = View.GONE
                } else {
                    tvExpiredRefund?.visibility = View.GONE
                    llBestLuck?.visibility = if(redPacketInfo.bestLuck()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                val fromUserId = redPacketInfo.getFromAccountId()
                val domainId = redPacketInfo.getTransactionDomainId()
                val discussionId = redPacketInfo.getDiscussionId()

                // The sender's readable name is written into the name view only when the record
                // has a sender id and the name view exists.
                fromUserId?.let {
                    tvRecordType?.let { t ->
                        SetReadableNameParams.newSetReadableNameParams().setUserId(it).setDomainId(domainId).setDiscussionId(discussionId).setTextView(t).let(ContactShowNameHelper::setReadableNames)
                    }

                }
            }

            //支出
            type != null && type == TYPE_EXPENDITURE -> {
                tvRecordAmount.text = WalletHelper.amountLong2Str(redPacketInfo.amount) + context.getString(R.string.red_envelope_unit)

                ivUserHead?.visibility = View.GONE
                ivPinImage?.visibility = View.GONE
                tvRecordGrabInfo?.visibility = View.VISIBLE

                ivRefundInquiry?.visibility = View.GONE
                tvUnBindRefund?.visibility = View.GONE
                tvExpiredRefund?.visibility = View.GONE
                llBestLuck?.visibility = View.GONE

                val expired  = redPacketInfo.expired()
                val snatchedOut = redPacketInfo.snatchedOut()

                val quantity = redPacketInfo.quantity
                // The grabbed count is total packets minus what remains; for example quantity 10
                // and surplus 3 give 7, shown as " 7/10".
                val grabCount = quantity - redPacketInfo.surplus

                // Snatched out is checked before expired and always shows quantity over quantity,
                // for example " 10/10", without reading surplus; the chosen string resource
                // receives the count text through String.format.
                val grabInfo = if (snatchedOut) {
                    String.format(context.getString(R.string.red_envelope_collect_info), " $quantity/$quantity")
                } else if (expired) {

                    String.format(context.getString(R.string.red_envelope_grabbed_status_payee_expired), " $grabCount/${quantity}")
                } else {
                    String.format(context.getString(R.string.discussion_red_envelope_grabbed_status_payee), " $grabCount/${quantity}")
                }

                tvRecordGrabInfo?.text = grabInfo


                // Outgoing records show the packet's type name rather than a person's name.
                tvRecordType?.text = WalletHelper.getRedEnvelopeType(context, redPacketInfo.mainTransactionType)
            }

            //收款
            type != null && type == TYPE_COLLECT -> {
                tvRecordAmount.text = WalletHelper.amountLong2Str(redPacketInfo.amount) + context.getString(R.string.red_envelope_unit)

                // Only collect rows show the avatar, and this branch never shows an expired
                // refund, though best luck is still checked.
                ivUserHead?.visibility = View.VISIBLE
                ivPinImage?.visibility = View.GONE
                tvRecordGrabInfo?.visibility = View.GONE


                if (redPacketInfo.collectNotBind2Refunded()) {
                    ivRefundInquiry?.visibility = View.VISIBLE
                    tvUnBindRefund?.visibility = View.VISIBLE
                } else {
                    ivRefundInquiry?.visibility = View.GONE
                    tvUnBindRefund?.visibility = View.GONE
                }
                tvExpiredRefund?.visibility = View.GONE
                llBestLuck?.visibility = if(redPacketInfo.bestLuck()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                val userId = redPacketInfo.getAccountId()
                val domainId = redPacketInfo.getTransactionDomainId()
                val discussionId = redPacketInfo.getDiscussionId()

                // Avatar and name are both keyed by the receiving account id, with the same domain
                // and discussion ids; a record without that id leaves both views as they were.
                ivUserHead?.let {
                    if (userId != null) {
                        AvatarHelper.setUserAvatarById(it, userId, domainId, false, true)
                    }
                }
                tvRecordType?.let {
                    if (userId != null) {
                        SetReadableNameParams.newSetReadableNameParams().setUserId(userId).setDomainId(domainId).setDiscussionId(discussionId).setTextView(it).let(ContactShowNameHelper::setReadableNames)
                    }
                }
            }
        }
    }

}

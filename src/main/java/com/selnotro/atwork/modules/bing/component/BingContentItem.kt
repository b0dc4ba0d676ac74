/*
 * Renders one bing entry as a list row. setBingRoom fills the inflated layout through shared
 * helpers for content, attachments and source, then the header and footer methods set the sender
 * or delivery-status text and a date line. Attachment taps go through the hosting fragment: images
 * open an image switcher, other attachments open a file status view, and hyperlinks open the link.
 * The fragment must be attached whenever the row is built, bound or tapped, because requireContext
 * and requireActivity throw otherwise.
 */
package com.selnotro.atwork.modules.bing.component

import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.velbevan.ktx.viewbinding.nonreflection.inflate
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ViewBingContentItemBinding
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.manager.BingManagerV2
import com.selnotro.atwork.manager.model.SetReadableNameParams
import com.selnotro.atwork.modules.bing.listener.OnBingAttachmentItemClickListener
import com.selnotro.atwork.modules.bing.listener.OnBingItemMoreClickListener
import com.selnotro.atwork.modules.bing.util.showBingContent
import com.selnotro.atwork.modules.bing.util.showBingAttachments
import com.selnotro.atwork.modules.bing.util.showBingSource
import com.selnotro.atwork.modules.bing.util.showImageSwitchFragmentInAttach
import com.selnotro.atwork.modules.bing.util.showFileStatusFragmentInAttach
import com.selnotro.atwork.modules.bing.util.showHyperLink
import com.selnotro.atwork.utils.AvatarHelper
import com.w6s.model.bing.Bing
import com.w6s.model.bing.BingAttachment
import com.w6s.model.bing.BingHyperlink
import com.w6s.model.bing.BingMediaFollow
import com.w6s.model.bing.BingMember

class BingContentItem(val fragment: Fragment, val listener: OnBingItemMoreClickListener?): LinearLayout(fragment.requireContext()) {

    /**
     * The binding is inflated once, at construction, and every later bind reuses the same views.
     */
    private val binding: ViewBingContentItemBinding = inflate(ViewBingContentItemBinding::inflate)

    /**
     * When bing is null, no view inside the let block is touched, so the row keeps whatever an
     * earlier bind showed. Only the more-button listener is replaced, and the new one does
     * nothing.
     */
    fun setBingRoom(bing: Bing?, inSelector: Boolean) {

        bing?.let {bingM ->
            showBingHeader(bingM)
            showBingContent(binding.tvBingTitle, binding.vBingVoice.root, binding.vBingVoice.tvVoiceDuration, bingM)
            showBingAttachments(fragment.requireContext(), binding.vAttachmentLayout, bingM, object : OnBingAttachmentItemClickListener {
                override fun onItemClick(bingMediaFollow: BingMediaFollow, index: Int, view: BingAttachmentView?) {
                    if (bingMediaFollow is BingAttachment) {

                        if (bingMediaFollow.isImgType) {
                            showImageSwitchFragmentInAttach(fragment.requireActivity(), bingM, bingMediaFollow)
                        } else {
                            showFileStatusFragmentInAttach(fragment.requireActivity(), fragment.childFragmentManager, "", bingMediaFollow, view)
                        }

                    } else if (bingMediaFollow is BingHyperlink) {
                        showHyperLink(fragment.requireActivity(), bingMediaFollow)
                    }
                }
            })
            showBingSource(fragment.requireContext(), binding.tvBingSource, bingM)
            showBingFooter(bingM)

            // The icon is visible only in selection mode, but its checked state and background
            // follow bing.selected in both modes.
            binding.ivBingSelectIcon.visibility = if (inSelector) View.VISIBLE else View.GONE
            binding.ivBingSelectIcon.isChecked = bingM.selected
            binding.ivBingSelectIcon.background =
                fragment.requireContext().getDrawable(if (bingM.selected) R.mipmap.icon_bing_item_selected else R.mipmap.icon_bing_item_unselected)
        }



        // This is set outside the let block, so a row rebound with null no longer reports an
        // earlier bing id.
        binding.ivMore.setOnClickListener {
            if (bing != null) {
                listener?.onItemMoreClick(bing.bingId)
            }
        }
    }

    /**
     * The creator sees the status bar and read counts. Anyone else sees the owner's avatar and
     * name instead. The unread dot shows only for a non-creator who has not yet confirmed.
     */
    private fun showBingHeader(bing: Bing) {
        val isBingCreator = bing.isBingCreator

        //状态栏
        binding.vBingStatusTitleLayout.visibility = if (isBingCreator) View.VISIBLE else View.INVISIBLE
        binding.vDiver.visibility = if (isBingCreator) View.VISIBLE else View.GONE

        //头像，名称
        binding.ivAvatar.visibility = if (isBingCreator) View.GONE else View.VISIBLE
        binding.tvUserName.visibility = if (isBingCreator) View.GONE else View.VISIBLE

        //未读消息
        binding.vUnreadDot.visibility = if (bing.isConfirmed || isBingCreator) View.GONE else View.VISIBLE
        if (isBingCreator) {
            // With no members this returns early, so both status titles keep the text from the
            // previous bind.
            if (bing.members.isEmpty()) return

            // The title is read from the first member, and that member must be a BingMember or the
            // cast throws.
            binding.tvBingStatusTitle2.text = (bing.members[0] as BingMember).participantTitle
            // The count shown is one less than the member list size. For example, 5 members gives
            // "4". With two or fewer members the prefix stays empty.
            val prefix = if (bing.members.size > 2) {
                fragment.requireContext().getString(R.string.bing_select_contact_suffix, (bing.members.size - 1).toString())
            } else {
                ""
            }
            // The suffix is chosen in this order. With 4 members, 3 unconfirmed gives all unread
            // and 3 confirmed gives all read. Otherwise, for example with 1 unconfirmed, the
            // "someone unread" text is used with "1".
            val suffix =
                if ((bing.members.size - 1) == bing.unConfirmList.size) {
                    fragment.requireContext().getString(R.string.bing_all_unread)
                } else if ((bing.members.size - 1) == bing.confirmList.size) {
                    fragment.requireContext().getString(R.string.bing_all_read)
                } else {
                    fragment.requireContext().getString(R.string.bing_someone_unread, bing.unConfirmList.size.toString())
                }

            // When the prefix is empty, the text starts with the three spaces.
            binding.tvBingStatusTitle3.text = "$prefix   $suffix"

        } else {
            AvatarHelper.setUserAvatarById(binding.ivAvatar, bing.ownerId, AtworkConfig.DOMAIN_ID, true, true)
            BingManagerV2.INSTANCE.setReadableTitle(
                SetReadableNameParams.newSetReadableNameParams()
                    .setTextView(binding.tvUserName)
                    .setUserId(bing.ownerId)
                    .setDomainId(AtworkConfig.DOMAIN_ID)
                    .setDiscussionId(bing.discussionId)
            )
        }

    }

    private fun showBingFooter(bing: Bing) {
        // A reply count of zero leaves the text blank instead of showing "0".
        binding.tvCommentNum.text = if (bing.replyCount != 0) bing.replyCount.toString() else ""
        binding.tvNewReply.visibility = if (bing.newReply()) View.VISIBLE else View.GONE

        setDateIndicator(bing)
    }


    /**
     * Later checks override earlier ones. A channel prefix is replaced by the scheduled-send
     * prefix while delayTrigger is still in the future. A unicast reply policy then replaces both
     * the prefix and the icon, but keeps the chosen time.
     */
    private fun setDateIndicator(bing: Bing) {
        var timeIndicator = bing.modifyTime
        var prefix = ""
        // -1 marks "no icon". When no branch assigns one, the date text is drawn without a
        // drawable.
        var icon = -1
        if (bing.channel == "sms") {
            prefix = context.getString(R.string.bing_sms_notify2) + ": "
            icon = R.mipmap.icon_bing_main_sms
        } else if (bing.channel == "vms") {
            prefix = context.getString(R.string.bing_tel_notify2) + ": "
            icon = R.mipmap.icon_bing_main_tel
        }
        // -1 means no scheduled time. Only a trigger that is still in the future switches the
        // shown time to delayTrigger.
        if (bing.delayTrigger != -1L && TimeUtil.getCurrentTimeInMillis() < bing.delayTrigger) {
            prefix = context.getString(R.string.bing_send_on_time) + ": "
            timeIndicator = bing.delayTrigger
            icon = R.mipmap.icon_bing_main_start_time
        }
        // A delayTrigger of -1 is always earlier than the current time, so an unscheduled unicast
        // bing always takes this branch.
        if ("unicast".equals(bing.replyPolicy, ignoreCase = true)
            && TimeUtil.getCurrentTimeInMillis() > bing.delayTrigger
        ) {
            prefix = context.getString(R.string.bing_send_by_condition) + ": "
            icon = R.mipmap.icon_bing_main_each
        }
        binding.tvDateTime.setCompoundDrawablesWithIntrinsicBounds(if (icon == -1) null else ContextCompat.getDrawable(
            fragment.requireContext(), icon), null, null, null)
        // The chosen time is formatted with the pattern TimeUtil returns for this view's context.
        val strTime = TimeUtil.getStringForMillis(timeIndicator, TimeUtil.getTimeFormat8(binding.tvDateTime.context))
        binding.tvDateTime.text = prefix + strTime
    }

}

/*
 * Top-level helpers for the bing screens work in three groups. They restyle the new-bing form
 * through a FragmentNewBingV2Binding, and they render a bing's content, source, attachments and
 * links into given views. They also open viewers for links, images and files. Voice capture is a
 * small state machine keyed on ivAddVoice.status: STILL asks for RECORD_AUDIO and then records,
 * RECORDING stops, DONE plays back and PLAYING stops playback. Image viewing shares state through
 * the static ImageSwitchInChatActivity.sImageChatMessageList, which must be refilled from the bing
 * before the start index is computed.
 */
package com.selnotro.atwork.modules.bing.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.setAppTypeFace
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.selnotro.atwork.databinding.FragmentNewBingV2Binding
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.model.file.FileStatusInfo
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.extension.getAppContext
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.bing.component.BingAttachmentView
import com.selnotro.atwork.modules.bing.component.BingImageGallery
import com.selnotro.atwork.modules.bing.component.BingNewVoiceRecordView
import com.selnotro.atwork.modules.bing.component.BingReplyImageItem
import com.selnotro.atwork.modules.bing.listener.OnBingAttachmentActionListener
import com.selnotro.atwork.modules.bing.listener.OnBingAttachmentItemClickListener
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.inter.VoicePlayingListener
import com.selnotro.atwork.modules.chat.util.AudioRecord
import com.selnotro.atwork.modules.file.fragement.CommonFileStatusFragment
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.utils.AtworkUtil
import com.google.android.material.tabs.TabLayout
import com.w6s.getCtxApp
import com.w6s.model.bing.Bing
import com.w6s.model.bing.BingAttachment
import com.w6s.model.bing.BingHyperlink
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import java.io.File

/**
 * Picks the selected delivery option from bingType. A value of 1 selects SMS, any other nonzero
 * value (for example 2 or -1) selects telephone, and 0 selects internal. The selected option gets
 * the selected background, its selected icon and white text. When isStillAlarm is true, the other
 * two options show disabled icons and grey text. For example, bingType 2 with isStillAlarm true
 * gives a highlighted tel option, disabled internal and SMS icons, and skin_color_bbc2c5 text on
 * both.
 */
fun onNewBingTypeStatusChange(bingType: Int, isStillAlarm: Boolean, bind: FragmentNewBingV2Binding) {

    // These disabled icons are only used for options that are not selected, and only while
    // isStillAlarm is true.
    val bingInternalSendDisableDrawable = R.mipmap.icon_send_bing_internal_disable

    val sendBingViaSmsDisableRes = R.mipmap.icon_send_bing_sms_disable

    val sendBingViaTelDisableRes = R.mipmap.icon_send_bing_tel_disable


    with(bind) {
        // 0: internal, 1: SMS, others: telephone
        when {
            // The order of the conditions matters. The value 1 is tested first, so the next branch
            // catches every value except 0 and 1.
            1 == bingType -> {
                // 设置样式

                vNewBingInternal.setBackgroundResource(R.mipmap.icon_send_bing_unselected_bg)
                vNewBingSms.setBackgroundResource(R.mipmap.icon_send_bing_selected_bg)
                vNewBingTel.setBackgroundResource(R.mipmap.icon_send_bing_unselected_bg)

                ivBingInternalIcon.setImageResource(if (isStillAlarm) bingInternalSendDisableDrawable else R.mipmap.icon_send_bing_internal_unselected)
                ivBingSmsIcon.setImageResource(R.mipmap.icon_send_bing_sms_selected)
                ivBingTelIcon.setImageResource(if (isStillAlarm) sendBingViaTelDisableRes else R.mipmap.icon_send_bing_tel_unselected)


                // The bottom tip is shown for SMS and telephone but removed with GONE for
                // internal. The voice entry button is the other way round.
                tvBottomTip.visibility = View.VISIBLE

                tvSendInternal.setTextColor(getBingTypeStatusTextColor(isStillAlarm))
                tvSendSms.setTextColor(ContextCompat.getColor(getAppContext(), R.color.white))
                tvTelNotify.setTextColor(getBingTypeStatusTextColor(isStillAlarm))

                tvAddVoice.visibility = View.INVISIBLE

            }
            // Telephone branch: every bingType that is neither 1 nor 0 lands here.
            0 != bingType -> {
                vNewBingInternal.setBackgroundResource(R.mipmap.icon_send_bing_unselected_bg)
                vNewBingSms.setBackgroundResource(R.mipmap.icon_send_bing_unselected_bg)
                vNewBingTel.setBackgroundResource(R.mipmap.icon_send_bing_selected_bg)

                ivBingInternalIcon.setImageResource(if (isStillAlarm) bingInternalSendDisableDrawable else R.mipmap.icon_send_bing_internal_unselected)
                ivBingSmsIcon.setImageResource(if (isStillAlarm) sendBingViaSmsDisableRes else R.mipmap.icon_send_bing_sms_unselected)
                ivBingTelIcon.setImageResource(R.mipmap.icon_send_bing_tel_selected)


                tvBottomTip.visibility = View.VISIBLE

                tvSendInternal.setTextColor(getBingTypeStatusTextColor(isStillAlarm))
                tvSendSms.setTextColor(getBingTypeStatusTextColor(isStillAlarm))
                tvTelNotify.setTextColor(ContextCompat.getColor(getAppContext(), R.color.white))

                tvAddVoice.visibility = View.INVISIBLE

            }

            else -> {

                // Reached only when bingType is 0, the internal option.
                vNewBingInternal.setBackgroundResource(R.mipmap.icon_send_bing_selected_bg)
                vNewBingSms.setBackgroundResource(R.mipmap.icon_send_bing_unselected_bg)
                vNewBingTel.setBackgroundResource(R.mipmap.icon_send_bing_unselected_bg)

                ivBingInternalIcon.setImageResource(R.mipmap.icon_send_bing_internal_selected)
                ivBingSmsIcon.setImageResource(if (isStillAlarm) sendBingViaSmsDisableRes else R.mipmap.icon_send_bing_sms_unselected)
                ivBingTelIcon.setImageResource(if (isStillAlarm) sendBingViaTelDisableRes else R.mipmap.icon_send_bing_tel_unselected)

                tvBottomTip.visibility = View.GONE

                tvSendInternal.setTextColor(ContextCompat.getColor(getAppContext(), R.color.white))
                tvSendSms.setTextColor(getBingTypeStatusTextColor(isStillAlarm))
                tvTelNotify.setTextColor(getBingTypeStatusTextColor(isStillAlarm))

                // Only the internal option exposes the add-voice entry. The other branches hide it
                // with INVISIBLE, which keeps its layout space.
                tvAddVoice.visibility = View.VISIBLE
            }
        }
    }



}

/**
 * Builds the recipient label. An empty selection shows the select-member prompt in the secondary
 * colour. One contact shows the send-to text plus that contact's title. With more than one, it
 * shows the first title and a suffix formatted with selectedContacts.size +
 * editSelectedContacts.size. For example, 3 selected plus 2 edited passes 5 to the suffix.
 * editSelectedContacts is only counted in the multi-contact case.
 */
@SuppressLint("StringFormatMatches")
fun FragmentNewBingV2Binding.isAlsoSendBingToIm(selectedContacts: ArrayList<ShowListItem>, editSelectedContacts: ArrayList<ShowListItem>) {
    tvSendTo.run {
        text = if (selectedContacts.isEmpty()) {
            getAppContext().getString(R.string.bing_select_member)


        } else if (1 == selectedContacts.size){
            getAppContext().getString(R.string.bing_send_to) +
                    " " +
                    selectedContacts[0].participantTitle

        } else {
            getAppContext().getString(R.string.bing_send_to) +
                    " " +
                    selectedContacts[0].participantTitle +
                    " " +
                    getAppContext().getString(R.string.bing_select_contact_suffix, selectedContacts.size + editSelectedContacts.size)
        }

        setTextColor(SkinThemeResource.getColor(getAppContext(), if (selectedContacts.isEmpty()) R.color.skin_secondary_text else R.color.skin_primary_text))
    }
}

/**
 * Makes the divider and the remind tip follow notifyAgainSwitcher. Call it after the switch
 * changes so both views stay in step with it.
 */
fun FragmentNewBingV2Binding.alarmAgain() {

    vSplit.visibility = if (notifyAgainSwitcher.isChecked) {
        View.VISIBLE
    } else {
        View.GONE
    }

    tvRemindTip.visibility = if (notifyAgainSwitcher.isChecked) View.VISIBLE else View.GONE
}


/**
 * Voice mode hides the text input and its icon with INVISIBLE, so the layout does not shift. It
 * clears the record view's tip and swaps tvAddVoice's left drawable to the keyboard icon. Leaving
 * voice mode removes the record view with GONE and restores the voice icon.
 */
fun FragmentNewBingV2Binding.onChangeToSendVoiceMode(isVoiceMode: Boolean) {
    if (isVoiceMode) {
        ivAddVoice.setTip("")
        ivAddVoice.visibility = View.VISIBLE
        ivContentIcon.visibility = View.INVISIBLE
        etNewBingContent.visibility = View.INVISIBLE

        tvAddVoice.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getAppContext(), R.mipmap.icon_new_bing_key), null, null, null)

    } else {
        tvAddVoice.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getAppContext(), R.mipmap.icon_new_bing_voice), null, null, null)
        ivAddVoice.visibility = View.GONE
        ivContentIcon.visibility = View.VISIBLE
        etNewBingContent.visibility = View.VISIBLE
    }
}

/**
 * textSendBy is nullable in the binding, so nothing changes when it is absent. isSendBy chooses
 * the label, left icon and skin colour together.
 */
fun FragmentNewBingV2Binding.onChangeToSendOther(isSendBy: Boolean) {
    textSendBy?.run {
        text = getAppContext().getString(if (isSendBy) R.string.bing_switch_on else R.string.bing_send_by_condition)

        setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getAppContext(), if (isSendBy) R.mipmap.icon_new_bing_send_other_actived else R.mipmap.icon_new_bing_send_other), null, null, null)
        setTextColor(SkinThemeResource.getColor(getAppContext(), if (isSendBy) R.color.skin_secondary else R.color.skin_primary_text))
    }
}


/**
 * Acts on the record view's current status rather than on a separate flag. Repeated taps therefore
 * move through record, stop, play and stop, in the order the view's status reports.
 */
fun startRecordBingAudio(activity: Activity, bind: FragmentNewBingV2Binding, record: AudioRecord?, audioRecordPath: String) {


    // Recording starts only from this granted callback. A denial instead shows the permission
    // settings alert, so the view stays in STILL.
    val permissionReceiver = Action<MutableList<String>> {
        startRecord(bind, record)
    }

    when (bind.ivAddVoice.status) {

        BingNewVoiceRecordView.Status.STILL -> {
            AndPermission.with(activity)
                .runtime()
                .permission(Manifest.permission.RECORD_AUDIO)
                .onGranted(permissionReceiver)
                .onDenied {
                    // Record audio permission is not allowed.
                    AtworkUtil.popAuthSettingAlert(activity, Manifest.permission.RECORD_AUDIO)
                }
                .start()
        }

        BingNewVoiceRecordView.Status.RECORDING -> {
            // With a null recorder nothing is stopped here. Any status change on the view is left
            // to other code.
            record?.stopRecord()
        }

        BingNewVoiceRecordView.Status.DONE -> {
            startPlayRecord(activity, bind, audioRecordPath)
        }

        BingNewVoiceRecordView.Status.PLAYING -> {
            // The view is reset to its ended state before the shared player is stopped.
            bind.ivAddVoice.playEnd()
            AudioRecord.stopPlaying()
        }


    }
}

/**
 * The container is visible when there is any attachment or hyperlink. It is cleared first so that
 * repeated calls do not stack duplicate views. Children are added in a fixed order: one image
 * gallery, then the file rows, then the link rows. Attachments that are neither image nor
 * common-file type are not shown.
 */
fun showBingAttachments(context: Context, vAttachmentLayout: LinearLayout, bing: Bing, listener: OnBingAttachmentItemClickListener?) {



    vAttachmentLayout.visibility = if ((bing.attachments.isNotEmpty() || bing.hyperlinks.isNotEmpty())) View.VISIBLE else View.GONE

    vAttachmentLayout.removeAllViews()

    val imgAttachList = bing.attachments.filter { it.isImgType }.toMutableList()
    val commonFileAttachList = bing.attachments.filter { it.isCommonFileType }.toMutableList()

    if (!ListUtil.isEmpty(imgAttachList)) {
        showImageAttachments(context,vAttachmentLayout, imgAttachList , listener)
    }

    if (!ListUtil.isEmpty(commonFileAttachList)) {
        // File rows here get no action listener; only the item-click listener is passed.
        showFileAttachments(context, vAttachmentLayout, commonFileAttachList, null, listener)
    }

    if (bing.hyperlinks.isNotEmpty()) {
        showLinkAttachments(context, vAttachmentLayout, bing.hyperlinks, listener)

    }


}

/**
 * Text bings show a scrollable title and hide the voice view. Other bings show the voice view with
 * the duration followed by a double-quote character, so 12 is shown as 12".
 */
fun showBingContent(tvBingTitle: TextView, vBingVoice: View, tvVoiceDuration: TextView, bing: Bing) {
    if (bing.isTextBing) {
        tvBingTitle.movementMethod = ScrollingMovementMethod.getInstance()
        tvBingTitle.visibility = View.VISIBLE
        vBingVoice.visibility = View.GONE

        tvBingTitle.text = bing.content.content

    } else {
        tvBingTitle.visibility = View.GONE
        vBingVoice.visibility = View.VISIBLE

        tvVoiceDuration.text = "${bing.content.duration}\""

    }
}


/**
 * Visibility depends on getSourceName, so only discussion bings show a source, although the text
 * is set in every case. A click opens the conversation's chat detail with type "discussion". It
 * also adds to_fixed_message_id when the bing carries a message id, so the chat can jump to that
 * message.
 */
fun showBingSource(context: Context, tvBingSource: TextView, bing: Bing) {
    tvBingSource.visibility = if (bing.getSourceName().isNotEmpty()) View.VISIBLE else View.GONE

    tvBingSource.text = getAppContext().getString(R.string.bing_source_from) + " " + bing.getSourceName()

    tvBingSource.setOnClickListener {
        context.startActivity(ChatDetailActivity.getIntent(context, bing.conversation.id).run {
            if (!TextUtils.isEmpty(bing.messageId)) {
                putExtra("to_fixed_message_id", bing.messageId)
            }

            putExtra("type", "discussion")
        })
    }
}


fun showImageAttachments(context: Context, layout: LinearLayout?, imageAttachments: List<BingAttachment>, listener: OnBingAttachmentItemClickListener?) {
    // All image attachments go into one gallery view per call.
    val image = BingImageGallery(context, listener)

    image.setBingImageGallery(imageAttachments)

    layout?.addView(image)
}


/**
 * Adds one BingAttachmentView per file. The last-item flag is true only for the final index, so
 * with 3 files only index 2 gets true.
 */
fun showFileAttachments(context: Context, layout: LinearLayout?, fileAttachments: List<BingAttachment>, listener: OnBingAttachmentActionListener?, listener1: OnBingAttachmentItemClickListener?) {
    fileAttachments.forEachIndexed { index, _ ->
        val item = BingAttachmentView(context, listener, listener1)

        item.setBingAttachmentView(fileAttachments[index], emptyArray(), index == fileAttachments.size - 1)

        layout?.addView(item)
    }
}


/**
 * Wraps a single image attachment in a reply image item, with no action listener.
 */
fun showOneImageAttachments(context: Context, layout: LinearLayout?, imageAttachment: BingAttachment, listener: OnBingAttachmentItemClickListener?) {
    val item = BingReplyImageItem(context, null, listener)

    item.setBingAttachmentView(imageAttachment)

    layout?.addView(item)
}

/**
 * Same pattern as the file rows, using hyperlinks and a null action listener.
 */
private fun showLinkAttachments(context: Context, layout: LinearLayout?, hyperlinks: List<BingHyperlink>, listener: OnBingAttachmentItemClickListener?) {
    hyperlinks.forEachIndexed { index, _ ->
        val item = BingAttachmentView(context, null, listener)

        item.setBingAttachmentView(hyperlinks[index], emptyArray(), index == hyperlinks.size - 1)

        layout?.addView(item)
    }
}

/**
 * Copies the hyperlink's url, icon, title and summary into an ArticleItem. The web view receives
 * that item along with the url and title.
 */
fun showHyperLink(activity: Activity, bingHyperlink: BingHyperlink) {
    val articleItem = ArticleItem().apply {
        url = bingHyperlink.linkUrl
        mCoverUrl = bingHyperlink.linkIcon
        title = bingHyperlink.linkTitle
        summary = bingHyperlink.linkSummary
    }

    activity.startActivity(WebViewActivity.getIntent(activity,
        WebViewControlAction.newAction().setUrl(bingHyperlink.linkUrl).setTitle(bingHyperlink.linkTitle).setArticleItem(articleItem)))

}

/**
 * Finds the start index by scanning the refreshed shared list for a deliveryId equal to the
 * attachment's keyId. If keyId is null or no entry matches, i ends at the list size. For example,
 * with three images and the target second, i is 1.
 */
fun showImageSwitchFragmentInAttach(activity: Activity, bing: Bing?, bingAttachment: BingAttachment) {
    refreshImageAttachList(bing)
    var i = 0

    for (postTypeMessage in ImageSwitchInChatActivity.sImageChatMessageList) {
        if (bingAttachment.keyId != null && bingAttachment.keyId == postTypeMessage.deliveryId) {
            break
        }
        i++
    }

    val intent = Intent()
    // The extra named image_count carries the computed position, not a count.
    intent.putExtra("image_count", i)
    intent.setClass(getCtxApp(), ImageSwitchInChatActivity::class.java)
    // The viewer receives only the index and the bing id. The image list itself goes through the
    // static list filled above.
    intent.putExtra("DATA_BING_ID", bing?.bingId)
    activity.startActivity(intent)


    AtworkUtil.hideInput(activity)
}

/**
 * Shows the file status dialog for this session's file. When the dialog reports an update, the row
 * is marked downloaded only if a file exists at the reported path. Any audio playback is stopped
 * and the keyboard is hidden once the dialog is shown.
 */
fun showFileStatusFragmentInAttach(activity: Activity, childFragmentManager: FragmentManager, sessionId: String, fileStatusInfo: FileStatusInfo, view: BingAttachmentView?) {
    val fileStatus = CommonFileStatusFragment()
    fileStatus.initBundle(sessionId, fileStatusInfo)
    fileStatus.setUpdateFileDataListener(object : CommonFileStatusFragment.OnUpdateFileDataListener {
        override fun updateData(file: FileStatusInfo) {

            if (File(file.path).exists()) view?.setAsDownloaded()
        }

    })

    fileStatus.show(childFragmentManager, "FILE_DIALOG")
    AudioRecord.stopPlaying()


    AtworkUtil.hideInput(activity)

}


/**
 * Requires the tab to have a custom view holding tvBingTabTitle and bingUnreadNum, because the !!
 * throws otherwise. The title and unread count take the main skin colour, and the app typeface is
 * re-applied to the title.
 */
fun tabSelected(tab: TabLayout.Tab) {
    val textView: TextView = tab.customView!!.findViewById(R.id.tvBingTabTitle)
    textView.setTextColor(getTabMainContentColor())

    setAppTypeFace(textView)

    tab.customView!!.findViewById<TextView>(R.id.bingUnreadNum).setTextColor(getTabMainContentColor())
}

/**
 * Mirror of tabSelected that uses the secondary colour. It has the same custom-view requirement.
 */
fun tabUnSelect(tab: TabLayout.Tab) {
    val textView: TextView = tab.customView!!.findViewById(R.id.tvBingTabTitle)
    textView.setTextColor(getTabSecondaryContentColor())

    setAppTypeFace(textView)

    tab.customView!!.findViewById<TextView>(R.id.bingUnreadNum).setTextColor(getTabSecondaryContentColor())
}




/**
 * Resolved through the skin theme on each call, so theme changes are picked up.
 */
fun getTabMainContentColor(): Int = SkinThemeResource.getColor(getCtxApp(), R.color.skin_color_3366ff)

fun getTabSecondaryContentColor(): Int = SkinThemeResource.getColor(getCtxApp(), R.color.skin_color_999da2)




/**
 * Rebuilds the shared viewer list from the bing's image attachments only, keeping attachment
 * order. The list is cleared only when the bing has attachments. After an early return it keeps
 * whatever it held before.
 */
private fun refreshImageAttachList(bing: Bing?) {
    if (ListUtil.isEmpty(bing?.attachments)) {
        return
    }
    ImageSwitchInChatActivity.sImageChatMessageList.clear()
    for (bingAttachment in bing!!.attachments) {
        if (bingAttachment.isImgType) {
            val imageChatMessage = ImageChatMessage()
            imageChatMessage.mBodyType = BodyType.Image
            // deliveryId holds the attachment keyId, which is the key that
            // showImageSwitchFragmentInAttach matches on.
            imageChatMessage.deliveryId = bingAttachment.keyId
            imageChatMessage.mediaId = bingAttachment.attachmentMediaId
            imageChatMessage.isGif = bingAttachment.isGifType

            ImageSwitchInChatActivity.sImageChatMessageList.add(imageChatMessage)
        }
    }
}



/**
 * The recorder is started before the view switches to its recording state. With a null recorder
 * the view still switches.
 */
private fun startRecord(binding: FragmentNewBingV2Binding, record: AudioRecord?) {

    record?.startRecord()

    binding.ivAddVoice.startRecord()


}

/**
 * Puts the view into its playing state, then plays the file at audioRecordPath.
 */
private fun startPlayRecord(activity: Activity, bind: FragmentNewBingV2Binding, audioRecordPath: String) {
        bind.ivAddVoice.play()

        AudioRecord.playAudio(activity, audioRecordPath, object : VoicePlayingListener {
            override fun playingAnimation() {
                //do nothing
            }

            override fun stopPlayingAnimation() {
                bind.run {
                    // The reset is posted to the view, so it runs on the UI thread, and only when
                    // the path is non-empty.
                    ivAddVoice.post {
                        if (!StringUtils.isEmpty(audioRecordPath)) {
                            ivAddVoice.playEnd()
                        }
                    }
                }

            }
        })
}

/**
 * Grey while an alarm is still active, dark otherwise. It is used for the text of options that are
 * not selected.
 */
private fun getBingTypeStatusTextColor(isStillAlarm: Boolean): Int {
    return if (isStillAlarm) {
        ContextCompat.getColor(getAppContext(), R.color.skin_color_bbc2c5)
    } else {
        ContextCompat.getColor(getAppContext(), R.color.skin_color_191b1d)
    }
}


/**
 * Only conversations of type "DISCUSSION" yield discussionName. Any other type yields an empty
 * string, which hides the source view in showBingSource.
 */
fun Bing.getSourceName(): String {
    return if (conversation.type == "DISCUSSION") {
        discussionName
    } else {
        ""
    }
}

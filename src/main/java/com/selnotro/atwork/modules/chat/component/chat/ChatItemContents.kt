/*
 * Defines the content views that chat items place in their content area, one per message kind.
 * Most implement a definition interface whose getters hand their child views to a matching refresh
 * presenter, created in the class and exposed as presenter for the item view to install. The click
 * methods that take a typed message return false without acting when the message is of another
 * kind, and otherwise pass it to the listener and return true, even when the listener is null. The
 * org-invite and link contents hand any message to ShareMsgHelper and always return true.
 */
package com.selnotro.atwork.modules.chat.component.chat

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage
import com.selnotro.atwork.manager.EmployeeManager
import com.selnotro.atwork.modules.chat.component.chat.definition.IAnnoFileChatView
import com.selnotro.atwork.modules.chat.component.chat.definition.IBusinessCardChatView
import com.selnotro.atwork.modules.chat.component.chat.definition.IFileChatView
import com.selnotro.atwork.modules.chat.component.chat.definition.ILocationChatView
import com.selnotro.atwork.modules.chat.component.chat.definition.IMultipartChatView
import com.selnotro.atwork.modules.chat.component.chat.definition.IShareLinkChatView
import com.selnotro.atwork.modules.chat.component.chat.definition.IVoiceChatView
import com.selnotro.atwork.modules.chat.component.chat.presenter.AnnoFileChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.component.chat.presenter.BusinessCardChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.component.chat.presenter.LocationChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.component.chat.presenter.MultipartChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.component.chat.presenter.ShareLinkChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.component.chat.presenter.VoiceChatViewRefreshUIPresenter
import com.selnotro.atwork.modules.chat.inter.ChatItemClickListener
import com.selnotro.atwork.modules.chat.util.ShareMsgHelper
import com.selnotro.atwork.utils.AvatarHelper
import com.velbevan.workplus.nanxing.R

/* The content of each kind's chat item, shown by its received (Left*) and sent (Right*) item views alike. */

/** A voice: play / pause icon and duration; a tap plays it, a second tap stops it. */
class VoiceChatContent(context: Context) : LinearLayout(context), IVoiceChatView {

    private val ivVoice = ImageView(context).apply { id = R.id.iv_voice }
    private val flVoiceBg = FrameLayout(context).apply {
        id = R.id.fl_voice_bg
        // The voice icon sits in a frame with the skin's blue background and 12 px of padding on
        // each side.
        setBackgroundColor(ContextCompat.getColor(context, R.color.skin_color_3366ff))
        setPadding(12, 12, 12, 12)
        addView(ivVoice)
    }
    private val tvDuration = TextView(context).apply { id = R.id.tv_duration; textSize = 13f; setPadding(12, 0, 12, 0) }
    /**
     * Declared after the views, so they are already set when the presenter is given this view.
     */
    val presenter = VoiceChatViewRefreshUIPresenter(context, this)

    init {
        // The whole row carries the ll_voice id, apart from the ids of its icon, frame and
        // duration.
        id = R.id.ll_voice
        gravity = Gravity.CENTER_VERTICAL
        addView(flVoiceBg)
        addView(tvDuration)
    }

    override fun voiceView(): ImageView = ivVoice

    override fun voiceBgFlView(): FrameLayout = flVoiceBg

    override fun durationView(): TextView = tvDuration

    fun click(message: ChatPostMessage?): Boolean {
        // A null or non-voice message returns false without playing; presenter.playOrStop chooses
        // between play and stop.
        val voice = message as? VoiceChatMessage ?: return false
        presenter.playOrStop(voice)
        return true
    }
}

/** A business card: the person's avatar, name, gender, job title and signature; a tap opens the person. */
class BusinessCardChatContent(context: Context) : LinearLayout(context), IBusinessCardChatView {

    private val ivCover = ImageView(context).apply { id = R.id.chat_left_share_cover_card }
    private val tvName = TextView(context).apply { id = R.id.chat_left_share_name_card; textSize = 15f }
    private val ivGender = ImageView(context).apply { id = R.id.iv_gender }
    private val tvJobTitle = TextView(context).apply { id = R.id.tv_job_title; textSize = 12f }
    private val tvSignature = TextView(context).apply { id = R.id.tv_signature; textSize = 12f }
    val presenter = BusinessCardChatViewRefreshUIPresenter(this)

    init {
        gravity = Gravity.CENTER_VERTICAL
        // A 40 dp square cover, converted to pixels by the screen density.
        val size = (40 * resources.displayMetrics.density).toInt()
        val nameLine = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        nameLine.addView(tvName)
        nameLine.addView(ivGender)
        val texts = LinearLayout(context).apply { orientation = VERTICAL; setPadding(12, 0, 0, 0) }
        texts.addView(nameLine)
        texts.addView(tvJobTitle)
        texts.addView(tvSignature)
        // The cover is added before the texts, so it sits at the left even though the texts were
        // built first.
        addView(ivCover, LayoutParams(size, size))
        addView(texts)
    }

    override fun coverView(): ImageView = ivCover

    override fun titleView(): TextView = tvName

    override fun genderView(): ImageView = ivGender

    override fun jobTitleView(): TextView = tvJobTitle

    override fun signatureView(): TextView = tvSignature

    fun click(message: ChatPostMessage?, listener: ChatItemClickListener?): Boolean {
        // A null or non-share message returns false; with a null listener the tap still counts as
        // handled.
        val card = message as? ShareChatMessage ?: return false
        listener?.businessClick(card)
        return true
    }
}

/** An invite to an organisation: its icon, "invite you <org>" and its inviter; a tap opens the invite. */
class OrgInviteChatContent(context: Context) : LinearLayout(context) {

    private val ivCover = ImageView(context).apply { id = R.id.chat_left_share_cover_org }
    private val tvTitle = TextView(context).apply { id = R.id.chat_left_share_title_org; textSize = 15f }
    private val tvDigest = TextView(context).apply { id = R.id.chat_left_share_digest_org; textSize = 12f }

    init {
        gravity = Gravity.CENTER_VERTICAL
        val size = (40 * resources.displayMetrics.density).toInt()
        val texts = LinearLayout(context).apply { orientation = VERTICAL; setPadding(12, 0, 0, 0) }
        texts.addView(tvTitle)
        texts.addView(tvDigest)
        addView(ivCover, LayoutParams(size, size))
        addView(texts)
    }

    /** The organisation's icon and name, and the inviter (the sender's name in the organisation once found). */
    fun refresh(message: ChatPostMessage) {
        // Any other message leaves the views as they were.
        if (message !is ShareChatMessage) return
        val orgName = message.content?.mOrgName
        AvatarHelper.setOrgIconrByOrgId(message.content?.mOrgAvatar, ivCover, false, false)
        // A null or empty org name gives an empty title; otherwise the name is put into the
        // invite_you string.
        tvTitle.text = if (orgName.isNullOrEmpty()) "" else context.getString(R.string.invite_you, orgName)
        // The digest shows the org name first; setEmployeeNameForShareMsg then receives this same
        // view along with the message.
        tvDigest.text = orgName
        EmployeeManager.getInstance().setEmployeeNameForShareMsg(message, tvDigest)
    }

    fun click(message: ChatPostMessage?): Boolean {
        // Any message, null included, goes to jumpOrgInvite, and the tap is always reported as
        // handled.
        ShareMsgHelper.jumpOrgInvite(context, message)
        return true
    }
}

/** A shared link: its title, cover and summary; a tap opens the link. */
class LinkShareChatContent(context: Context, left: Boolean) : LinearLayout(context), IShareLinkChatView {

    /**
     * left picks the received-side ids for title and cover and otherwise the sent-side ones; the
     * summary id is the same for both.
     */
    private val tvTitle = TextView(context).apply { id = if (left) R.id.chat_left_share_title else R.id.chat_right_share_title; textSize = 15f; maxLines = 2 }
    private val ivCover = ImageView(context).apply { id = if (left) R.id.chat_left_share_cover else R.id.chat_right_share_cover }
    private val tvSummary = TextView(context).apply { id = R.id.link_summary; textSize = 12f; maxLines = 3; setPadding(12, 0, 0, 0) }
    val presenter = ShareLinkChatViewRefreshUIPresenter(this)

    init {
        // The title sits on top, with a row holding the 40 dp cover and the summary of up to three
        // lines below it.
        orientation = VERTICAL
        val size = (40 * resources.displayMetrics.density).toInt()
        val coverLine = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        coverLine.addView(ivCover, LayoutParams(size, size))
        coverLine.addView(tvSummary)
        addView(tvTitle)
        addView(coverLine)
    }

    override fun coverView(): ImageView = ivCover

    override fun titleView(): TextView = tvTitle

    override fun summaryView(): TextView = tvSummary

    fun click(message: ChatPostMessage?): Boolean {
        // Passes any message to jumpLinkShare, and the tap is always reported as handled.
        ShareMsgHelper.jumpLinkShare(context, message)
        return true
    }
}

/** A tap on a file item (with or without a comment): opens its status (download, open). */
internal fun ChatItemClickListener?.fileTap(message: ChatPostMessage?): Boolean {
    // A null or non-file message returns false; with a null listener a file tap still counts as
    // handled.
    val file = message as? FileTransferChatMessage ?: return false
    this?.fileClick(file)
    return true
}

/** A file sent with a comment: the file's icon, name, size and state, then the comment. */
class AnnoFileChatContent(context: Context, fileView: ChatFileItemView = ChatFileItemView(context)) :
    LinearLayout(context), IAnnoFileChatView, IFileChatView by fileView {

    private val tvComment = TextView(context).apply { id = R.id.tv_comment; textSize = 15f }
    /**
     * The file getters are delegated to the embedded file row, so this presenter reaches both the
     * file views and commentView through this one object.
     */
    val presenter = AnnoFileChatViewRefreshUIPresenter(this)

    init {
        orientation = VERTICAL
        // The file row is stacked above the comment text.
        addView(fileView.apply { id = R.id.chat_file_line })
        addView(tvComment)
    }

    override fun commentView(): TextView = tvComment
}

/** Merged messages: their title and first lines; a tap opens them. */
class MultipartChatContent(context: Context) : LinearLayout(context), IMultipartChatView {

    private val tvTitle = TextView(context).apply { id = R.id.tv_multipart_title; textSize = 15f }
    /**
     * The preview of the merged messages is cut at four lines.
     */
    private val tvDesc = TextView(context).apply { id = R.id.tv_multipart_content; textSize = 12f; maxLines = 4 }
    val presenter = MultipartChatViewRefreshUIPresenter(this)

    init {
        orientation = VERTICAL
        addView(tvTitle)
        addView(tvDesc)
    }

    override fun titleView(): TextView = tvTitle

    override fun descView(): TextView = tvDesc

    /**
     * A null or non-merged message returns false; otherwise the message goes to multipartClick
     * when a listener exists.
     */
    fun click(message: ChatPostMessage?, listener: ChatItemClickListener?): Boolean {
        val multipart = message as? MultipartChatMessage ?: return false
        listener?.multipartClick(multipart)
        return true
    }
}

/** A shared location: the place and its address; a tap shows it on the map. */
class LocationChatContent(context: Context) : TextView(context), ILocationChatView {

    /**
     * The text view is itself descView, so the presenter writes the place and address straight
     * into it.
     */
    val presenter = LocationChatViewRefreshUIPresenter(this)

    init {
        id = R.id.tv_address_name
        textSize = 15f
    }

    override fun descView(): TextView = this

    fun click(message: ChatPostMessage?, listener: ChatItemClickListener?): Boolean {
        // A null or non-share message returns false; otherwise the message goes to locationClick
        // when a listener exists.
        val location = message as? ShareChatMessage ?: return false
        listener?.locationClick(location)
        return true
    }
}

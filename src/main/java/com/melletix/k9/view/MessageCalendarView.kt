/*
 * Renders a calendar invitation inside a message view and sends accept, tentative or decline
 * replies. Top-level extensions on IcsDisplayInfoFetch pick which participation status to show and
 * turn it into localized text. MessageCalendarView inflates its layout in init, wires the three
 * action rows to sendIcsActionMessage, and must receive renderCalendars before any click, because
 * that call stores the IcsData the reply is built from. A click launches a coroutine in the host
 * activity that shows a progress dialog and hands the calendar attachment, subject and body to
 * IcsActionSender. The sender's two callbacks re-render the view with fresh info and post a toast
 * that may close the message view.
 */
package com.melletix.k9.view

import android.content.Context
import com.melletix.k9.api.R
import com.melletix.k9.calendar.IcsDisplayInfoFetch
import com.melletix.k9.mail.calendar.IcsAction
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.melletix.k9.Account
import com.melletix.k9.calendar.IcsActionSender
import com.melletix.k9.calendar.IcsData
import com.melletix.k9.controller.MessagingController
import com.melletix.k9.fragment.ProgressDialogFragment
import com.melletix.k9.mail.Flag
import com.melletix.k9.mailstore.AttachmentViewInfo
import com.melletix.k9.mailstore.MessageViewInfo
import com.melletix.k9.ui.helper.ContextHelper
import com.melletix.k9.ui.messageview.MessageViewContainerFragment
import kotlinx.coroutines.launch

/**
 * The reply attendee's status takes precedence over the account's own status; when neither area
 * should show, the result is null, which renderCalendars turns into a hidden icon.
 */
val IcsDisplayInfoFetch.displayPartStat: IcsAction?
    get() {
        return if (shouldDisplayReplyActionStatusArea()) {
            displayReplyAttendee?.partStat
        } else if (shouldDisplayAccountActionStatusArea()) {
            accountAttendee?.partStat
        } else {
            null
        }
    }

/**
 * Checks the areas in the same order as displayPartStat, so the text and the icon describe the
 * same attendee; returns an empty string when no status area applies.
 */
fun IcsDisplayInfoFetch.getDisplayActionStatusContent(context: Context): String {
    return if (shouldDisplayReplyActionStatusArea()) {
        getDisplayReplyActionStatusContent(context)
    } else if (shouldDisplayAccountActionStatusArea()) {
        getDisplayAccountActionStatusContent(context)
    } else ""
}

private fun IcsDisplayInfoFetch.getDisplayReplyActionStatusContent(context: Context): String {
    val replyAttendeeEmailFromYou = account.email == messageViewInfo.message.from.first().address
    return getDisplayActionStatusContent(
        context,
        displayReplyAttendee?.partStat,
        replyAttendeeEmailFromYou
    )
}

/**
 * The account's own attendee status is always worded as the user's own action.
 */
private fun IcsDisplayInfoFetch.getDisplayAccountActionStatusContent(context: Context): String {
    return getDisplayActionStatusContent(
        context,
        accountAttendee?.partStat,
        true
    )
}

/**
 * Maps a status to either first-person text or other-person text; the other-person form fills in
 * displayReplyAttendeeDisplay. Null or any other IcsAction yields an empty string. For example,
 * PENDING with replyEmailFromYou false gives the tentative-by-other string containing that
 * attendee's name.
 */
private fun IcsDisplayInfoFetch.getDisplayActionStatusContent(context: Context, action: IcsAction?, replyEmailFromYou: Boolean): String {
    return when (action) {
        IcsAction.ACCEPT -> if (replyEmailFromYou) {
            context.getString(R.string.ics_action_status_accepted_by_you)
        } else {
            context.getString(R.string.ics_action_status_accepted_by_other, displayReplyAttendeeDisplay)
        }
        IcsAction.PENDING -> if (replyEmailFromYou) {
            context.getString(R.string.ics_action_status_tentative_by_you)
        } else {
            context.getString(R.string.ics_action_status_tentative_by_other, displayReplyAttendeeDisplay)
        }
        IcsAction.DECLINE -> if (replyEmailFromYou) {
            context.getString(R.string.ics_action_status_declined_by_you)
        } else {
            context.getString(R.string.ics_action_status_declined_other, displayReplyAttendeeDisplay)
        }
        else -> ""
    }
}

class MessageCalendarView(
    context: Context,
    set: AttributeSet? = null,
    val account: Account,
    val messageViewInfo: MessageViewInfo,
    val messagingController: MessagingController
) : LinearLayout(context, set) {

    // Unwraps a theme wrapper so the hosting activity can be found as the listener
    private fun findMessageViewContainerListener(context: Context): MessageViewContainerFragment.MessageViewContainerListener? =
        ((context as? ContextThemeWrapper)?.baseContext ?: context) as? MessageViewContainerFragment.MessageViewContainerListener

    /**
     * Set by renderCalendars and read when a reply is sent; a click before the first render throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var icsDataRendered: IcsData
    private val message = messageViewInfo.message

    // view
    private val tvDescription: TextView by lazy {
        findViewById(R.id.tv_description)
    }
    private val tvFrequencyDay: TextView by lazy {
        findViewById(R.id.tv_frequency_day)
    }
    private val tvUntilDay: TextView by lazy {
        findViewById(R.id.tv_until_day)
    }
    private val llTimeInfo: LinearLayout by lazy {
        findViewById(R.id.ll_time_info)
    }
    private val tvTimeInfo: TextView by lazy {
        findViewById(R.id.tv_time_info)
    }
    private val llLocation: LinearLayout by lazy {
        findViewById(R.id.ll_location)
    }
    private val tvLocation: TextView by lazy {
        findViewById(R.id.tv_location)
    }

    private val llMessageActionArea: LinearLayout by lazy {
        findViewById(R.id.ll_message_action_area)
    }
    private val llAccept: LinearLayout by lazy {
        findViewById(R.id.ll_accept)
    }
    private val btnAccept: Button by lazy {
        findViewById(R.id.btn_accept)
    }
    private val llLater: LinearLayout by lazy {
        findViewById(R.id.ll_later)
    }
    private val btnLater: Button by lazy {
        findViewById(R.id.btn_later)
    }
    private val llReject: LinearLayout by lazy {
        findViewById(R.id.ll_reject)
    }
    private val btnReject: Button by lazy {
        findViewById(R.id.btn_reject)
    }
    private val llMessageStatusText: LinearLayout by lazy {
        findViewById(R.id.ll_message_status_text)
    }
    private val ivMessageStatusText: ImageView by lazy {
        findViewById(R.id.iv_message_status_text)
    }
    private val tvMessageStatusText: TextView by lazy {
        findViewById(R.id.tv_message_status_text)
    }

    /**
     * Inflation must come before listener setup, because the lazy lookups below resolve children
     * only once the layout is attached to this view.
     */
    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.message_view_calendar, this)

        llAccept.setOnClickListener {
            sendIcsActionMessage(IcsAction.ACCEPT)
        }
        llLater.setOnClickListener {
            sendIcsActionMessage(IcsAction.PENDING)
        }
        llReject.setOnClickListener {
            sendIcsActionMessage(IcsAction.DECLINE)
        }
    }

    private fun shouldDisplayDescription() = true

    /**
     * Prefixes the original subject with a localized status word; an action outside the three
     * gives the bare subject.
     */
    private fun getReplyMessageSubject(action: IcsAction) =
        when(action){
            IcsAction.ACCEPT -> context.getString(R.string.ics_action_status_accepted_in_title)
            IcsAction.PENDING -> context.getString(R.string.ics_action_status_tentative_in_title)
            IcsAction.DECLINE -> context.getString(R.string.ics_action_status_declined_in_title)
            else -> ""
        } + message.subject

    /**
     * The reply is sent from this account, so only the first-person wording is used.
     */
    private fun getReplyMessageContent(action: IcsAction) =
        when(action){
            IcsAction.ACCEPT -> context.getString(R.string.ics_action_status_accepted_by_you)
            IcsAction.PENDING -> context.getString(R.string.ics_action_status_tentative_by_you)
            IcsAction.DECLINE -> context.getString(R.string.ics_action_status_declined_by_you)
            else -> ""
        }

    /**
     * Posts to the view's handler so the work runs on the UI thread, whatever thread reports the
     * result. The message view closes only when the message carries X_DESTROYED; the toast shows
     * either way.
     */
    fun handleActionResultAndCloseView(isSuccess: Boolean){
        handler.post{
            if(message.isSet(Flag.X_DESTROYED)){
                findMessageViewContainerListener(context)?.closeMessageView()
            }
            if(isSuccess){
                Toast.makeText(context, "处理成功", Toast.LENGTH_LONG).show()
            }else{
                Toast.makeText(context, "处理失败", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Runs in the host activity's lifecycle scope, so nothing happens when the context does not
     * resolve to a FragmentActivity. The dialog is shown before the suspending send and dismissed
     * once it returns.
     */
    private fun sendIcsActionMessage(action: IcsAction) {
        val fragmentActivity = ContextHelper.findActivity(context) as? FragmentActivity
        fragmentActivity?.lifecycleScope?.launch {
            val progressDialogFragment = ProgressDialogFragment.newInstance("会议邮件", "正在处理中...")
            progressDialogFragment.show(fragmentActivity.supportFragmentManager, "MessageCalendarView")

            handleSendIcsActionMessage(fragmentActivity, action)

            progressDialogFragment.dismiss()
        }
    }

    /**
     * Sections are only ever switched to VISIBLE here, never back to GONE, so a later render from
     * the sender callback keeps any section an earlier render showed. Empty strings are treated as
     * absent for every field except description.
     */
    fun renderCalendars(icsDisplayInfo: IcsDisplayInfoFetch) {
        this.icsDataRendered = icsDisplayInfo.icsData
        icsDisplayInfo.frequencySummary?.takeIf { it.isNotEmpty() }?.let {
            tvFrequencyDay.text =it
            tvFrequencyDay.visibility = View.VISIBLE
        }
        icsDisplayInfo.untilDaySummary?.takeIf { it.isNotEmpty() }?.let {
            tvUntilDay.text = it
            tvUntilDay.visibility = View.VISIBLE
        }
        icsDisplayInfo.durationSummary?.takeIf { it.isNotEmpty() }?.let {
            tvTimeInfo.text = it
            tvTimeInfo.visibility = View.VISIBLE
            llTimeInfo.visibility = View.VISIBLE
        }
        icsDisplayInfo.location?.takeIf { it.isNotEmpty() }?.let {
            tvLocation.text = it
            tvLocation.visibility = View.VISIBLE
            llLocation.visibility = View.VISIBLE
        }
        // Description is only null-checked, so an empty one is still shown;
        // shouldDisplayDescription returns true.
        icsDisplayInfo.description?.let {
            tvDescription.text = it
            tvDescription.visibility = if (shouldDisplayDescription()) View.VISIBLE else View.GONE
        }
        // Buttons and status text are exclusive: the status row is considered only when the
        // buttons are hidden.
        if(icsDisplayInfo.shouldDisplayActionBtnArea()){
            llMessageActionArea.visibility = View.VISIBLE
        }else{
            llMessageActionArea.visibility = View.GONE
            if(icsDisplayInfo.shouldDisplayActionStatusArea()){
                tvMessageStatusText.text = icsDisplayInfo.getDisplayActionStatusContent(context)
                val partStat = icsDisplayInfo.displayPartStat
                // Resource id 0 marks a status without an icon; setImageResource(0) clears the
                // image and the next line hides it, so a null partStat leaves the row without an
                // icon.
                val actionResId = when(partStat){
                    IcsAction.ACCEPT -> R.mipmap.icon_calendar_meeting_accept
                    IcsAction.PENDING -> R.mipmap.icon_calendar_meeting_later
                    IcsAction.DECLINE -> R.mipmap.icon_calendar_meeting_reject
                    else -> 0
                }
                ivMessageStatusText.setImageResource(actionResId)
                ivMessageStatusText.visibility = if(actionResId == 0) View.GONE else View.VISIBLE
                llMessageStatusText.visibility = View.VISIBLE
            }else{
                llMessageStatusText.visibility = View.GONE
            }
        }
    }

    /**
     * Picks the first attachment whose MIME type equals text/calendar, ignoring case, so
     * TEXT/Calendar matches too; the !! throws NullPointerException when there is none or
     * attachments is null.
     */
    private fun getIcsAttachmentViewInfo(): AttachmentViewInfo {
        val icsAttachmentViewInfo = messageViewInfo.attachments?.find{
            "text/calendar".equals(it.mimeType, true)
        }
        return icsAttachmentViewInfo!!
    }

    /**
     * Same lookup, but any Throwable becomes null.
     */
    private fun getIcsAttachmentViewInfoOrNull(): AttachmentViewInfo? {
        return try {
            getIcsAttachmentViewInfo()
        }catch (e: Throwable){
            null
        }
    }

    /**
     * Builds an IcsActionSender from the calendar attachment, the reply subject and body, and the
     * last rendered IcsData, then starts the send. The first callback re-renders this view with
     * the info it supplies, and the second reports success for the toast and the optional close.
     */
    suspend fun handleSendIcsActionMessage(fragmentActivity: FragmentActivity, action: IcsAction) {
        val icsMessageViewInfo = getIcsAttachmentViewInfo()
        val messageSubject = getReplyMessageSubject(action)
        val messageContent = getReplyMessageContent(action)

        val myIcsActionSender = IcsActionSender(
            fragmentActivity,
            messagingController,
            account,
            messageViewInfo,
            icsMessageViewInfo,
            messageSubject,
            messageContent,
            icsDataRendered
        ,{ icsDisplayInfo ->
            renderCalendars(icsDisplayInfo)
            }
        ){ isSuccess ->
            handleActionResultAndCloseView(isSuccess)
        }
        myIcsActionSender.sendIcsActionMessage(action)
    }
}

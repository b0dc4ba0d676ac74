/*
 * Builds a horizontal row in code: the avatar, a column holding the name with its status and the
 * last message, and a right-hand column with time and unread count. refresh binds one Session. It
 * loads the avatar, fills the texts with fallbacks, resolves the skin colours again, and shows the
 * work-status label only for user sessions. The child views are public fields.
 */
package com.selnotro.atwork.modules.chat.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.chat.LabelViewWrapper
import com.selnotro.atwork.modules.workStatus.ui.refreshSessionWorkStatusSnapshotUI
import com.selnotro.atwork.utils.ImageCacheHelper
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A row of the session list: avatar, name (a colleague's work status beside it), last message, time
 * and unread count.
 */
class SessionItemView(context: Context) : LinearLayout(context) {

    val ivAvatar = ImageView(context).apply { id = R.id.iv_avatar }
    val tvName = TextView(context).apply { textSize = 16f; id = R.id.tv_name }
    val tvContent = TextView(context).apply { textSize = 13f; maxLines = 1; id = R.id.tv_content }
    val tvTime = TextView(context).apply { textSize = 11f; id = R.id.tv_time }
    /**
     * The unread count is drawn in red and uses the tv_some_info id.
     */
    val tvUnread = TextView(context).apply { textSize = 11f; setTextColor(Color.RED); id = R.id.tv_some_info }
    /** The work status of the colleague that a user chat is with: its icon and title. */
    val workStatus = LabelViewWrapper(LinearLayout(context).apply { visibility = GONE; gravity = Gravity.CENTER_VERTICAL; setPadding(16, 0, 0, 0) },
        ImageView(context), null, TextView(context).apply { textSize = 12f; background = GradientDrawable() })

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(32, 24, 32, 24)
        // 44 dp in pixels, truncated.
        val size = (44 * resources.displayMetrics.density).toInt()
        addView(ivAvatar, LayoutParams(size, size))
        val texts = LinearLayout(context).apply { orientation = VERTICAL; setPadding(24, 0, 0, 0) }
        (workStatus.parentLabel as LinearLayout).apply { addView(workStatus.ivLabel0); addView(workStatus.tvLabel) }
        // Name and status share one horizontal row, so the status sits right after the name.
        texts.addView(LinearLayout(context).apply { addView(tvName); addView(workStatus.parentLabel) })
        texts.addView(tvContent)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val side = LinearLayout(context).apply { orientation = VERTICAL; gravity = Gravity.END }
        side.addView(tvTime)
        side.addView(tvUnread)
        addView(side)
    }

    fun refresh(session: Session) {
        ImageCacheHelper.displayImageByMediaId(session.avatar, ivAvatar, ImageCacheHelper.getMyAccountAvatarOptions())
        // Falls back to the identifier when the session has no name.
        tvName.text = session.name ?: session.identifier
        tvContent.text = session.lastMessageText ?: ""
        // A timestamp of zero or below shows nothing; otherwise only hour and minute appear, with
        // no date.
        tvTime.text = if (0 < session.lastTimestamp) SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(session.lastTimestamp)) else ""
        // A count of zero or below shows nothing, so the red text never reads 0.
        tvUnread.text = if (0 < session.unread) session.unread.toString() else ""
        // the skin's colours as they are now (a skin change binds the rows again)
        tvName.setTextColor(R.color.skin_primary_text.toSkinColor(context))
        listOf(tvContent, tvTime).forEach { it.setTextColor(R.color.skin_secondary_text.toSkinColor(context)) }
        // Non-user sessions hide the label, so a reused row does not keep an old status; for user
        // sessions the extension decides what to show from the identifier.
        if (session.isUserType) workStatus.refreshSessionWorkStatusSnapshotUI(session.identifier) else workStatus.parentLabel.visibility = GONE
    }
}

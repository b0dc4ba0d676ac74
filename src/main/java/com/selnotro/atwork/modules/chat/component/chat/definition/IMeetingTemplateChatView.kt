/*
 * Contract for a meeting template chat view that exposes its widgets in groups so a presenter can
 * fill each one. The groups are the action row (check, divider, enter), the status label and value
 * with a progress bar, the info label and value, a content container, the meeting number and the
 * title. Each group also hands out its container ViewGroup.
 */
package com.selnotro.atwork.modules.chat.component.chat.definition

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

interface IMeetingTemplateChatView : IChatView {
    fun templateMeetingActionViewGroup(): ViewGroup
    fun templateMeetingActionCheckView(): TextView
    fun templateMeetingActionDividerView(): View
    fun templateMeetingActionEnterView(): TextView

    fun templateMeetingStatusViewGroup(): ViewGroup
    fun templateMeetingStatusLabelView(): TextView
    fun templateMeetingStatusValueView(): TextView
    fun templateMeetingLoadingView(): ProgressBar

    fun templateMeetingInfoViewGroup(): ViewGroup
    fun templateMeetingInfoLabelView(): TextView
    fun templateMeetingInfoValueView(): TextView

    fun templateContentView(): ViewGroup

    fun templateMeetingNoView(): TextView

    fun templateTitleView(): TextView
}

/*
 * Declares two constants, DISCUSSION and ORGANIZATION, for choosing an instant-meeting selection
 * mode.
 */
package com.selnotro.atwork.modules.meeting.model

enum class ZoomInstantMeetingSelectMode {

    DISCUSSION, ORGANIZATION

}

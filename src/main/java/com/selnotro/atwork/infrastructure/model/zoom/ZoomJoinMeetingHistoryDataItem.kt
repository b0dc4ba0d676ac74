package com.selnotro.atwork.infrastructure.model.zoom

/**
 * A zoom meeting the user joined from a voip call, kept by the voip controller until the meeting
 * ends.
 */
class ZoomJoinMeetingHistoryDataItem

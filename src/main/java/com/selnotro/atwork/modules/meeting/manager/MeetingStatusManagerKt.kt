/*
 * Holds one lazily created status manager per meeting provider and sends cleanup calls to all of
 * them. Each getter returns its cached instance, and getManger picks one by MeetingType. The
 * package-level remove and clear functions call the same method on the ZOOM, MOCK, KETIANYUN and
 * WPMEET managers in turn, so one call reaches every provider's cache.
 */
@file:JvmName("MeetingStatusManagerKt")

package com.selnotro.atwork.modules.meeting.manager

/**
 * Kotlin's default lazy is synchronized, so each manager is built once, on first access, even
 * across threads.
 */
@get:JvmName("mockMeetingStatusManagerLazy")
private val mockMeetingStatusManager: IMeetingStatusManager by lazy {
    MockMeetingStatusManager()
}

@get:JvmName("zoomMeetingStatusManagerLazy")
private val zoomMeetingStatusManager: IMeetingStatusManager by lazy {
    ZoomMeetingStatusManager()
}

@get:JvmName("ketianyunMeetingStatusManagerLazy")
private val ketianyunMeetingStatusManager: IMeetingStatusManager by lazy {
    KetianyunMeetingStatusManager()
}

@get:JvmName("wpMeetMeetingStatusManagerLazy")
private val wpMeetMeetingStatusManager: IMeetingStatusManager by lazy {
    WpMeetStatusManager()
}

fun getMockMeetingStatusManager(): IMeetingStatusManager {
    return mockMeetingStatusManager
}

fun getZoomMeetingStatusManager(): IMeetingStatusManager {
    return zoomMeetingStatusManager
}

fun getKetianyunMeetingStatusManager(): IMeetingStatusManager {
    return ketianyunMeetingStatusManager
}

fun getWpMeetMeetingStatusManager(): IMeetingStatusManager {
    return wpMeetMeetingStatusManager
}

fun getManger(type: MeetingType): IMeetingStatusManager? {
    return when(type) {
        MeetingType.MOCK -> {
            getMockMeetingStatusManager()
        }
        MeetingType.KETIANYUN -> {
            getKetianyunMeetingStatusManager()
        }
        MeetingType.ZOOM -> {
            getZoomMeetingStatusManager()
        }
        MeetingType.WPMEET -> {
            getWpMeetMeetingStatusManager()
        }
        else -> {
            // UNKNOWN is the only type that reaches this branch, and it has no manager.
            null
        }
    }
}

/**
 * Each of the four types maps to a non-null manager, so every call reaches all four and builds any
 * that do not exist yet.
 */
fun removeMeetingStatusQueryRemoteStatusData(meetingId: String) {
    getManger(MeetingType.ZOOM)?.removeMeetingStatusQueryRemoteStatusData(meetingId)
    getManger(MeetingType.MOCK)?.removeMeetingStatusQueryRemoteStatusData(meetingId)
    getManger(MeetingType.KETIANYUN)?.removeMeetingStatusQueryRemoteStatusData(meetingId)
    getManger(MeetingType.WPMEET)?.removeMeetingStatusQueryRemoteStatusData(meetingId)
}

fun removeMeetingStatusInfo(meetingId: String) {
    getManger(MeetingType.ZOOM)?.removeMeetingStatusInfo(meetingId)
    getManger(MeetingType.MOCK)?.removeMeetingStatusInfo(meetingId)
    getManger(MeetingType.KETIANYUN)?.removeMeetingStatusInfo(meetingId)
    getManger(MeetingType.WPMEET)?.removeMeetingStatusInfo(meetingId)
}

/**
 * For managers using the base implementation, this cancels queries still QUERYING and empties both
 * remote query maps.
 */
fun clearMeetingNoProcessStatusQueryRemoteStatusData() {
    getManger(MeetingType.ZOOM)?.clearMeetingStatusQueryRemoteStatusData()
    getManger(MeetingType.MOCK)?.clearMeetingStatusQueryRemoteStatusData()
    getManger(MeetingType.KETIANYUN)?.clearMeetingStatusQueryRemoteStatusData()
    getManger(MeetingType.WPMEET)?.clearMeetingStatusQueryRemoteStatusData()
}

/**
 * For managers using the base implementation, this keeps only END and CANCEL entries in each
 * cache.
 */
fun clearMeetingStatusInfo() {
    getManger(MeetingType.ZOOM)?.clearMeetingStatusInfo()
    getManger(MeetingType.MOCK)?.clearMeetingStatusInfo()
    getManger(MeetingType.KETIANYUN)?.clearMeetingStatusInfo()
    getManger(MeetingType.WPMEET)?.clearMeetingStatusInfo()
}

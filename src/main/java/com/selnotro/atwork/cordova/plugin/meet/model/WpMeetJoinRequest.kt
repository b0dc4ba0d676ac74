/*
 * Gson-mapped body carrying one meeting number under the JSON key meeting_no, kept from code
 * shrinking.
 */
package com.selnotro.atwork.cordova.plugin.meet.model

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class WpMeetJoinRequest(@SerializedName("meeting_no") @Expose val meetingNo: String)

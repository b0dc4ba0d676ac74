/*
 * Gson body for setting a work status, where each constructor parameter is written under the JSON
 * key in its SerializedName. The defaults describe an empty request: reply mode none, suggestion
 * true, disabled false and unselect null. copy builds a new instance with chosen fields replaced.
 * equals, hashCode and toString are written by hand over the same fields, none of which include
 * unselect.
 */
package com.selnotro.atwork.api.sdk.workStatus.model

import com.google.gson.annotations.SerializedName

class SetWorkStatusRequest(@SerializedName("status_id")
                           private val statusId: String? = null,

                           @SerializedName("source")
                           private val source: String? = null,

                           @SerializedName("icon")
                           private val icon: String = "",

                           @SerializedName("title")
                           private val title: String = "",

                           @SerializedName("status_reply")
                           val statusReplay: SetWorkStatusReplyData? = null,


                           @SerializedName("status_replies")
                           private val statusReplies: List<SetWorkStatusReplyData>? = null,

                           @SerializedName("reply_mode")
                           val replyMode: String = "none",

                           @SerializedName("system_status_reply")
                           private val systemStatusReply: SetWorkStatusReplyData? = null,

                           @SerializedName("suggestion")
                           private val suggestion: Boolean = true,

                           @SerializedName("disabled")
                           private val disabled: Boolean = false,

                           @SerializedName("unselect")
                           private val unselect: Boolean? = null) {


    /**
     * Every argument defaults to the current value, so copy(unselect = true) changes only that
     * field. Two parameter names differ from their fields: replies is for statusReplies and
     * disable is for disabled, which matters in named calls.
     */
    fun copy(statusId: String? = this.statusId,
             source: String? = this.source,
             icon: String = this.icon,
             title: String = this.title,
             statusReplay: SetWorkStatusReplyData? = this.statusReplay,
             replies: List<SetWorkStatusReplyData>? = this.statusReplies,
             replyMode: String = this.replyMode,
             systemStatusReply: SetWorkStatusReplyData? = this.systemStatusReply,
             suggestion: Boolean = this.suggestion,
             disable: Boolean = this.disabled,
             unselect: Boolean? = this.unselect): SetWorkStatusRequest {
        // Arguments are passed by position in constructor order, so any change to the
        // constructor's parameter order must be mirrored here.
        return SetWorkStatusRequest(statusId, source, icon, title, statusReplay, replies, replyMode, systemStatusReply, suggestion, disable, unselect)
    }

    /**
     * Compares every field except unselect, so two requests that differ only in unselect are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetWorkStatusRequest) return false

        if (statusId != other.statusId) return false
        if (source != other.source) return false
        if (icon != other.icon) return false
        if (title != other.title) return false
        if (statusReplay != other.statusReplay) return false
        if (statusReplies != other.statusReplies) return false
        if (replyMode != other.replyMode) return false
        if (systemStatusReply != other.systemStatusReply) return false
        if (suggestion != other.suggestion) return false
        if (disabled != other.disabled) return false

        return true
    }

    /**
     * Uses the same fields as equals, also leaving out unselect, so equal requests keep equal
     * hashes. Each step multiplies by 31 and adds the next field's hash, with null counted as 0.
     */
    override fun hashCode(): Int {
        var result = statusId?.hashCode() ?: 0
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + icon.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (statusReplay?.hashCode() ?: 0)
        result = 31 * result + (statusReplies?.hashCode() ?: 0)
        result = 31 * result + replyMode.hashCode()
        result = 31 * result + (systemStatusReply?.hashCode() ?: 0)
        result = 31 * result + suggestion.hashCode()
        result = 31 * result + disabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "SetWorkStatusRequest(statusId=$statusId, source=$source, icon=$icon, title=$title, statusReplay=$statusReplay, statusReplies=$statusReplies, replyMode=$replyMode, systemStatusReply=$systemStatusReply, suggestion=$suggestion, disabled=$disabled)"
    }


}

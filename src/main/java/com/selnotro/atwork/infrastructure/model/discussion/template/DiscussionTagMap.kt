package com.selnotro.atwork.infrastructure.model.discussion.template

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A member that carries a discussion member tag (one of the tag's "maps").
 */
@Parcelize
data class DiscussionTagMap(
    @SerializedName("user_id") val userId: String = ""
) : Parcelable

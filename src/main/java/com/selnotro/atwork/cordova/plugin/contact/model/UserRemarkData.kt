/*
 * Gson-mapped record of a user's remark: the user id, the remark text and an optional pinyin form
 * of it.
 */
package com.selnotro.atwork.cordova.plugin.contact.model

import com.google.gson.annotations.SerializedName

data class UserRemarkData(@SerializedName("user_id") val userId: String,
                          @SerializedName("remark") val nameRemarked: String,
                          @SerializedName("remark_pinyin") val pinyin: String?)

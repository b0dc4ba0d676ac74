/*
 * Copies the stored remark for a user into this JSONObject under "remark" and "remark_pinyin",
 * leaving the object untouched when no remark exists.
 */
@file:JvmName("UserRemarkDataKt")

package com.selnotro.atwork.cordova.plugin.contact.model

import com.selnotro.atwork.modules.contact.service.UserRemarkService
import org.json.JSONObject

fun JSONObject.processUseRemark(userId: String) {
    val userRemark = UserRemarkService.getUserRemark(userId) ?: return

    put("remark", userRemark.nameRemarked)
    put("remark_pinyin", userRemark.pinyin)
}

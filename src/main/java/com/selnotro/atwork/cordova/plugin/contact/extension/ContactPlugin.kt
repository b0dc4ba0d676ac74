/*
 * Cordova contact actions added to ContactPlugin_New as extension functions. Each one reads its
 * arguments from the first object of a JSON array string, rejects missing or empty required values
 * with errorInvalidArguments before doing any work, and answers on the given CallbackContext. The
 * two remark lookups run in the activity's coroutine scope and reply with a UserRemarksResponse
 * whose code is set to 0.
 */
package com.selnotro.atwork.cordova.plugin.contact.extension

import android.Manifest
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.selnotro.atwork.cordova.plugin.contact.ContactPlugin_New
import com.selnotro.atwork.cordova.plugin.contact.model.UserRemarkData
import com.selnotro.atwork.cordova.plugin.contact.model.UserRemarksResponse
import com.selnotro.atwork.infrastructure.model.MobileContact
import com.selnotro.atwork.infrastructure.support.ContactProviderRepository
import com.selnotro.atwork.infrastructure.utils.extension.mapStringList
import com.selnotro.atwork.modules.contact.service.UserRemarkService
import com.selnotro.atwork.modules.contact.service.refreshUserAndEmployees
import com.selnotro.atwork.utils.AtworkUtil
import com.yanzhenjie.permission.AndPermission
import kotlinx.coroutines.launch
import org.apache.cordova.CallbackContext
import org.json.JSONArray

fun ContactPlugin_New.refreshLocalPersonalInfo(argStr: String, callbackContext: CallbackContext) {
    // The JSONArray constructor throws on malformed input, and optJSONObject gives null when the
    // first element is missing or is not an object.
    val data = JSONArray(argStr)
    val dataObj = data.optJSONObject(0)

    // optString returns an empty string for an absent key, so the null test only catches a missing
    // first object, and the isEmpty test catches the rest.
    val userId = dataObj?.optString("user_id")
    val domainId = dataObj?.optString("domain_id")

    if (userId == null || userId.isEmpty()
        || domainId == null || domainId.isEmpty()) {
        callbackContext.errorInvalidArguments()
        return
    }

    refreshUserAndEmployees(cordova.activity, userId, domainId)
    // Success is sent right after the call, without any result from refreshUserAndEmployees.
    callbackContext.success()
}

fun ContactPlugin_New.saveSystemContact(argStr: String, callbackContext: CallbackContext) {
    val data = JSONArray(argStr)
    val dataObj = data.optJSONObject(0)

    val name = dataObj?.optString("name")
    // Mobiles and emails are optional and may reach MobileContact as null.
    val mobiles = dataObj?.optJSONArray("mobiles")?.mapStringList()
    val emails = dataObj?.optJSONArray("emails")?.mapStringList()

    if (name.isNullOrEmpty()) {
        callbackContext.errorInvalidArguments()
        return
    }

    // Both write and read contact permissions must be granted before the contact is synced.
    AndPermission.with(cordova.activity).runtime().permission(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS)
        .onGranted {
            val repo = ContactProviderRepository(cordova.activity.contentResolver)
            val result = repo.syncContactToMobile(MobileContact(name, mobiles, emails))
            // The boolean result of the sync picks between a plain success and a plain error.
            if (result) callbackContext.success() else callbackContext.error()
        }.onDenied { permissions ->
            AtworkUtil.popAuthSettingAlert(cordova.activity, Manifest.permission.WRITE_CONTACTS)
            callbackContext.errorNoSystemPermissions()
        }.start()
}

fun ContactPlugin_New.fetchUserRemarks(argStr: String, callbackContext: CallbackContext) {
    val data = JSONArray(argStr)
    val dataObj = data.optJSONObject(0)

    val userIds = dataObj?.optJSONArray("user_ids")?.mapStringList()
    // Falls back to false when the key or the whole first object is missing.
    val all = dataObj?.optBoolean("all", false) ?: false

    // Ids are required only when all is false, so {"all":true} with no user_ids is accepted.
    if (!all){
        if (userIds.isNullOrEmpty()){
            callbackContext.errorInvalidArguments()
            return
        }
    }

    cordova.activity.getCoroutineScope().launch {
        val userRemarks = if (!all){
            // The non-null assertion holds because the check above already returned when all is
            // false and the list is null or empty.
            UserRemarkService.getUserRemarks(userIds!!)
        } else {
            UserRemarkService.getAllUserRemarksSuspend()
        }

        val userMap = userRemarks.map { UserRemarkData(it.userId, it.nameRemarked, it.pinyin) }
        val basicResponse = UserRemarksResponse(userMap)
        // The success code is set explicitly before the response is sent.
        basicResponse.code = 0
        callbackContext.success(basicResponse)
    }


}

fun ContactPlugin_New.searchUserRemarks(argStr: String, callbackContext: CallbackContext) {
    val data = JSONArray(argStr)
    val dataObj = data.optJSONObject(0)

    val key = dataObj?.optString("key")

    // Rejects a null or empty key; the smart cast then lets the key pass as non-null to the
    // search.
    if (key.isNullOrEmpty()){
        callbackContext.errorInvalidArguments()
        return
    }

    cordova.activity.getCoroutineScope().launch {
        val userRemarks = UserRemarkService.searchUserRemarksLocalSync(key)

        val userMap = userRemarks.map { UserRemarkData(it.userId, it.nameRemarked, it.pinyin) }
        val basicResponse = UserRemarksResponse(userMap)
        basicResponse.code = 0
        callbackContext.success(basicResponse)

    }
}

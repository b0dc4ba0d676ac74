/*
 * Gson request body shared by every reply type. It carries an optional seen_by value, a media id
 * that defaults to empty, and a metadata map that describes the logged-in user.
 */
package com.selnotro.atwork.api.sdk.bing.requestJson

import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.google.gson.annotations.SerializedName

open class BasicBingReplyReq {

    @SerializedName("seen_by")
    var seenBy: String? = null

    @SerializedName("media_id")
    var mediaId: String = ""

    /**
     * The map is built once, when the object is created, from LoginUserInfo and the app context.
     * Later login changes are not seen by existing instances.
     */
    @SerializedName("metadata")
    var metadata = hashMapOf(
            "user_id" to LoginUserInfo.getInstance().getLoginUserId(appContext),
            "username" to LoginUserInfo.getInstance().getLoginUserName(appContext),
            "domain_id" to LoginUserInfo.getInstance().getLoginUserDomainId(appContext),
            "avatar" to LoginUserInfo.getInstance().getLoginUserAvatar(appContext))

}

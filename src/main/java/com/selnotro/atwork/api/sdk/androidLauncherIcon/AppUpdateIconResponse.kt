/*
 * Gson model for icon updates; since the only parameter has a default, Kotlin emits a no-arg
 * constructor, so a missing "result" leaves an empty list.
 */
package com.selnotro.atwork.api.sdk.androidLauncherIcon

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.infrastructure.model.launcherIcon.LauncherAppUpdateIcon
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class AppUpdateIconResponse(
    @SerializedName("result")
    val updateList: List<LauncherAppUpdateIcon> = ArrayList()
) : BasicResponseJSON()

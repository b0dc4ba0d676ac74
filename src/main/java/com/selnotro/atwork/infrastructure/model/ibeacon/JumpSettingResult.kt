/*
 * Holds the settings-jump callback parsed by Gson, with its type string.
 */
package com.selnotro.atwork.infrastructure.model.ibeacon

import com.google.gson.annotations.SerializedName

/**
 * 蓝牙运动 跳转到设置界面 回调实体类
 */

class JumpSettingResult {

    @SerializedName("type")
    val type: String? = null

}

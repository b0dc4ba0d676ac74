/*
 * Three face-related setting options, each described by the comment above it.
 */
package com.selnotro.atwork.modules.biometricAuthentication.model

enum class FaceBioSetting {

    //人脸登录
    FACE_LOGIN,

    //人脸识别失败是否显示手势密码
    CHANGE_FACE_NEGATIVE,

    //人脸体验
    EXPERIENCE_FACE
}

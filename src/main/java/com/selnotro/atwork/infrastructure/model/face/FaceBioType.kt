/*
 * Lists the two face biometric provider kinds, ALIYUN and FACE_PLUS_PLUS.
 */
package com.selnotro.atwork.infrastructure.model.face

enum class FaceBioType {
    ALIYUN, // 阿里云
    FACE_PLUS_PLUS // 旷视科技
}

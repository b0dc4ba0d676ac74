package com.selnotro.atwork.support

import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType

/**
 * 业务页面基类: 在 BaseActivity 之上声明页面受哪一类生物识别防护
 */
open class AtworkBaseActivity : BaseActivity() {

    /**
     * 页面所属的防护类别(如钱包、收藏), null 表示不在防护范围
     */
    open fun getBiometricAuthenticationProtectItemTag(): BiometricAuthenticationProtectItemType? = null
}

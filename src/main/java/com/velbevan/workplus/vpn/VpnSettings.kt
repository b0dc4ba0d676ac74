/*
 * Extension functions on VpnSettings that decide whether a VPN connection should be made for a
 * W6sVpnContext and build the VpnConnectElement for it. Credentials come from the settings
 * (GLOBAL), from caller input or the logged-in user (USER), or from caller input or saved manual
 * info (OTHER). Username and password may be wrapped in configured templates.
 */
package com.velbevan.workplus.vpn

import com.velbevan.ktx.string.isNotNullAndEmpty
import com.velbevan.workplus.vpn.api.VpnConnectElement
import com.velbevan.workplus.vpn.data.local.VpnPersonalShareInfo
import com.velbevan.workplus.vpn.model.W6sVpnContext
import com.selnotro.atwork.infrastructure.model.setting.remote.vpn.VpnCredentialType
import com.selnotro.atwork.infrastructure.model.setting.remote.vpn.VpnSettings
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.VpnSettingPersonalShareInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.NetworkStatusUtil
import com.w6s.ctxApp

/**
 * Checks are applied in order. An explicit intent connects. Being on an inner network listed in
 * whiteLists blocks. With no app list, or no app id in the context, the result is login plus the
 * saved should-open flag. Otherwise the app id must be in apps.
 */
fun VpnSettings.shouldConnect(w6sVpnContext: W6sVpnContext): Boolean {
  if (w6sVpnContext.intentConnect) {
    return true
  }

  if (!this.whiteLists.isNullOrEmpty()) {
    if (NetworkStatusUtil.isInnerIP(ctxApp, whiteLists)) {
      return false
    }
  }

  if (apps.isNullOrEmpty()) {
    return LoginUserInfo.getInstance().isLogin(ctxApp) && VpnPersonalShareInfo.getVpnShouldOpen(ctxApp)
  }

  // ifEmpty turns an empty app id into null, so "" takes the same fallback as a missing id.
  val appId = w6sVpnContext.appId?.ifEmpty { null } ?: return LoginUserInfo.getInstance().isLogin(ctxApp) && VpnPersonalShareInfo.getVpnShouldOpen(ctxApp)
  return apps?.contains(appId) == true
}

/**
 * Any Throwable becomes null, for example missing credentials or an unknown type name.
 */
fun VpnSettings.produceConnectElementOrNull(inputUsername: String? = null, inputPassword: String? = null): VpnConnectElement? {
  return try {
    produceConnectElement(inputUsername, inputPassword)
  } catch (e: Throwable) {
    null
  }
}

fun VpnSettings.produceConnectElement(inputUsername: String?, inputPassword: String?): VpnConnectElement {
  val credentials = vpnCredentials!!
  // The type string is uppercased before valueOf, so "user" matches USER. A name with no enum
  // constant throws.
  return when(VpnCredentialType.valueOf(credentials.type!!.uppercase())) {
    VpnCredentialType.GLOBAL -> {
      produceUserConnectAuthElement(credentials.username!!, credentials.password!!).run {
        VpnConnectElement(address, first, second)
      }
    }

    VpnCredentialType.USER -> {
      produceUserConnectAuthElement(inputUsername, inputPassword).run {
        VpnConnectElement(address, first, second)
      }
    }

    VpnCredentialType.OTHER -> {
      produceManualConnectAuthElement(inputUsername, inputPassword).run {
        VpnConnectElement(address, first, second)
      }
    }

  }
}

/**
 * Both processed values must be non-empty. Otherwise the saved manual info is used, and the
 * caller's inputs are not passed on.
 */
private fun VpnSettings.produceUserConnectAuthElement(username: String?, password: String?): Pair<String, String> {
  val proceedUsername = proceedUsername(username)
  val proceedPassword = proceedPwd(password)

  if (proceedUsername.isNotNullAndEmpty() && proceedPassword.isNotNullAndEmpty()) {
    return proceedUsername to proceedPassword
  }

  return produceManualConnectAuthElement()
}

private fun VpnSettings.proceedPwd(inputPassword: String?): String {
  val currentUser = LoginUserInfo.getInstance()
  // A null input password falls back to the logged-in user's login secret.
  var password = inputPassword ?: currentUser.getLoginSecret(ctxApp)


  if (needPwdWithTemplate()) {
    // Example: a template "x{{pwd}}" with password "p1" gives "xp1".
    password = getConnectPwdTemplate()!!.replace("{{pwd}}", password)
  }
  return password
}

/**
 * 复杂业务场景拼凑xxx{{username}}
 */
private fun VpnSettings.proceedUsername(inputUsername: String?): String {
  val currentUser = LoginUserInfo.getInstance()
  val usernameInput = inputUsername ?: currentUser.getLoginUserUserNameInput(ctxApp)
  var username = usernameInput

  if (needUsernameWithTemplate()) {
    // {{username}} is filled with the input or the login user name. {{username_input}} is filled
    // with the input or the typed login name. Without a template, the typed login name is returned
    // as is.
    val rawUsername = inputUsername ?: currentUser.getLoginUserUserName(ctxApp)
    username = getConnectUsernameTemplate()!!.replace("{{username}}", rawUsername)

    username = username.replace("{{username_input}}", usernameInput)
  }

  return username
}


/**
 * Each null argument falls back to the manual info saved for this domain and settings id, and then
 * to "".
 */
private fun VpnSettings.produceManualConnectAuthElement(username: String? = null, password: String? = null): Pair<String, String> {
  val savedManualAuthInfo = VpnSettingPersonalShareInfo.getInstance().getManualVpnInfo(ctxApp, AtworkConfig.DOMAIN_ID, this.id)

  val finalUsername = username ?: savedManualAuthInfo?.mUsername ?: ""
  val finalPassword = password ?: savedManualAuthInfo?.mPassword ?: ""

  return finalUsername to finalPassword
}

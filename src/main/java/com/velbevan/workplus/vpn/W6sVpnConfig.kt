/*
 * Chooses which VpnSettings applies and whether VPN use is allowed. The sources are the local
 * BeeWorks config and remote domain or organization settings. getConfig prefers remote settings,
 * then local ones, and keeps the result only if shouldConnect agrees. From each source list the
 * chief entry wins, otherwise the first entry. The connect element and the login-time and
 * close-time decisions are all built on getConfig.
 */
package com.velbevan.workplus.vpn

import com.velbevan.workplus.api.IAppstoreApi
import com.velbevan.workplus.vpn.api.VpnConnectElement
import com.velbevan.workplus.vpn.data.local.VpnPersonalShareInfo
import com.velbevan.workplus.vpn.model.W6sVpnContext
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager
import com.selnotro.atwork.infrastructure.model.setting.remote.vpn.VpnSettings
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.extension.fetch
import com.w6s.ctxApp
import com.w6s.base.BasicApplication

object W6sVpnConfig {

  /**
   * VPN use is legal only when some source has a usable config and the logged-in account is not an
   * app store test account.
   */
  fun isLegal(orgCode: String = PersonalShareInfo.getInstance().getCurrentOrg(ctxApp)): Boolean {
    return isVpnConfigLegal(orgCode) && isLoginAccountLegal()
  }

  fun isLegal(): Boolean {
    return isLegal(PersonalShareInfo.getInstance().getCurrentOrg(ctxApp))
  }



  fun isVpnConfigLegal(orgCode: String): Boolean {
    // Any one of the local, remote domain or remote organization sources is enough.
    return isLocalVpnConfigLegal() || isRemoteVpnConfigLegal(orgCode)
  }

  private fun isLocalVpnConfigLegal(): Boolean {
    return BeeWorks.getInstance().vpn?.let {
      it.enabled && it.connections?.isNotEmpty() == true
    } ?: false
  }

  private fun isRemoteVpnConfigLegal(orgCode: String): Boolean {
    return isRemoteDomainSettingVpnConfigLegal() || isRemoteOrgSettingVpnConfigLegal(orgCode)
  }

  private fun isRemoteDomainSettingVpnConfigLegal(): Boolean {
    return DomainSettingsManager.getInstance().isVpnEnabled && !BasicApplication.getDomainVpnSettingsList().isNullOrEmpty()
  }

  private fun isRemoteOrgSettingVpnConfigLegal(orgCode: String): Boolean {
    // Organization settings count only for a logged-in user.
    if (!LoginUserInfo.getInstance().isLogin(ctxApp)) {
      return false
    }

    val organizationSettings = OrganizationSettingsManager.getInstance().currentUserOrganizationsSettings?.get(orgCode) ?: return false

    return organizationSettings.mVpnEnable && !organizationSettings.mVpnSettings.isNullOrEmpty()
  }


  private fun isLoginAccountLegal(): Boolean {
    // If no IAppstoreApi is available, the account is treated as legal.
    return IAppstoreApi::class.fetch()?.let { it.isAppStoreTestAccount().not() }
      ?: true
  }

  /**
   * A remote config that shouldConnect rejects gives null. It does not fall back to the local
   * config.
   */
  fun getConfig(targetContext: W6sVpnContext): VpnSettings? {
    return (getRemoteConfig(targetContext) ?: getLocalConfig(targetContext))?.let {
      if (it.shouldConnect(targetContext)) {
        it
      } else {
        null
      }
    }
  }

  private fun getLocalConfig(context: W6sVpnContext): VpnSettings? = getLocalConfigMatch()


  private fun getLocalConfigMatch(): VpnSettings? {
    if (!isLocalVpnConfigLegal()) {
      return null
    }

    val configs = BeeWorks.getInstance().vpn.connections

    // Returns the chief entry, else the first entry, and null for an empty list.
    return configs?.firstOrNull {
      it.chief
    } ?: configs?.firstOrNull()
  }

  private fun getRemoteConfig(context: W6sVpnContext):VpnSettings? {
    // A domain context reads only domain settings. Other contexts try the organization first and
    // then the domain.
    if (context.isDomainContext()) {
      return getRemoteDomainConfig(context)
    }

    return getRemoteOrgConfig(context) ?: getRemoteDomainConfig(context)
  }

  private fun getRemoteDomainConfig(context: W6sVpnContext): VpnSettings? = getRemoteDomainConfigMatch()

  private fun getRemoteDomainConfigMatch(): VpnSettings? {
    if (!isRemoteDomainSettingVpnConfigLegal()) {
      return null
    }

    val configs = BasicApplication.getDomainVpnSettingsList()

    return configs?.firstOrNull {
      it.chief
    } ?: configs?.firstOrNull()
  }

  private fun getRemoteOrgConfig(context: W6sVpnContext): VpnSettings? = getRemoteOrgConfigMatch(context)

  private fun getRemoteOrgConfigMatch(context: W6sVpnContext): VpnSettings? {
    // Without an org code there is no organization config.
    val orgCode = context.orgCode ?: return null

    if (!isRemoteOrgSettingVpnConfigLegal(orgCode)) {
      return null
    }

    val configs = OrganizationSettingsManager.getInstance().getVpnSettingsList(orgCode)

    return configs.firstOrNull {
      it.chief
    } ?: configs.firstOrNull()
  }

  /**
   * Credentials are built with null inputs, so USER and OTHER types fall back to login or saved
   * values.
   */
  fun getConnectElementOrNull(targetContext: W6sVpnContext = W6sVpnContext()): VpnConnectElement? {
    val config = getConfig(targetContext) ?: return null

    return config.produceConnectElementOrNull()
  }


  /**
   * Because intentConnect is true, shouldConnect always passes, so this depends only on whether a
   * config exists and on its flag.
   */
  fun needConnectedBeforeLogin(): Boolean {
    return getConfig(W6sVpnContext(
      intentConnect = true,
    ))?.needConnectedBeforeLogin() == true
  }

  fun needLogoutAfterAppClose(targetContext: W6sVpnContext): Boolean {
    // When the user has chosen to keep the VPN open, it is never logged out on app close.
    if (VpnPersonalShareInfo.getVpnShouldOpen(ctxApp)) {
      return false
    }

    return getConfig(targetContext)?.needLogoutAfterAppClose() == true
  }
}

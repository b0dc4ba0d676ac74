/*
 * Decides whether red envelopes are shown. Lite configs also need the red_packet feature control
 * on. Otherwise the choice rests only on the RED_PACKET_VISIBLE environment setting and, for value
 * "2", on an org scope list.
 */
package com.selnotro.atwork.infrastructure.support

import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.w6s.ctxApp

class AssetConfig : BaseConfig() {
    fun getRedEnvelopeEnabled(): Boolean {
        // On lite configs both checks must pass. On other configs only the remote setting counts.
        if(BeeWorks.getInstance().config.isLite) {
            return DomainSettingsManager.getInstance().isFeatureControlEnabled("red_packet") && remoteRedPacketEnabled()
        }

        return remoteRedPacketEnabled()
    }

    private fun remoteRedPacketEnabled(): Boolean {
        //RED_PACKET_VISIBLE 中 1 代表响应所有租户，2代表特定租户，如为 2 ，获取 RED_PACKET_ORG_SCOPE 对应的列表，判断是否包含本租户
        if ("1" == DomainSettingsManager.getInstance().getEnvSettingValueOrNull("RED_PACKET_VISIBLE")) {
            return true
        } else if ("2" == DomainSettingsManager.getInstance().getEnvSettingValueOrNull("RED_PACKET_VISIBLE")) {
            val redPacketOrgCodeList = DomainSettingsManager.getInstance().getEnvSettingValueOrNull("RED_PACKET_ORG_SCOPE")
            // The regex splits on runs of whitespace, commas, semicolons, square brackets and
            // double quotes, so ["a","b"] becomes a and b. Empty pieces are dropped. A missing
            // setting makes the result false.
            return redPacketOrgCodeList?.split(Regex("[\\s,;\\[\\]\"]+"))?.filter { it.isNotEmpty() }?.contains(PersonalShareInfo.getInstance().getCurrentOrg(ctxApp)) == true
        }

        // Any RED_PACKET_VISIBLE value other than "1" or "2", and a missing value, hide red
        // envelopes.
        return false
    }

    val manufacturerNotificationSettingDoc: String = ""
    val notificationSettingDoc: String = "https://csmobile.alipay.com/detailSolution.htm?knowledgeType=1&scene=dd_gdwt&questionId=201602063554"
}

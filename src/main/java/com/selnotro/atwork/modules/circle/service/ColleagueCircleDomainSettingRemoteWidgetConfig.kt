/*
 * Keeps the default widget name but points every entry at colleagueCircleRouteBasicUrl instead of
 * the local bundle. checkEndPath normalizes the end of that URL before the page path is appended.
 * ColleagueCircleWidgetManager chooses this class only when that URL is non-empty.
 */
package com.selnotro.atwork.modules.circle.service

import com.selnotro.atwork.infrastructure.utils.extension.checkEndPath

class ColleagueCircleDomainSettingRemoteWidgetConfig: ColleagueCircleDefaultWidgetConfig(){

    override val mainEntry = "${colleagueCircleRouteBasicUrl?.checkEndPath()}?orgId={{orgCode}}"
    override val multiEntries = hashMapOf<String, String>(
        "detail" to "${colleagueCircleRouteBasicUrl?.checkEndPath()}detail/?userId={{userId}}&domainId={{domainId}}&orgId={{orgCode}}&accountName={{username}}",
        "share" to "${colleagueCircleRouteBasicUrl?.checkEndPath()}publish/share?summary={{{summary}}}&orgId={{{orgCode}}}&type={share}&icon={{{icon}}}&url={{{url}}}&forwardMode={{{forwardMode}}}"
    )
}

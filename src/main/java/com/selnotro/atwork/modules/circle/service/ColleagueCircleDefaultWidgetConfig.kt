/*
 * Supplies the widget name and the local-bundle URL templates for the colleague circle main,
 * detail and share pages. The placeholders in braces are filled by the
 * setColleagueCircle...EntryUrl helpers.
 */
package com.selnotro.atwork.modules.circle.service

import com.selnotro.atwork.modules.widget.model.IWidgetConfig

open class ColleagueCircleDefaultWidgetConfig: IWidgetConfig {

    override val widget: String = "colleagueCircle"
    override val mainEntry = "local://colleague-circle/index.html#/?orgId={{orgCode}}"
    /**
     * The keys "detail" and "share" are the names ColleagueCircleWidgetManager passes to
     * WidgetManager.getWidgetEntryValue, so renaming one breaks that lookup.
     */
    override val multiEntries = hashMapOf<String, String>(

        "detail" to "local://colleague-circle/index.html#/detail/?userId={{userId}}&domainId={{domainId}}&orgId={{orgCode}}&accountName={{username}}?orgId={{orgCode}}",
        "share" to "local://colleague-circle/index.html#/publish/share?summary={{{summary}}}&orgId={{{orgCode}}}&type={share}&icon={{{icon}}}&url={{{url}}}&forwardMode={{{forwardMode}}}"
    )

    companion object
}

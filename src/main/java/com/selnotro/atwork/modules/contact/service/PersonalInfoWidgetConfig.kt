/*
 * Supplies the personal-info widget's key and its local entry URL, which carries a userId
 * placeholder and a full-screen flag.
 */
package com.selnotro.atwork.modules.contact.service

import com.selnotro.atwork.modules.widget.model.IWidgetConfig

class PersonalInfoWidgetConfig : IWidgetConfig {

    companion object {}

    override val widget: String
        get() = "personalInfo"

    override val mainEntry: String
        get() = "local://index.html#/personal-info?userId={{userId}}&fullScreen=1"

}

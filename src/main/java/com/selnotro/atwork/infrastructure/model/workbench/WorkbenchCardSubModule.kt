/*
 * Holds one entry of a category card, copied from its server data. The setters are private, so
 * parse is the only way to fill it. Each call overwrites all five fields, including with nulls.
 */
package com.selnotro.atwork.infrastructure.model.workbench

import com.selnotro.atwork.infrastructure.model.workbench.data.WorkbenchCardSubModuleData
import java.io.Serializable

/**
 * An entry of a category card: a named icon that opens a link.
 */
class WorkbenchCardSubModule : Serializable {

    var name: String? = null
        private set

    var enName: String? = null
        private set

    var twName: String? = null
        private set

    var icon: String? = null
        private set

    var linkUrl: String? = null
        private set

    fun parse(data: WorkbenchCardSubModuleData) {
        name = data.name
        enName = data.enName
        twName = data.twName
        icon = data.icon
        linkUrl = data.linkUrl
    }
}

package com.selnotro.atwork.infrastructure.model.workbench

import com.selnotro.atwork.infrastructure.model.i18n.I18nInfo

/**
 * The workbench of an organisation: a named page of cards, shown as its own tab when legal.
 */
class Workbench(
    val id: Long = -1,
    val domainId: String? = null,
    val orgCode: String? = null,
    val name: String? = null,
    val enName: String? = null,
    val twName: String? = null,
    val disabled: Boolean = false,
    val workbenchCards: List<WorkbenchCard> = emptyList()
) : I18nInfo {

    /**
     * A workbench the server really defined (it has an id) and did not disable.
     */
    val isLegal: Boolean
        get() = -1L != id && !disabled

    override fun getStringName(): String? = name

    override fun getStringEnName(): String? = enName

    override fun getStringTwName(): String? = twName
}

/*
 * Holds mutable paging and filter state for loading an organization view, with organizations and
 * employees each paged by their own skip and limit.
 */
package com.selnotro.atwork.api.sdk.organization.requstModel

import com.selnotro.atwork.infrastructure.support.AtworkConfig

/**
 * 获取组织
 */
class OrganizationViewRangeAction {


    var isLoadComplete: Boolean = false //是否加载完毕
    var isOrgRemoteFetchFinish: Boolean = false //org 网络请求是否完成

    var isSelectMode: Boolean = false

    //组织通过 skip limit 获取
    var orgSkip = 0
    var orgLimit = 100

    //员工通过 skip limit 获取
    var employeeSkip = Int.MAX_VALUE
    var employeeLimit = 100

    var limit = Int.MAX_VALUE

    var filterChatSenior: Boolean? = false

    var employeeViewType: String = ""

    var viewAcl = AtworkConfig.SEARCH_CONFIG.isEmployeeViewAcl()

    var isMandatoryFilterSenior = false

    var isSuggestiveHideMe = true

    /**
     * True while org paging is within its limit and the remote org fetch is unfinished, e.g. skip
     * 0, limit 100, not finished gives true.
     */
    fun havingLocalFeature() = orgLimit > orgSkip && !isOrgRemoteFetchFinish
}

package com.selnotro.atwork.api.sdk.organization.requstModel

/**
 * Which part of an organisation's tree to fetch: the organisation (orgCode) or one node of it
 * (orgId), with the seniority filter and whether ranks hide or show people (filterRank, rankView).
 */
class QueryOrganizationViewRequest {
    var orgCode: String? = null
    var orgId: String? = null
    var filterSenior: Int = 0
    var filterRank: Boolean = true
    var rankView: Boolean = true
    var queryOrgViewRange: OrganizationViewRangeAction? = null
}

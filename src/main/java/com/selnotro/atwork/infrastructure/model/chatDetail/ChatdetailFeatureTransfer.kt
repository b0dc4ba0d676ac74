/*
 * Converts an AppBundles into a ChatDetailFeature. The extension function only delegates to
 * transfer.
 */
package com.selnotro.atwork.infrastructure.model.chatDetail

import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.w6s.ctxApp

fun AppBundles.transferChatDetailFeature() : ChatDetailFeature {
    return transfer(this)
}

/**
 * The bundle id fills both the first argument and the definition's entryId. The kind is
 * "DomainApp" when mIsDomainApp is set and "OrgApp" otherwise. In the definition, params keeps its
 * default empty list, and orgName and desc stay null.
 */
fun transfer(appBundles: AppBundles): ChatDetailFeature {
    return ChatDetailFeature(
        appBundles.mBundleId,
        appBundles.getTitleI18n(ctxApp),
        appBundles.avatar,
        if (appBundles.mIsDomainApp) {
            "DomainApp"
        } else {
            "OrgApp"
        },
        false,
        mutableListOf("1"),
        ChatDetailDefinition(
            url = appBundles.mInitUrl,
            appId = appBundles.appId,
            domainId = appBundles.domainId,
            entryId = appBundles.mBundleId,
            orgCode = appBundles.mOrgId
        ),
        -1
    )
}

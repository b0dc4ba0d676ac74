package com.selnotro.atwork.infrastructure.model.app

/**
 * When the user last used an app bundle (an entry of an app) in an organisation: the recently used
 * apps are these records, newest first.
 */
class AppAnalyse {

    var appId: String = ""

    var bundleId: String = ""

    var orgId: String = ""

    var domainId: String = ""

    var recentUseTime: Long = 0
}

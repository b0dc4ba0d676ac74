package com.w6s.model.app

import com.selnotro.atwork.infrastructure.model.app.App

/**
 * app store data config
 * */
class AppStoreDataConfig(
    var categoryId: String = "",
    var skip: Int = 0,
    val limit: Int = 20,
    private val appList: List<App> = ArrayList()
)

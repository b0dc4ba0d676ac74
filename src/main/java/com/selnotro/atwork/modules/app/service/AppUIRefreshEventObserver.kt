/*
 * Receives refreshAppUI outcomes: a placeholder while querying, then success or failure, and a
 * matchRefreshKey returning false suppresses late replies.
 */
package com.selnotro.atwork.modules.app.service

import com.selnotro.atwork.infrastructure.model.app.App

interface AppUIRefreshEventObserver {

    fun refreshUIPlaceholder()
    fun refreshUISuccess(app: App)
    fun refreshUIFail()

    fun matchRefreshKey() : Boolean? {
        return null
    }
}

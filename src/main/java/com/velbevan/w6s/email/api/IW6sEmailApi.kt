/*
 * Entry point of the email module, fetched from the component ServiceManager through the companion
 * instance. A host passes in its database strategy, account provider, config and notification,
 * calendar, web view, attachment and migration providers through the setters. It also registers
 * lifecycle observers and email event listeners. The newest message, login state and unread count
 * are read through suspend functions, so callers need a coroutine.
 */
package com.velbevan.w6s.email.api

import android.content.Context
import androidx.lifecycle.LifecycleEventObserver
import com.velbevan.w6s.email.api.connector.IExposeAccountProvider
import com.velbevan.w6s.email.api.ics.ExposeIcsActionProvider
import com.velbevan.w6s.email.api.migration.ExposeMigrationTo12UriDecoderProvider
import com.velbevan.w6s.email.api.migration.ExposeMigrationTo20AccountProvider
import com.velbevan.w6s.email.api.migration.ExposeMigrationTo50FlagsProvider
import com.velbevan.w6s.email.api.model.ExposeEmailMessage
import com.velbevan.w6s.email.api.model.ExposeK9EmailConfig
import com.velbevan.w6s.email.api.notification.ExposeNotificationChannelProvider
import com.velbevan.w6s.email.api.notification.ExposeNotificationResourceProvider
import com.velbevan.w6s.email.api.observer.ExposeEmailEventListener
import com.selnotro.db.SQLiteDatabaseStaticStrategy
import com.xiaojinzi.component.impl.service.ServiceManager

interface IW6sEmailApi {
    fun init(context: Context)

    fun setSQLiteDatabaseStaticProvider(
        provider: SQLiteDatabaseStaticStrategy
    )

    fun registerActivityLifecycleEventObserver(
        lifecycleEventObserver: androidx.lifecycle.LifecycleEventObserver
    )

    fun registerMessageListActivityLifecycleEventObserver(
        lifecycleEventObserver: androidx.lifecycle.LifecycleEventObserver
    )

    fun setAccountProvider(accountProvider: IExposeAccountProvider)

    fun setEmailConfig(config: ExposeK9EmailConfig)

    /**
     * The result is nullable, so callers must handle the case where no message comes back.
     */
    suspend fun getNewestEmail(): ExposeEmailMessage?

    suspend fun isLogin(context: Context): Boolean

    fun registerEmailEventListener(context: Context, listener: ExposeEmailEventListener)

    /**
     * This is a suspend call returning a plain Int, so the count is read inside a coroutine and
     * never comes back as a pending value.
     */
    suspend fun queryAllUnreadCount(context: Context): Int

    fun syncEmail(context: Context)

    fun setNotificationResourceProvider(context: Context, provider: ExposeNotificationResourceProvider)

    fun setNotificationChannelProvider(provider: ExposeNotificationChannelProvider)

    fun setIcsActionProvider(provider: ExposeIcsActionProvider)

    fun setWebViewProvider(webViewProvider: ExposeWebViewProvider)

    fun setAttachmentViewProvider(provider: ExposeAttachmentViewProvider)

    fun setMigrationTo12UriDecoderProvider(provider: ExposeMigrationTo12UriDecoderProvider)

    fun setMigrationTo20AccountProvider(provider: ExposeMigrationTo20AccountProvider)

    fun setMigrationTo50FlagsProvider(provider: ExposeMigrationTo50FlagsProvider)

    companion object {
        // This is a getter with no backing field, so every access calls ServiceManager.get again
        // instead of keeping the first result. What it yields when no implementation is registered
        // depends on ServiceManager.
        val instance get() = ServiceManager.get(IW6sEmailApi::class.java)
    }
}

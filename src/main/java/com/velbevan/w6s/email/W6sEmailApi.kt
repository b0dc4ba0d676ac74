package com.velbevan.w6s.email

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.velbevan.w6s.email.api.ExposeAttachmentViewProvider
import com.velbevan.w6s.email.api.ExposeWebViewProvider
import com.velbevan.w6s.email.api.IW6sEmailApi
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
import com.velbevan.w6s.email.connector.ProxyAccountProvider
import com.velbevan.w6s.email.ics.ProxyIcsActionProvider
import com.velbevan.w6s.email.migration.ProxyMigrationTo12UriDecoderProvider
import com.velbevan.w6s.email.migration.ProxyMigrationTo20AccountProvider
import com.velbevan.w6s.email.migration.ProxyMigrationTo50FlagsProvider
import com.velbevan.w6s.email.model.transfer.transfer
import com.velbevan.w6s.email.notification.ProxyNotificationChannelProvider
import com.velbevan.w6s.email.notification.ProxyNotificationResourceProvider
import com.velbevan.w6s.email.observer.FilterLifecycleEventObserver
import com.velbevan.w6s.email.observer.ProxyMessagingListener
import com.velbevan.w6s.email.sqlicher.ProxySQLiteDatabaseStaticProvider
import com.melletix.k9.DI
import com.melletix.k9.Preferences
import com.melletix.k9.calendar.spi.IIcsActionProvider
import com.melletix.k9.config.k9EmailConfig
import com.melletix.k9.controller.MessagingController
import com.melletix.k9.mail.internet.MimeMessage
import com.melletix.k9.mailstore.spi.SQLiteDatabaseStatic
import com.melletix.k9.notification.K9NotificationResourceProvider
import com.melletix.k9.notification.spi.INotificationChannelProvider
import com.melletix.k9.preferences.migrations.migration12.spi.IMigrationTo12UriDecoderProvider
import com.melletix.k9.preferences.migrations.migration20.spi.IMigrationTo20AccountProvider
import com.melletix.k9.storage.migrations.spi.IMigrationTo50FlagsProvider
import com.melletix.k9.ui.messageview.spi.IAttachmentViewProvider
import com.melletix.k9.ui.settings.spi.IAccountProvider
import com.melletix.k9.view.spi.webview.IWebViewProvider
import com.selnotro.db.SQLiteDatabaseStaticStrategy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The mail module's implementation of [IW6sEmailApi]: each host provider is wrapped in its proxy
 * and registered in the module's DI; lifecycle observers are attached to the module's screens.
 */
class W6sEmailApi : IW6sEmailApi {
    private val activityObservers = CopyOnWriteArrayList<LifecycleEventObserver>()
    private var lifecycleCallbacksRegistered = false

    override fun init(context: Context) {
        Preferences.init(context)
        MessagingController.getInstance(context)
        val application = context.applicationContext as? Application ?: return
        if (lifecycleCallbacksRegistered) return
        lifecycleCallbacksRegistered = true
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity !is LifecycleOwner || !activity.javaClass.name.startsWith(MODULE_PACKAGE)) return
                activityObservers.forEach { activity.lifecycle.addObserver(it) }
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    override fun setSQLiteDatabaseStaticProvider(provider: SQLiteDatabaseStaticStrategy) {
        DI.register(SQLiteDatabaseStatic::class.java, ProxySQLiteDatabaseStaticProvider(provider))
    }

    override fun registerActivityLifecycleEventObserver(lifecycleEventObserver: LifecycleEventObserver) {
        activityObservers.add(lifecycleEventObserver)
    }

    override fun registerMessageListActivityLifecycleEventObserver(lifecycleEventObserver: LifecycleEventObserver) {
        activityObservers.add(FilterLifecycleEventObserver(listOf(MESSAGE_LIST_ACTIVITY), lifecycleEventObserver))
    }

    override fun setAccountProvider(accountProvider: IExposeAccountProvider) {
        DI.register(IAccountProvider::class.java, ProxyAccountProvider(accountProvider))
    }

    override fun setEmailConfig(config: ExposeK9EmailConfig) {
        k9EmailConfig = config.transfer()
    }

    override suspend fun getNewestEmail(): ExposeEmailMessage? = withContext(Dispatchers.IO) {
        (MessagingController.getInstance(appContext()).getNewestMessage() as? MimeMessage)?.transfer()
    }

    override suspend fun isLogin(context: Context): Boolean =
        Preferences.getPreferences(context).accounts.isNotEmpty()

    override fun registerEmailEventListener(context: Context, listener: ExposeEmailEventListener) {
        MessagingController.getInstance(context).addListener(ProxyMessagingListener(listener))
    }

    override suspend fun queryAllUnreadCount(context: Context): Int = withContext(Dispatchers.IO) {
        MessagingController.getInstance(context).getUnreadMessageCount()
    }

    override fun syncEmail(context: Context) {
        val controller = MessagingController.getInstance(context)
        Thread({ controller.checkMail(null, true, false, true, null) }, "email-sync").start()
    }

    override fun setNotificationResourceProvider(context: Context, provider: ExposeNotificationResourceProvider) {
        DI.register(K9NotificationResourceProvider::class.java, ProxyNotificationResourceProvider(context, provider))
    }

    override fun setNotificationChannelProvider(provider: ExposeNotificationChannelProvider) {
        DI.register(INotificationChannelProvider::class.java, ProxyNotificationChannelProvider(provider))
    }

    override fun setIcsActionProvider(provider: ExposeIcsActionProvider) {
        DI.register(IIcsActionProvider::class.java, ProxyIcsActionProvider(provider))
    }

    override fun setWebViewProvider(webViewProvider: ExposeWebViewProvider) {
        DI.register(IWebViewProvider::class.java, ProxyWebViewProvider(webViewProvider))
    }

    override fun setAttachmentViewProvider(provider: ExposeAttachmentViewProvider) {
        DI.register(IAttachmentViewProvider::class.java, ProxyAttachmentViewProvider(provider))
    }

    override fun setMigrationTo12UriDecoderProvider(provider: ExposeMigrationTo12UriDecoderProvider) {
        DI.register(IMigrationTo12UriDecoderProvider::class.java, ProxyMigrationTo12UriDecoderProvider(provider))
    }

    override fun setMigrationTo20AccountProvider(provider: ExposeMigrationTo20AccountProvider) {
        DI.register(IMigrationTo20AccountProvider::class.java, ProxyMigrationTo20AccountProvider(provider))
    }

    override fun setMigrationTo50FlagsProvider(provider: ExposeMigrationTo50FlagsProvider) {
        DI.register(IMigrationTo50FlagsProvider::class.java, ProxyMigrationTo50FlagsProvider(provider))
    }

    private fun appContext(): Context = com.w6s.ctxApp

    companion object {
        private const val MODULE_PACKAGE = "com.melletix.k9"
        private const val MESSAGE_LIST_ACTIVITY = "MessageList"
    }
}

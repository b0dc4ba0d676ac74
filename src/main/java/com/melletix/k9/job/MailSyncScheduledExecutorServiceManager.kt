/*
 * Runs a background mail check on one scheduler thread, first 60 seconds after scheduling and then
 * every 60 seconds, unless background operations are set to NEVER. scheduleMailSync and
 * cancelMailSync share one future field, so at most one schedule made here stays active.
 */
package com.melletix.k9.job

import com.melletix.k9.Clock
import com.melletix.k9.K9
import com.melletix.k9.controller.MessagingController
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import timber.log.Timber

class MailSyncScheduledExecutorServiceManager(
    private val messagingController: MessagingController,
    private val clock: Clock
) {
    private val checkMailSyncScheduledThreadPool: ScheduledExecutorService = Executors.newScheduledThreadPool(1)

    private var checkMailSyncScheduledFuture: ScheduledFuture<*>? = null

    fun cancelMailSync() {
        // Passing true interrupts a check that is already running, not just future runs.
        checkMailSyncScheduledFuture?.cancel(true)
        checkMailSyncScheduledFuture = null
    }

    fun scheduleMailSync() {
        if (isNeverSyncInBackground()) return
        // Not interrupting lets a running check finish while stopping the previous schedule before
        // the new one starts.
        checkMailSyncScheduledFuture?.cancel(false)
        // With a single thread, runs never overlap; a check lasting over 60 seconds delays the
        // next one instead of stacking.
        checkMailSyncScheduledFuture = checkMailSyncScheduledThreadPool.scheduleAtFixedRate(
            {
                Timber.d("[sync] performPeriodicMailSync start in MailSyncScheduledExecutorServiceManager")
                // If this throws, the executor suppresses all later runs of this schedule.
                messagingController.checkMail(null, false, false, true, null)
                Timber.d("[sync] performPeriodicMailSync finish in MailSyncScheduledExecutorServiceManager")
            },
            60_000L,
            60_000L,
            TimeUnit.MILLISECONDS
        )
    }

    private fun isNeverSyncInBackground(): Boolean {
        return K9.getBackgroundOps() == K9.BACKGROUND_OPS.NEVER
    }
}

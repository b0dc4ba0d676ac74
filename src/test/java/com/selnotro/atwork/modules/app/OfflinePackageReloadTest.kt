/*
 * Checks AppManager.useOfflinePackageNeedReLoad over a bundle's life. The stages are: no offline
 * package, a package named but not unpacked, a package unpacked, and then a version change. The
 * package directory comes from DataPackageManager for the bundle, and writing index.html there is
 * what the check accepts as unpacked.
 */
package com.selnotro.atwork.modules.app

import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.manager.DataPackageManager
import com.selnotro.atwork.modules.app.manager.AppManager
import com.w6s.getCtxApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * Job 17, app detail: a light app with an offline package asks for a reload until the package of
 * its current version is unpacked, and again once its version changes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class OfflinePackageReloadTest {

    @Test
    fun reloadUntilTheCurrentVersionIsUnpacked() {
        val bundle = AppBundles().apply {
            mBundleId = "notes"
            mBundleVersion = "1"
        }
        // Without the offline package parameter, no reload is asked for.
        assertFalse(AppManager.getInstance().useOfflinePackageNeedReLoad(bundle))

        bundle.mBundleParams[DataPackageManager.PARAM_OFFLINE_PACKAGE] = "media-notes"
        assertTrue(AppManager.getInstance().useOfflinePackageNeedReLoad(bundle))

        val dir = DataPackageManager.getPackageDir(getCtxApp(), bundle).apply { mkdirs() }
        // The directory alone does not count; only once index.html exists in it does the answer
        // turn false.
        assertTrue(AppManager.getInstance().useOfflinePackageNeedReLoad(bundle))
        File(dir, "index.html").writeText("<html></html>")
        assertFalse(AppManager.getInstance().useOfflinePackageNeedReLoad(bundle))

        // Raising the version makes it ask again, so the unpacked state holds for one version
        // only.
        bundle.mBundleVersion = "2"
        assertTrue(AppManager.getInstance().useOfflinePackageNeedReLoad(bundle))
    }
}

/*
 * Calls onShareQQ twice on a DocShareResultActivity. The first call happens before any QQ package
 * exists and should start no activity and show a toast. The second follows installing a package
 * named "com.tencent.mobileqq" through the shadow package manager. It should start an ACTION_SEND
 * intent aimed at that package, with the link as EXTRA_TEXT.
 */
package com.velbevan.workplus.module.docs_center

import android.content.Intent
import android.content.pm.PackageInfo
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.velbevan.workplus.module.docs_center.activity.DocShareResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * A shared document's link goes to a QQ chat: handed to QQ as text when QQ is installed, else the
 * user is told that it is not.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class DocShareResultShareTest {

    @Test
    fun shareToQqHandsTheTextToQqWhenInstalled() {
        // get() without setup() returns the activity without running its lifecycle, which is
        // enough for calling onShareQQ directly.
        val activity = Robolectric.buildActivity(DocShareResultActivity::class.java).get()

        activity.onShareQQ("https://docs/1")
        // Idling the main looper lets any posted work run before the started activity and the
        // latest toast are checked.
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast())

        // Adding the package to the shadow package manager makes it visible to the
        // installed-package lookup that onShareQQ relies on.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        activity.onShareQQ("https://docs/1")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("com.tencent.mobileqq", intent.`package`)
        assertEquals("https://docs/1", intent.getStringExtra(Intent.EXTRA_TEXT))
    }
}

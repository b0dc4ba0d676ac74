/*
 * Drives DataPackageManager.loadData from start to finish: a zip holding one index.html is
 * uploaded to the signed-in server's media endpoint, and its returned id is set as the bundle's
 * offline package parameter. The load must then end in success with the file unpacked under
 * getPackageDir. A bundle without that parameter must end in error and leave no directory. The app
 * detail page must still broadcast the install for its app when it is destroyed while the load
 * runs. The load helper turns the listener into a string and pumps the main looper until a result
 * comes or ten seconds pass.
 */
package com.selnotro.atwork.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Parcelable
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.JsonParser
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.appstore.ui.activity.AppDetailActivity
import com.velbevan.workplus.nanxing.R
import com.w6s.getCtxApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import com.velbevan.workplus.nanxing.ApiSettingSupport

/** A light app's offline package: downloaded from the media center and unpacked for the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class DataPackageManagerTest {

    @get:Rule
    val standIn = ApiSettingSupport.signedInServerForEachTest("alice:secret:Alice")
    private val server get() = standIn.server

    private fun uploadPackage(): String {
        // The archive is built in memory; use closes the ZipOutputStream, which writes the
        // archive's closing records before toByteArray reads the bytes.
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use {
                it.putNextEntry(ZipEntry("index.html"))
                it.write("<html>hello</html>".toByteArray())
                it.closeEntry()
            }
        }.toByteArray()
        // The upload goes straight over HttpURLConnection, so the signed-in account's access token
        // is passed as a query parameter.
        val token = LoginUserInfo.getInstance().getLoginUserAccessToken(getCtxApp())
        val connection = URL("${server.baseUrl}upload-media/pkg?access_token=$token&file_name=pkg.zip").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(zip) }
        // The response body is JSON whose "result" string is the id that the bundle later
        // downloads the package by.
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject["result"].asString
    }

    private fun load(bundle: AppBundles): String {
        // Empty until onSuccess or onError fires; onStart and the progress calls are ignored.
        var outcome = ""
        DataPackageManager.loadData(getCtxApp(), bundle, object : DataPackageManager.OnLoadDataListener {
            override fun onStart() {}
            override fun onSuccess() { outcome = "success" }
            override fun onError() { outcome = "error" }
            override fun downloadProgress(progress: Double, total: Double) {}
        })
        val end = System.currentTimeMillis() + 10_000
        while (outcome.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return outcome
    }

    @Test
    fun packageIsDownloadedAndUnpackedForItsVersion() {
        val bundle = AppBundles().apply {
            mBundleId = "notes"
            mBundleVersion = "2"
            // The uploaded id goes into the bundle's params under the manager's own key;
            // getPackageDir is later called with this same bundle to find the unpacked file.
            mBundleParams[DataPackageManager.PARAM_OFFLINE_PACKAGE] = uploadPackage()
        }

        assertEquals("success", load(bundle))
        val index = File(DataPackageManager.getPackageDir(getCtxApp(), bundle), "index.html")
        assertEquals("<html>hello</html>", index.readText())
    }

    @Test
    fun bundleWithoutPackageFails() {
        assertEquals("error", load(AppBundles().apply { mBundleId = "plain" }))
        // A new bundle with the same id is checked, which shows that the failed load created no
        // directory for that id.
        assertTrue(!DataPackageManager.getPackageDir(getCtxApp(), AppBundles().apply { mBundleId = "plain" }).exists())
    }

    /** The app detail page is left while the package it asked for still loads: the store still hears the app is installed. */
    @Test
    fun detailPageLeftWhileItsPackageLoads() {
        val bundle = AppBundles().apply {
            mAppId = "notes"; mBundleId = "notes"; mCategoryId = "office"; mBundleVersion = "2"; mIsAppInstalled = true
            mBundleParams[DataPackageManager.PARAM_OFFLINE_PACKAGE] = uploadPackage()
        }
        var heard = false
        LocalBroadcastManager.getInstance(getCtxApp()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) { heard = "notes" == intent?.getStringExtra("INTENT_APP_ID") }
        }, IntentFilter("INTENT_APP_INSTALL_ACTION"))
        val page = Robolectric.buildActivity(AppDetailActivity::class.java,
            Intent(getCtxApp(), AppDetailActivity::class.java).putExtra(AppBundles::class.java.toString(), bundle as Parcelable)).setup()
        // Tapping the ops button starts the package load, and the page is then destroyed at once,
        // before the looper has run any of the load's posted work.
        page.get().findViewById<View>(R.id.tvAppOps).performClick()
        page.pause().stop().destroy()
        val end = System.currentTimeMillis() + 10_000
        // The receiver runs on the main looper, so heard can only turn true while the loop idles
        // it.
        while (!heard && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue("the install was not broadcast", heard)
    }
}

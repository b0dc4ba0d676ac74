package com.selnotro.atwork.modules.file

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.cordova.plugin.file.FileStatus
import com.selnotro.atwork.cordova.plugin.file.FileStatusUtil
import com.selnotro.atwork.cordova.plugin.file.getFileStatusAction
import com.selnotro.atwork.modules.file.util.OfficeHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Files (job 18): which files the app previews itself or online, and the status broadcast a file
 * view sends when it closes, heard only by the receiver of that same file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class FilePreviewRulesTest {

    @Test
    fun previewTypesFollowTheFileKind() {
        // HTML opens inside the app; office files go to the reader; other kinds don't
        assertTrue(OfficeHelper.isSupportInnerLocalPreviewType("/sdcard/page.html"))
        assertTrue(OfficeHelper.isSupportType("/sdcard/report.docx"))
        assertFalse(OfficeHelper.isSupportType("/sdcard/song.mp3"))
        // online editing takes PDF, the Office 365 preview does not
        assertTrue(OfficeHelper.isOnlineSupportType(com.selnotro.atwork.infrastructure.model.file.FileData.getFileType("a.pdf")))
        assertFalse(OfficeHelper.isOffice365OnlinePreviewSupportType("a.pdf"))
        assertTrue(OfficeHelper.isOffice365OnlinePreviewSupportType("a.xlsx"))
    }

    @Test
    fun closingAFileViewIsHeardOnlyForThatFile() {
        val context: Context = RuntimeEnvironment.getApplication()
        val heard = mutableListOf<FileStatus>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                heard.add(intent.getParcelableExtra("file_status_info")!!)
            }
        }
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(getFileStatusAction("/a/b.pdf")))

        FileStatusUtil.dispatchFileStatus(context, "/a/other.pdf", CommonFileStatus.VIEW_CLOSE)
        FileStatusUtil.dispatchFileStatus(context, "/a/b.pdf", CommonFileStatus.VIEW_CLOSE)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(FileStatus(CommonFileStatus.VIEW_CLOSE)), heard)
    }
}

/*
 * Checks how MyDownloadHelper.openFile handles a file by its kind under Robolectric. download
 * writes a file into the app's files directory and wraps its path in FileData. An image makes
 * openFile return null and start ImageSwitchInDownloadActivity, which is then built from that same
 * intent so the shown picture can be checked. A zip instead returns a fragment, which is added
 * once the main looper runs.
 */
package com.selnotro.atwork.modules.downLoad

import android.graphics.Bitmap
import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.modules.downLoad.activity.ImageSwitchInDownloadActivity
import com.selnotro.atwork.modules.downLoad.util.MyDownloadHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Job 19 (files): a downloaded file opens by its kind: an image in the image viewer (read from the
 * file), a file the app does not preview in the detail dialog that hands it to another app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class MyDownloadJobTest {

    /**
     * The write lambda fills the file before FileData is built from its path.
     */
    private fun download(name: String, write: (File) -> Unit): FileData {
        val file = File(RuntimeEnvironment.getApplication().filesDir, name).also(write)
        return FileData.fromPathWithLocalMediaIdLabel(file.path)
    }

    @Test
    fun aDownloadOpensInTheViewerOfItsKind() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val image = download("photo.png") { file ->
            file.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // A null result means openFile started an activity instead of returning a dialog.
        assertNull(MyDownloadHelper.openFile(activity, image))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ImageSwitchInDownloadActivity::class.java.name, started.component!!.className)
        val viewer = Robolectric.buildActivity(ImageSwitchInDownloadActivity::class.java, started).setup().get()
        // The viewer's first content child is cast to ImageView. A width of 4 matches the 4 by 3
        // bitmap that was written, which shows the picture was decoded from the file.
        val shown = (viewer.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ImageView).drawable
        assertEquals(4, shown.intrinsicWidth)

        val archive = download("notes.zip") { it.writeBytes(byteArrayOf(1, 2, 3)) }
        val detail = MyDownloadHelper.openFile(activity, archive)
        // The main looper is idled so the pending fragment transaction commits before isAdded is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(detail)
        assertTrue(detail!!.isAdded)
    }
}

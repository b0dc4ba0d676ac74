package com.selnotro.atwork.modules.image.activity

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.widget.GridView
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.cordova.plugin.model.ChooseMediasRequest
import com.selnotro.atwork.cordova.plugin.model.MediaSelectedResponseJson
import com.selnotro.atwork.infrastructure.model.file.MediaItem
import com.velbevan.workplus.nanxing.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Picking pictures for a message or an attachment: the gallery's images, newest first, within the
 * request's limit; a single pick is confirmed in the preview and comes back as 272.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class MediaSelectActivityTest {

    /** The device's gallery: these images, each newer than the one before (by default two, b.jpg the newer). */
    class Gallery(private val images: List<String> = listOf("/sdcard/a.jpg", "/sdcard/b.jpg")) : ContentProvider() {
        /**
         * Returning true marks the provider as ready to answer queries.
         */
        override fun onCreate() = true
        /**
         * Values go into the cursor by position under the caller's projection. The row only lines
         * up if the columns are requested in this order.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? {
            // Only image queries get rows; any other URI gets null.
            if (!uri.toString().contains("images")) return null
            return MatrixCursor(projection).apply {
                // Row i gets id i+1 and two numbers that grow with i. For b.jpg (i = 1) that is id
                // 2, then 20 and 200, with the name "b.jpg".
                images.forEachIndexed { i, path -> addRow(arrayOf<Any>(i + 1L, path, "image/jpeg", 10L * (i + 1), 100L * (i + 1), path.substringAfterLast('/'))) }
            }
        }
        /**
         * The picker only reads, so the write methods do nothing and report nothing changed.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Before
    fun setUp() {
        // Registers a fresh Gallery before each test, so every test starts with the same two
        // images.
        Robolectric.buildContentProvider(Gallery::class.java).create(MediaStore.AUTHORITY)
    }

    private fun open(maxCount: Int, multiple: Boolean) = Robolectric.buildActivity(MediaSelectActivity::class.java,
        MediaSelectActivity.getIntent(null).putExtra("data_choose_image_request", ChooseMediasRequest().apply {
            // The most items that can be picked.
            mFileLimit.mMaxSelectCount = maxCount
            // Switches between multi-pick (confirm button) and single pick (preview) behaviour.
            mMultiple = multiple
        })).setup().get()

    private fun tap(activity: MediaSelectActivity, position: Int) {
        val grid = activity.findViewById<GridView>(R.id.media_select_grid)
        // No item view is passed; the click carries only the adapter position and id.
        grid.performItemClick(null, position, position.toLong())
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun picksStayWithinTheLimitAndComeBackOnOk() {
        val activity = open(1, true)
        tap(activity, 0)
        // With the limit at 1, this second tap is refused. The result then holds only b.jpg from
        // the first tap.
        tap(activity, 1)
        activity.findViewById<android.view.View>(R.id.media_select_confirm).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val picks = shadowOf(activity).resultIntent.getSerializableExtra("GET_IMAGE_LIST_FLAG") as List<MediaItem>
        assertEquals(listOf("/sdcard/b.jpg"), picks.map { it.filePath })
    }

    @Test
    fun aSinglePickIsConfirmedInThePreview() {
        val activity = open(1, false)
        // In single mode a tap opens MediaPreviewActivity for a result instead of returning at
        // once.
        tap(activity, 1)
        val preview = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaPreviewActivity::class.java.name, preview.intent.component?.className)

        // Sends the preview's confirm code back; the picker then finishes with that same code and
        // the picked image.
        shadowOf(activity).receiveResult(preview.intent, MediaSelectActivity.RESULT_PREVIEW_CONFIRMED, null)
        assertEquals(MediaSelectActivity.RESULT_PREVIEW_CONFIRMED, shadowOf(activity).resultCode)
        val picked = shadowOf(activity).resultIntent.getParcelableExtra<MediaSelectedResponseJson>("data_select_imgs")
        assertEquals("/sdcard/a.jpg", picked?.imageURL)
    }
}

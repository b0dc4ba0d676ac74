/*
 * Gallery picker. onCreate reads a ChooseFilesRequest from either of two extras, loads device
 * media into medias through loadMedias, and shows them in a grid whose MediaAdapter tints picked
 * cells. In multiple mode, taps toggle items in and out of selected until the request's remaining
 * count is used up. In single mode, a tap replaces selected with that item and opens
 * MediaPreviewActivity; the picker finishes only if the preview returns RESULT_PREVIEW_CONFIRMED.
 * Both paths end in finishWith, which packs the picks, the full-mode flag and the first image's
 * details into the result.
 */
package com.selnotro.atwork.modules.image.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.GridView
import android.widget.ImageView
import com.selnotro.atwork.cordova.plugin.model.MediaSelectedResponseJson
import com.selnotro.atwork.infrastructure.model.file.ImageItem
import com.selnotro.atwork.infrastructure.model.file.MediaItem
import com.selnotro.atwork.infrastructure.model.file.SelectMediaType
import com.selnotro.atwork.infrastructure.model.file.VideoItem
import com.selnotro.atwork.infrastructure.support.ChooseFilesRequest
import com.selnotro.atwork.support.AtworkBaseActivity
import com.selnotro.atwork.utils.ImageCacheHelper
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.w6s.ctxApp

/**
 * The gallery picker: images (and videos when "DATA_SELECT_MEDIA_TYPE_ADD" adds them) of the
 * device, newest first, limited by the "data_choose_image_request". OK returns RESULT_OK with the
 * picks under "GET_IMAGE_LIST_FLAG" and the full-image choice under "DATA_SELECT_FULL_MODE"; a single
 * pick opens the preview first and its confirmation comes back as [RESULT_PREVIEW_CONFIRMED] with
 * the first image also under "data_select_imgs".
 */
class MediaSelectActivity : AtworkBaseActivity() {

    /**
     * All loaded rows in grid order; the grid's click positions index into this list.
     */
    private val medias = ArrayList<MediaItem>()
    /**
     * Picks in tap order. These are the same objects as in medias, and in multiple mode their
     * isSelected flags are kept in step with this list.
     */
    private val selected = ArrayList<MediaItem>()
    private var request: ChooseFilesRequest = ChooseFilesRequest()
    private lateinit var fullModeView: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_select)
        // The image request extra wins over the files request; if both are missing or of another
        // type, a default request is used.
        request = (intent.getSerializableExtra("data_choose_image_request")
            ?: intent.getSerializableExtra("data_choose_files_request")) as? ChooseFilesRequest ?: ChooseFilesRequest()
        fullModeView = findViewById(R.id.media_select_full_mode)
        // The full-mode box appears only on request, and finishWith reports full mode only while
        // the box is visible and checked.
        fullModeView.visibility = if (intent.getBooleanExtra("DATA_OPEN_FULL_MODE_SELECT", false)) View.VISIBLE else View.GONE
        findViewById<View>(R.id.media_select_back).setOnClickListener { finish() }
        // Pressing OK with nothing picked still returns RESULT_OK, with an empty list.
        findViewById<View>(R.id.media_select_confirm).setOnClickListener { finishWith(RESULT_OK, selected) }

        @Suppress("UNCHECKED_CAST")
        val addTypes = intent.getSerializableExtra("DATA_SELECT_MEDIA_TYPE_ADD") as? List<SelectMediaType>
        // Videos are queried only when the add-types list contains VIDEO; without that extra, only
        // images load.
        medias.addAll(loadMedias(this, addTypes?.contains(SelectMediaType.VIDEO) == true))
        val grid = findViewById<GridView>(R.id.media_select_grid)
        val adapter = MediaAdapter()
        grid.adapter = adapter
        grid.setOnItemClickListener { _, _, position, _ ->
            val item = medias[position]
            // Single mode goes straight to the preview and never sets isSelected, so no cell is
            // tinted.
            if (!request.mMultiple) {
                selected.clear()
                selected.add(item)
                val preview = MediaPreviewActivity.getImagePreviewIntent(this, MediaPreviewActivity.FromAction.SELECT)
                // The list is copied into an ArrayList so it can travel as a Serializable extra,
                // which the preview reads back with getSerializableExtra.
                preview.putExtra("image_select_list", ArrayList(selected))
                startActivityForResult(preview, REQUEST_PREVIEW)
                return@setOnItemClickListener
            }
            // Only new picks are blocked once remainCount for the current pick count gives 0;
            // unpicking an item always works.
            if (!item.isSelected && 0 == request.remainCount(selected.size)) {
                AtworkToast.showResToast(R.string.max_select_media)
                return@setOnItemClickListener
            }
            item.isSelected = !item.isSelected
            // The adapter refresh redraws the tint on the toggled cell.
            if (item.isSelected) selected.add(item) else selected.remove(item)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other preview result, such as leaving with back, keeps the picker open; the single
        // pick stays in selected until the next tap clears it.
        if (REQUEST_PREVIEW == requestCode && RESULT_PREVIEW_CONFIRMED == resultCode) {
            finishWith(RESULT_PREVIEW_CONFIRMED, selected)
        }
    }

    private fun finishWith(resultCode: Int, picks: List<MediaItem>) {
        val data = Intent()
        data.putExtra("GET_IMAGE_LIST_FLAG", ArrayList(picks))
        data.putExtra("DATA_SELECT_FULL_MODE", fullModeView.visibility == View.VISIBLE && fullModeView.isChecked)
        // Only the first ImageItem is reported and videos are skipped; when no image is picked,
        // this extra is absent.
        picks.firstOrNull { it is ImageItem }?.let {
            val image = it as ImageItem
            data.putExtra("data_select_imgs", MediaSelectedResponseJson(image.filePath,
                MediaSelectedResponseJson.MediaInfo(image.width, image.height, image.size)))
        }
        setResult(resultCode, data)
        finish()
    }

    private inner class MediaAdapter : BaseAdapter() {
        override fun getCount() = medias.size
        override fun getItem(position: Int) = medias[position]
        override fun getItemId(position: Int) = position.toLong()

        /**
         * Reuses the recycled cell when it is an ImageView; otherwise it builds one with a fixed
         * height.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val imageView = convertView as? ImageView ?: ImageView(parent.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                // a quarter of the screen: the grid is still 0 wide when it makes its first cell
                layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.resources.displayMetrics.widthPixels / 4)
            }
            val item = medias[position]
            // Falls back to the full file when an item has no thumbnail path.
            ImageCacheHelper.displayImageSimply(item.thumbnailPath ?: item.filePath, imageView)
            // A picked item is tinted so that it stands apart from the others.
            if (item.isSelected) imageView.setColorFilter(Color.argb(110, 51, 102, 255)) else imageView.clearColorFilter()
            return imageView
        }
    }

    companion object {
        /** The preview's "confirmed" result, which this picker hands on. */
        const val RESULT_PREVIEW_CONFIRMED = 272
        /**
         * Request code that marks the preview's answer in onActivityResult.
         */
        private const val REQUEST_PREVIEW = 1

        @JvmStatic
        fun getIntent(context: Context?): Intent = Intent(context ?: ctxApp, MediaSelectActivity::class.java)

        /**
         * The device's images, and its videos when asked, newest first.
         */
        fun loadMedias(context: Context, withVideos: Boolean): List<MediaItem> {
            val list = ArrayList<MediaItem>()
            val columns = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_ADDED, MediaStore.MediaColumns.DISPLAY_NAME)
            // One query per content URI, so videos are appended after images before sorting.
            val uris = if (withVideos) listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
            else listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            for (uri in uris) {
                // A null cursor skips that URI; use closes the cursor even if reading fails.
                context.contentResolver.query(uri, columns, null, null, null)?.use { cursor ->
                    while (cursor.moveToNext()) {
                        // The item class is chosen by the URI being read, not by the MIME type.
                        val item = if (uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) ImageItem() else VideoItem()
                        // The column indices follow the columns array: 0 is the id, 1 the path, 2
                        // the MIME type, 3 the size, 4 the added time and 5 the name.
                        item.identifier = cursor.getLong(0).toString()
                        item.filePath = cursor.getString(1)
                        // A missing MIME type becomes an empty string.
                        item.type = cursor.getString(2) ?: ""
                        item.size = cursor.getLong(3)
                        // DATE_ADDED is in seconds, so it is scaled to milliseconds; for example,
                        // 1000 becomes 1000000.
                        item.takenTime = cursor.getLong(4) * 1000
                        item.name = cursor.getString(5)
                        list.add(item)
                    }
                }
            }
            // Sorting after both queries interleaves images and videos by time, newest first.
            list.sortByDescending { it.takenTime }
            return list
        }
    }
}

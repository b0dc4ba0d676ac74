/*
 * Previews picked or captured media one item at a time. The screen reads the item list and its
 * origin from the intent and shows the current item with an "n/total" counter. A tap cycles to the
 * next item. What the confirm button returns depends on the origin: a camera photo returns the
 * first item's path, while a picker choice returns only the confirmed code that
 * MediaSelectActivity waits for. Callers build the intent with getImagePreviewIntent and add the
 * item list themselves.
 */
package com.selnotro.atwork.modules.image.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.file.MediaItem
import com.selnotro.atwork.support.AtworkBaseActivity
import com.selnotro.atwork.utils.ImageCacheHelper
import com.velbevan.workplus.nanxing.R
import com.w6s.ctxApp

/**
 * Shows the images handed in under "image_select_list" one at a time (a tap shows the next).
 * Confirming a camera photo returns RESULT_OK with its path under "data_img_path"; confirming a
 * picker's choice returns [MediaSelectActivity.RESULT_PREVIEW_CONFIRMED].
 */
class MediaPreviewActivity : AtworkBaseActivity() {

    enum class FromAction {
        CAMERA,
        SELECT
    }

    /**
     * Index into the item list; it stays 0 when the list is empty.
     */
    private var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_media_preview)
        @Suppress("UNCHECKED_CAST")
        val items = intent.getSerializableExtra("image_select_list") as? List<MediaItem> ?: emptyList()
        // A missing or wrongly typed origin is treated as CAMERA.
        val from = intent.getSerializableExtra(DATA_FROM_ACTION) as? FromAction ?: FromAction.CAMERA
        val imageView = findViewById<ImageView>(R.id.media_preview_image)
        val countView = findViewById<TextView>(R.id.media_preview_count)
        // Does nothing on an empty list, so the counter keeps its layout text.
        val show = {
            if (items.isNotEmpty()) {
                ImageCacheHelper.displayImageSimply(items[position].filePath, imageView)
                countView.text = "${position + 1}/${items.size}"
            }
        }
        show()
        imageView.setOnClickListener {
            if (items.isNotEmpty()) {
                // Wraps around: with 3 items, position 2 becomes 0 and the counter goes from "3/3"
                // to "1/3".
                position = (position + 1) % items.size
                show()
            }
        }
        findViewById<View>(R.id.media_preview_back).setOnClickListener { finish() }
        findViewById<View>(R.id.media_preview_confirm).setOnClickListener {
            if (FromAction.CAMERA == from) {
                // With no items, the path extra is null.
                setResult(RESULT_OK, Intent().putExtra("data_img_path", items.firstOrNull()?.filePath))
            } else {
                setResult(MediaSelectActivity.RESULT_PREVIEW_CONFIRMED)
            }
            finish()
        }
    }

    companion object {
        private const val DATA_FROM_ACTION = "DATA_FROM_ACTION"

        @JvmStatic
        fun getImagePreviewIntent(context: Context?, fromAction: FromAction): Intent =
            Intent(context ?: ctxApp, MediaPreviewActivity::class.java).putExtra(DATA_FROM_ACTION, fromAction)
    }
}

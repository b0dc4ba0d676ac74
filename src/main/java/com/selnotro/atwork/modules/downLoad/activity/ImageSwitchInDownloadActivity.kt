/*
 * Opens a full-screen viewer for a downloaded file. showImageSwitchView puts the FileData into the
 * intent. onCreate builds a black, fit-centred ImageView that closes the screen on tap, then asks
 * EncryptCacheDisk for a readable path to the stored file and decodes that path into the view.
 */
package com.selnotro.atwork.modules.downLoad.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptCacheDisk
import com.selnotro.atwork.support.AtworkBaseActivity

/**
 * Full-screen view of a downloaded image (or gif, its first frame), read from the file on the
 * device; a tap closes it.
 */
class ImageSwitchInDownloadActivity : AtworkBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageView = ImageView(this).apply {
            setBackgroundColor(0xFF000000.toInt())
            scaleType = ImageView.ScaleType.FIT_CENTER
            setOnClickListener { finish() }
        }
        setContentView(imageView)
        // Without a FileData the screen stays black. The tap listener is already set, so it still
        // closes.
        val fileData = intent.getParcelableExtra<FileData>(DATA_FILE) ?: return
        // If the file can't be decoded, decodeFile returns null and the view stays empty.
        EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(fileData.filePath, false) { path ->
            imageView.setImageBitmap(BitmapFactory.decodeFile(path))
        }
    }

    companion object {
        const val DATA_FILE = "DATA_FILE"

        @JvmStatic
        fun showImageSwitchView(context: Context, fileData: FileData) {
            // The cast picks the Parcelable overload of putExtra, which matches the
            // getParcelableExtra read in onCreate.
            val intent = Intent(context, ImageSwitchInDownloadActivity::class.java).putExtra(DATA_FILE, fileData as Parcelable)
            // Starting an activity from a context that is not an activity needs a new task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}

/*
 * Opens a share chooser with the file's download address as plain text, then closes itself at
 * once. The file id comes from the FileShareAction that startActivity puts under DATA_ACTION.
 */
package com.velbevan.workplus.module.file_share.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.support.AtworkBaseActivity
import com.velbevan.workplus.module.file_share.FileShareAction

/**
 * Shares a file by link: offers the file's download address to the apps that take text, then
 * closes.
 */
class FileShareActivity : AtworkBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra or an empty file id skips sharing, yet the activity still finishes
        // below.
        val fileId = intent.getParcelableExtra<FileShareAction>(DATA_ACTION)?.fileId
        if (!fileId.isNullOrEmpty()) {
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, MediaCenterNetManager.getDownloadUrl(this, fileId))
            startActivity(Intent.createChooser(send, null))
        }
        // Finishes in every case; the activity shows nothing of its own.
        finish()
    }

    companion object {
        /**
         * The same key is used to put the action in and read it back.
         */
        private const val DATA_ACTION = "DATA_ACTION"

        @JvmStatic
        fun startActivity(context: Context, action: FileShareAction) {
            val intent = Intent(context, FileShareActivity::class.java).putExtra(DATA_ACTION, action)
            context.startActivity(intent)
        }
    }
}

/*
 * Launches a file-picking screen for a result and hands the chosen files to a callback. The data
 * path reads a serializable list of FileData from the result intent. The Uri path reuses it, then
 * off the main thread resolves each entry's original path through EncryptCacheDisk, renames it
 * through FileUtil and turns it into a file Uri. The callback then runs in the caller's lifecycle
 * scope.
 */
package com.selnotro.atwork.modules.file.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.velbevan.ktx.activity.registerActivityResultDirectly
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptCacheDisk
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun startFileSelectActivityAndGetFileData(
    caller: ActivityResultCaller,
    routeIntent: Intent,
    block: (List<FileData>) -> Unit
) {
    val launcher = caller.registerActivityResultDirectly(contract = ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // The callback runs only on RESULT_OK with a list extra of ArrayList type; otherwise
            // block is never called.
            it.data?.getSerializableExtra("GET_FILE_LIST_FLAG")?.let { fileList ->
                (fileList as? ArrayList<FileData>)?.let { list ->
                    block(list)
                }
            }
        }
    }

    launcher.launch(routeIntent)
}

fun startFileSelectActivityAndGetFileUri(
    caller: ActivityResultCaller,
    routeIntent: Intent,
    block: (List<Uri>) -> Unit
) {
    // Any caller that is neither ComponentActivity nor Fragment returns here, so block is never
    // invoked.
    val lifecycleOwner = caller as? ComponentActivity ?: caller as? Fragment ?: return

    startFileSelectActivityAndGetFileData(caller, routeIntent) { fileDataResult ->
        lifecycleOwner.lifecycleScope.launch {
            // Mapping switches to Dispatchers.IO internally, and block runs back on the lifecycle
            // scope's dispatcher.
            map(fileDataResult)
                .run {
                    block(this)
                }
        }
    }

}

private suspend fun map(
    fileDataResult: List<FileData>
) = withContext(Dispatchers.IO) {
    // Each file gets its own async job, and awaiting them in list order keeps the Uris in input
    // order.
    fileDataResult.map { fileData ->
        async {
            val encryptFile = EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(fileData.filePath, false).run {
                File(this)
            }

            FileUtil.rename(encryptFile, encryptFile.name)!!.run {
                // An empty rename result falls back to the resolved file.
                if (isNotEmpty()) {
                    File(this)
                } else {
                    encryptFile
                }
            }.run {
                Uri.fromFile(this)
            }
        }
    }.map { it.await() }
}

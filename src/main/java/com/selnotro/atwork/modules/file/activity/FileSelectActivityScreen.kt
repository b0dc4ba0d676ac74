/*
 * Builds a checkable list of local files and returns the ticked ones to the caller. onCreate reads
 * the optional request for the choice mode and both limits, fills files through localFiles, and
 * shows one row per entry in the same order, so a list position indexes files directly. The click
 * handler enforces the count limit, and the done button walks files against the checked positions
 * and converts each hit with toFileData.
 */
package com.selnotro.atwork.modules.file.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.file.FileData
import com.selnotro.atwork.infrastructure.support.ChooseFilesRequest
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.support.AtworkBaseActivity
import com.velbevan.workplus.nanxing.R
import java.io.File

/**
 * 选择本地文件: lists the files the app keeps (its file folder) and the device's downloads, newest
 * first; the chosen ones go back as FileData under "GET_FILE_LIST_FLAG" (no media id: they still
 * need uploading). A ChooseFilesRequest under "data_choose_files_request" caps the count and size.
 */
class FileSelectActivity : AtworkBaseActivity() {

    /**
     * Written into the intent by getIntent as a Serializable extra.
     */
    enum class SelectMode {
        /** the chosen files are sent (attached) by the caller */
        SEND,
        /** the chosen files are only handed back */
        GET
    }

    companion object {
        const val DATA_SELECT_MODE = "DATA_SELECT_MODE"
        const val DATA_MULTIPLE = "DATA_MULTIPLE"
        const val DATA_DIRECTLY_SEND = "DATA_DIRECTLY_SEND"

        @JvmStatic
        fun getIntent(context: Context?, selectMode: SelectMode, multiple: Boolean, directlySend: Boolean): Intent {
            val intent = Intent()
            // A null context leaves the intent without a target class.
            context?.let { intent.setClass(it, FileSelectActivity::class.java) }
            intent.putExtra(DATA_SELECT_MODE, selectMode)
            intent.putExtra(DATA_MULTIPLE, multiple)
            intent.putExtra(DATA_DIRECTLY_SEND, directlySend)
            return intent
        }
    }

    /**
     * Row i of the list is files[i]; the done handler depends on this shared order.
     */
    private val files = ArrayList<File>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file_select)
        val request = intent.getSerializableExtra("data_choose_files_request") as? ChooseFilesRequest
        // The request's multiple wins over the extra; with neither present, several files may be
        // ticked.
        val multiple = request?.mMultiple ?: intent.getBooleanExtra(DATA_MULTIPLE, true)
        // -1 means no limit: the click check needs a positive maxCount, and localFiles needs a
        // positive maxSize.
        val maxCount = request?.mFileLimit?.mMaxSelectCount ?: -1
        val maxSize = request?.mFileLimit?.mMaxFileSize ?: -1L

        files.addAll(localFiles(maxSize))
        val listView = findViewById<ListView>(R.id.lv_file_select)
        listView.choiceMode = if (multiple) ListView.CHOICE_MODE_MULTIPLE else ListView.CHOICE_MODE_SINGLE
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice,
            files.map { it.name + "  " + FileUtil.formatFromSize(it.length()) })
        listView.setOnItemClickListener { _, _, position, _ ->
            // over the limit: the newest pick is taken back
            if (0 < maxCount && listView.checkedItemCount > maxCount) {
                listView.setItemChecked(position, false)
            }
        }
        findViewById<View>(R.id.tv_file_select_empty).visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_file_select_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_file_select_done).setOnClickListener {
            val chosen = ArrayList<FileData>()
            val checked = listView.checkedItemPositions
            for (i in files.indices) {
                // Rows never ticked read as false.
                if (checked[i]) {
                    chosen.add(toFileData(files[i]))
                }
            }
            // With nothing ticked no result is set, so the caller gets RESULT_CANCELED.
            if (chosen.isNotEmpty()) {
                setResult(Activity.RESULT_OK, Intent().putExtra("GET_FILE_LIST_FLAG", chosen))
            }
            finish()
        }
    }

    private fun localFiles(maxSize: Long): List<File> {
        // listOfNotNull drops the downloads folder when getExternalFilesDir gives null.
        val dirs = listOfNotNull(
            AtWorkDirUtils.getInstance().getFiles(this),
            getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path
        )
        // Subfolders are searched too. Paths found under both roots are kept once, with the first
        // one winning. With maxSize 1048576, a 2 MB file is left out.
        return dirs.map { File(it) }
            .flatMap { dir -> dir.walkTopDown().filter { it.isFile }.toList() }
            .filter { maxSize <= 0 || it.length() <= maxSize }
            .distinctBy { it.absolutePath }
            .sortedByDescending { it.lastModified() }
    }

    /**
     * The file type is taken from the path.
     */
    private fun toFileData(file: File): FileData = FileData().apply {
        title = file.name
        filePath = file.path
        size = file.length()
        date = file.lastModified()
        fileType = FileData.getFileType(file.path)
    }
}

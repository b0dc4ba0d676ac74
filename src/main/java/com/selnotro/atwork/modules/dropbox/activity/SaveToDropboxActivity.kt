/*
 * Reuses the dropbox base screen. Once the base has loaded the top level of the box into mItems
 * and resolved mVolume, onItemsLoaded fills the list, and the done button calls onDone. Save mode
 * posts a "create" request carrying the file's name and media id. Send mode asks the documents
 * centre for a forwardable media id for each checked file, one after another, and stops at the
 * first refusal. Results go back through setResult, and the shared static mSelectedDropbox is
 * refilled on each send.
 */
package com.selnotro.atwork.modules.dropbox.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.prirator.api.DocsApiService
import com.prirator.api.resp.DocsResult
import com.prirator.model.Doc
import com.prirator.model.DocResult
import com.selnotro.atwork.api.sdk.dropbox.requestJson.DropboxRequestJson
import com.selnotro.atwork.api.sdk.util.NetWorkHttpResultHelper
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Save mode: the chat file (its media id, name and size, in the [Dropbox] handed in) is saved at the
 * top of the box. Send mode: files of the box are picked (at most "KEY_INTENT_SELECT_MAX") and go
 * back as file messages under "KEY_INTENT_SELECT_DROPBOX_SEND", the picks also in [mSelectedDropbox].
 */
class SaveToDropboxActivity : DropboxBaseActivity() {

    companion object {
        const val KEY_INTENT_SELECT_MAX = "KEY_INTENT_SELECT_MAX"
        const val KEY_INTENT_SELECT_DROPBOX_SEND = "KEY_INTENT_SELECT_DROPBOX_SEND"
        const val KEY_INTENT_DIRECTLY_SEND = "KEY_INTENT_DIRECTLY_SEND"

        /** [directlySend] is kept with the intent; every caller takes the picks back itself (false). */
        @JvmStatic
        fun getIntent(context: Context?, dropbox: Dropbox, displayMode: DisplayMode, directlySend: Boolean): Intent {
            // With a null context the intent has no target class, and the caller must set one
            // before starting it.
            val intent = Intent()
            context?.let { intent.setClass(it, SaveToDropboxActivity::class.java) }
            intent.putExtra(KEY_INTENT_DROPBOX, dropbox)
            intent.putExtra(KEY_INTENT_DISPLAY_MODE, displayMode)
            intent.putExtra(KEY_INTENT_DIRECTLY_SEND, directlySend)
            return intent
        }

        /** Saves the chat file [file], described by [dropbox], into the box. */
        @JvmStatic
        fun getIntent(context: Context?, dropbox: Dropbox, file: FileTransferChatMessage?): Intent {
            // The name extra is only a fallback: saveFile uses it when the Dropbox has no file
            // name of its own.
            return getIntent(context, dropbox, DisplayMode.Save, false).putExtra("KEY_INTENT_FILE_NAME", file?.name)
        }
    }

    /** The files of the box's top level (folders stay out of the pick). */
    private val files = ArrayList<Doc>()

    /**
     * The base calls this after every load, failed or not. After a failure mItems is empty and so
     * are the lists. In send mode the rows are built from files, so a row's position equals its
     * index in files, which sendPicked relies on.
     */
    override fun onItemsLoaded() {
        files.addAll(mItems.filter { !it.isDirectory() })
        val send = DisplayMode.Send == mDisplayMode
        findViewById<TextView>(R.id.tv_dropbox_title).setText(if (send) R.string.dropbox else R.string.save_to_dropbox)
        // Save mode lists every item, folders included, for viewing only, because nothing can be
        // checked.
        val shown = if (send) files else mItems
        mListView.choiceMode = if (send) ListView.CHOICE_MODE_MULTIPLE else ListView.CHOICE_MODE_NONE
        // A file's row shows its name, two spaces and its formatted size. A folder's row shows
        // only its name.
        mListView.adapter = ArrayAdapter(this,
            if (send) android.R.layout.simple_list_item_multiple_choice else android.R.layout.simple_list_item_1,
            shown.map { it.docDisplayName() + if (it.isDirectory()) "" else "  " + FileUtil.formatFromSize(it.fileSize()) })
        // A missing extra gives -1. Because the test below needs 0 < max, both -1 and 0 mean no
        // limit.
        val max = intent.getIntExtra(KEY_INTENT_SELECT_MAX, -1)
        mListView.setOnItemClickListener { _, _, position, _ ->
            // over the limit: the newest pick is taken back
            if (send && 0 < max && mListView.checkedItemCount > max) {
                // With max 2, checking a third row makes checkedItemCount 3, so that row is
                // unchecked again and two stay picked.
                mListView.setItemChecked(position, false)
            }
        }
    }

    override fun onDone() {
        // mVolume is null when loading failed. Done then closes without setting a result, so the
        // caller sees a cancel.
        if (null == mVolume) {
            finish()
            return
        }
        if (DisplayMode.Send == mDisplayMode) {
            sendPicked()
        } else if (DisplayMode.Save == mDisplayMode) {
            saveFile()
        } else {
            finish()
        }
    }

    private fun saveFile() {
        // Without a Dropbox, nothing is sent and the screen stays open.
        val dropbox = mDropbox ?: return
        // The body names the file, taking the Dropbox's own name first and the intent extra
        // second, and points at the existing media by its id.
        val body = Gson().toJson(DropboxRequestJson().apply {
            mName = dropbox.mFileName ?: intent.getStringExtra("KEY_INTENT_FILE_NAME")
            mFileId = dropbox.mMediaId
        })
        lifecycleScope.launch {
            val saved = withContext(Dispatchers.IO) {
                // isDir(0) creates a file rather than a folder. No parentId is set, so it lands at
                // the top of the box. parse returns null on a network failure, an unreadable reply
                // or a non-zero status.
                parse(DocsApiService.getInstance().newFileRemote(volumeRequest().isDir(0).ops("create").params(body).build()),
                    DocResult::class.java)
            }
            if (null == saved) {
                // On failure the screen stays open, so Done can be tried again.
                AtworkToast.showResToast(R.string.doc_ops_fail)
                return@launch
            }
            AtworkToast.showResToast(R.string.doc_ops_success)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun sendPicked() {
        // checkedItemPositions is keyed by row position. A row that was never checked reads as
        // false.
        val checked = mListView.checkedItemPositions
        val picked = files.filterIndexed { index, _ -> checked[index] }
        lifecycleScope.launch {
            val messages = ArrayList<ChatPostMessage>()
            // Cleared here so the list holds only this run's picks, added in the same order as
            // messages.
            mSelectedDropbox.clear()
            for (doc in picked) {
                // One forward request per file, run one at a time on the IO dispatcher, so the
                // message order follows the list order.
                val mediaId = withContext(Dispatchers.IO) { mediaIdOf(doc) }
                // The first refused file ends the whole send. A toast is shown, no result is set,
                // the screen stays open, and the messages built so far are dropped.
                if (mediaId.isEmpty()) {
                    AtworkToast.showResToast(R.string.doc_ops_no_auth)
                    return@launch
                }
                messages.add(doc.convertDocToFileMessage("forward_copy", mediaId))
                mSelectedDropbox.add(Dropbox().apply {
                    mDomainId = mDropbox?.mDomainId
                    mSourceId = mDropbox?.mSourceId
                    mSourceType = mDropbox?.mSourceType
                    mMediaId = mediaId
                    mFileName = doc.docDisplayName()
                    mFileSize = doc.fileSize()
                })
            }
            // If nothing was picked the loop is skipped, and RESULT_OK still goes back, with an
            // empty list.
            setResult(Activity.RESULT_OK, Intent().putExtra(KEY_INTENT_SELECT_DROPBOX_SEND, messages))
            finish()
        }
    }

    /** The media id of a file of the box, as the documents centre hands it out to forward ("" when refused). */
    private fun mediaIdOf(doc: Doc): String {
        // The body is {"ids":[id]}, a one-element list for this single file.
        val params = JSONObject().put("ids", JSONArray().put(doc.id)).toString()
        val result = DocsApiService.getInstance().doFileByOps(volumeRequest().ops("forward").params(params).build())
        // A network failure gives "", which sendPicked treats the same as a refusal.
        if (!result.isNetSuccess) {
            return ""
        }
        return try {
            // The reply text is read as a JSON array and file_id is taken from its first object. A
            // missing object or field, or text that isn't an array, gives "".
            JSONArray(NetWorkHttpResultHelper.getResultText(result.result)).optJSONObject(0)?.optString("file_id") ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}

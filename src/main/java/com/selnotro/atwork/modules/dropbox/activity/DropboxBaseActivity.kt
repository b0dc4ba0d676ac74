package com.selnotro.atwork.modules.dropbox.activity

import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.prirator.api.DocsApiService
import com.prirator.api.request.DocCommonReq
import com.prirator.api.resp.DocsResult
import com.prirator.api.resp.VolumeListResp
import com.prirator.model.Doc
import com.prirator.model.Volume
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox
import com.selnotro.atwork.support.AtworkBaseActivity
import com.velbevan.workplus.nanxing.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A dropbox's screen: the box (a [Dropbox] naming domain, source and source type) and how it is shown.
 * A user's own box is the personal volume of the documents centre; its top level is listed here.
 */
open class DropboxBaseActivity : AtworkBaseActivity() {

    enum class DisplayMode {
        /** browse the box */
        Normal,
        /** pick files of the box to send */
        Send,
        /** save a file into the box */
        Save
    }

    companion object {
        const val KEY_INTENT_DROPBOX = "KEY_INTENT_DROPBOX"
        const val KEY_INTENT_DISPLAY_MODE = "KEY_INTENT_DISPLAY_MODE"
        /** The folder of the box to list (its top level when absent). */
        const val KEY_INTENT_PARENT_ID = "KEY_INTENT_PARENT_ID"

        /** The files picked to send; the caller clears it once it has taken the result. */
        @JvmField
        val mSelectedDropbox = ArrayList<Dropbox>()
    }

    protected var mDropbox: Dropbox? = null
    protected var mDisplayMode = DisplayMode.Normal
    protected var mVolume: Volume? = null
    protected val mItems = ArrayList<Doc>()
    protected lateinit var mListView: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_save_to_dropbox)
        mDropbox = intent.getSerializableExtra(KEY_INTENT_DROPBOX) as? Dropbox
        mDisplayMode = intent.getSerializableExtra(KEY_INTENT_DISPLAY_MODE) as? DisplayMode ?: DisplayMode.Normal
        mListView = findViewById(R.id.lv_dropbox)
        findViewById<TextView>(R.id.tv_dropbox_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_dropbox_done).setOnClickListener { onDone() }
        lifecycleScope.launch {
            val items = withContext(Dispatchers.IO) { loadItems() }
            if (null == items) {
                findViewById<TextView>(R.id.tv_dropbox_empty).setText(R.string.network_not_avaluable)
            } else {
                mItems.addAll(items)
            }
            findViewById<View>(R.id.tv_dropbox_empty).visibility = if (mItems.isEmpty()) View.VISIBLE else View.GONE
            onItemsLoaded()
        }
    }

    protected open fun onItemsLoaded() {}

    protected open fun onDone() {
        finish()
    }

    /** A request on the box's volume. */
    protected fun volumeRequest(): DocCommonReq.Builder {
        val volume = mVolume!!
        return DocCommonReq.Builder(this).volumeId(volume.volumeId).volumeType(volume.volumeType).ownerCode(volume.ownerCode)
    }

    /** The top level of the box, or null when the server can't be reached. */
    private fun loadItems(): List<Doc>? {
        val volumes = parse(DocsApiService.getInstance().getVolumes(DocCommonReq.Builder(this).ownerCode("").build()),
            VolumeListResp::class.java) ?: return null
        // a user's box is the personal volume; another box (a discussion's, an organisation's) the volume of its source
        val box = mDropbox
        mVolume = volumes.result.volumeList.firstOrNull {
            if (null == box || Dropbox.SourceType.User == box.mSourceType) it.volumeType == "user" else it.volumeId == box.mSourceId
        } ?: return null
        val request = volumeRequest()
        intent.getStringExtra(KEY_INTENT_PARENT_ID)?.let { request.parentId(it) }
        val docs = parse(DocsApiService.getInstance().getDocListRemote(request.build()), DocsResult::class.java)
        return docs?.result?.records
    }

    protected fun <T : BasicResponseJSON> parse(result: HttpResult, clazz: Class<T>): T? {
        if (!result.isNetSuccess) {
            return null
        }
        val response = NetGsonHelper.fromNetJson(result.result, clazz) ?: return null
        return if (0 == response.status) response else null
    }
}

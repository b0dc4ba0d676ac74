package com.selnotro.atwork.modules.dropbox.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.velbevan.workplus.nanxing.R

/**
 * The box of a discussion or an organisation (its volume in the documents centre): the items of its
 * top level or of the folder handed in, under the given title. A box opened to refresh keeps a
 * refresh id for its source once it has loaded.
 */
class OrgDropboxActivity : DropboxBaseActivity() {

    companion object {
        const val KEY_INTENT_TITLE = "KEY_INTENT_TITLE"
        const val KEY_INTENT_SOURCE_NAME = "KEY_INTENT_SOURCE_NAME"
        const val KEY_INTENT_PARENT_NAME = "KEY_INTENT_PARENT_NAME"
        const val KEY_INTENT_NEED_REFRESH = "KEY_INTENT_NEED_REFRESH"
        const val KEY_INTENT_DIRECTLY_SEND = "KEY_INTENT_DIRECTLY_SEND"

        /**
         * [parentId]/[parentName]: the folder to open (null: the top level); [displayMode] null is
         * [DisplayMode.Normal]; [directlySend] is kept with the intent, as [SaveToDropboxActivity] keeps it.
         */
        @JvmStatic
        fun getIntent(context: Context?, sourceType: Dropbox.SourceType, sourceId: String?, domainId: String?, title: String?,
                      sourceName: String?, parentId: String?, parentName: String?, displayMode: DisplayMode?,
                      needRefresh: Boolean, directlySend: Boolean): Intent {
            val dropbox = Dropbox()
            dropbox.mSourceType = sourceType
            dropbox.mSourceId = sourceId
            dropbox.mDomainId = domainId
            val intent = Intent()
            context?.let { intent.setClass(it, OrgDropboxActivity::class.java) }
            return intent.putExtra(KEY_INTENT_DROPBOX, dropbox)
                .putExtra(KEY_INTENT_DISPLAY_MODE, displayMode ?: DisplayMode.Normal)
                .putExtra(KEY_INTENT_TITLE, title)
                .putExtra(KEY_INTENT_SOURCE_NAME, sourceName)
                .putExtra(KEY_INTENT_PARENT_ID, parentId)
                .putExtra(KEY_INTENT_PARENT_NAME, parentName)
                .putExtra(KEY_INTENT_NEED_REFRESH, needRefresh)
                .putExtra(KEY_INTENT_DIRECTLY_SEND, directlySend)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra(KEY_INTENT_PARENT_NAME) ?: intent.getStringExtra(KEY_INTENT_TITLE)
        title?.let { findViewById<TextView>(R.id.tv_dropbox_title).text = it }
    }

    override fun onItemsLoaded() {
        mListView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, mItems.map { it.docDisplayName() })
        val sourceId = mDropbox?.mSourceId
        if (null != mVolume && null != sourceId && intent.getBooleanExtra(KEY_INTENT_NEED_REFRESH, false)) {
            PersonalShareInfo.getInstance().setDropboxRefreshId(this, sourceId, System.currentTimeMillis().toString())
        }
    }
}

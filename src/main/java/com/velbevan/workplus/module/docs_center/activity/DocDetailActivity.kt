/*
 * Opens a document's detail screen. The launcher packs a Doc and its VolumeInfo into the intent,
 * and onCreate keeps the intent extras. createFragment hands those extras to a DocDetailFragment,
 * which reports user actions back through IDocOpsListener. A sent doc message goes on to the
 * message transfer screen, and rename requests go back into the same fragment, so that fragment
 * must exist before either callback runs.
 */
package com.velbevan.workplus.module.docs_center.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.group.activity.TransferMessageActivity
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction
import com.selnotro.atwork.support.SingleFragmentActivity
import com.w6s.ctxApp
import com.prirator.model.Doc
import com.prirator.model.DocShower
import com.prirator.model.VolumeInfo
import com.prirator.ui.inter.IDocOpsListener
import com.prirator.ui.protal.DocDetailFragment

class DocDetailActivity: SingleFragmentActivity(), IDocOpsListener {

    companion object {
        fun startActivity(context: Context, doc: Doc, volumeInfo: VolumeInfo) {
            val intent = Intent(context, DocDetailActivity::class.java)
            // The fragment receives the Doc and VolumeInfo under these two keys as part of its
            // arguments.
            intent.putExtra("INTENT_DOC_PARAMS", doc)
            intent.putExtra("INTENT_VOLUME_INFO", volumeInfo)
            context.startActivity(intent)
        }
    }

    private lateinit var fragment: DocDetailFragment
    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is read before super.onCreate because createFragment uses it, and the base class
        // may build the fragment during that call.
        bundle = intent.extras
        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment {
        fragment = DocDetailFragment()
        fragment.arguments = bundle
        fragment.setDocOpsListener(this)
        return fragment
    }

    override fun onSendDocMessage(message: ChatPostMessage) {
        val transferMessageControlAction = TransferMessageControlAction()
        val messageList = ArrayList<ChatPostMessage>()
        messageList.add(message)
        transferMessageControlAction.sendMessageList = messageList
        transferMessageControlAction.max = 100
        startActivity(TransferMessageActivity.getIntent(ctxApp, transferMessageControlAction))
    }

    override fun renameFileDialog(docShower: DocShower, adapterType: String) {
        // adapterType is not used; only the display name reaches the fragment.
        fragment.renameFileDialog(docShower.docDisplayName())
    }

}

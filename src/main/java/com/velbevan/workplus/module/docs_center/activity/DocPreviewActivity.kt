/*
 * Shows one document preview page and relays its send action into message forwarding. The launch
 * extras, which startActivity fills with the doc and its volume info, are stored before the
 * superclass creates the page and become its arguments, and the activity registers itself as the
 * page's ops listener.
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
import com.prirator.ui.protal.DocPreviewFragment

class DocPreviewActivity : SingleFragmentActivity(), IDocOpsListener {

    private var bundle: Bundle? = null

    private lateinit var fragment: DocPreviewFragment

    override fun renameFileDialog(docShower: DocShower, adapterType: String) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        bundle = intent.extras
        super.onCreate(savedInstanceState)
    }


    override fun createFragment(): Fragment {
        fragment = DocPreviewFragment()
        fragment.setDocOpsListener(this)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Opens the forwarding screen with just this message in the send list and a limit of 100.
     */
    override fun onSendDocMessage(message: ChatPostMessage) {
        startActivity(TransferMessageActivity.getIntent(ctxApp, TransferMessageControlAction().apply {
            sendMessageList = arrayListOf(message)
            max = 100
        }))
    }

    companion object {

        /**
         * Both values go in as extras that createFragment hands to the preview page as its
         * arguments.
         */
        fun startActivity(context: Context, doc: Doc, volumeInfo: VolumeInfo) {
            val intent = Intent(context, DocPreviewActivity::class.java)
            intent.putExtra("INTENT_DOC_PARAMS", doc)
            intent.putExtra("INTENT_VOLUME_INFO", volumeInfo)
            context.startActivity(intent)
        }
    }
}

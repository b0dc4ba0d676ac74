/*
 * Shows a document directory in a DocDirFragment and relays its actions. The launcher fills the
 * intent with the request parameters and display flags. onCreate reads the extras and an optional
 * move mode before the fragment is built. The fragment calls back through IDocOpsListener to send
 * a doc as a chat message. A child screen's result can close this screen as well, and that result
 * is passed on to whoever started it.
 */
package com.velbevan.workplus.module.docs_center.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.group.activity.TransferMessageActivity
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction
import com.selnotro.atwork.support.SingleFragmentActivity
import com.w6s.ctxApp
import com.prirator.api.request.DocIntentParams
import com.prirator.model.DocShower
import com.prirator.ui.inter.IDocOpsListener
import com.prirator.ui.protal.DocDirFragment

class DocDirActivity: SingleFragmentActivity(), IDocOpsListener {

    companion object {
        fun startActivity(context: Activity, intentParams: DocIntentParams, showSetHeader: Boolean, isGlobalSearch: Boolean, canAddFavorite: Boolean) {
            val intent = Intent(context, DocDirActivity::class.java)
            intent.putExtra("INTENT_PARAMS", intentParams)
            intent.putExtra("INTENT_DOC_DIR_SHOW_SET_HEADER", showSetHeader)
            // The volume tag is the same fixed string for every launch through this method, so
            // callers cannot choose it.
            intent.putExtra("INTENT_VOLUME_TAG_PARAMS", "RelativeDocsRepositoryTag")
            intent.putExtra("INTENT_IS_GLOBAL_SEARCH", isGlobalSearch)
            intent.putExtra("INTENT_DOC_CAN_ADD_FAVORITE", canAddFavorite)
            context.startActivity(intent)
        }
    }

    private lateinit var fragment: DocDirFragment
    private var moveMode: Int = 0
    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        bundle = intent.extras
        // This defaults to 0 when the intent carries no move mode. That is the case for launches
        // through startActivity above, since it never sets this key.
        moveMode = intent.getIntExtra("INTENT_MOVE_MODE", 0)
        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment {
        fragment = DocDirFragment(moveMode)
        fragment.setDocOpsListener(this)
        fragment.arguments = bundle
        return fragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //返回结果要求关闭时，自动关闭当前页面
        if (requestCode == 10051 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getBooleanExtra("INTENT_DISMISS_ACTIVITY", false)) {
                // The child's data is returned unchanged, so a caller that checks the same flag
                // can close in turn and unwind several screens at once.
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }

    override fun onSendDocMessage(message: ChatPostMessage) {
        val transferMessageControlAction = TransferMessageControlAction()
        val messageList = ArrayList<ChatPostMessage>()
        messageList.add(message)
        transferMessageControlAction.sendMessageList = messageList
        // The single message is wrapped in a one-element list because the transfer action takes a
        // list.
        transferMessageControlAction.max = 100
        startActivity(TransferMessageActivity.getIntent(ctxApp, transferMessageControlAction))
    }

    override fun renameFileDialog(docShower: DocShower, adapterType: String) {
    }

}

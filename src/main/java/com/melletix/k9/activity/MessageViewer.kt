/*
 * Hosts one `MessageViewFragment` in its own activity. `launch` puts the fragment's arguments into
 * the intent extras. `onCreate` sets the layout, configures the action bar, then attaches the
 * fragment unless one was restored. The reply, forward and navigation callbacks are empty, so
 * those actions have no effect here.
 */
package com.melletix.k9.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.melletix.k9.api.R
import com.melletix.k9.controller.MessageReference
import com.melletix.k9.ui.base.K9Activity
import com.melletix.k9.ui.messageview.MessageViewFragment
import com.melletix.k9.ui.messageview.MessageViewFragment.MessageViewFragmentListener

/**
 * MessageViewer is a light wrapper around MessageViewFragment which could be invoked as a separate activity
 * via intent
 */
class MessageViewer : K9Activity(), MessageViewFragmentListener {

    /**
     * The fragment in `fragment_container`, either restored by the `FragmentManager` or newly
     * created.
     */
    private var mFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLayout(R.layout.message_viewer)
        initializeActionBar()
        initFragment()
    }

    private fun initFragment() {
        val fragmentManager = supportFragmentManager
        // After recreation the `FragmentManager` has already restored the fragment, so looking it
        // up first avoids adding a second one.
        mFragment = fragmentManager.findFragmentById(R.id.fragment_container)

        if (mFragment == null) {
            val messageViewFragment = MessageViewFragment()
            // The extras are exactly what `launch` built with `newArguments`, passed through
            // unchanged.
            messageViewFragment.arguments = intent.extras
            mFragment = messageViewFragment

            fragmentManager.beginTransaction().add(R.id.fragment_container, mFragment!!).commit()
        }
    }

    private fun initializeActionBar() {
        // Throws `IllegalStateException` when the theme provides no action bar.
        val actionBar = supportActionBar ?: error("Action bar missing")
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        actionBar.setDisplayShowTitleEnabled(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Returns false even after handling home, so the item is not reported as consumed.
        return false
    }

    /**
     * Empty listener implementations: replying, forwarding and editing are not offered from this
     * activity.
     */
    override fun onReply(messageReference: MessageReference, decryptionResultForReply: Parcelable?) {}
    override fun onReplyAll(messageReference: MessageReference, decryptionResultForReply: Parcelable?) {}
    override fun onForward(messageReference: MessageReference, decryptionResultForReply: Parcelable?) {}
    override fun onForwardAsAttachment(messageReference: MessageReference, decryptionResultForReply: Parcelable?) {}
    override fun onEditAsNewMessage(messageReference: MessageReference) {}
    override fun showNextMessageOrReturn() {}

    companion object {
        /**
         * `showKeys` is passed to `newArguments` along with the reference.
         */
        fun launch(context: Context, reference: MessageReference, showKeys: Boolean) {
            val intent = Intent(context, MessageViewer::class.java)
            intent.putExtras(MessageViewFragment.newArguments(reference, showKeys))
            context.startActivity(intent)
        }
    }
}

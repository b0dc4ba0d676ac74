/*
 * Hosts PinMessagesFragment for one chat session, handing the launching intent's extras to the
 * fragment as its arguments.
 */
package com.selnotro.atwork.modules.pin.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.modules.pin.fragment.PinMessagesFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class PinMessagesActivity : SingleFragmentActivity() {

    private var bundle: Bundle? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are read before super.onCreate so that bundle is already set if
        // createFragment runs from within it.
        bundle = intent.extras
        super.onCreate(savedInstanceState)
    }


    companion object {

        /**
         * Puts the session under INTENT_SESSION in the extras that later become the fragment's
         * arguments.
         */
        fun startActivity(context: Context, session: Session) {
            val bundle = Bundle()
            bundle.putParcelable("INTENT_SESSION", session)
            val intent = Intent(context, PinMessagesActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)

        }
    }

    override fun createFragment(): Fragment = PinMessagesFragment().apply {
        arguments = bundle
    }
}

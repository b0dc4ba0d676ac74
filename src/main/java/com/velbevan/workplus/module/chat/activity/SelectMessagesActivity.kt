/*
 * Opens a message-selection screen for one session. getIntent stores the session id and the
 * preselected message ids. onCreate captures all extras, and createFragment passes them unchanged
 * as the SelectMessagesFragment arguments.
 */
package com.velbevan.workplus.module.chat.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.velbevan.workplus.module.chat.fragment.SelectMessagesFragment
import com.selnotro.atwork.support.SingleFragmentActivity

import java.util.ArrayList

class SelectMessagesActivity : SingleFragmentActivity() {


    companion object {

        fun getIntent(activity: Activity, sessionId: String, preSelectedIds: ArrayList<String>): Intent {

            val intent = Intent(activity, SelectMessagesActivity::class.java)
            intent.putExtra("DATA_SESSION_ID", sessionId)
            intent.putStringArrayListExtra("DATA_PRE_SELECT_LIST", preSelectedIds)
            return intent
        }
    }

    private lateinit var bundle: Bundle
    private lateinit var fragment: SelectMessagesFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // The non-null assertion throws if the screen is started without extras. The bundle is
        // assigned before super.onCreate so the lateinit field is ready if the superclass asks for
        // the fragment during that call.
        bundle = intent.extras!!

        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment {

        fragment = SelectMessagesFragment()
        fragment.arguments = bundle
        return fragment
    }
}

package com.selnotro.atwork.modules.contact.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.contact.fragment.ContactFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * The contacts page opened on its own (from the main screen's quick entries).
 */
class ContactActivity : SingleFragmentActivity(), ContactFragment.ContactHostActivity {

    override fun createFragment(): Fragment {
        return ContactFragment()
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, ContactActivity::class.java)
    }
}

/*
 * Hosts CheckSelectedContactsFragment in a single-fragment activity and offers two launchers: one
 * puts a current node id in the intent and starts it plainly, the other puts the selected items in
 * the intent and starts it for a result under the caller's request code. The fragment is created
 * without arguments.
 */
package com.selnotro.atwork.modules.contact.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.velbevan.workplus.module.contact.fragment.CheckSelectedContactsFragment
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.support.SingleFragmentActivity

import java.util.ArrayList

class CheckSelectedContactsActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return CheckSelectedContactsFragment()
    }

    companion object {

        fun startActivity(context: Context, currentNodeId: String) {

            val intent = Intent(context, CheckSelectedContactsActivity::class.java)
            intent.putExtra("CURRENT_NODE_ID", currentNodeId)
            context.startActivity(intent)
        }

        fun startActivityForResult(actvity: Activity, selectedList: ArrayList<ShowListItem>, i: Int) {

            val intent = Intent(actvity, CheckSelectedContactsActivity::class.java)
            // The ArrayList goes in as a Serializable extra, so its items are carried through Java
            // serialization.
            intent.putExtra("SELECTED_CONTACTS", selectedList)
            actvity.startActivityForResult(intent, i)
        }
    }
}

/*
 * Launches the emblem detail screen. createFragment gives the SingleFragmentActivity base a new
 * EmblemDetailFragment, and the companion starter puts the emblem id into the launch intent.
 */
package com.selnotro.atwork.modules.emblem.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.emblem.fragment.EmblemDetailFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class EmblemDetailActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return EmblemDetailFragment()
    }

    companion object {

        fun startActivity(context: Context, emblemId: String) {

            val intent = Intent(context, EmblemDetailActivity::class.java)
            // The id is stored under the literal key INTENT_EMBLEM_ID, so any code that reads it
            // must use exactly the same string.
            intent.putExtra("INTENT_EMBLEM_ID", emblemId)
            context.startActivity(intent)
        }
    }


}

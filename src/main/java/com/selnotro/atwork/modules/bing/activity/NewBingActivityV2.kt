/*
 * Hosts NewBingFragmentV2 and forwards activity results to it. startActivity packs the source info
 * and the preselected members as parcelable extras for the fragment to read.
 */
package com.selnotro.atwork.modules.bing.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.bing.BingSourceInfo
import com.selnotro.atwork.modules.bing.fragment.NewBingFragmentV2
import com.selnotro.atwork.support.SingleFragmentActivity

import java.util.ArrayList

/**
 * 发起bing页面
 */
class NewBingActivityV2: SingleFragmentActivity() {

    /**
     * Nullable rather than lateinit, so a result arriving before createFragment is skipped by the
     * safe call instead of throwing.
     */
    private var fragmentV2: NewBingFragmentV2? = null

    override fun createFragment(): Fragment {
        fragmentV2 = NewBingFragmentV2()
        // The field was assigned just above, so this assertion does not fail here.
        return fragmentV2!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragmentV2?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {

        fun startActivity(context: Context, bingSourceInfo: BingSourceInfo, selectList: ArrayList<out ShowListItem>) {
            val intent = Intent(context, NewBingActivityV2::class.java)
            intent.putExtra("DATA_BING_SOURCE_INFO", bingSourceInfo)
            // The out projection lets a list of any ShowListItem subtype be passed as the members
            // extra.
            intent.putParcelableArrayListExtra("DATA_BING_SELECT_MEMBERS", selectList)
            context.startActivity(intent)
        }
    }

}

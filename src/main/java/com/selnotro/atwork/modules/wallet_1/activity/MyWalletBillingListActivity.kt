/*
 * Hosts the wallet billing list in a MyWalletBillingListFragment. start passes a list of
 * RecordHeadPageData and a selected type as intent extras, and onCreate reads them back before the
 * base setup. Its status bar uses the wallet light red colour.
 */
package com.selnotro.atwork.modules.wallet_1.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.statusbar.WorkplusStatusBarHelper
import com.selnotro.atwork.infrastructure.model.wallet_1.TYPE_INCOME
import com.selnotro.atwork.modules.wallet_1.fragment.MyWalletBillingListFragment
import com.selnotro.atwork.modules.wallet_1.model.RecordHeadPageData
import com.selnotro.atwork.support.SingleFragmentActivity

import java.util.ArrayList

class MyWalletBillingListActivity : SingleFragmentActivity() {

    /**
     * The empty default list is replaced in onCreate and becomes null when the intent has no
     * extras or the key is missing.
     */
    private var recordHeadPageDatas: ArrayList<RecordHeadPageData>? = arrayListOf()
    private var selectType: Int? = TYPE_INCOME


    override fun onCreate(savedInstanceState: Bundle?) {
        recordHeadPageDatas = intent.extras?.getParcelableArrayList("data_record_head_datas")
        // This overwrites the TYPE_INCOME default: it becomes null with no extras and 0 when the
        // extras lack "select_type".
        selectType = intent.extras?.getInt("select_type")

        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment {

        return MyWalletBillingListFragment()

    }

    override fun changeStatusBar() {
        WorkplusStatusBarHelper.setCommonStatusBar(this, ContextCompat.getColor(this, R.color.wallet_light_red))
    }

    companion object {
        /**
         * The extra keys must match the ones onCreate reads; the activity is started directly,
         * with no result expected.
         */
        fun start(context: Context, recordHeadPageData: ArrayList<RecordHeadPageData>, selectType: Int) {
            val intent = Intent(context, MyWalletBillingListActivity::class.java)
                    .putParcelableArrayListExtra("data_record_head_datas", recordHeadPageData)
                    .putExtra("select_type", selectType)
            context.startActivity(intent)
        }
    }
}

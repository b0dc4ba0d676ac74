package com.selnotro.atwork.modules.dev

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.shared.dev.DevCommonShareInfo
import com.selnotro.atwork.modules.common.component.CommonItemView
import com.selnotro.atwork.modules.dev.activity.DevSettingActivity
import com.velbevan.workplus.nanxing.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 4, developer settings: the switch of a row flips the stored setting it names (DoraemonKit is
 * the first row) and the row shows it on; tapping again turns it back off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class DevSettingJobTest {

    @Test
    fun rowSwitchFlipsItsStoredSetting() {
        val activity = Robolectric.buildActivity(DevSettingActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvSettingList)
        assertFalse(DevCommonShareInfo.isOpenDoraemonKit(activity))

        firstRow(list).switchBtn.performClick()
        assertTrue(DevCommonShareInfo.isOpenDoraemonKit(activity))
        assertTrue(firstRow(list).switchBtn.isChecked)

        firstRow(list).switchBtn.performClick()
        assertFalse(DevCommonShareInfo.isOpenDoraemonKit(activity))
    }

    private fun firstRow(list: RecyclerView): CommonItemView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0)!!.itemView as CommonItemView
    }
}

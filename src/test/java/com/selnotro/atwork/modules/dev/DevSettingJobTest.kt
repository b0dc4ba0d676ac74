package com.selnotro.atwork.modules.dev

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.auth.LoginSyncNetService
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenRequest
import com.selnotro.atwork.infrastructure.shared.dev.BeeWorksTestApiData
import com.selnotro.atwork.infrastructure.shared.dev.DevCommonShareInfo
import com.selnotro.atwork.modules.common.component.CommonItemView
import com.selnotro.atwork.modules.dev.activity.ApiSettingActivity
import com.selnotro.atwork.modules.dev.activity.DevSettingActivity
import com.velbevan.workplus.nanxing.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer

/**
 * Job 4, developer settings: the switch of a row flips the stored setting it names (DoraemonKit is
 * the first row) and the row shows it on; tapping again turns it back off. A server address saved
 * on the API setting screen under a new label is chosen, and the app signs in there.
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

    @Test
    fun apiSettingSavedOnTheScreenPointsTheAppAtTheServer() {
        val server = StandInServer()
        server.store.createAccount("alice", "secret", "Alice")
        server.start()
        try {
            val activity = Robolectric.buildActivity(ApiSettingActivity::class.java).setup().get()
            listOf(R.id.et_label to "stand-in", R.id.et_api_address to server.baseUrl, R.id.et_admin_url to server.baseUrl, R.id.et_domain_id to "w6s")
                .forEach { (id, text) -> activity.findViewById<EditText>(id).setText(text) }
            activity.findViewById<View>(R.id.save).performClick()
            // a new label: kept as a new configuration and chosen
            findText(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(android.R.string.ok))!!.performClick()

            assertEquals("stand-in", BeeWorksTestApiData.getInstance().getCurrentTestApiDataKeyShow(activity))
            assertTrue(LoginSyncNetService.login(activity, LoginTokenRequest().apply { clientId = "alice"; clientSecret = "secret" }).isRequestSuccess)
        } finally {
            server.stop()
        }
    }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && text == view.text.toString() -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    private fun firstRow(list: RecyclerView): CommonItemView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0)!!.itemView as CommonItemView
    }
}

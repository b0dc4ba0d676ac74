package com.selnotro.atwork.modules.dev

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.api.sdk.auth.LoginSyncNetService
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenRequest
import com.selnotro.atwork.infrastructure.shared.dev.BeeWorksTestApiData
import com.selnotro.atwork.infrastructure.shared.dev.DevCommonShareInfo
import com.selnotro.atwork.modules.common.component.CommonItemView
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.nanxing.StartRunner
import com.velbevan.workplus.nanxing.StartSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

/**
 * Job 4, developer settings, from the "me" tab once signed in: the switch of a row flips the stored
 * setting it names (DoraemonKit is the first row) and the row shows it on; tapping again turns it
 * back off. A server address saved on the server setting screen under a new label is chosen, and
 * the app signs in there.
 */
@RunWith(StartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DevSettingJobTest {

    @get:Rule
    val standIn = ApiSettingSupport.serverForEachTest("alice:secret:Alice")
    private lateinit var main: ActivityController<out Activity>

    // the main screen is kept in a static until it is destroyed
    @After
    fun tearDown() {
        main.pause().stop().destroy()
    }

    /** Signs in, taps the "me" tab and its row with that title: the screen the row opens. */
    private fun openFromMeTab(title: Int): Activity {
        main = StartSupport.launch(StartSupport.signIn("alice", "secret"))
        val screen = main.get() as MainActivity
        StartSupport.findText(screen.binding.homeTabLayout, "Me")!!.performClick()
        StartSupport.waitUntil { null != StartSupport.findText(screen.binding.root, screen.getString(title)) }
        StartSupport.tapRow(StartSupport.findText(screen.binding.root, screen.getString(title))!!)
        return StartSupport.next()
    }

    @Test
    fun rowSwitchFlipsItsStoredSetting() {
        val activity = openFromMeTab(R.string.start_dev_setting)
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
        val activity = openFromMeTab(R.string.start_api_setting)
        val other = StandInServer()
        other.store.createAccount("bob", "secret", "Bob")
        other.start()
        try {
            listOf(R.id.et_label to "stand-in", R.id.et_api_address to other.baseUrl, R.id.et_admin_url to other.baseUrl, R.id.et_domain_id to "w6s")
                .forEach { (id, text) -> activity.findViewById<EditText>(id).setText(text) }
            activity.findViewById<View>(R.id.save).performClick()
            // a new label: kept as a new configuration and chosen
            StartSupport.findText(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(android.R.string.ok))!!.performClick()

            assertEquals("stand-in", BeeWorksTestApiData.getInstance().getCurrentTestApiDataKeyShow(activity))
            assertTrue(LoginSyncNetService.login(activity, LoginTokenRequest().apply { clientId = "bob"; clientSecret = "secret" }).isRequestSuccess)
        } finally {
            other.stop()
        }
    }

    @Test
    fun anEmptyGroupSizeLimitIsRefusedOnSave() {
        val activity = openFromMeTab(R.string.start_api_setting)
        listOf(R.id.et_label, R.id.et_api_address, R.id.et_admin_url, R.id.et_domain_id).forEach { activity.findViewById<EditText>(it).setText("x") }
        activity.findViewById<EditText>(R.id.et_discussion_member_count).setText("")
        activity.findViewById<View>(R.id.save).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("群人数限制设置不能为0", ShadowToast.getTextOfLatestToast())
    }

    private fun firstRow(list: RecyclerView): CommonItemView {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0)!!.itemView as CommonItemView
    }
}

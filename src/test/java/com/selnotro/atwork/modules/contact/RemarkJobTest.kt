/*
 * Types a remark on ModifyRemarkActivity for Bob and taps save. It waits until the screen
 * finishes, then reads the saved remark back through UserRemarkService. The saved remark must hold
 * the typed text, its pinyin and the pinyin initials. The server is started inside the test rather
 * than in a setup method; tearDown stops it.
 */
package com.selnotro.atwork.modules.contact

import android.content.Intent
import android.widget.EditText
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.modules.contact.activity.ModifyRemarkActivity
import com.selnotro.atwork.modules.contact.service.UserRemarkService
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import com.w6s.getCtxApp
import com.velbevan.workplus.nanxing.StartSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer

/**
 * Job 12, remarks: a remark typed on the profile's remark screen is saved with its pinyin (from
 * the server) and is the colleague's remark from then on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class RemarkJobTest {

    private lateinit var server: StandInServer

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun remarkTypedOnTheRemarkScreenIsSavedWithItsPinyin() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice", "bob:pw:Bob")
        val bob = server.store.accountByLoginName("bob")

        val intent = Intent(getCtxApp(), ModifyRemarkActivity::class.java)
            .putExtra("userId", bob.user_id).putExtra("domainId", bob.domain_id)
        val activity = Robolectric.buildActivity(ModifyRemarkActivity::class.java, intent).setup().get()
        // The remark is typed into this field.
        activity.findViewById<EditText>(R.id.modify_tel_edit).setText("张三")
        // Tapping this title-bar text saves the remark.
        activity.findViewById<android.view.View>(R.id.title_bar_common_right_text).performClick()

        // The screen finishes only after saving, so this waits for the saved remark to exist.
        StartSupport.waitUntil { activity.isFinishing }
        val remark = UserRemarkService.getUserRemark(bob.user_id)!!
        // For "张三" the pinyin must be "zhangsan" and the initials "zs", the first letter of each
        // syllable.
        assertEquals(listOf("张三", "zhangsan", "zs"), listOf(remark.nameRemarked, remark.pinyin, remark.initial))
    }
}

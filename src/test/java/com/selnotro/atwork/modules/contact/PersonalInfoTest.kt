package com.selnotro.atwork.modules.contact

import android.widget.TextView
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import com.w6s.getCtxApp
import com.velbevan.workplus.nanxing.StartSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer
import standin.server.Store

/**
 * Job 12, a user's profile: opened with only a user's id (as a chat or task row hands it on), the
 * profile asks the server and shows the user's name and username.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class PersonalInfoTest {

    private lateinit var server: StandInServer
    private lateinit var bob: Store.Account

    @Before
    fun setUp() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice", "bob:pw:Bob")
        bob = server.store.accountByLoginName("bob")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun profileOpenedByIdShowsTheUserFromTheServer() {
        // No name is set here, so whatever the screen shows must come from the server.
        val user = User().apply {
            mUserId = bob.user_id
            mDomainId = bob.domain_id
        }
        val activity = Robolectric.buildActivity(PersonalInfoActivity::class.java,
            PersonalInfoActivity.getIntent(getCtxApp(), user)).setup().get()
        val tvName = activity.findViewById<TextView>(R.id.tv_name)
        // The server's answer arrives after setup returns, so the screen is polled until the name
        // appears.
        StartSupport.waitUntil { "Bob" == tvName.text.toString() }
        assertEquals("Bob", tvName.text.toString())
        // By the time the name shows, the username must be there too.
        assertEquals("bob", activity.findViewById<TextView>(R.id.tv_username).text.toString())
    }
}

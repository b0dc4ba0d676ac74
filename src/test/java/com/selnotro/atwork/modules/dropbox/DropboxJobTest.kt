/*
 * Runs SaveToDropboxActivity twice against the test's own server, which is seeded with media m1.
 * The first run, in save mode, stores a chat file message; the second, in send mode, picks the
 * saved entry. The screens load in the background, so waitFor drives the main looper in 10 ms
 * steps for up to ten seconds. DropboxBaseActivity.mSelectedDropbox is static: it is read after
 * the send screen closes and cleared in tearDown, so later tests start without it.
 */
package com.selnotro.atwork.modules.dropbox

import android.app.Activity
import android.os.Looper
import android.widget.ListView
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.modules.dropbox.activity.DropboxBaseActivity
import com.selnotro.atwork.modules.dropbox.activity.SaveToDropboxActivity
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.MediaEndpoints
import standin.server.StandInServer

/**
 * A chat file saved into the user's own dropbox lists there, and picked from the dropbox it goes
 * back as a file message of the same media, through the dropbox screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class DropboxJobTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice")
        // m1 is put into the media table so that the file message and the dropbox entry both refer
        // to media the server knows.
        server.store.table("media")["m1"] = MediaEndpoints.Media().apply { id = "m1"; name = "plan.pdf"; size = 5 }
    }

    @After
    fun tearDown() {
        server.stop()
        DropboxBaseActivity.mSelectedDropbox.clear()
    }

    /**
     * Loops until the condition holds or ten seconds pass, idling the main looper on each turn so
     * posted work runs. The final assert fails the test on a timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /**
     * Builds a user-owned dropbox entry for m1. A fresh one is made for each screen.
     */
    private fun ownBox() = Dropbox().apply {
        mSourceType = Dropbox.SourceType.User
        mMediaId = "m1"
        mFileName = "plan.pdf"
    }

    @Test
    fun aSavedChatFileIsPickedBackAsAMessageOfItsMedia() {
        val context = RuntimeEnvironment.getApplication()
        val file = FileTransferChatMessage().apply { mediaId = "m1"; name = "plan.pdf" }
        val save = Robolectric.buildActivity(SaveToDropboxActivity::class.java,
            SaveToDropboxActivity.getIntent(context, ownBox(), file)).setup().get()
        // The list adapter is only set once the folder has loaded, and only then is done pressed.
        waitFor { null != save.findViewById<ListView>(R.id.lv_dropbox).adapter }
        save.findViewById<android.view.View>(R.id.tv_dropbox_done).performClick()
        waitFor { save.isFinishing }
        // RESULT_OK shows that the save finished.
        assertEquals(Activity.RESULT_OK, shadowOf(save).resultCode)

        val send = Robolectric.buildActivity(SaveToDropboxActivity::class.java,
            SaveToDropboxActivity.getIntent(context, ownBox(), DropboxBaseActivity.DisplayMode.Send, false)).setup().get()
        val list = send.findViewById<ListView>(R.id.lv_dropbox)
        // Waits for exactly one entry, the file saved in the first half of the test.
        waitFor { 1 == list.adapter?.count }
        // Clicking row 0 selects it; a null view and id 0 are enough for performItemClick.
        list.performItemClick(null, 0, 0)
        send.findViewById<android.view.View>(R.id.tv_dropbox_done).performClick()
        waitFor { send.isFinishing }
        @Suppress("UNCHECKED_CAST")
        val messages = shadowOf(send).resultIntent.getSerializableExtra("KEY_INTENT_SELECT_DROPBOX_SEND") as ArrayList<ChatPostMessage>
        assertEquals(listOf("m1"), messages.map { (it as FileTransferChatMessage).mediaId })
        // The static selection still holds the picked entry after the screen has closed.
        assertEquals("plan.pdf", DropboxBaseActivity.mSelectedDropbox.single().mFileName)
    }
}

/*
 * Runs Translator against a server that knows one translation app key and its secret. A text
 * message received into ChatSessionDataWrap is read back from bob's chat and translated to
 * English; then the same key with a wrong secret yields no translation. The first test needs a set
 * order: the app table is filled before the server starts, the API URL points at it, and the
 * translation config and SDK type are set before translate is called. A second test shows the
 * voice-to-text dialog is added and showing once the looper idles. tearDown clears the chat
 * sessions and stops the server.
 */
package com.selnotro.translate

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksTextTranslate
import com.selnotro.atwork.infrastructure.model.translate.TextTranslateSdkType
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.fragment.ChatRecordToTranslateVoiceDialogFragment
import com.selnotro.atwork.modules.chat.inter.ChatDetailInputListener
import com.selnotro.translate.youdao.TranslateLanguageType
import com.velbevan.workplus.nanxing.ApiSettingSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.StandInServer
import java.lang.reflect.Proxy

/**
 * Job 11: a received text message is translated through the configured translation service; a wrong app secret gets no translation.
 * Voice to text: the recording dialog, given the chat's input listener, stays open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class TranslateJobTest {

    private val server = StandInServer()

    @After
    fun tearDown() {
        ChatSessionDataWrap.getInstance().clear()
        server.stop()
    }

    private fun translate(text: String): String? {
        // The sentinel tells "no answer yet" apart from a null answer, since a failed translation
        // answers null. If 10 seconds pass without the callback, the sentinel itself is returned.
        var answer: String? = "(none yet)"
        Translator.getInstance().translate(text, null, TranslateLanguageType.TranslateLanguage.EN) { answer = it }
        val end = System.currentTimeMillis() + 10_000
        while ("(none yet)" == answer && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // Idling the main looper lets a result posted to it reach the callback. The sleep
            // before it gives the request time to finish.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return answer
    }

    @Test
    fun textIsTranslatedBySignedRequestAndAWrongSecretGetsNone() {
        server.store.table("translate_apps")["key1"] = "secret1"
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        val youdao = BeeWorksTextTranslate().apply { mYoudao.mAppId = "key1"; mYoudao.mAppSecret = "secret1"; mYoudao.mTranslateUrl = "translate" }
        BeeWorks.getInstance().config.beeWorkTextTranslate = youdao
        Translator.getInstance().setSdk(TextTranslateSdkType.YOUDAO)

        val received = TextChatMessage().apply {
            deliveryId = "m1"; from = "bob"; mFromType = ParticipantType.User; to = "alice"; mToType = ParticipantType.User; text = "你好 世界"
        }
        ChatSessionDataWrap.getInstance().receiveMessageSync(received)
        val text = (ChatSessionDataWrap.getInstance().getMessages("bob").single() as TextChatMessage).text
        // The text translated is the one read back from the stored chat, so this also checks that
        // the received message kept its text. The answer is that text behind an "[en] " tag.
        assertEquals("[en] 你好 世界", translate(text))

        youdao.mYoudao.mAppSecret = "wrong"
        // Only the secret changes while the key and URL stay the same, so the null answer depends
        // on the secret alone.
        assertNull(translate("你好"))
    }

    @Test
    fun theVoiceToTextDialogStaysOpenWithTheInputListener() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ChatRecordToTranslateVoiceDialogFragment()
        // The dynamic proxy answers every ChatDetailInputListener call with null. This is enough
        // for the dialog to hold a listener without any chat screen behind it.
        dialog.chatDetailInputListener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatDetailInputListener::class.java)) { _, _, _ -> null } as ChatDetailInputListener
        dialog.show(activity.supportFragmentManager, "voice")
        shadowOf(Looper.getMainLooper()).idle()
        // dialog?.isShowing is nullable, so comparing it with true counts a missing dialog as not
        // showing.
        assertTrue(dialog.isAdded && true == dialog.dialog?.isShowing)
    }
}

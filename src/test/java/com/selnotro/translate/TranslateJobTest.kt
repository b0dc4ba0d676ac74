package com.selnotro.translate

import android.os.Looper
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksTextTranslate
import com.selnotro.atwork.infrastructure.model.translate.TextTranslateSdkType
import com.selnotro.translate.youdao.TranslateLanguageType
import com.velbevan.workplus.nanxing.ApiSettingSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.StandInServer

/** Job 11: a text is translated through the configured translation service; a wrong app secret gets no translation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class TranslateJobTest {

    private val server = StandInServer()

    @After
    fun tearDown() = server.stop()

    private fun translate(text: String): String? {
        var answer: String? = "(none yet)"
        Translator.getInstance().translate(text, null, TranslateLanguageType.TranslateLanguage.EN) { answer = it }
        val end = System.currentTimeMillis() + 10_000
        while ("(none yet)" == answer && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return answer
    }

    @Test
    fun textIsTranslatedBySignedRequestAndAWrongSecretGetsNone() {
        server.store.table("translate_apps")["key1"] = "secret1"
        server.store.table("translate_words")["en:你好"] = "hello"
        server.store.table("translate_words")["en:世界"] = "world"
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        val youdao = BeeWorksTextTranslate().apply { mYoudao.mAppId = "key1"; mYoudao.mAppSecret = "secret1"; mYoudao.mTranslateUrl = server.baseUrl.trimEnd('/') }
        BeeWorks.getInstance().config.beeWorkTextTranslate = youdao
        Translator.getInstance().setSdk(TextTranslateSdkType.YOUDAO)

        assertEquals("hello world", translate("你好 世界"))

        youdao.mYoudao.mAppSecret = "wrong"
        assertNull(translate("你好"))
    }
}

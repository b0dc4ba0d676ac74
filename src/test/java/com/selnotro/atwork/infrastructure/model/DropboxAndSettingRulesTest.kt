/*
 * Checks three unrelated rules under Robolectric. First, a chat file message turned into a dropbox
 * entry takes its owner from the signed-in user. Second, session types map onto config-setting
 * source kinds. Third, names become full pinyin letters for search. The first test writes to
 * process-wide singletons (LoginUserInfo and AtworkConfig.DOMAIN_ID), so that setup has to run
 * before the conversion it checks.
 */
package com.selnotro.atwork.infrastructure.model

import android.app.Application
import android.content.Context
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox
import com.selnotro.atwork.infrastructure.model.setting.ConfigSetting
import com.selnotro.atwork.infrastructure.model.setting.BusinessCase
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.FirstLetterUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.selnotro.atwork.infrastructure.model.setting.SourceType as SettingSourceType

/** The dropbox entry of a chat file, config-setting keys, pinyin search letters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DropboxAndSettingRulesTest {

    /**
     * A getter, so each use asks Robolectric for the application of the running test rather than
     * keeping one from construction.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun aChatFileIsSavedIntoTheLoginUsersOwnDropbox() {
        // Signs in user u1 of domain d1; the entry's mSourceId is expected to be this login's user
        // id, u1.
        LoginUserInfo.getInstance().setLoginUserBasic(context, "u1", "d1", "alice", "alice", "Alice",
            null, null, null, null, null, null)
        // The expected mDomainId d1 matches both the login domain and this global, so the test
        // does not tell which of the two the conversion reads.
        AtworkConfig.DOMAIN_ID = "d1"
        val message = FileTransferChatMessage().apply { mediaId = "m1"; name = "a.pdf"; size = 42 }

        val dropbox = Dropbox.convertFromChatPostMessage(context, message)

        // The values are compared as one mixed list, where equality also needs the same boxed
        // type, so mFileSize has to hold a Long to equal 42L.
        assertEquals(listOf("d1", "u1", Dropbox.SourceType.User, "m1", "a.pdf", 42L),
            listOf(dropbox.mDomainId, dropbox.mSourceId, dropbox.mSourceType, dropbox.mMediaId, dropbox.mFileName, dropbox.mFileSize))
    }

    @Test
    fun settingsOfFederationChatsShareTheirPlainKindAndOnlyOneIsOn() {
        // Federation chats map to the same setting kind as their plain counterparts, a light app
        // maps to APP, and a null session type gives UNKNOWN rather than an exception.
        assertEquals(SettingSourceType.USER, SettingSourceType.valueOf(SessionType.FederationUser))
        assertEquals(SettingSourceType.DISCUSSION, SettingSourceType.valueOf(SessionType.FederationDiscussion))
        assertEquals(SettingSourceType.APP, SettingSourceType.valueOf(SessionType.LightApp))
        // The cast picks the valueOf overload that takes a SessionType.
        assertEquals(SettingSourceType.UNKNOWN, SettingSourceType.valueOf(null as SessionType?))

        // A setting for discussion g1 in the ONLY_OWNER_ADD case; isOpen reads mValue, where 2
        // counts as off and 1 as on.
        val setting = ConfigSetting("g1", SettingSourceType.DISCUSSION, BusinessCase.ONLY_OWNER_ADD)
        setting.mValue = 2
        assertFalse(setting.isOpen)
        setting.mValue = 1
        assertTrue(setting.isOpen)
    }

    @Test
    fun chineseNamesAreSearchedByTheirFullPinyin() {
        // Chinese characters become their full pinyin with no separator, Latin text is lower-cased
        // with its spaces kept, and null gives an empty string.
        assertEquals("zhangsan", FirstLetterUtil.getFullLetter("张三"))
        assertEquals("li si a", FirstLetterUtil.getFullLetter("Li Si A"))
        assertEquals("", FirstLetterUtil.getFullLetter(null))
    }
}

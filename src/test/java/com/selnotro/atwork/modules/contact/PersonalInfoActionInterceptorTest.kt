/*
 * Checks how a discussion's private-chat ban affects the same signed-in user as an admin and as a
 * plain member. The test signs in as "alice", stores a ban setting with value 1 for discussion
 * "g1", and builds that discussion with Alice as its only member. check then runs checkAction with
 * the discussion as its source context and returns the result. The result is true while Alice is
 * an admin and false once her role is changed to member.
 */
package com.selnotro.atwork.modules.contact

import android.os.Looper
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.SourceContext
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionMember
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionMemberRole
import com.selnotro.atwork.infrastructure.model.setting.BusinessCase
import com.selnotro.atwork.infrastructure.model.setting.ConfigSetting
import com.selnotro.atwork.infrastructure.model.setting.SourceType
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.velbevan.db.service.repository.ConfigSettingRepository
import com.w6s.getCtxApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A discussion that bans private chat keeps its plain members from opening a member's profile to
 * chat; its admins may still.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class PersonalInfoActionInterceptorTest {

    /**
     * Returns null if the callback has not answered within 5 s, which makes the assertEquals calls
     * fail.
     */
    private fun check(discussion: Discussion): Boolean? {
        var result: Boolean? = null
        checkAction(getCtxApp(), SourceContext(discussion = discussion)) { result = it }
        val end = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < end) {
            // Idling the main looper lets a callback posted there run. The loop stops as soon as
            // result is set.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result
    }

    @Test
    fun privateChatBanHoldsForMembersButNotAdmins() {
        // Signs in with user id "alice", the same id given to the discussion member below.
        LoginUserInfo.getInstance().setLoginUserBasic(getCtxApp(), "alice", "d", "alice", "alice", "Alice",
            null, null, null, null, null, null)
        ConfigSettingRepository.getInstance().insertOrUpdateConfigSettings(listOf(
            ConfigSetting("g1", SourceType.DISCUSSION, BusinessCase.CHAT_PRIVATELY_BAN).apply { mValue = 1 }))
        val alice = DiscussionMember().apply { userId = "alice"; role = DiscussionMemberRole.admin }
        val discussion = Discussion().apply { mDiscussionId = "g1"; mMemberList.add(alice) }

        assertEquals(true, check(discussion))
        // The role is changed on the same member object, so the second check sees the same
        // discussion with only the role different.
        alice.role = DiscussionMemberRole.member
        assertEquals(false, check(discussion))
    }
}

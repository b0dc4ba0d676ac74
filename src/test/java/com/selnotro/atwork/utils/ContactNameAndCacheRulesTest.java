/*
 * Checks two lookup rules against the shared singleton caches, each seeded directly with no
 * network. ContactShowNameHelper takes the name from a cached Discussion member when a discussion
 * id is given, and from the cached User otherwise. MessageCache keeps messages for each session by
 * delivery id.
 */
package com.selnotro.atwork.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.selnotro.atwork.api.sdk.ApiDbTestApplication;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionMember;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.manager.model.SetReadableNameParams;
import com.velbevan.cache.DiscussionCache;
import com.velbevan.cache.MessageCache;
import com.velbevan.cache.UserCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/**
 * Which name a contact is shown under, and how the session message cache replaces messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApiDbTestApplication.class)
public class ContactNameAndCacheRulesTest {

    @Test
    public void nicknameInDiscussionWinsOverUserName() {
        User user = new User();
        user.mUserId = "u1";
        user.mName = "Alice";
        user.mUsername = "alice";
        // mName and mUsername hold different values, so the result shows which one the helper
        // picks.
        UserCache.getInstance().setUserCache(user, "id");

        DiscussionMember member = new DiscussionMember();
        member.userId = "u1";
        member.displayName = "Team lead";
        Discussion discussion = new Discussion();
        discussion.mDiscussionId = "d1";
        // The member points to the cached user by userId and carries the name used inside
        // discussion d1.
        discussion.mMemberList.add(member);
        DiscussionCache.getInstance().setDiscussionCache(discussion);

        SetReadableNameParams inDiscussion = SetReadableNameParams.newSetReadableNameParams()
                .setUserId("u1").setDomainId("dom").setDiscussionId("d1");
        // With d1 given, the member's displayName wins over the user's name.
        assertEquals("Team lead", ContactShowNameHelper.getReadableNameSync(inDiscussion));

        SetReadableNameParams alone = SetReadableNameParams.newSetReadableNameParams()
                .setUserId("u1").setDomainId("dom");
        // Without a discussion id, mName is used rather than mUsername.
        assertEquals("Alice", ContactShowNameHelper.getReadableNameSync(alone));
    }

    @Test
    public void replacedMessageTakesThePlaceOfTheOneWithTheSameDeliveryId() {
        TextChatMessage first = new TextChatMessage();
        first.deliveryId = "m1";
        TextChatMessage override = new TextChatMessage();
        override.deliveryId = "m1";

        MessageCache.getInstance().replaceMessageList("s1", Collections.singletonList(first));
        // Both lists hold a message with delivery id m1 in session s1, so the second one takes the
        // first one's place.
        MessageCache.getInstance().replaceMessageList("s1", Collections.singletonList(override));

        assertSame(override, MessageCache.getInstance().queryMessage("s1", "m1"));
        // Ids not in the session are skipped, so asking for m1 and m2 gives one message; session
        // s2 has nothing, so the lookup gives null.
        assertEquals(1, MessageCache.getInstance().queryMessages("s1", Arrays.asList("m1", "m2")).size());
        assertNull(MessageCache.getInstance().queryMessage("s2", "m1"));
    }
}

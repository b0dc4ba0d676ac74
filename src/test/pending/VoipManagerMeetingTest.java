package com.selnotro.atwork.modules.voip.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.selnotro.atwork.api.sdk.voip.responseJson.CreateOrQueryMeetingResponseJson;
import com.selnotro.atwork.api.sdk.voip.responseJson.JoinConfResponseJson;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo;
import com.selnotro.atwork.infrastructure.model.voip.VoipRequestParams;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.StandInServer;
import standin.server.Store;

/**
 * A voip meeting created through the app's meeting API is kept by the server with its members;
 * the invited member finds it among their meetings, and joining hands them the key of the
 * meeting's room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoipManagerMeetingTest {

    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        server.start();
        context = RuntimeEnvironment.getApplication();
        BeeWorks.getInstance().reInitBeeWorks(context);
        BeeWorks.getInstance().config.apiUrl = server.getBaseUrl();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void createdMeetingReachesTheInviteeWhoJoinsItsRoom() throws Exception {
        Store store = server.getStore();
        Store.Account alice = store.createAccount("alice", "secret", "Alice");
        Store.Account bob = store.createAccount("bob", "secret", "Bob");

        signIn(store.issueToken(alice).access_token);
        MeetingInfo meetingInfo = new MeetingInfo();
        meetingInfo.mType = MeetingInfo.Type.USER;
        meetingInfo.mId = bob.user_id;
        AtomicReference<CreateOrQueryMeetingResponseJson> created = new AtomicReference<>();
        VoipManager.getInstance().createMeeting(context, meetingInfo, VoipType.VOICE, Arrays.asList(user(alice), user(bob)),
                new VoipManager.OnCreateAndQueryVoipMeetingListener() {
                    @Override
                    public void onSuccess(CreateOrQueryMeetingResponseJson responseJson) {
                        created.set(responseJson);
                    }

                    @Override
                    public void networkFail(int errorCode, String errorMsg) {
                        throw new AssertionError(errorCode + " " + errorMsg);
                    }
                });
        await(created);
        String meetingId = created.get().mResult.mMeetingId;
        assertNotNull(meetingId);
        assertEquals(2, created.get().toVoipMeetingGroup(null).mParticipantList.size());

        signIn(store.issueToken(bob).access_token);
        AtomicReference<List<? extends CreateOrQueryMeetingResponseJson.Result>> bobsMeetings = new AtomicReference<>();
        VoipManager.getInstance().queryMeetingsRemote(context, new VoipManager.OnQueryVoipMeetingsListener() {
            @Override
            public void onSuccess(List<? extends CreateOrQueryMeetingResponseJson.Result> meetings) {
                bobsMeetings.set(meetings);
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                throw new AssertionError(errorCode + " " + errorMsg);
            }
        });
        await(bobsMeetings);
        assertEquals(1, bobsMeetings.get().size());
        assertEquals(meetingId, bobsMeetings.get().get(0).mMeetingId);

        AtomicReference<JoinConfResponseJson.Result> joined = new AtomicReference<>();
        VoipRequestParams params = new VoipRequestParams();
        params.setVoipType(VoipType.VOICE);
        VoipManager.getInstance().joinMeeting(context, meetingId, params, new VoipManager.OnGetJoinTokenListener() {
            @Override
            public void onSuccess(JoinConfResponseJson.Result result) {
                joined.set(result);
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                throw new AssertionError(errorCode + " " + errorMsg);
            }
        });
        await(joined);
        assertEquals("room-" + meetingId + "-" + bob.user_id, joined.get().mToken);
        assertEquals("VOICE", joined.get().voipType);
    }

    @Test
    public void strangerCannotJoinAnotherUsersMeeting() throws Exception {
        Store store = server.getStore();
        Store.Account alice = store.createAccount("alice", "secret", "Alice");
        Store.Account bob = store.createAccount("bob", "secret", "Bob");
        Store.Account eve = store.createAccount("eve", "secret", "Eve");
        signIn(store.issueToken(alice).access_token);
        AtomicReference<CreateOrQueryMeetingResponseJson> created = new AtomicReference<>();
        VoipManager.getInstance().createMeeting(context, new MeetingInfo(), VoipType.VIDEO, Arrays.asList(user(alice), user(bob)),
                new VoipManager.OnCreateAndQueryVoipMeetingListener() {
                    @Override
                    public void onSuccess(CreateOrQueryMeetingResponseJson responseJson) {
                        created.set(responseJson);
                    }

                    @Override
                    public void networkFail(int errorCode, String errorMsg) {
                    }
                });
        await(created);

        signIn(store.issueToken(eve).access_token);
        AtomicReference<Integer> failed = new AtomicReference<>();
        VoipManager.getInstance().joinMeeting(context, created.get().mResult.mMeetingId, new VoipRequestParams(), new VoipManager.OnGetJoinTokenListener() {
            @Override
            public void onSuccess(JoinConfResponseJson.Result result) {
                throw new AssertionError("a stranger got the room key");
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                failed.set(errorCode);
            }
        });
        await(failed);
        assertEquals(206001, (int) failed.get());
    }

    private void signIn(String accessToken) {
        LoginToken token = new LoginToken();
        token.accessToken = accessToken;
        LoginUserInfo.getInstance().setLoginToken(context, token);
    }

    private static UserHandleInfo user(Store.Account account) {
        UserHandleInfo user = new UserHandleInfo();
        user.userId = account.user_id;
        user.domainId = account.domain_id;
        user.mShowName = account.name;
        return user;
    }

    /** The listeners hear on the main thread once the request (on its own thread) is answered. */
    private static void await(AtomicReference<?> result) throws InterruptedException {
        for (int i = 0; i < 200 && null == result.get(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", null != result.get());
    }
}

/*
 * Drives ZoomVoipMeetingController.startCallByJoinKey and reads back two results from shared
 * singletons: the URL that ZoomManager holds as its current meeting, and the call state that
 * CurrentVoipMeetingManager keeps. setUp logs a user in and initialises the controller. tearDown
 * clears the current meeting so state from one test does not carry into the next. The last checks
 * show that a key with no current meeting set leaves the URL from the previous join in place.
 */
package com.selnotro.atwork.modules.voip.support.zoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selnotro.atwork.api.sdk.ApiDbTestApplication;
import android.content.Context;

import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager;
import com.selnotro.atwork.infrastructure.manager.zoom.ZoomManager;
import com.selnotro.atwork.infrastructure.model.voip.CallState;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Joining a zoom voip call by its join key hands the zoom SDK the meeting URL: a join link gets
 * the login user's name unless it names one; a "token" link starts the meeting as it is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApiDbTestApplication.class)
public class ZoomVoipMeetingControllerTest {

    @Before
    public void setUp() {
        // The same Robolectric application context goes to both the login store and the
        // controller.
        Context context = RuntimeEnvironment.getApplication();
        // The display name "Alice" is what the join-link test expects to see appended as
        // uname=Alice.
        LoginUserInfo.getInstance().setLoginUserBasic(context, "u1", "d1", "alice", "alice", "Alice",
                null, null, null, null, null, null);
        ZoomVoipMeetingController.INSTANCE.initController(context);
    }

    @After
    public void tearDown() {
        // Clears the singleton's meeting and call state, so each test sets its own current meeting
        // before joining.
        CurrentVoipMeetingManager.INSTANCE.clearData();
    }

    @Test
    public void joinLinkGetsTheUserNameAndTheCallRuns() {
        // The meeting id set here is the same key passed on the next line.
        CurrentVoipMeetingManager.INSTANCE.setCurrentVoipMeeting("conf-1");
        ZoomVoipMeetingController.INSTANCE.startCallByJoinKey("conf-1", "https://zoom.test/j/123?pwd=x");

        assertEquals("https://zoom.test/j/123?pwd=x&uname=Alice", ZoomManager.INSTANCE.getCurrentMeeting().getMeetingUrl());
        // A join link moves the call straight to CallState_Calling, unlike the token link below.
        assertEquals(CallState.CallState_Calling, CurrentVoipMeetingManager.INSTANCE.getCallState());
    }

    @Test
    public void linkRulesNamedUserAndTokenAndNoMeeting() {
        CurrentVoipMeetingManager.INSTANCE.setCurrentVoipMeeting("conf-2");
        // A link that already carries uname keeps it: "uname=Bob" is neither replaced nor doubled
        // by the login user's name.
        ZoomVoipMeetingController.INSTANCE.startCallByJoinKey("conf-2", "https://zoom.test/j/9?uname=Bob");
        assertEquals("https://zoom.test/j/9?uname=Bob", ZoomManager.INSTANCE.getCurrentMeeting().getMeetingUrl());

        CurrentVoipMeetingManager.INSTANCE.setCurrentVoipMeeting("conf-4");
        // A "token" query marks a start link, and its URL reaches ZoomManager unchanged, with no
        // uname added.
        ZoomVoipMeetingController.INSTANCE.startCallByJoinKey("conf-4", "https://zoom.test/s/9?token=t1");
        assertEquals("https://zoom.test/s/9?token=t1", ZoomManager.INSTANCE.getCurrentMeeting().getMeetingUrl());
        // a started meeting waits for the SDK: the call stays at StartCall
        assertEquals(CallState.CallState_StartCall, CurrentVoipMeetingManager.INSTANCE.getCallState());

        // With the current meeting cleared, the "conf-3" key below has nothing to match.
        CurrentVoipMeetingManager.INSTANCE.clearData();
        ZoomVoipMeetingController.INSTANCE.startCallByJoinKey("conf-3", "https://zoom.test/j/7");
        // The URL is still the conf-4 token link, so the conf-3 join never reached ZoomManager.
        assertEquals("https://zoom.test/s/9?token=t1", ZoomManager.INSTANCE.getCurrentMeeting().getMeetingUrl());
    }
}

// Stand-in for the Jitsi Meet SDK (not served by the registry): the meeting screen. No meeting engine runs here: the screen shows the room name, and its
// hang-up button, a hang-up broadcast (BroadcastIntentHelper.buildHangUpIntent) or the back key ends it, with the
// terminated and ready-to-close events sent as the SDK sends them; its invite button sends the external-invitation event.
package org.jitsi.meet.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;

// R of the SDK's package: the app code reads its ids and strings (aapt writes it for this import)
import org.jitsi.meet.sdk.R;

/**
 * Launching passes the options as a Parcelable extra. onCreate builds the screen, listens for the
 * hang-up broadcast until onDestroy, and sends the will-join event. leave(), guarded by
 * terminated, sends terminated, then ready-to-close, then finishes, so that sequence runs only
 * once however often hang-up, back or the broadcast arrive.
 */
public class JitsiMeetActivity extends AppCompatActivity {

    public static final String ACTION_JITSI_MEET_CONFERENCE = "org.jitsi.meet.CONFERENCE";
    private static final String JITSI_MEET_CONFERENCE_OPTIONS = "JitsiMeetConferenceOptions";

    private boolean terminated;

    private final BroadcastReceiver hangUpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            leave();
        }
    };

    public static void launch(Context context, JitsiMeetConferenceOptions options) {
        Intent intent = new Intent(context, JitsiMeetActivity.class);
        intent.setAction(ACTION_JITSI_MEET_CONFERENCE);
        intent.putExtra(JITSI_MEET_CONFERENCE_OPTIONS, options);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JitsiMeetConferenceOptions options = getIntent().getParcelableExtra(JITSI_MEET_CONFERENCE_OPTIONS);
        TextView room = new TextView(this);
        room.setGravity(Gravity.CENTER);
        room.setText(options == null || options.getRoom() == null ? "" : options.getRoom());
        Button hangUp = new Button(this);
        hangUp.setId(R.id.hang_up);
        hangUp.setText("Hang up");
        hangUp.setOnClickListener(v -> leave());
        Button invite = new Button(this);
        invite.setText("Invite");
        invite.setOnClickListener(v -> onExternalInvitation(new HashMap<>()));
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(room);
        screen.addView(invite);
        screen.addView(hangUp);
        setContentView(screen);
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(hangUpReceiver, new IntentFilter(BroadcastIntentHelper.ACTION_HANG_UP));
        HashMap<String, Object> data = new HashMap<>();
        data.put("url", options == null || options.getServerURL() == null ? null
                : options.getServerURL() + "/" + options.getRoom());
        // This stub sends the will-join event as soon as the screen is created, and it never calls
        // onConferenceJoined or the participant handlers itself. In the SDK these events come from
        // the running meeting.
        onConferenceWillJoin(data);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(hangUpReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        leave();
    }

    private void leave() {
        if (terminated) {
            return;
        }
        terminated = true;
        onConferenceTerminated(new HashMap<>());
        onReadyToClose();
    }

    private void broadcast(BroadcastEvent.Type type, HashMap<String, Object> data) {
        Intent intent = new Intent(type.getAction());
        if (data != null) {
            for (java.util.Map.Entry<String, Object> entry : data.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    protected void onConferenceJoined(HashMap<String, Object> extraData) {
        broadcast(BroadcastEvent.Type.CONFERENCE_JOINED, extraData);
    }

    protected void onConferenceWillJoin(HashMap<String, Object> extraData) {
        broadcast(BroadcastEvent.Type.CONFERENCE_WILL_JOIN, extraData);
    }

    protected void onConferenceTerminated(HashMap<String, Object> extraData) {
        broadcast(BroadcastEvent.Type.CONFERENCE_TERMINATED, extraData);
    }

    protected void onParticipantJoined(HashMap<String, Object> extraData) {
        broadcast(BroadcastEvent.Type.PARTICIPANT_JOINED, extraData);
    }

    protected void onParticipantLeft(HashMap<String, Object> extraData) {
        broadcast(BroadcastEvent.Type.PARTICIPANT_LEFT, extraData);
    }

    protected void onReadyToClose() {
        broadcast(BroadcastEvent.Type.READY_TO_CLOSE, null);
        finish();
    }

    protected void onExternalInvitation(HashMap<String, Object> extraData) {
        broadcast(BroadcastEvent.Type.EXTERNAL_INVITATION, extraData);
    }

    protected void onNewJwtUserJoined(HashMap<String, Object> extraData) {
        broadcast(BroadcastEvent.Type.NEW_JWT_USER_JOINED, extraData);
    }
}

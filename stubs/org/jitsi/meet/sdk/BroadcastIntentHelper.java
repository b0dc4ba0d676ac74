// Stand-in for the Jitsi Meet SDK (not served by the registry): the intents the app broadcasts to a running meeting.
package org.jitsi.meet.sdk;

import android.content.Intent;

public class BroadcastIntentHelper {

    public static final String ACTION_HANG_UP = "org.jitsi.meet.HANG_UP";
    public static final String ACTION_SET_ALIAS_NAME = "org.jitsi.meet.SET_ALIAS_NAME";

    public static Intent buildHangUpIntent() {
        return new Intent(ACTION_HANG_UP);
    }

    public static Intent buildSetAliasNameIntent(String aliasName, String userId) {
        Intent intent = new Intent(ACTION_SET_ALIAS_NAME);
        intent.putExtra("aliasName", aliasName);
        intent.putExtra("userId", userId);
        return intent;
    }
}

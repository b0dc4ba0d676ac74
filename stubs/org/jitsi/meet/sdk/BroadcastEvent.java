// Stand-in for the Jitsi Meet SDK (not served by the registry): an event the meeting sends as a local broadcast (action "org.jitsi.meet.<TYPE>", its data
// in the extras).
package org.jitsi.meet.sdk;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

public class BroadcastEvent {

    private final Type type;
    private final HashMap<String, Object> data = new HashMap<>();

    public BroadcastEvent(Intent intent) {
        this.type = Type.buildTypeFromAction(intent.getAction());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                data.put(key, extras.get(key));
            }
        }
    }

    public Type getType() {
        return type;
    }

    public HashMap<String, Object> getData() {
        return data;
    }

    /**
     * Only these types are listed, so other actions the Jitsi Meet SDK broadcasts, such as
     * AUDIO_MUTED_CHANGED, get a null type here.
     */
    public enum Type {
        CONFERENCE_JOINED("org.jitsi.meet.CONFERENCE_JOINED"),
        CONFERENCE_TERMINATED("org.jitsi.meet.CONFERENCE_TERMINATED"),
        CONFERENCE_WILL_JOIN("org.jitsi.meet.CONFERENCE_WILL_JOIN"),
        PARTICIPANT_JOINED("org.jitsi.meet.PARTICIPANT_JOINED"),
        PARTICIPANT_LEFT("org.jitsi.meet.PARTICIPANT_LEFT"),
        READY_TO_CLOSE("org.jitsi.meet.READY_TO_CLOSE"),
        EXTERNAL_INVITATION("org.jitsi.meet.EXTERNAL_INVITATION"),
        NEW_JWT_USER_JOINED("org.jitsi.meet.NEW_JWT_USER_JOINED");

        private final String action;

        Type(String action) {
            this.action = action;
        }

        public String getAction() {
            return action;
        }

        static Type buildTypeFromAction(String action) {
            for (Type type : values()) {
                if (type.action.equals(action)) {
                    return type;
                }
            }
            return null;
        }
    }
}

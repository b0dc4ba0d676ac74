// Stand-in for the Jitsi Meet SDK (not served by the registry): the local participant's name, e-mail and avatar.
package org.jitsi.meet.sdk;

import android.os.Bundle;

import java.net.URL;

/**
 * Holds the local participant's name, e-mail and avatar; asBundle flattens them to strings for the
 * conference options.
 */
public class JitsiMeetUserInfo {

    private String displayName;
    private String email;
    private URL avatar;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public URL getAvatar() {
        return avatar;
    }

    public void setAvatar(URL avatar) {
        this.avatar = avatar;
    }

    Bundle asBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("displayName", displayName);
        bundle.putString("email", email);
        bundle.putString("avatarURL", avatar == null ? null : avatar.toString());
        return bundle;
    }
}

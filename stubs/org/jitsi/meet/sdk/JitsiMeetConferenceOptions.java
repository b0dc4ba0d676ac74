// Stand-in for the Jitsi Meet SDK (not served by the registry): what to join (server, room, token, subject, user, flags); passed to the meeting activity
// as a Parcelable extra.
package org.jitsi.meet.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Keeps every value in one Bundle, and only that Bundle is parcelled. The Builder fills three
 * bundles, and build() copies them, nesting flags and config, so reusing the builder later does
 * not change options already built. The subject is stored both at top level and in config, and
 * getFeatureFlags gives an empty Bundle rather than null.
 */
public class JitsiMeetConferenceOptions implements Parcelable {

    private final Bundle bundle;

    private JitsiMeetConferenceOptions(Bundle bundle) {
        this.bundle = bundle;
    }

    public URL getServerURL() {
        String url = bundle.getString("serverURL");
        try {
            return url == null ? null : new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public String getRoom() {
        return bundle.getString("room");
    }

    public String getToken() {
        return bundle.getString("token");
    }

    public String getSubject() {
        return bundle.getString("subject");
    }

    public Bundle getFeatureFlags() {
        Bundle flags = bundle.getBundle("flags");
        return flags == null ? new Bundle() : flags;
    }

    public static class Builder {

        private final Bundle bundle = new Bundle();
        private final Bundle flags = new Bundle();
        private final Bundle config = new Bundle();

        public Builder setServerURL(URL url) {
            bundle.putString("serverURL", url == null ? null : url.toString());
            return this;
        }

        public Builder setRoom(String room) {
            bundle.putString("room", room);
            return this;
        }

        public Builder setToken(String token) {
            bundle.putString("token", token);
            return this;
        }

        public Builder setSubject(String subject) {
            config.putString("subject", subject);
            bundle.putString("subject", subject);
            return this;
        }

        public Builder setAudioOnly(boolean audioOnly) {
            config.putBoolean("startAudioOnly", audioOnly);
            return this;
        }

        public Builder setConfigOverride(String key, boolean value) {
            config.putBoolean(key, value);
            return this;
        }

        public Builder setFeatureFlag(String flag, boolean value) {
            flags.putBoolean(flag, value);
            return this;
        }

        public Builder setUserInfo(JitsiMeetUserInfo userInfo) {
            bundle.putBundle("userInfo", userInfo == null ? null : userInfo.asBundle());
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            Bundle all = new Bundle(bundle);
            all.putBundle("flags", new Bundle(flags));
            all.putBundle("config", new Bundle(config));
            return new JitsiMeetConferenceOptions(all);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }

    public static final Creator<JitsiMeetConferenceOptions> CREATOR = new Creator<JitsiMeetConferenceOptions>() {
        @Override
        public JitsiMeetConferenceOptions createFromParcel(Parcel in) {
            return new JitsiMeetConferenceOptions(in.readBundle(JitsiMeetConferenceOptions.class.getClassLoader()));
        }

        @Override
        public JitsiMeetConferenceOptions[] newArray(int size) {
            return new JitsiMeetConferenceOptions[size];
        }
    };
}

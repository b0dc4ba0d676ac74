/*
 * A mentioned user with Gson keys user_id, user_domain and name; @Expose lets these fields through
 * when Gson is set to require it. The empty constructor leaves all three fields null. Builder
 * collects values and passes them to the three-argument constructor in build.
 */
package com.selnotro.atwork.infrastructure.newmessage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user mentioned (@) in a message; on the wire "user_id", "user_domain" and "name".
 */
public class AtUser implements Serializable {

    @Expose
    @SerializedName("user_id")
    public String mUserId;

    @Expose
    @SerializedName("user_domain")
    public String mDomainId;

    @Expose
    @SerializedName("name")
    public String mName;

    public AtUser() {
    }

    public AtUser(String userId, String domainId, String name) {
        mUserId = userId;
        mDomainId = domainId;
        mName = name;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Unlike UserTypingMessage's builder, this one keeps its own copies of the values and creates
     * a new AtUser on each build, so one builder can produce several independent users.
     */
    public static final class Builder {
        private String mUserId;
        private String mDomainId;
        private String mName;

        public Builder setUserId(String userId) {
            mUserId = userId;
            return this;
        }

        public Builder setDomainId(String domainId) {
            mDomainId = domainId;
            return this;
        }

        public Builder setName(String name) {
            mName = name;
            return this;
        }

        public AtUser build() {
            return new AtUser(mUserId, mDomainId, mName);
        }
    }
}

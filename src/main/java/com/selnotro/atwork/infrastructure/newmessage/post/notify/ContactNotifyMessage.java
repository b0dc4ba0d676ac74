/*
 * Reads a contact-change notice from a post map into an operation and a user. The operation string
 * is matched without regard to case, and the contact value is turned into a User by a Gson round
 * trip.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.notify;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.post.NotifyPostMessage;

import java.util.Map;

/**
 * A contact was added to or removed from the user's contacts. Body: "operation" and "contact"
 * (the user).
 */
public class ContactNotifyMessage extends NotifyPostMessage {

    public enum Operation {
        ADDED,
        REMOVED,
        UNKNOWN;

        /**
         * For example, "added" gives ADDED, while null or "blocked" gives UNKNOWN, so the result
         * is never null.
         */
        public static Operation fromString(String value) {
            if (null != value) {
                for (Operation operation : values()) {
                    if (operation.name().equalsIgnoreCase(value)) {
                        return operation;
                    }
                }
            }
            return UNKNOWN;
        }
    }

    public Operation mOperation = Operation.UNKNOWN;

    /**
     * Starts as an empty User so the field is never null, even without a contact in the body.
     */
    public User mContact = new User();

    public static ContactNotifyMessage getContactNotifyMessageFromJson(Map<String, Object> json) {
        ContactNotifyMessage message = new ContactNotifyMessage();
        message.initPostTypeMessageValue(json);
        message.mOperation = Operation.fromString(getString(message.mBody, "operation"));
        Object contact = message.mBody.get("contact");
        // With no contact, or when Gson reads null, the empty default User is kept.
        if (null != contact) {
            Gson gson = new Gson();
            User user = gson.fromJson(gson.toJson(contact), User.class);
            if (null != user) {
                message.mContact = user;
            }
        }
        return message;
    }
}

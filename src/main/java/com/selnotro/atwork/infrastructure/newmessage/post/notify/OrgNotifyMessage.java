package com.selnotro.atwork.infrastructure.newmessage.post.notify;

import com.selnotro.atwork.infrastructure.newmessage.post.NotifyPostMessage;

import java.util.Map;

/**
 * An organisation notice (join applications, membership changes), sent from the organisation
 * helper, whose session is keyed by FROM. Body: "operation" and "org_code".
 */
public class OrgNotifyMessage extends NotifyPostMessage {

    public static final String FROM = "ORG_HELPER";

    public String mOperation;

    public String mOrgCode;

    public static OrgNotifyMessage getOrgNotifyMessageFromJson(Map<String, Object> json) {
        OrgNotifyMessage message = new OrgNotifyMessage();
        message.initPostTypeMessageValue(json);
        message.mOperation = getString(message.mBody, "operation");
        message.mOrgCode = getString(message.mBody, "org_code");
        return message;
    }
}

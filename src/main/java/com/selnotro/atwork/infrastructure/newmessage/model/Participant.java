/*
 * Holds a participant's client id, domain id and type, bound by Gson annotations to the JSON keys
 * client_id, domain_id and type.
 */
package com.selnotro.atwork.infrastructure.newmessage.model;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class Participant {

    @SerializedName("client_id")
    public String clientId;

    @SerializedName("domain_id")
    public String domainId;

    @SerializedName("type")
    public ParticipantType type;

    public Participant() {}


    public Participant(String clientId, String domainId, ParticipantType type) {
        this.clientId=clientId;
        this.domainId=domainId;
        this.type=type;
    }

    /**
     * Builds a Participant from the nested "participant" map inside an already parsed JSON map,
     * returning null when that key is absent; type is left unset.
     */
    @Nullable
    public static Participant parseInfo(Map<String, Object> json) {
        //嵌套结构
        if (json.containsKey("participant")) {
            Participant participant = new Participant();
            // The cast is unchecked, so a value that is not a map fails here with
            // ClassCastException.
            Map<String, Object> params = (Map<String, Object>) json.get("participant");
            participant.clientId = PostTypeMessage.getString(params, "client_id");
            participant.domainId = PostTypeMessage.getString(params, "domain_id");

            return participant;
        }

        return null;
    }
}

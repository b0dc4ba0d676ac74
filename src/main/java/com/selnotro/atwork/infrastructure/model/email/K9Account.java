package com.selnotro.atwork.infrastructure.model.email;

import java.io.Serializable;

/**
 * A mail account of the mail module as the app keeps it: its uuid there, the session it is
 * shown in, the unread count and the newest mail seen.
 */
public class K9Account implements Serializable {

    /**
     * The id of the account's session in the app.
     */
    public String identifier;

    public String accountuuid;

    public int unread;

    public String latestemailid;
}

package com.selnotro.atwork.infrastructure.model.email;

import java.io.Serializable;

/**
 * A new mail as the mail app announces it by broadcast (the action is this class's name): which
 * account got it, from whom, its id and subject, and whether its session is open already.
 */
public class EmailMessage implements Serializable {

    public String accountUUID;

    public String accountFrom;

    public String messageID;

    public String emailSubject;

    public boolean sessionOpen;
}

package com.melletix.k9.mailstore;

import com.melletix.k9.mail.internet.MimeMessage;

/** A message as the account's local store keeps it, with its row id there. */
public class LocalMessage extends MimeMessage {
    private final long mDatabaseId;

    public LocalMessage(long databaseId) {
        mDatabaseId = databaseId;
    }

    public long getDatabaseId() {
        return mDatabaseId;
    }
}

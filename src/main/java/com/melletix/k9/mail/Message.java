/*
 * Base type of a message. Subclasses supply headers, dates, addresses and size, while this class
 * keeps the uid, the internal date and a set of flags. Flags live in an EnumSet; callers see it
 * only through an unmodifiable view and change it through setFlag or setFlags. olderThan prefers
 * the sent date and falls back to the internal date. calculateSize gets the size by writing the
 * whole message into a counting stream.
 */
package com.melletix.k9.mail;

import com.melletix.k9.logging.Timber;

import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.Set;

public abstract class Message implements Part {
    public enum RecipientType {
        TO, CC, BCC, X_ORIGINAL_TO, DELIVERED_TO, X_ENVELOPE_TO
    }

    protected String mUid;
    private final Set<Flag> mFlags = EnumSet.noneOf(Flag.class);
    private Date mInternalDate;

    /** True when the message is older than the given date (null: never older). */
    public boolean olderThan(Date earliestDate) {
        if (earliestDate == null) {
            return false;
        }
        // With no sent date, the internal date decides; with neither date, the message is never
        // older.
        Date myDate = getSentDate();
        if (myDate == null) {
            myDate = getInternalDate();
        }
        return myDate != null && myDate.before(earliestDate);
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public Date getInternalDate() {
        return mInternalDate;
    }

    public void setInternalDate(Date internalDate) {
        mInternalDate = internalDate;
    }

    public abstract String getSubject();

    public abstract void setSubject(String subject);

    public abstract Date getSentDate();

    public abstract void setSentDate(Date sentDate, boolean hideTimeZone);

    public abstract Address[] getRecipients(RecipientType type);

    public abstract Address[] getFrom();

    public abstract void setFrom(Address from);

    public abstract Address[] getSender();

    public abstract Address[] getReplyTo();

    public abstract String getMessageId();

    public abstract String[] getReferences();

    public abstract void setReferences(String references);

    public abstract long getSize();

    public Set<Flag> getFlags() {
        // This is a read-only view, not a copy, so later setFlag calls show through it.
        return Collections.unmodifiableSet(mFlags);
    }

    public void setFlag(Flag flag, boolean set) {
        if (set) {
            mFlags.add(flag);
        } else {
            mFlags.remove(flag);
        }
    }

    public void setFlags(Set<Flag> flags, boolean set) {
        for (Flag flag : flags) {
            setFlag(flag, set);
        }
    }

    public boolean isSet(Flag flag) {
        return mFlags.contains(flag);
    }

    public void destroy() throws MessagingException {
    }

    /** The number of bytes {@link #writeTo} writes. */
    public long calculateSize() {
        // A one-element array is used because the anonymous stream can only capture effectively
        // final locals but must update the count.
        final long[] count = { 0 };
        try {
            writeTo(new java.io.OutputStream() {
                @Override
                public void write(int b) {
                    count[0]++;
                }

                // Bulk writes are counted by len, so the total does not depend on how writeTo
                // chunks its output.
                @Override
                public void write(byte[] b, int off, int len) {
                    count[0] += len;
                }
            });
        } catch (java.io.IOException | MessagingException e) {
            Timber.w(e, "Failed to calculate a message size");
            // A failure is logged and reported as size 0.
            return 0;
        }
        return count[0];
    }

    @Override
    public String getServerExtra() {
        return null;
    }

    @Override
    public void setServerExtra(String serverExtra) {
    }
}

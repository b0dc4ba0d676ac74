/*
 * Holds an address string and an optional display name, and converts lists of them to and from
 * header text. parse splits a list on commas or semicolons that sit outside quotes and angle
 * brackets. It then reads each piece either as name <email> or as a bare string containing '@'.
 * toString reverses this and quotes names that contain special characters. equals and hashCode
 * compare both fields.
 */
package com.melletix.k9.mail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.james.mime4j.codec.DecodeMonitor;
import org.apache.james.mime4j.codec.DecoderUtil;

/**
 * An e-mail address with an optional display name ("personal"), as in {@code "Name" <a@b.c>}.
 */
public class Address implements Serializable {
    private final String mAddress;
    private final String mPersonal;

    public Address(String address) {
        this(address, null);
    }

    public Address(String address, String personal) {
        mAddress = address;
        // A blank name is stored as null, so Address(a, "  ") equals Address(a, null).
        mPersonal = (personal == null || personal.trim().isEmpty()) ? null : personal.trim();
    }

    public String getAddress() {
        return mAddress;
    }

    public String getHostname() {
        if (mAddress == null) return null;
        int at = mAddress.lastIndexOf('@');
        return at < 0 ? null : mAddress.substring(at + 1);
    }

    public String getPersonal() {
        return mPersonal;
    }

    /** Parses a comma separated address list; unparsable parts are skipped. */
    public static Address[] parse(String addressList) {
        List<Address> addresses = new ArrayList<>();
        if (addressList == null || addressList.trim().isEmpty()) {
            return new Address[0];
        }
        for (String token : splitList(addressList)) {
            String item = token.trim();
            if (item.isEmpty()) continue;
            int lt = item.lastIndexOf('<');
            int gt = item.lastIndexOf('>');
            if (lt >= 0 && gt > lt) {
                String email = item.substring(lt + 1, gt).trim();
                String name = item.substring(0, lt).trim();
                // Surrounding quotes are stripped and escaped quotes inside are unescaped. Then
                // RFC 2047 encoded words are decoded, ignoring malformed ones.
                if (name.length() >= 2 && name.startsWith("\"") && name.endsWith("\"")) {
                    name = name.substring(1, name.length() - 1).replace("\\\"", "\"");
                }
                name = DecoderUtil.decodeEncodedWords(name, DecodeMonitor.SILENT);
                if (!email.isEmpty()) addresses.add(new Address(email, name));
            } else if (item.contains("@")) {
                addresses.add(new Address(item, null));
            }
        }
        return addresses.toArray(new Address[0]);
    }

    /** Like {@link #parse(String)} but for user input: anything without a valid form is ignored. */
    public static Address[] parseUnencoded(String addressList) {
        return parse(addressList);
    }

    private static List<String> splitList(String list) {
        List<String> parts = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean quoted = false;
        boolean angle = false;
        for (int i = 0; i < list.length(); i++) {
            char c = list.charAt(i);
            // A quote preceded by a backslash does not toggle quoting, so an escaped quote inside
            // a quoted name keeps the following commas inside it.
            if (c == '"' && (i == 0 || list.charAt(i - 1) != '\\')) quoted = !quoted;
            if (!quoted && c == '<') angle = true;
            if (!quoted && c == '>') angle = false;
            // For 'a@x, "B, C" <b@y>' the split gives 'a@x' and ' "B, C" <b@y>', because the
            // second comma is inside quotes.
            if ((c == ',' || c == ';') && !quoted && !angle) {
                parts.add(current.toString());
                current.setLength(0);
            } else {
                current.append(c);
            }
        }
        parts.add(current.toString());
        return parts;
    }

    @Override
    public String toString() {
        if (mPersonal != null && !mPersonal.isEmpty()) {
            return quoteIfNeeded(mPersonal) + " <" + mAddress + ">";
        }
        return mAddress;
    }

    private static String quoteIfNeeded(String name) {
        for (int i = 0; i < name.length(); i++) {
            // Any of these header special characters forces quoting, with inner quotes escaped by
            // a backslash: Doe, J becomes "Doe, J".
            if ("()<>@,;:\\\".[]".indexOf(name.charAt(i)) >= 0) {
                return "\"" + name.replace("\"", "\\\"") + "\"";
            }
        }
        return name;
    }

    public String toEncodedString() {
        return toString();
    }

    /** Formats addresses as a comma separated header value; null for null. */
    public static String toString(Address[] addresses) {
        // Null stays null, whereas an empty array gives an empty string.
        if (addresses == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < addresses.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(addresses[i].toString());
        }
        return sb.toString();
    }

    public static String toEncodedString(Address[] addresses) {
        return toString(addresses);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Address)) return false;
        Address other = (Address) o;
        if (mAddress == null ? other.mAddress != null : !mAddress.equals(other.mAddress)) return false;
        return mPersonal == null ? other.mPersonal == null : mPersonal.equals(other.mPersonal);
    }

    @Override
    public int hashCode() {
        // The name adds three times its hash, so the same address with different names usually
        // hashes apart. This matches equals, which compares both fields.
        int hash = mAddress == null ? 0 : mAddress.hashCode();
        return mPersonal == null ? hash : hash + 3 * mPersonal.hashCode();
    }
}

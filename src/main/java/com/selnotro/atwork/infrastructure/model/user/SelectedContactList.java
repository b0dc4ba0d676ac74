package com.selnotro.atwork.infrastructure.model.user;

import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.orgization.Scope;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts (and organisation scopes) picked in a contact selection, handed from the
 * selection screens back to the screen that asked. Cleared when a selection starts or is used.
 */
public class SelectedContactList {

    /**
     * The most contacts one selection may hold.
     */
    public static final int SELECTED_LIMIT = 500;

    private static final List<ShowListItem> sContactList = new ArrayList<>();

    private static final List<Scope> sScopeList = new ArrayList<>();

    /**
     * The picked contacts; the list itself, so callers may edit it.
     */
    public static List<ShowListItem> getContactList() {
        return sContactList;
    }

    /**
     * Replaces the picked contacts.
     */
    public static void setContactList(List<? extends ShowListItem> contactList) {
        synchronized (sContactList) {
            sContactList.clear();
            if (null != contactList) {
                sContactList.addAll(contactList);
            }
        }
    }

    /**
     * The picked organisation scopes (departments); the list itself, so callers may edit it.
     */
    public static List<Scope> getScopeList() {
        return sScopeList;
    }

    public static void setScopeList(List<? extends Scope> scopeList) {
        synchronized (sScopeList) {
            sScopeList.clear();
            if (null != scopeList) {
                sScopeList.addAll(scopeList);
            }
        }
    }

    public static void clear() {
        synchronized (sContactList) {
            sContactList.clear();
        }
        synchronized (sScopeList) {
            sScopeList.clear();
        }
    }
}

package com.selnotro.atwork.infrastructure.model;

import android.content.Context;
import android.os.Parcelable;

/**
 * Anything a contact, session or search list can show as one row: a title, an avatar, an id in a
 * domain, and a selected state for multi-select lists.
 */
public interface ShowListItem extends Parcelable {

    String getTitle();

    String getTitleI18n(Context context);

    String getTitlePinyin();

    /**
     * The name shown for this item as a participant (sender, member).
     */
    String getParticipantTitle();

    String getAvatar();

    String getInfo();

    String getPhone();

    String getStatus();

    String getId();

    String getDomainId();

    /**
     * The business id (for users the same as the id, for other items the key of the thing shown).
     */
    String getBizId();

    boolean isSelect();

    void select(boolean select);
}

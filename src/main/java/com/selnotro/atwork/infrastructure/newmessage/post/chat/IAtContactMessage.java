package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import android.content.Context;

import com.selnotro.atwork.infrastructure.newmessage.model.AtUser;

import java.util.List;

/**
 * A message whose text can mention (@) users or everyone.
 */
public interface IAtContactMessage {

    String getContent();

    /**
     * Whether the message mentions everyone (@all).
     */
    boolean isAll();

    List<AtUser> atUserList();

    /**
     * The mention list names the logged-in user.
     */
    boolean containAtMe(Context context);

    /**
     * The message mentions the logged-in user, by name or through @all from someone else.
     */
    boolean isAtMe(Context context);
}

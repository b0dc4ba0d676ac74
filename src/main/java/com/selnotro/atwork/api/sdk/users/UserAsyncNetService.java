package com.selnotro.atwork.api.sdk.users;

import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.infrastructure.model.user.User;

/**
 * Callbacks of the asynchronous user queries.
 */
public class UserAsyncNetService {

    private static final UserAsyncNetService sInstance = new UserAsyncNetService();

    public static UserAsyncNetService getInstance() {
        return sInstance;
    }

    /** The queried user. */
    public interface OnQueryUserListener extends NetWorkFailListener {
        void onSuccess(User user);
    }

    /** The fetched user data; the first element is the User. */
    public interface OnUserCallBackListener extends NetWorkFailListener {
        void onFetchUserDataSuccess(Object... returnObjs);
    }
}

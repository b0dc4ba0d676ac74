package com.selnotro.atwork.db.daoService;

import android.content.Context;
import android.text.TextUtils;

import com.selnotro.atwork.infrastructure.model.user.User;
import com.velbevan.cache.UserCache;
import com.velbevan.db.service.daoService.BaseDbService;
import com.velbevan.db.service.repository.UserRepository;

/**
 * The users kept in the user database; writes run off the main thread.
 */
public class UserDaoService extends BaseDbService {

    private static final UserDaoService sInstance = new UserDaoService();

    public static UserDaoService getInstance() {
        return sInstance;
    }

    /** Keeps the user (fetched by id), replacing the stored copy. */
    public void insertUser(User user) {
        mDbExecutor.execute(() -> UserRepository.getInstance().insertUser(user, "id"));
    }

    /**
     * The user was seen acting (a call, a message): a stored user of that domain whose account
     * was never activated ("initialize") is kept as activated, in the database and the cache.
     */
    public void updateUserActiveStatus(Context context, String userId, String domainId) {
        mDbExecutor.execute(() -> {
            User user = UserRepository.getInstance().queryUserByUserId(userId);
            if (null == user || User.isInitialized(user.mStatus)) {
                return;
            }
            if (!TextUtils.isEmpty(domainId) && !TextUtils.isEmpty(user.mDomainId) && !domainId.equals(user.mDomainId)) {
                return;
            }
            user.mStatus = "activated";
            UserRepository.getInstance().insertUser(user, "id");
            if (null != UserCache.getInstance().getUserCache(userId)) {
                UserCache.getInstance().setUserCache(user, "id");
            }
        });
    }
}

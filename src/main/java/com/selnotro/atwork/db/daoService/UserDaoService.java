package com.selnotro.atwork.db.daoService;

import com.selnotro.atwork.infrastructure.model.user.User;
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
}

/*
 * Looks up users by id in three tiers: the in-memory UserCache, then the local UserRepository,
 * then the server. A user found remotely is stored in both local tiers, so the next lookup stops
 * earlier. The blocking methods run on the caller's thread. The asynchronous ones run the same
 * lookup on a cached thread pool and post their callbacks through a main-looper Handler.
 * queryRemoteUser is the single network path; it returns the user together with its HttpResult, so
 * failures can be handed to NetworkHttpResultErrorHandler.
 */
package com.selnotro.atwork.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService;
import com.selnotro.atwork.api.sdk.users.UserSyncNetService;
import com.selnotro.atwork.api.sdk.users.responseJson.QueryUserResponseJson;
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.velbevan.cache.UserCache;
import com.velbevan.db.service.repository.UserRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 用户信息的查询: 先内存缓存, 再本地库, 最后服务端; 服务端查到的写入本地库和缓存
 */
public class UserManager {

    /**
     * This lookup type is passed alike to the cache, the repository and the network query.
     */
    private static final String TYPE_ID = "id";

    private static final UserManager sInstance = new UserManager();

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static UserManager getInstance() {
        return sInstance;
    }

    /**
     * 缓存或本地库中的用户, 没有时为 null (不查服务端)
     */
    @Nullable
    public User queryLocalUser(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        User cached = UserCache.getInstance().getUserCache(userId);
        if (null != cached) {
            return cached;
        }
        User local = UserRepository.getInstance().queryUserByUserId(userId);
        if (null != local) {
            // A repository hit is put in the cache, so the next lookup for this id is served from
            // memory.
            UserCache.getInstance().setUserCache(local, TYPE_ID);
        }
        return local;
    }

    /**
     * 同步查询用户: 本地没有时查服务端, 都没有时为 null. 不要在主线程调用
     */
    public User queryUserInSyncByUserId(Context context, String userId, String domainId) {
        User local = queryLocalUser(userId);
        if (null != local) {
            return local;
        }
        // Null when the request failed, when the response held no user, or when the id was empty.
        return queryRemoteUser(context, userId, domainId).user;
    }

    /**
     * 异步查询用户, 结果在主线程回调
     */
    public void queryUserByUserId(Context context, String userId, String domainId, UserAsyncNetService.OnQueryUserListener listener) {
        // The local lookup runs on the pool too, so nothing here touches the repository on the
        // calling thread.
        mExecutor.execute(() -> {
            User local = queryLocalUser(userId);
            if (null != local) {
                mMainHandler.post(() -> listener.onSuccess(local));
                return;
            }
            RemoteUser remote = queryRemoteUser(context, userId, domainId);
            mMainHandler.post(() -> {
                if (null != remote.user) {
                    listener.onSuccess(remote.user);
                } else {
                    // On failure, the listener is handed to the error handler with the HttpResult.
                    // For an empty id, that is the local exception result from queryRemoteUser.
                    NetworkHttpResultErrorHandler.handleHttpError(remote.httpResult, listener);
                }
            });
        });
    }

    /**
     * 异步查询用户, 在主线程回调查到的用户, 查不到时回调 null
     */
    public void queryUserByUserId(Context context, String userId, String domainId, Function1<? super User, Unit> callback) {
        mExecutor.execute(() -> {
            // Any failure reaches the callback as null, without the HttpResult.
            User user = queryUserInSyncByUserId(context, userId, domainId);
            mMainHandler.post(() -> callback.invoke(user));
        });
    }

    /**
     * 直接查服务端 (不看缓存和本地库), 查到的用户写入本地后回调 onFetchUserDataSuccess(user)
     */
    public void asyncQueryUserInfoFromRemote(Context context, String userId, String domainId, UserAsyncNetService.OnUserCallBackListener listener) {
        mExecutor.execute(() -> {
            RemoteUser remote = queryRemoteUser(context, userId, domainId);
            mMainHandler.post(() -> {
                if (null != remote.user) {
                    listener.onFetchUserDataSuccess(remote.user);
                } else {
                    NetworkHttpResultErrorHandler.handleHttpError(remote.httpResult, listener);
                }
            });
        });
    }

    /**
     * 在后台把用户写入本地库, 并更新缓存
     */
    public void asyncAddUserToLocal(User user) {
        if (null == user) {
            return;
        }
        // The cache is updated at once on the calling thread and the database write follows on the
        // pool, so lookups see the user before it is stored.
        UserCache.getInstance().setUserCache(user, TYPE_ID);
        mExecutor.execute(() -> UserRepository.getInstance().insertUser(user, TYPE_ID));
    }

    /**
     * 批量同步查询, 结果顺序同 userIds, 查不到的不在结果中; onlyLocal 为 true 时不查服务端
     */
    public List<User> batchQueryUsersSync(Context context, List<String> userIds, boolean onlyLocal) {
        List<User> users = new ArrayList<>();
        if (null == userIds) {
            return users;
        }
        for (String userId : userIds) {
            // No domain id is passed, so remote queries use the bare user id. Lookups run one
            // after another; for example, ids [a, b, c] with b found nowhere give [userA, userC].
            User user = onlyLocal ? queryLocalUser(userId) : queryUserInSyncByUserId(context, userId, null);
            if (null != user) {
                users.add(user);
            }
        }
        return users;
    }

    /**
     * 可读名: 备注名, 否则姓名, 否则用户名; 查不到用户时为空串. 不要在主线程调用
     */
    public String getReadableName(Context context, String userId, String domainId) {
        User user = queryUserInSyncByUserId(context, userId, domainId);
        if (null == user) {
            return "";
        }
        return user.getCommonShowName();
    }

    private RemoteUser queryRemoteUser(Context context, String userId, String domainId) {
        RemoteUser remote = new RemoteUser();
        if (TextUtils.isEmpty(userId)) {
            // An empty id never reaches the network: the result carries an exception HttpResult
            // and a null user.
            remote.httpResult = new HttpResult().exception("user id empty");
            return remote;
        }
        // For example, userId u1 with domainId d1 queries u1@d1; with no domain it queries u1.
        String identity = TextUtils.isEmpty(domainId) ? userId : userId + "@" + domainId;
        HttpResult httpResult = UserSyncNetService.getInstance().queryUserInfoFromRemote(context, identity, TYPE_ID);
        remote.httpResult = httpResult;
        // Only a successful request whose response is a QueryUserResponseJson can yield a user.
        // Anything else leaves user null and keeps the HttpResult for error handling.
        if (httpResult.isRequestSuccess() && httpResult.resultResponse instanceof QueryUserResponseJson) {
            User user = ((QueryUserResponseJson) httpResult.resultResponse).mUser;
            if (null != user) {
                // The user is stored before returning, so later queryLocalUser calls find it.
                UserRepository.getInstance().insertUser(user, TYPE_ID);
                UserCache.getInstance().setUserCache(user, TYPE_ID);
                remote.user = user;
            }
        }
        return remote;
    }

    /**
     * Pairs the found user, which is null on failure, with the HttpResult that explains the
     * outcome.
     */
    private static class RemoteUser {
        User user;
        HttpResult httpResult;
    }
}

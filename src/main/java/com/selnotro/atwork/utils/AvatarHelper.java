/*
 * Every public method ends in displayAvatar, which hands a media id or url to the image cache
 * loader with options built from the two flags. Lookups of users and discussions by id first check
 * the in-memory caches. On a miss they query on a shared thread pool and post the result back to
 * the view. markTarget records the latest request for each ImageView before any lookup starts, and
 * isTarget checks it when the lookup ends, so a reused view only shows the request made last.
 * Sessions pick the user, discussion or plain avatar path by type, and the federation variants
 * reuse the same paths.
 */
package com.selnotro.atwork.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.manager.UserManager;
import com.velbevan.cache.DiscussionCache;
import com.velbevan.cache.UserCache;
import com.velbevan.db.service.repository.DiscussionRepository;
import com.w6s.W6sKt;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 头像显示: 用户/群组/应用/组织的头像 (mediaId 或 url) 圆形显示到 ImageView.
 * 按 id 显示时先看内存缓存, 没有时在后台查本地库和服务端后再显示.
 * isCache: 图片是否进内存/磁盘缓存; isShowDefaultIcon: 加载中/失败时是否显示默认头像
 */
public class AvatarHelper {

    /**
     * Cached pool: idle threads are reused and new ones are made as needed, so lookups do not
     * queue behind one another.
     */
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    /**
     * 每个 ImageView 最近一次要显示的对象 id; 列表复用 ImageView 时, 晚到的旧结果不再写入
     */
    private static final Map<ImageView, String> sViewTargets = new WeakHashMap<>();

    public static void setUserAvatarById(ImageView imageView, String userId, String domainId, boolean isCache, boolean isShowDefaultIcon) {
        if (null == imageView) {
            return;
        }
        // E.g. userId "u1" in domain "d1" gives "user:u1@d1". The domain is part of the key, so
        // the same user id in two domains counts as two targets.
        String target = "user:" + userId + "@" + domainId;
        markTarget(imageView, target);
        // An empty id still marks the view, so a pending lookup cannot overwrite the null avatar
        // shown now.
        if (TextUtils.isEmpty(userId)) {
            displayAvatar(imageView, null, isCache, isShowDefaultIcon);
            return;
        }
        User cached = UserCache.getInstance().getUserCache(userId);
        if (null != cached) {
            displayAvatar(imageView, cached.mAvatar, isCache, isShowDefaultIcon);
            return;
        }
        sExecutor.execute(() -> {
            // Blocking query run off the main thread. It may return null, which is then shown as a
            // null avatar.
            User user = UserManager.getInstance().queryUserInSyncByUserId(W6sKt.getCtxApp(), userId, domainId);
            imageView.post(() -> {
                // Example: a list row asks for user A, is reused and asks for B before A's query
                // ends. The view is now marked for B, so A's result is dropped.
                if (isTarget(imageView, target)) {
                    displayAvatar(imageView, null == user ? null : user.mAvatar, isCache, isShowDefaultIcon);
                }
            });
        });
    }

    public static void setUserAvatarByAvaId(String avatar, ImageView imageView, boolean isCache, boolean isShowDefaultIcon) {
        if (null == imageView) {
            return;
        }
        // Direct avatars also mark the view, which cancels any id lookup still pending for it.
        markTarget(imageView, "avatar:" + avatar);
        displayAvatar(imageView, avatar, isCache, isShowDefaultIcon);
    }

    /**
     * 通话等处拿到的用户信息: 带头像时直接显示, 否则按 userId 查
     */
    public static void setUserInfoAvatar(UserHandleInfo userInfo, ImageView imageView) {
        if (null == userInfo || null == imageView) {
            return;
        }
        // A known avatar skips the lookup. Otherwise the user id and domain are resolved as in
        // setUserAvatarById.
        if (!TextUtils.isEmpty(userInfo.mAvatar)) {
            setUserAvatarByAvaId(userInfo.mAvatar, imageView, true, true);
            return;
        }
        setUserAvatarById(imageView, userInfo.userId, userInfo.domainId, true, true);
    }

    public static void setDiscussionAvatarById(ImageView imageView, String discussionId, boolean isCache, boolean isShowDefaultIcon) {
        if (null == imageView) {
            return;
        }
        String target = "discussion:" + discussionId;
        markTarget(imageView, target);
        if (TextUtils.isEmpty(discussionId)) {
            displayAvatar(imageView, null, isCache, isShowDefaultIcon);
            return;
        }
        Discussion cached = DiscussionCache.getInstance().getDiscussionCache(discussionId);
        if (null != cached) {
            displayAvatar(imageView, cached.mAvatar, isCache, isShowDefaultIcon);
            return;
        }
        sExecutor.execute(() -> {
            Discussion discussion = DiscussionRepository.getInstance().queryDiscussionDetailInfo(discussionId);
            if (null != discussion) {
                // Storing the found discussion lets the next request for this id take the cache
                // path.
                DiscussionCache.getInstance().setDiscussionCache(discussion);
            }
            imageView.post(() -> {
                if (isTarget(imageView, target)) {
                    displayAvatar(imageView, null == discussion ? null : discussion.mAvatar, isCache, isShowDefaultIcon);
                }
            });
        });
    }

    /**
     * 会话头像: 单聊按用户, 群聊按群组, 其余(应用/服务号等) 用会话自带的头像
     */
    public static void setSessionAvatarById(ImageView imageView, Session session, boolean isCache, boolean isShowDefaultIcon) {
        if (null == imageView || null == session) {
            return;
        }
        // Federated sessions resolve like local ones, with identifier as the user or discussion
        // id. Every other type uses the session's own avatar.
        if (SessionType.User == session.type || SessionType.FederationUser == session.type) {
            setUserAvatarById(imageView, session.identifier, session.mDomainId, isCache, isShowDefaultIcon);
        } else if (SessionType.Discussion == session.type || SessionType.FederationDiscussion == session.type) {
            setDiscussionAvatarById(imageView, session.identifier, isCache, isShowDefaultIcon);
        } else {
            setAppAvatarByAvaId(imageView, session.getAvatar(), isCache, isShowDefaultIcon);
        }
    }

    public static void setAppAvatarByAvaId(ImageView imageView, String avatar, boolean isCache, boolean isShowDefaultIcon) {
        if (null == imageView) {
            return;
        }
        markTarget(imageView, "avatar:" + avatar);
        displayAvatar(imageView, avatar, isCache, isShowDefaultIcon);
    }

    public static void setOrgIconrByOrgId(String orgAvatar, ImageView imageView, boolean isCache, boolean isShowDefaultIcon) {
        if (null == imageView) {
            return;
        }
        markTarget(imageView, "avatar:" + orgAvatar);
        displayAvatar(imageView, orgAvatar, isCache, isShowDefaultIcon);
    }

    /**
     * 联邦(跨域) 用户: federationId 即该用户所在的域
     */
    public static void setFederationUserAvatarById(ImageView imageView, String federationUserId, String federationId, boolean isCache, boolean isShowDefaultIcon) {
        setUserAvatarById(imageView, federationUserId, federationId, isCache, isShowDefaultIcon);
    }

    public static void setFederationUserAvatarByAvaId(ImageView imageView, String avatar, boolean isCache, boolean isShowDefaultIcon) {
        setUserAvatarByAvaId(avatar, imageView, isCache, isShowDefaultIcon);
    }

    public static void setFederationDiscussionAvatarById(ImageView imageView, String discussionId, String federationId, boolean isCache, boolean isShowDefaultIcon) {
        setDiscussionAvatarById(imageView, discussionId, isCache, isShowDefaultIcon);
    }

    private static void displayAvatar(ImageView imageView, String avatar, boolean isCache, boolean isShowDefaultIcon) {
        // Every path ends here, including a null or empty avatar; what shows then depends on the
        // options built from the flags.
        DisplayImageOptions options = ImageCacheHelper.getDefaultImageOptions(true, isCache, isShowDefaultIcon);
        ImageCacheHelper.displayImageByMediaId(avatar, imageView, options);
    }

    private static void markTarget(ImageView imageView, String target) {
        // Access is locked on the map itself, and the weak keys let an entry drop once its view is
        // collected.
        synchronized (sViewTargets) {
            sViewTargets.put(imageView, target);
        }
    }

    private static boolean isTarget(ImageView imageView, String target) {
        synchronized (sViewTargets) {
            // A view with no entry yields null here, so the comparison is false.
            return target.equals(sViewTargets.get(imageView));
        }
    }
}

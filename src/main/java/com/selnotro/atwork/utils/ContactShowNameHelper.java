/*
 * Works out the name to show for a user, optionally as a member of a discussion, and writes it
 * into TextViews. getReadableNameSync tries, in order, the member's name in the discussion, the
 * employee name in the organisation, the user's common name and the caller's fail name.
 * setReadableNames first tries in-memory caches; otherwise it runs that chain on a background pool
 * and posts the result back to the view. A weak map from each view to its current target stops
 * late results from landing on a reused view.
 */
package com.selnotro.atwork.utils;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionMember;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.manager.EmployeeManager;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.manager.model.SetReadableNameParams;
import com.velbevan.cache.DiscussionCache;
import com.velbevan.cache.UserCache;
import com.velbevan.db.service.repository.DiscussionRepository;
import com.w6s.W6sKt;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 联系人的"可读名": 在群里时用群昵称, 否则备注名, 否则姓名/用户名; 都查不到时用 failName
 */
public class ContactShowNameHelper {

    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    /**
     * 每个 TextView 最近一次要显示的是谁; 列表复用 TextView 时, 晚到的旧结果不再写入
     */
    private static final Map<TextView, String> sViewTargets = new WeakHashMap<>();

    /**
     * 同步取可读名, 需要时查本地库和服务端, 不要在主线程调用
     */
    public static String getReadableNameSync(SetReadableNameParams params) {
        String name = getDiscussionMemberName(params, true);
        // The employee step needs both an orgCode and a userId; without an orgCode the lookup goes
        // straight to the user record.
        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(params.getOrgCode()) && !TextUtils.isEmpty(params.getUserId())) {
            Employee employee = EmployeeManager.getInstance().queryEmpInSync(W6sKt.getCtxApp(), params.getUserId(), params.getOrgCode());
            name = null == employee ? null : employee.getShowName();
        }
        if (TextUtils.isEmpty(name)) {
            User user = UserManager.getInstance().queryUserInSyncByUserId(W6sKt.getCtxApp(), params.getUserId(), params.getDomainId());
            if (null != user) {
                name = user.getCommonShowName();
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = params.getFailName();
        }
        // Never returns null: when no name is found and there is no failName, the result is the
        // empty string.
        return null == name ? "" : name;
    }

    /**
     * 把可读名(套上 titleHolder) 显示到 params 的 TextView: 缓存中有时立即显示, 否则在后台查到后显示
     */
    public static void setReadableNames(SetReadableNameParams params) {
        TextView textView = params.getTextView();
        if (null == textView) {
            return;
        }
        // Key of what this view should show, e.g. "u1@g1"; string concatenation turns a null
        // discussion id into "u1@null".
        String target = params.getUserId() + "@" + params.getDiscussionId();
        // WeakHashMap is not thread-safe and is also read inside posted runnables, so every access
        // holds its lock; the weak keys let discarded views be collected.
        synchronized (sViewTargets) {
            sViewTargets.put(textView, target);
        }

        // The map is updated before this early return, so a lookup still running for an earlier
        // target is dropped even when the cache answers.
        String cachedName = getCachedName(params);
        if (!TextUtils.isEmpty(cachedName)) {
            textView.setText(params.applyTitleHolder(cachedName));
            return;
        }
        // failName serves as a placeholder until the background result arrives; when it is empty,
        // the view keeps its previous text meanwhile.
        if (!TextUtils.isEmpty(params.getFailName())) {
            textView.setText(params.applyTitleHolder(params.getFailName()));
        }

        sExecutor.execute(() -> {
            String name = getReadableNameSync(params);
            textView.post(() -> {
                synchronized (sViewTargets) {
                    // Example: a recycled row bound to A@g1 and then to B@g1 finds B@g1 here when
                    // A's lookup finishes, so A's name is discarded.
                    if (!target.equals(sViewTargets.get(textView))) {
                        return;
                    }
                }
                textView.setText(params.applyTitleHolder(name));
            });
        });
    }

    @Nullable
    private static String getCachedName(SetReadableNameParams params) {
        String name = getDiscussionMemberName(params, false);
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        // With an orgCode the full lookup prefers the employee name, which no cache here holds, so
        // null is returned and the background path decides.
        if (TextUtils.isEmpty(params.getUserId()) || !TextUtils.isEmpty(params.getOrgCode())) {
            return null;
        }
        User user = UserCache.getInstance().getUserCache(params.getUserId());
        return null == user ? null : user.getCommonShowName();
    }

    /**
     * 群里该成员的显示名 (群昵称优先); 不在群里或没给群时为 null
     */
    @Nullable
    private static String getDiscussionMemberName(SetReadableNameParams params, boolean queryLocal) {
        if (TextUtils.isEmpty(params.getDiscussionId()) || TextUtils.isEmpty(params.getUserId())) {
            return null;
        }
        Discussion discussion = DiscussionCache.getInstance().getDiscussionCache(params.getDiscussionId());
        // Only the full lookup falls back to the repository; the cache path passes false and reads
        // memory alone. A repository hit is stored in the cache for later calls.
        if (null == discussion && queryLocal) {
            discussion = DiscussionRepository.getInstance().queryDiscussionDetailInfo(params.getDiscussionId());
            if (null != discussion) {
                DiscussionCache.getInstance().setDiscussionCache(discussion);
            }
        }
        if (null == discussion || null == discussion.mMemberList) {
            return null;
        }
        for (DiscussionMember member : discussion.mMemberList) {
            // The first member with a matching id decides; an empty show name yields null, so the
            // caller moves on to the next source.
            if (params.getUserId().equals(member.userId)) {
                String showName = member.getShowName();
                return TextUtils.isEmpty(showName) ? null : showName;
            }
        }
        return null;
    }
}

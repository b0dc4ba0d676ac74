/*
 * Reads and changes discussions for the signed-in user through one shared instance. Lookups go
 * through queryDiscussionResultSync; changes are HTTP calls whose URL comes from url, which
 * appends the access token. Replies are unpacked by resultObject and parseDiscussion, and failures
 * are reported with status and message. Successful changes are written to DiscussionRepository and
 * DiscussionCache, and to the chat session list when the name or membership changes. Asynchronous
 * methods do the network and storage work on mExecutor and call the listener through mMainHandler.
 */
package com.selnotro.atwork.modules.discussion.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.api.sdk.UrlConstantManager;
import com.selnotro.atwork.api.sdk.contact.model.MetaContactData;
import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService;
import com.selnotro.atwork.api.sdk.discussion.DiscussionSyncNetService;
import com.selnotro.atwork.api.sdk.discussion.requestJson.DiscussionOpsRequest;
import com.selnotro.atwork.api.sdk.discussion.requestJson.AppendDiscussionNoteReq;
import com.selnotro.atwork.api.sdk.discussion.requestJson.CreateDiscussionNoteReq;
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil;
import com.selnotro.atwork.api.sdk.net.model.DownloadFileParamsMaker;
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent;
import com.selnotro.atwork.api.sdk.users.UserSyncNetService;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;
import com.selnotro.atwork.manager.model.MultiResult;
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap;
import com.selnotro.atwork.modules.chat.model.EntrySessionRequest;
import com.selnotro.atwork.modules.chat.util.ChatDetailExposeBroadcastSender;
import com.velbevan.cache.DiscussionCache;
import com.velbevan.db.service.repository.DiscussionRepository;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Discussions (group chats) of the signed-in user: read from the cache, the local database or the
 * server (in that order), created, renamed, dismissed or left, and their settings and owner changed on the
 * server. Callbacks of the asynchronous methods run on the main thread.
 */
public class DiscussionManager {

    /** The caller is not (or no longer) a member of the discussion. */
    public static final int USER_NOT_FOUND_IN_DISCUSSION = 202001;

    /**
     * Created eagerly when the class loads; getInstance always returns this one.
     */
    private static final DiscussionManager sInstance = new DiscussionManager();

    /**
     * A cached pool starts threads as needed, so concurrent requests run in parallel with no order
     * between them.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper; each listener call in this class is posted here.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static DiscussionManager getInstance() {
        return sInstance;
    }

    /**
     * Example: path "discussion/42" gives the API URL + "discussion/42?access_token=" + the token.
     * A path that already holds "?" gets "&access_token=" instead.
     */
    private String url(Context context, String path) {
        return UrlConstantManager.getInstance().getApiUrl() + path + (path.contains("?") ? "&" : "?")
                + "access_token=" + LoginUserInfo.getInstance().getLoginUserAccessToken(context);
    }

    @Nullable
    public Discussion queryDiscussionSync(Context context, String discussionId) {
        // Same lookup, without member detail info.
        return queryDiscussionSync(context, discussionId, false);
    }

    @Nullable
    public Discussion queryDiscussionSync(Context context, String discussionId, boolean takeMemberDetailInfo) {
        // Null or empty ids return null without touching the cache, the database or the network.
        if (null == discussionId || discussionId.isEmpty()) {
            return null;
        }
        // forcedRemote is false, so cached or stored copies win over the server.
        return getDiscussionFromMultiResult(queryDiscussionResultSync(context, discussionId, takeMemberDetailInfo, false));
    }

    /**
     * The discussion from the cache or the database, else from the server (then kept in both).
     * With forcedRemote the server is always asked.
     */
    public MultiResult<Discussion> queryDiscussionResultSync(Context context, String discussionId, boolean takeMemberDetailInfo, boolean forcedRemote) {
        // Holds the found discussion as the local result, plus the HTTP reply when the server was
        // asked.
        MultiResult<Discussion> multiResult = new MultiResult<>();
        if (!forcedRemote) {
            Discussion cached = DiscussionCache.getInstance().getDiscussionCache(discussionId);
            if (null != cached) {
                multiResult.setLocalResult(cached);
                return multiResult;
            }
            Discussion local = DiscussionRepository.getInstance().queryDiscussionDetailInfo(discussionId);
            if (null != local) {
                // A database hit refills the cache, so the next lookup stops at the cache.
                DiscussionCache.getInstance().setDiscussionCache(local);
                multiResult.setLocalResult(local);
                return multiResult;
            }
        }
        // Reached with forcedRemote, or when both local stores miss.
        HttpResult httpResult = HttpURLConnectionComponent.getInstance().getHttp(url(context, "discussion/" + discussionId));
        multiResult.setHttpResult(httpResult);
        Discussion remote = parseDiscussion(httpResult);
        // On a failed or unparsable reply the local result stays null and only the HTTP result is
        // set, which callers turn into a status and a message; on success the database is written
        // before the cache.
        if (null != remote) {
            DiscussionRepository.getInstance().insertDiscussion(remote);
            DiscussionCache.getInstance().setDiscussionCache(remote);
            multiResult.setLocalResult(remote);
        }
        return multiResult;
    }

    /**
     * The discussion's members for the chat ban screen: first those muted now, second those who
     * can't be muted (the owner and the admins).
     */
    public kotlin.Pair<List<ShowListItem>, List<ShowListItem>> queryChatBanMembers(Context context, Discussion discussion) {
        List<ShowListItem> banned = new java.util.ArrayList<>();
        List<ShowListItem> cantBan = new java.util.ArrayList<>();
        // muteUntil is compared with this time in milliseconds. Example: muteUntil one minute
        // ahead puts a member in the first list; a past or zero value puts the member in neither
        // list.
        long now = System.currentTimeMillis();
        for (com.selnotro.atwork.infrastructure.model.discussion.DiscussionMember member : discussion.mMemberList) {
            // The owner and admins go to the second list even while muted, and never to the first.
            if (discussion.isOwner(member.userId) || member.isAdmin()) {
                cantBan.add(member);
            } else if (member.muteUntil > now) {
                banned.add(member);
            }
        }
        return new kotlin.Pair<>(banned, cantBan);
    }

    @Nullable
    public Discussion getDiscussionFromMultiResult(MultiResult<Discussion> multiResult) {
        if (null == multiResult) {
            return null;
        }
        // A local result is preferred; otherwise the stored HTTP reply is parsed again.
        if (null != multiResult.getLocalResult()) {
            return multiResult.getLocalResult();
        }
        return parseDiscussion(multiResult.getHttpResult());
    }

    /** The "result" of a successful reply as a Discussion; null for failures. */
    @Nullable
    private static Discussion parseDiscussion(@Nullable HttpResult httpResult) {
        JsonObject result = resultObject(httpResult);
        if (null == result) {
            return null;
        }
        Discussion discussion = JsonUtil.fromJson(result.toString(), Discussion.class);
        if (null != discussion) {
            // Each parsed discussion gets refreshMemberContactList, as updateDiscussion also does
            // before caching.
            discussion.refreshMemberContactList();
        }
        return discussion;
    }

    @Nullable
    private static JsonObject resultObject(@Nullable HttpResult httpResult) {
        // Null unless the request succeeded on the network and brought a body.
        if (null == httpResult || !httpResult.isNetSuccess() || null == httpResult.result) {
            return null;
        }
        JsonElement element;
        try {
            // A body that is not JSON gives null rather than an exception.
            element = JsonParser.parseString(httpResult.result);
        } catch (RuntimeException e) {
            return null;
        }
        if (!element.isJsonObject()) {
            return null;
        }
        JsonObject body = element.getAsJsonObject();
        // Example: {"status":0,"result":{...}} yields the inner object. A nonzero status such as
        // USER_NOT_FOUND_IN_DISCUSSION, or a result that is not an object, yields null.
        if (!body.has("status") || 0 != body.get("status").getAsInt() || !body.has("result") || !body.get("result").isJsonObject()) {
            return null;
        }
        return body.getAsJsonObject("result");
    }

    /**
     * Reads the body's status even for a failed request. Returns -1 when there is no body, the
     * body is not a JSON object, or it has no status.
     */
    private static int status(@Nullable HttpResult httpResult) {
        if (null == httpResult || null == httpResult.result) {
            return -1;
        }
        try {
            JsonObject body = JsonParser.parseString(httpResult.result).getAsJsonObject();
            return body.has("status") ? body.get("status").getAsInt() : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * Never null: the body's message first, then the HTTP error, else an empty string.
     */
    private static String message(@Nullable HttpResult httpResult) {
        if (null == httpResult) {
            return "";
        }
        if (null != httpResult.result) {
            try {
                JsonObject body = JsonParser.parseString(httpResult.result).getAsJsonObject();
                if (body.has("message")) {
                    return body.get("message").getAsString();
                }
            } catch (RuntimeException ignored) {
            }
        }
        return null == httpResult.error ? "" : httpResult.error;
    }

    public void queryDiscussion(Context context, String discussionId, DiscussionAsyncNetService.OnQueryDiscussionListener listener) {
        queryDiscussion(context, discussionId, false, false, listener);
    }

    /**
     * The listener gets the discussion, or on failure the reply's status and message. A local hit
     * always yields a discussion, so any failure comes from the server step.
     */
    public void queryDiscussion(Context context, String discussionId, boolean takeMemberDetailInfo, boolean forcedNeedEmpInfo, DiscussionAsyncNetService.OnQueryDiscussionListener listener) {
        mExecutor.execute(() -> {
            // Cached and stored copies are used first, since forcedRemote is false.
            MultiResult<Discussion> multiResult = queryDiscussionResultSync(context, discussionId, takeMemberDetailInfo, false);
            Discussion discussion = getDiscussionFromMultiResult(multiResult);
            mMainHandler.post(() -> {
                if (null != discussion) {
                    listener.onSuccess(discussion);
                } else {
                    listener.networkFail(status(multiResult.getHttpResult()), message(multiResult.getHttpResult()));
                }
            });
        });
    }

    /**
     * Makes a discussion of the signed-in user and the contacts on the server, keeps it, and opens
     * its chat session.
     */
    public void createDiscussion(Context context, List<? extends ShowListItem> contactList, @Nullable String name, @Nullable String avatar,
                                 @Nullable String orgCode, @Nullable String templateId, boolean needEvent,
                                 DiscussionAsyncNetService.OnCreateDiscussionListener listener) {
        JsonObject body = new JsonObject();
        // A null name, avatar, org code or template id is left out of the body.
        if (null != name) {
            body.addProperty("name", name);
        }
        if (null != avatar) {
            body.addProperty("avatar", avatar);
        }
        if (null != orgCode) {
            body.addProperty("org_code", orgCode);
        }
        if (null != templateId) {
            body.addProperty("template_id", templateId);
        }
        JsonArray members = new JsonArray();
        // Each contact becomes a member with user id, domain id, name and avatar, in list order.
        for (ShowListItem contact : contactList) {
            JsonObject member = new JsonObject();
            member.addProperty("user_id", contact.getId());
            member.addProperty("domain_id", contact.getDomainId());
            member.addProperty("name", contact.getTitle());
            member.addProperty("avatar", contact.getAvatar());
            members.add(member);
        }
        body.add("members", members);
        // The body is built on the caller's thread; only the request and the storage run on the
        // worker.
        mExecutor.execute(() -> {
            HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(url(context, "create-discussion"), body.toString());
            Discussion discussion = parseDiscussion(httpResult);
            if (null != discussion) {
                DiscussionRepository.getInstance().insertDiscussion(discussion);
                DiscussionCache.getInstance().setDiscussionCache(discussion);
                // The session is entered only on success, and only after the discussion is stored.
                ChatSessionDataWrap.getInstance().entrySession(EntrySessionRequest.newRequest(SessionType.Discussion, discussion));
            }
            mMainHandler.post(() -> {
                if (null != discussion) {
                    listener.onDiscussionSuccess(discussion);
                } else {
                    listener.networkFail(status(httpResult), message(httpResult));
                }
            });
        });
    }

    /** Keeps a changed discussion in the cache, with the contacts of the members it carries. */
    public void updateDiscussion(Discussion discussion) {
        // Runs before caching so the cached copy carries the refreshed list.
        discussion.refreshMemberContactList();
        DiscussionCache.getInstance().setDiscussionCache(discussion);
    }

    /** Renames the discussion on the server (with its current name) and keeps the change. */
    public void modifyDiscussion(Context context, Discussion discussion, DiscussionAsyncNetService.HandledResultListener listener) {
        JsonObject body = new JsonObject();
        // The body is built at call time, so a later change to mName is not sent.
        body.addProperty("name", discussion.mName);
        mExecutor.execute(() -> {
            HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(url(context, "modify-discussion/" + discussion.mDiscussionId), body.toString());
            Discussion modified = parseDiscussion(httpResult);
            if (null != modified) {
                DiscussionRepository.getInstance().insertDiscussion(modified);
                DiscussionCache.getInstance().setDiscussionCache(modified);
                // The chat session, if one exists, takes the server's name so the session list
                // shows it.
                com.selnotro.atwork.infrastructure.model.Session session = ChatSessionDataWrap.getInstance().getSession(modified.mDiscussionId);
                if (null != session) {
                    session.name = modified.mName;
                    ChatSessionDataWrap.getInstance().updateSession(session);
                }
            }
            mMainHandler.post(() -> {
                if (null != modified) {
                    listener.success();
                } else {
                    listener.networkFail(status(httpResult), message(httpResult));
                }
            });
        });
    }

    /** The owner ends the discussion: it and its chat session are gone. */
    public void dismissDiscussion(Context context, String discussionId, DiscussionAsyncNetService.HandledResultListener listener) {
        mExecutor.execute(() -> {
            HttpResult httpResult = HttpURLConnectionComponent.getInstance().deleteHttp(url(context, "discussion/" + discussionId));
            // Dismiss counts as done only on network success with status 0, whereas quit relies on
            // isRequestSuccess.
            leftDiscussion(context, discussionId, httpResult, httpResult.isNetSuccess() && 0 == status(httpResult), listener);
        });
    }

    /** A member leaves the discussion: it and its chat session are gone for him. */
    public void quitDiscussion(Context context, String discussionId, DiscussionAsyncNetService.HandledResultListener listener) {
        LoginUserInfo me = LoginUserInfo.getInstance();
        // The request lists only the signed-in user, with the "remove" operation.
        DiscussionOpsRequest request = new DiscussionOpsRequest(java.util.Collections.singletonList(
                new MetaContactData(me.getLoginUserId(context), me.getLoginUserDomainId(context))), "remove", -1);
        mExecutor.execute(() -> {
            HttpResult httpResult = DiscussionSyncNetService.getInstance().opsDiscussionMembers(context, discussionId, request);
            leftDiscussion(context, discussionId, httpResult, httpResult.isRequestSuccess(), listener);
        });
    }

    /** After a dismiss or a quit: on success the discussion and its chat session are gone here. */
    private void leftDiscussion(Context context, String discussionId, HttpResult httpResult, boolean success, DiscussionAsyncNetService.HandledResultListener listener) {
        // On success the local removal runs on the worker thread before the listener is posted, in
        // this order: cache, database, chat session, then the broadcast.
        if (success) {
            DiscussionCache.getInstance().removeDiscussionCache(discussionId);
            DiscussionRepository.getInstance().removeDiscussion(discussionId);
            ChatSessionDataWrap.getInstance().removeSessionSafely(discussionId);
            ChatDetailExposeBroadcastSender.doNotCheckSession(context, discussionId);
        }
        mMainHandler.post(() -> {
            if (success) {
                listener.success();
            } else {
                listener.networkFail(status(httpResult), message(httpResult));
            }
        });
    }

    /** Saves the discussion's settings (e.g. do-not-disturb, private chat) on the server. */
    public void setDiscussionSettings(Context context, String discussionId, Object settings, UserSyncNetService.OnUserConversationsListener listener) {
        // Settings are serialized on the caller's thread; success needs network success and status
        // 0.
        String body = JsonUtil.toJson(settings);
        mExecutor.execute(() -> {
            HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(url(context, "discussion-settings/" + discussionId), body);
            boolean success = httpResult.isNetSuccess() && 0 == status(httpResult);
            mMainHandler.post(() -> {
                if (success) {
                    listener.onSetConversationsSuccess();
                } else {
                    listener.networkFail(status(httpResult), message(httpResult));
                }
            });
        });
    }

    /** Makes the contact the discussion's owner. */
    public void transferOwner(Context context, Discussion discussion, ShowListItem newOwner, BaseCallBackNetWorkListener listener) {
        JsonObject body = new JsonObject();
        // Only the new owner's id is sent, without a domain.
        body.addProperty("owner", newOwner.getId());
        mExecutor.execute(() -> {
            HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(url(context, "discussion-owner/" + discussion.mDiscussionId), body.toString());
            // Success needs the reply to carry the updated discussion, which is then stored.
            // Status 0 without an object result counts as a failure.
            Discussion modified = parseDiscussion(httpResult);
            if (null != modified) {
                DiscussionRepository.getInstance().insertDiscussion(modified);
                DiscussionCache.getInstance().setDiscussionCache(modified);
            }
            mMainHandler.post(() -> {
                if (null != modified) {
                    listener.onSuccess();
                } else {
                    listener.networkFail(status(httpResult), message(httpResult));
                }
            });
        });
    }

    /** Starts the discussion's note (a sign-up list); the answer is the server's reply with the note. */
    public void createDiscussionNote(Context context, String discussionId, CreateDiscussionNoteReq request, DiscussionAsyncNetService.OnDiscussionNoteListener listener) {
        // The note is posted to discussion-notes/ plus the discussion id.
        postNote(context, "discussion-notes/" + discussionId, JsonUtil.toJson(request), listener);
    }

    /** Adds the user's items to the discussion's note. */
    public void appendDiscussionNote(Context context, String discussionId, String noteId, AppendDiscussionNoteReq request, DiscussionAsyncNetService.OnDiscussionNoteListener listener) {
        // Appending adds the note id to the note path.
        postNote(context, "discussion-notes/" + discussionId + "/" + noteId, JsonUtil.toJson(request), listener);
    }

    private void postNote(Context context, String path, String body, DiscussionAsyncNetService.OnDiscussionNoteListener listener) {
        mExecutor.execute(() -> {
            HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(url(context, path), body);
            // Success needs status 0 and an object result. The listener then gets the whole reply
            // body, not only the result.
            boolean success = null != resultObject(httpResult);
            mMainHandler.post(() -> {
                if (success) {
                    listener.onSuccess(httpResult.result);
                } else {
                    listener.networkFail(status(httpResult), message(httpResult));
                }
            });
        });
    }

    /**
     * Has the server export the note as a sheet (filed as a media) and downloads it to the chat
     * files as NOTE_ID.xls; the answer is the sheet's media id.
     */
    public void downloadDiscussionNote(Context context, String discussionId, String noteId, DiscussionAsyncNetService.OnDiscussionNoteListener listener) {
        mExecutor.execute(() -> {
            HttpResult httpResult = HttpURLConnectionComponent.getInstance().getHttp(url(context, "discussion-note-export/" + discussionId + "/" + noteId));
            JsonObject result = resultObject(httpResult);
            // A failed export or a missing media_id leaves mediaId null, and the download is
            // skipped.
            String mediaId = null == result || !result.has("media_id") ? null : result.get("media_id").getAsString();
            HttpResult download = null;
            if (null != mediaId) {
                // The download id and the media id are both the export's media id. The URL fills
                // the V2 download pattern with the media id and the access token.
                download = MediaCenterHttpURLConnectionUtil.getInstance().downloadFile(new DownloadFileParamsMaker()
                        .setDownloadId(mediaId).setMediaId(mediaId)
                        .setDownloadUrl(String.format(UrlConstantManager.getInstance().V2_getDownloadUrl(), mediaId,
                                LoginUserInfo.getInstance().getLoginUserAccessToken(context)))
                        .setDownloadPath(AtWorkDirUtils.getInstance().getChatFiles(context) + noteId + ".xls"));
            }
            // There are three outcomes. A finished download gives the media id; a missing media id
            // gives the export reply's status and message; a failed download gives onFail with no
            // details.
            boolean success = null != download && download.isNetSuccess();
            mMainHandler.post(() -> {
                if (success) {
                    listener.onSuccess(mediaId);
                } else if (null == mediaId) {
                    listener.networkFail(status(httpResult), message(httpResult));
                } else {
                    listener.onFail();
                }
            });
        });
    }
}

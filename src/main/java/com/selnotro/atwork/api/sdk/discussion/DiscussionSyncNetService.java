/*
 * Each call builds its URL by formatting ids and the login user's access token into a format
 * string from UrlConstantManager. It then runs a blocking GET or POST through the shared HTTP
 * component. Queries parse into their own response types. Every member or mute change POSTs a
 * DiscussionOpsRequest as JSON and parses the reply into BasicResponseJSON.
 */
package com.selnotro.atwork.api.sdk.discussion;

import android.content.Context;

import com.google.gson.Gson;
import com.selnotro.atwork.api.sdk.UrlConstantManager;
import com.selnotro.atwork.api.sdk.discussion.requestJson.DiscussionOpsRequest;
import com.selnotro.atwork.api.sdk.discussion.responseJson.QueryDiscussionResponseJson;
import com.selnotro.atwork.api.sdk.discussion.responseJson.QueryReadOrUnreadResponse;
import com.selnotro.atwork.api.sdk.discussion.responseJson.TodoResponse;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent;
import com.selnotro.atwork.api.sdk.util.NetGsonHelper;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

/**
 * The discussions' blocking calls: run them off the main thread. On a network success the body
 * is parsed into the response type and put into the HttpResult.
 */
public class DiscussionSyncNetService {

    /**
     * Eager single instance. The class has no instance fields, so one object serves every caller.
     */
    private static final DiscussionSyncNetService sInstance = new DiscussionSyncNetService();

    public static DiscussionSyncNetService getInstance() {
        return sInstance;
    }

    /**
     * GETs one discussion and parses it into QueryDiscussionResponseJson, whose discussion field
     * holds the server's result object.
     */
    public HttpResult queryDiscussionBasicInfo(Context context, String discussionId) {
        return parsed(HttpURLConnectionComponent.getInstance().getHttp(url(context, UrlConstantManager.getInstance().discussion(), discussionId)),
                QueryDiscussionResponseJson.class);
    }

    /** Adds, removes, mutes or makes admins of the request's members. */
    public HttpResult opsDiscussionMembers(Context context, String discussionId, DiscussionOpsRequest request) {
        // Which change is made depends only on the request's ops value. The URL is the same for
        // add, remove, admin and mute of members.
        return post(context, UrlConstantManager.getInstance().discussionMembers(), discussionId, request);
    }

    /** Mutes the whole discussion (only its owner and admins may post). */
    public HttpResult banDiscussionChat(Context context, String discussionId, DiscussionOpsRequest request) {
        return post(context, UrlConstantManager.getInstance().banDiscussionChat(), discussionId, request);
    }

    /**
     * Lifts a whole-discussion mute. It posts the same kind of request as banDiscussionChat, but
     * to its own URL.
     */
    public HttpResult unbanDiscussionChat(Context context, String discussionId, DiscussionOpsRequest request) {
        return post(context, UrlConstantManager.getInstance().unbanDiscussionChat(), discussionId, request);
    }

    /** readOrUnread: "Read" or "Unread", the members who read the message or not yet. */
    public HttpResult queryReadUnread(Context context, String messageId, String readOrUnread) {
        // Format arguments in order: message id, then "Read" or "Unread", then the token.
        String url = String.format(UrlConstantManager.getInstance().queryReadUnread(), messageId, readOrUnread, token(context));
        return parsed(HttpURLConnectionComponent.getInstance().getHttp(url), QueryReadOrUnreadResponse.class);
    }

    public HttpResult queryDiscussionTodoRemote(Context context, String discussionId, String todoId) {
        String url = String.format(UrlConstantManager.getInstance().discussionTodo(), discussionId, todoId, token(context));
        return parsed(HttpURLConnectionComponent.getInstance().getHttp(url), TodoResponse.class);
    }

    private HttpResult post(Context context, String urlFormat, String discussionId, DiscussionOpsRequest request) {
        // A new Gson with default settings serialises the request, so any null field is left out
        // of the body.
        HttpResult result = HttpURLConnectionComponent.getInstance().postHttp(url(context, urlFormat, discussionId), new Gson().toJson(request));
        return parsed(result, BasicResponseJSON.class);
    }

    /**
     * On a network failure the result comes back untouched. Callers should read a parsed response
     * only after a network success.
     */
    private static HttpResult parsed(HttpResult result, Class<? extends BasicResponseJSON> type) {
        if (result.isNetSuccess()) {
            result.result(NetGsonHelper.fromNetJson(result.result, type));
        }
        return result;
    }

    private static String url(Context context, String urlFormat, String discussionId) {
        // Every format passed here takes the discussion id first and the token second.
        return String.format(urlFormat, discussionId, token(context));
    }

    private static String token(Context context) {
        // Read on each call, so every request uses whatever token is stored at that moment.
        return LoginUserInfo.getInstance().getLoginUserAccessToken(context);
    }
}

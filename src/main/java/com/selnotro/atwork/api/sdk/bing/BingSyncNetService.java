/*
 * Wraps the server's bing endpoints as static calls that return only once the request has
 * finished. Each method gets a URL template from UrlConstantManager and fills it with
 * String.format, using its arguments and the logged-in user's access token from LoginUserInfo. It
 * then sends a GET or POST through the HttpURLConnectionComponent singleton. When isNetSuccess()
 * is true, NetGsonHelper parses the body into that endpoint's response class, which is attached to
 * the same HttpResult through result(...); otherwise the HttpResult comes back unparsed. The list
 * and count queries share one denoise rule read from BingShareInfo, and loadMoreBing alone wraps
 * its outcome in a MessagesResult with parsed offline messages and receipts.
 */
package com.selnotro.atwork.api.sdk.bing;

import android.content.Context;

import com.selnotro.atwork.api.sdk.UrlConstantManager;
import com.selnotro.atwork.api.sdk.bing.requestJson.EditBingRequest;
import com.selnotro.atwork.api.sdk.bing.requestJson.HandleBingRequest;
import com.selnotro.atwork.api.sdk.bing.requestJson.PostBingRequest;
import com.selnotro.atwork.api.sdk.bing.responseJson.BingCountResp;
import com.selnotro.atwork.api.sdk.bing.responseJson.BingDetailResp;
import com.selnotro.atwork.api.sdk.bing.responseJson.BingListResp;
import com.selnotro.atwork.api.sdk.bing.responseJson.BingRepliesResp;
import com.selnotro.atwork.api.sdk.bing.responseJson.BingReplyResp;
import com.selnotro.atwork.api.sdk.message.model.MessagesResult;
import com.selnotro.atwork.api.sdk.message.model.OfflineMessageResponseJson;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent;
import com.selnotro.atwork.api.sdk.util.NetGsonHelper;
import com.selnotro.atwork.infrastructure.shared.BingShareInfo;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;
import com.selnotro.atwork.infrastructure.utils.TimeUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no instance state; the only shared value is ONE_WEEK, and every method reads the access
 * token afresh on each call.
 */
public class BingSyncNetService {

    // 7 days in milliseconds, used as the denoise window
    private static final long ONE_WEEK = 604800000L;

    /**
     * Asks for count bings relative to bingId and parses the reply as BingListResp; end is
     * optional paging and is appended only when it differs from -1.
     */
    public static HttpResult fetchBings(Context context, String bingId, int count, long end) {
        // Stays -1 when denoise is off, so the template still gets a value in that slot; with
        // denoise on and a clock of 1,000,604,800,000 ms, the value becomes 1,000,000,000,000.
        long denoiseTime = -1L;
        if(BingShareInfo.getInstance().getDenoise(context)) {
            denoiseTime = TimeUtil.getCurrentTimeInMillis() - ONE_WEEK;
        }

        String url = UrlConstantManager.getInstance().fetchBing();
        // Argument order must match the template's placeholders: bingId, count, denoiseTime,
        // token; a mismatch either builds a wrong URL or makes String.format throw, depending on
        // the placeholder types.
        url = String.format(url, bingId, count, denoiseTime, LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        // Appended after formatting with a leading '&', which assumes the formatted URL already
        // has a query part.
        if(-1 != end){
            url += ("&end=" + end);
        }
        HttpResult httpResult = HttpURLConnectionComponent.getInstance().getHttp(url);
        // On a failed network call the HttpResult is returned without a parsed body, so callers
        // must check isNetSuccess() before reading one.
        if(httpResult.isNetSuccess()){
            BingListResp bingListResp = NetGsonHelper.fromNetJson(httpResult.result, BingListResp.class);
            httpResult.result(bingListResp);
        }
        return httpResult;
    }

    /**
     * Formats from and count into the URL in that order, before the token, and parses the reply as
     * BingRepliesResp.
     */
    public static HttpResult fetchBingReplies(Context context, String bingId, int from, int count) {
        String url = UrlConstantManager.getInstance().fetchBingReplies();
        url = String.format(url, bingId, from, count, LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        HttpResult httpResult = HttpURLConnectionComponent.getInstance().getHttp(url);
        if(httpResult.isNetSuccess()){
            BingRepliesResp bingRepliesResp = NetGsonHelper.fromNetJson(httpResult.result, BingRepliesResp.class);
            httpResult.result(bingRepliesResp);
        }
        return httpResult;
    }

    /**
     * Parses into BingDetailResp, the same response type that newBing and editBing return.
     */
    public static HttpResult fetchBingDetailRemote(Context context, String bingId) {
        String url = UrlConstantManager.getInstance().fetchBingDetailRemote();
        url = String.format(url, bingId, LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        HttpResult httpResult = HttpURLConnectionComponent.getInstance().getHttp(url);
        if(httpResult.isNetSuccess()){
            BingDetailResp bingDetailResp = NetGsonHelper.fromNetJson(httpResult.result, BingDetailResp.class);
            httpResult.result(bingDetailResp);
        }
        return httpResult;
    }

    public static HttpResult newBing(Context context, PostBingRequest newBingReq) {
        String url = UrlConstantManager.getInstance().newBing();
        url = String.format(url, LoginUserInfo.getInstance().getLoginUserAccessToken(context));

        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(url, gson.toJson(newBingReq, PostBingRequest.class));

        if(httpResult.isNetSuccess()){
            BingDetailResp newBingResp = NetGsonHelper.fromNetJson(httpResult.result, BingDetailResp.class);
            httpResult.result(newBingResp);
        }
        return httpResult;
    }

    /**
     * content is posted as the body exactly as given, since nothing here serializes it; receipt is
     * formatted into the URL between bingId and the token.
     */
    public static HttpResult replyBing(Context context, String bingId, String receipt, String content) {
        String url = UrlConstantManager.getInstance().replyBing();
        url = String.format(url, bingId, receipt, LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(url, content);
        if(httpResult.isNetSuccess()){
            BingReplyResp replyBingResp = NetGsonHelper.fromNetJson(httpResult.result, BingReplyResp.class);
            httpResult.result(replyBingResp);
        }
        return httpResult;
    }

    public static HttpResult editBing(Context context, String bingId, EditBingRequest editBingRequest) {
        String url = UrlConstantManager.getInstance().editBing();
        url = String.format(url, bingId, LoginUserInfo.getInstance().getLoginUserAccessToken(context));

        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(url, gson.toJson(editBingRequest, EditBingRequest.class));

        if(httpResult.isNetSuccess()){
            BingDetailResp editBingResp = NetGsonHelper.fromNetJson(httpResult.result, BingDetailResp.class);
            httpResult.result(editBingResp);
        }
        return httpResult;
    }

    /**
     * Takes the same request type as newBing but posts to a different URL and parses only a
     * BasicResponseJSON, so no bing detail comes back to the caller.
     */
    public static HttpResult postBing(Context context, PostBingRequest postBingRequest) {
        String url = UrlConstantManager.getInstance().getPostBingUrl();
        url = String.format(url, LoginUserInfo.getInstance().getLoginUserAccessToken(context));

        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(url, gson.toJson(postBingRequest, PostBingRequest.class));

        if(httpResult.isNetSuccess()){
            BasicResponseJSON basicResponseJSON = NetGsonHelper.fromNetJson(httpResult.result, BasicResponseJSON.class);
            httpResult.result(basicResponseJSON);
        }
        return httpResult;
    }

    /**
     * Builds the unstar URL first and replaces it only when needToStar is true, so false means
     * unstar; for example, needToStar=false posts to the URL from unStarBing().
     */
    public static HttpResult starBing(Context context, String bingId, boolean needToStar) {
        String starBingUrl = UrlConstantManager.getInstance().unStarBing();
        starBingUrl = String.format(starBingUrl, bingId, LoginUserInfo.getInstance().getLoginUserAccessToken(context));

        if(needToStar){
            starBingUrl = UrlConstantManager.getInstance().starBing();
            starBingUrl = String.format(starBingUrl, bingId, LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        }

        // The body is empty, so the URL alone selects the action and the target.
        HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(starBingUrl, "");
        if(httpResult.isNetSuccess()){
            BasicResponseJSON basicResponseJSON = NetGsonHelper.fromNetJson(httpResult.result, BasicResponseJSON.class);
            httpResult.result(basicResponseJSON);
        }
        return httpResult;
    }

    /**
     * A body-less POST on bingId whose parsed reply is only a BasicResponseJSON.
     */
    public static HttpResult confirmBing(Context context, String bingId) {
        String confirmBingUrl = UrlConstantManager.getInstance().confirmBing();
        confirmBingUrl = String.format(confirmBingUrl, bingId, LoginUserInfo.getInstance().getLoginUserAccessToken(context));

        HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(confirmBingUrl, "");
        if(httpResult.isNetSuccess()){
            BasicResponseJSON basicResponseJSON = NetGsonHelper.fromNetJson(httpResult.result, BasicResponseJSON.class);
            httpResult.result(basicResponseJSON);
        }
        return httpResult;
    }

    /**
     * Same shape as confirmBing; only the URL template tells the two requests apart.
     */
    public static HttpResult readBing(Context context, String bingId) {
        String readBingUrl = UrlConstantManager.getInstance().readBing();
        readBingUrl = String.format(readBingUrl, bingId, LoginUserInfo.getInstance().getLoginUserAccessToken(context));

        HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(readBingUrl, "");
        if(httpResult.isNetSuccess()){
            BasicResponseJSON basicResponseJSON = NetGsonHelper.fromNetJson(httpResult.result, BasicResponseJSON.class);
            httpResult.result(basicResponseJSON);
        }
        return httpResult;
    }

    /**
     * The URL carries only the token, so any selection of targets must come through content, which
     * is posted as given.
     */
    public static HttpResult recycleBing(Context context, String content) {
        String recycleBingUrl = UrlConstantManager.getInstance().recycleBing();
        recycleBingUrl = String.format(recycleBingUrl, LoginUserInfo.getInstance().getLoginUserAccessToken(context));

        HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(recycleBingUrl, content);
        if(httpResult.isNetSuccess()){
            BasicResponseJSON basicResponseJSON = NetGsonHelper.fromNetJson(httpResult.result, BasicResponseJSON.class);
            httpResult.result(basicResponseJSON);
        }
        return httpResult;
    }

    /**
     * Mirrors recycleBing, with the same rule that content is posted unmodified and the URL
     * carries only the token.
     */
    public static HttpResult unRecycleBing(Context context, String content) {
        String unRecycleBingUrl = UrlConstantManager.getInstance().unRecycleBing();
        unRecycleBingUrl = String.format(unRecycleBingUrl, LoginUserInfo.getInstance().getLoginUserAccessToken(context));

        HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(unRecycleBingUrl, content);
        if(httpResult.isNetSuccess()){
            BasicResponseJSON basicResponseJSON = NetGsonHelper.fromNetJson(httpResult.result, BasicResponseJSON.class);
            httpResult.result(basicResponseJSON);
        }
        return httpResult;
    }

    /**
     * Takes no selection at all: only the token is formatted in, and the body is empty.
     */
    public static HttpResult emptyBing(Context context) {
        String emptyBingUrl = UrlConstantManager.getInstance().emptyBing();
        emptyBingUrl = String.format(emptyBingUrl, LoginUserInfo.getInstance().getLoginUserAccessToken(context));

        HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(emptyBingUrl, "");
        if(httpResult.isNetSuccess()){
            BasicResponseJSON basicResponseJSON = NetGsonHelper.fromNetJson(httpResult.result, BasicResponseJSON.class);
            httpResult.result(basicResponseJSON);
        }
        return httpResult;
    }

    /**
     * len is formatted before the token, and the reply is parsed as BingListResp like fetchBings,
     * but no denoise cutoff is applied here.
     */
    public static HttpResult searchBing(Context context, String len) {
        String searchBingUrl = UrlConstantManager.getInstance().searchBing();
        searchBingUrl = String.format(searchBingUrl, len, LoginUserInfo.getInstance().getLoginUserAccessToken(context));

        HttpResult httpResult = HttpURLConnectionComponent.getInstance().getHttp(searchBingUrl);
        if(httpResult.isNetSuccess()){
            BingListResp bingListResp = NetGsonHelper.fromNetJson(httpResult.result, BingListResp.class);
            httpResult.result(bingListResp);
        }
        return httpResult;
    }

    /**
     * A body-less POST on bingId whose reply is a BasicResponseJSON.
     */
    public static HttpResult recallBing(Context context, String bingId) {
        String recallBingUrl = UrlConstantManager.getInstance().recallBing();
        recallBingUrl = String.format(recallBingUrl, bingId, LoginUserInfo.getInstance().getLoginUserAccessToken(context));

        HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(recallBingUrl, "");
        if(httpResult.isNetSuccess()){
            BasicResponseJSON basicResponseJSON = NetGsonHelper.fromNetJson(httpResult.result, BasicResponseJSON.class);
            httpResult.result(basicResponseJSON);
        }
        return httpResult;
    }

    /**
     * bingId goes into the URL and bingIds is posted as the raw body; despite the local variable's
     * name, the template comes from urgeBing().
     */
    public static HttpResult urgeBing(Context context, String bingId, String bingIds) {
        String unUrgeBingUrl = UrlConstantManager.getInstance().urgeBing();
        unUrgeBingUrl = String.format(unUrgeBingUrl, bingId, LoginUserInfo.getInstance().getLoginUserAccessToken(context));

        HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(unUrgeBingUrl, bingIds);
        if(httpResult.isNetSuccess()){
            BasicResponseJSON basicResponseJSON = NetGsonHelper.fromNetJson(httpResult.result, BasicResponseJSON.class);
            httpResult.result(basicResponseJSON);
        }
        return httpResult;
    }

    /**
     * Same shape as urgeBing: bingId is formatted into the URL and bingIds is sent unmodified as
     * the body.
     */
    public static HttpResult addBingMembers(Context context, String bingId, String bingIds) {
        String addBingMembersUrl = UrlConstantManager.getInstance().addBingMembers();
        addBingMembersUrl = String.format(addBingMembersUrl, bingId, LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(addBingMembersUrl, bingIds);
        if(httpResult.isNetSuccess()){
            BasicResponseJSON basicResponseJSON = NetGsonHelper.fromNetJson(httpResult.result, BasicResponseJSON.class);
            httpResult.result(basicResponseJSON);
        }
        return httpResult;
    }

    /**
     * Counts with the same denoise rule as fetchBings, with denoiseTime as the first format
     * argument before the token, and parses the reply as BingCountResp.
     */
    public static HttpResult bingUnreadCount(Context context) {
        long denoiseTime = -1L;
        if(BingShareInfo.getInstance().getDenoise(context)) {
            denoiseTime = TimeUtil.getCurrentTimeInMillis() - ONE_WEEK;
        }

        String bingUnreadCountUrl = UrlConstantManager.getInstance().bingUnreadCount();
        bingUnreadCountUrl = String.format(bingUnreadCountUrl, denoiseTime, LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        HttpResult httpResult = HttpURLConnectionComponent.getInstance().getHttp(bingUnreadCountUrl);
        if(httpResult.isNetSuccess()){
            BingCountResp bingCountResp = NetGsonHelper.fromNetJson(httpResult.result, BingCountResp.class);
            httpResult.result(bingCountResp);
        }
        return httpResult;
    }

    /**
     * Identical to bingUnreadCount except for the URL template, including the one-week cutoff when
     * denoise is on.
     */
    public static HttpResult bingUnconfirmCount(Context context) {
        long denoiseTime = -1L;
        if(BingShareInfo.getInstance().getDenoise(context)) {
            denoiseTime = TimeUtil.getCurrentTimeInMillis() - ONE_WEEK;
        }

        String bingUnconfirmCountUrl = UrlConstantManager.getInstance().bingUnconfirmCount();
        bingUnconfirmCountUrl = String.format(bingUnconfirmCountUrl, denoiseTime, LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        HttpResult httpResult = HttpURLConnectionComponent.getInstance().getHttp(bingUnconfirmCountUrl);
        if(httpResult.isNetSuccess()){
            BingCountResp bingCountResp = NetGsonHelper.fromNetJson(httpResult.result, BingCountResp.class);
            httpResult.result(bingCountResp);
        }
        return httpResult;
    }

    public static HttpResult handleBing(Context context, HandleBingRequest handlBingReq) {
        String url = UrlConstantManager.getInstance().getHandleBingUrl();
        url = String.format(url, handlBingReq.mBingId, LoginUserInfo.getInstance().getLoginUserAccessToken(context));

        HttpResult httpResult = HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(handlBingReq));
        if(httpResult.isNetSuccess()){
            BasicResponseJSON basicResponseJSON = NetGsonHelper.fromNetJson(httpResult.result, BasicResponseJSON.class);
            httpResult.result(basicResponseJSON);
        }
        return httpResult;
    }

    //加载离线 bing
    public static MessagesResult loadMoreBing(Context context, long receiptOffset, long offlineSecondsLimit, int count) {
        // Format order is offlineSecondsLimit, count, token; receiptOffset is optional like end in
        // fetchBings and is appended as begin only when it is not -1.
        String token = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String url = UrlConstantManager.getInstance().getLoadMoreBingUrl();
        url = String.format(url, offlineSecondsLimit, count, token);

        if(-1 != receiptOffset){
            url += ("&begin=" + receiptOffset);
        }

        HttpResult httpResult = HttpURLConnectionComponent.getInstance().getHttp(url);
        // Created before the outcome is known, so every path returns a non-null MessagesResult
        // with success set.
        MessagesResult messagesResult = new MessagesResult();

        if (httpResult.isNetSuccess()) {
            // createInstance may return null, which is handled like a nonzero status: success is
            // false and no messages or receipts are filled in.
            OfflineMessageResponseJson json = OfflineMessageResponseJson.createInstance(httpResult.result);
            if (json != null && json.status == 0) {
                messagesResult.success = true;
                // Counts the raw entries of messagesArr, taken before toPostTypeMessage converts
                // them.
                messagesResult.realOfflineMsgSize = json.result.messagesArr.length();
                messagesResult.postTypeMessages = json.toPostTypeMessage(context);
                Gson gson = new Gson();
                // Parses receipts as a String-to-String HashMap and stores it through a raw Map
                // cast.
                messagesResult.receipts = (Map) gson.fromJson(json.result.receipts, new TypeToken<HashMap<String, String>>() {
                }.getType());

            } else {
                messagesResult.success = false;
            }
        } else {
            messagesResult.success = false;
        }
        // Attached on every path, so callers can inspect the network status even when success is
        // false.
        messagesResult.httpResult = httpResult;
        return messagesResult;
    }
}

package com.selnotro.atwork.api.sdk.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;

import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent;
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem;
import com.velbevan.threadGear.AsyncTaskThreadPool;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Asynchronous message calls: their result listeners.
 */
public class MessageAsyncNetService {

    /**
     * A page of a chat's history (roaming): the messages, the time to continue from, how many the
     * server gave, and when the page was fetched.
     */
    public interface GetRoamingMessageListener extends NetWorkFailListener {

        void getHistoryMessageSuccess(List<ChatPostMessage> messages, long offset, int count, long timestamp);
    }

    /** The page behind a link, as an article to share (title, summary, cover). */
    public interface OnParseUrlForShareListener extends NetWorkFailListener {

        void onParseSuccess(ArticleItem articleItem);
    }

    /**
     * Fetches the page of the link and reads its title (og:title, else the title tag; else the link itself),
     * summary (og:description, else the description meta) and cover (og:image). The listener is called on
     * the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public static void parseUrlForShare(Context context, String url, OnParseUrlForShareListener listener) {
        new AsyncTask<Void, Void, HttpResult>() {
            @Override
            protected HttpResult doInBackground(Void... voids) {
                return HttpURLConnectionComponent.getInstance().getHttp(url);
            }

            @Override
            protected void onPostExecute(HttpResult httpResult) {
                if (!httpResult.isNetSuccess()) {
                    NetworkHttpResultErrorHandler.handleHttpError(httpResult, listener);
                    return;
                }
                String page = httpResult.result == null ? "" : httpResult.result;
                ArticleItem articleItem = new ArticleItem();
                articleItem.url = url;
                articleItem.title = firstOf(metaOf(page, "og:title"), tagOf(page, "title"), url);
                articleItem.summary = firstOf(metaOf(page, "og:description"), metaOf(page, "description"), "");
                articleItem.mCoverUrl = metaOf(page, "og:image");
                listener.onParseSuccess(articleItem);
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance());
    }

    private static String metaOf(String page, String name) {
        Matcher tag = Pattern.compile("<meta\\s[^>]*(?:property|name)\\s*=\\s*[\"']" + Pattern.quote(name) + "[\"'][^>]*>",
                Pattern.CASE_INSENSITIVE).matcher(page);
        if (!tag.find()) {
            return null;
        }
        Matcher content = Pattern.compile("content\\s*=\\s*([\"'])([\\s\\S]*?)\\1", Pattern.CASE_INSENSITIVE).matcher(tag.group());
        return content.find() ? Html.fromHtml(content.group(2)).toString().trim() : null;
    }

    private static String tagOf(String page, String name) {
        Matcher tag = Pattern.compile("<" + name + "[^>]*>(.*?)</" + name + ">", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(page);
        return tag.find() ? Html.fromHtml(tag.group(1)).toString().trim() : null;
    }

    private static String firstOf(String... values) {
        for (String value : values) {
            if (null != value && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }
}

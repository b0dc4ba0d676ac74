/*
 * Carries one or more pushed article items as a single chat message and converts them between the
 * message JSON and its body map. The static parser fills the post-level and chat-level fields
 * first, then turns the raw "articles" value into typed items. getChatBody does the reverse and
 * hands the map to the shared body step. The first item's title builds the session preview, and
 * every non-null title feeds the search text.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Articles pushed by a service app (one or more items). Body: "articles".
 */
public class ArticleChatMessage extends ChatPostMessage {

    public static final String ARTICLES = "articles";

    @Expose
    public List<ArticleItem> articles = new ArrayList<>();

    /**
     * The list shows only the first articles until expanded.
     */
    public boolean mIsCollapse = true;

    public ArticleChatMessage() {
        mBodyType = BodyType.Article;
    }

    public static ArticleChatMessage getArticleChatMessageFromJson(Map<String, Object> json) {
        ArticleChatMessage message = new ArticleChatMessage();
        message.initPostTypeMessageValue(json);
        Map<String, Object> body = (Map<String, Object>) json.get(BODY);
        message.initChatTypeMessageValue(body);
        Gson gson = new Gson();
        // Turns the raw "articles" value (plain maps and lists in the body) into typed items by
        // writing it to JSON and reading it back with the generic list type; a missing key
        // serialises to "null" and parses to null.
        List<ArticleItem> items = gson.fromJson(gson.toJson(body.get(ARTICLES)), new TypeToken<List<ArticleItem>>() {
        }.getType());
        // Keeps articles non-null, so the preview and search methods below can iterate without
        // null checks.
        message.articles = null == items ? new ArrayList<>() : items;
        return message;
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        body.put(ARTICLES, articles);
        setBasicChatBody(body);
        return body;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.Article;
    }

    @Override
    public String getSessionShowTitle() {
        // An empty list or an untitled first item gives the bare label, never "null" appended.
        if (articles.isEmpty() || null == articles.get(0).title) {
            return "[图文]";
        }
        return "[图文]" + articles.get(0).title;
    }

    @Override
    public String getSearchAbleString() {
        StringBuilder builder = new StringBuilder();
        // Joins non-null titles with single spaces, and trim drops the trailing one: titles "A",
        // null, "B" give "A B".
        for (ArticleItem item : articles) {
            if (null != item.title) {
                builder.append(item.title).append(' ');
            }
        }
        return builder.toString().trim();
    }
}

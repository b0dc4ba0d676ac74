/*
 * Builds share-type chat messages that carry a link. The fluent builder collects a URL, icon,
 * title and summary. `build` lets the inherited `assemble` step fill the common chat fields, then
 * wraps the four link values in an article item and marks the share type as link.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

public class ShareLinkChatMessage {

    public static LinkBuilder newShareLinkBuilder() {
        return new LinkBuilder();
    }

    public final static class LinkBuilder extends ChatPostMessage.Builder<LinkBuilder> {

        private String mUrl;
        private String mIcon;
        private String mTitle;
        private String mSummary;

        public LinkBuilder setUrl(String url) {
            mUrl = url;
            return this;
        }

        public LinkBuilder setIcon(String icon) {
            mIcon = icon;
            return this;
        }

        public LinkBuilder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public LinkBuilder setSummary(String summary) {
            mSummary = summary;
            return this;
        }


        @Override
        protected BodyType getBodyType() {
            return BodyType.Share;
        }

        public ShareChatMessage build() {
            ShareChatMessage shareChatMessage = new ShareChatMessage();
            // Fills the fields shared by every chat post before the link-specific data is
            // attached.
            super.assemble(shareChatMessage);







            // Any setter that was never called leaves its value null here, because the fields are
            // copied without checks.
            ArticleItem articleItem = new ArticleItem();
            articleItem.url =   mUrl;
            // The icon is stored as the article's cover URL.
            articleItem.mCoverUrl =   mIcon;
            articleItem.title =  mTitle;
            articleItem.summary =  mSummary;


            // The share type is kept as the enum constant's string form, not the enum itself.
            shareChatMessage.mShareType = ShareChatMessage.ShareType.Link.toString();
            shareChatMessage.mArticleItem = articleItem;


            return shareChatMessage;
        }
    }
}

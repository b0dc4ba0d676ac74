/*
 * Builds a share-type chat message that carries a location. The fluent setters on LocationBuilder
 * collect coordinates, address and name, and build() fills the common post fields through the
 * inherited assemble step before wrapping the location in an ArticleItem. Callers start from
 * newLocationBuilder(), chain setters in any order, then call build().
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

/**
 * Share Loc chat message
 * {@link BodyType#Share}
 * {@link com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage.ShareType#Loc}
 */
public class ShareLocationChatMessage {

    public static LocationBuilder newLocationBuilder() {
        return new LocationBuilder();
    }

    public static final class LocationBuilder extends ChatPostMessage.Builder<LocationBuilder> {
        private double mLongitude;
        private double mLatitude;
        private String mAddress;
        private String mName;

        public LocationBuilder setLongitude(double longitude) {
            mLongitude = longitude;
            return this;
        }

        public LocationBuilder setLatitude(double latitude) {
            mLatitude = latitude;
            return this;
        }

        public LocationBuilder setAddress(String address) {
            mAddress = address;
            return this;
        }

        public LocationBuilder setName(String name) {
            mName = name;
            return this;
        }

        @Override
        protected BodyType getBodyType() {
            return BodyType.Share;
        }

        /**
         * Each call returns a fresh ShareChatMessage, so one builder can produce several messages;
         * unset coordinates stay at 0.0 and unset strings at null. The location name goes into the
         * item's mAoi field, and the share type is recorded as the string form of ShareType.Loc.
         */
        public ShareChatMessage build() {
            ShareChatMessage shareChatMessage = new ShareChatMessage();
            super.assemble(shareChatMessage);

            ArticleItem articleItem = new ArticleItem();
            articleItem.mLongitude = mLongitude;
            articleItem.mLatitude = mLatitude;
            articleItem.mAddress = mAddress;
            articleItem.mAoi = mName;

            shareChatMessage.mShareType = ShareChatMessage.ShareType.Loc.toString();
            shareChatMessage.mArticleItem = articleItem;
            return shareChatMessage;
        }
    }
}

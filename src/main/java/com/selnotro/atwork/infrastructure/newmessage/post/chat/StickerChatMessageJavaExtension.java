/*
 * Builds sticker chat messages with the Face body type through a fluent builder. The setters
 * record the name, theme name, sticker name and media value, and build() creates a
 * StickerChatMessage, lets the inherited assemble step fill the shared post fields, then copies
 * the builder's values onto it. Call newBuilder(), chain setters, then build().
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

public class StickerChatMessageJavaExtension {


    public static Builder newBuilder() {
        return new Builder();
    }



    public static final class Builder extends ChatPostMessage.Builder<Builder> {

        private String mName;
        private String mThemeName;
        private String mStickerName;
        private String mMedia;
        private int mWidth;
        private int mHeight;
        private boolean mIsGif;

        public Builder setName(String name) {
            mName = name;
            return this;
        }

        public Builder setThemeName(String themeName) {
            mThemeName = themeName;
            return this;
        }

        public Builder setStickerName(String stickerName) {
            mStickerName = stickerName;
            return this;
        }

        public Builder setMedia(String media) {
            mMedia = media;
            return this;
        }

        /**
         * Overrides the body-type hook declared by ChatPostMessage.Builder, so messages from this
         * builder report BodyType.Face.
         */
        @Override
        protected BodyType getBodyType() {
            return BodyType.Face;
        }

        public StickerChatMessage build() {

            StickerChatMessage navigationChatMessage = new StickerChatMessage();
            // assemble runs first, so the sticker values set on the following lines are written
            // after the shared fields. The builder's media string is stored as the message's media
            // id.
            super.assemble(navigationChatMessage);
            navigationChatMessage.setWidth(mWidth);
            navigationChatMessage.setHeight(mHeight);
            navigationChatMessage.setName(mName);
            navigationChatMessage.setThemeName(mThemeName);
            navigationChatMessage.setStickerName(mStickerName);
            navigationChatMessage.setGif(mIsGif);
            navigationChatMessage.setMediaId(mMedia);

            return navigationChatMessage;
        }

    }

}

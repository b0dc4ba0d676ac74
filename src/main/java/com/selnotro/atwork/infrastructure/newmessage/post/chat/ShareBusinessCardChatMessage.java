/*
 * Builds business-card share messages. The outer class only hands out a builder; the builder
 * collects a contact's details through chained setters, and build() produces a ShareChatMessage.
 * Its common fields are filled by the base builder's assemble, and the contact details are copied
 * into an ArticleItem marked as a BusinessCard share.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

public class ShareBusinessCardChatMessage {

    public static BusinessCardBuilder newBusinessCardBuilder() {
        return new BusinessCardBuilder();
    }


    /**
     * Each setter stores its value without any check, nulls included, and returns the builder so
     * calls can be chained.
     */
    public final static class BusinessCardBuilder extends ChatPostMessage.Builder<BusinessCardBuilder> {
        private String mContactUserId;
        private String mContactUserDomainId;

        private String mContactAvatar;
        private String mContactName;
        private String mContactSignature;
        private String mContactGender;
        private String mContactJobOrg;
        private String mContactJobTitle;


        public BusinessCardBuilder setContactUserId(String mContactUserId) {
            this.mContactUserId = mContactUserId;
            return this;
        }

        public BusinessCardBuilder setContactUserDomainId(String mContactUserDomainId) {
            this.mContactUserDomainId = mContactUserDomainId;
            return this;
        }

        public BusinessCardBuilder setContactAvatar(String mContactAvatar) {
            this.mContactAvatar = mContactAvatar;
            return this;
        }

        public BusinessCardBuilder setContactName(String mContactName) {
            this.mContactName = mContactName;
            return this;
        }

        public BusinessCardBuilder setContactSignature(String mContactSignature) {
            this.mContactSignature = mContactSignature;
            return this;
        }

        public BusinessCardBuilder setContactGender(String mContactGender) {
            this.mContactGender = mContactGender;
            return this;
        }

        public BusinessCardBuilder setContactJobOrg(String mContactJobOrg) {
            this.mContactJobOrg = mContactJobOrg;
            return this;
        }

        public BusinessCardBuilder setContactJobTitle(String mContactJobTitle) {
            this.mContactJobTitle = mContactJobTitle;
            return this;
        }


        /**
         * Tells the base builder to use BodyType.Share, since the result is a share message and
         * not a class of its own.
         */
        @Override
        protected BodyType getBodyType() {
            return BodyType.Share;
        }

        /**
         * assemble runs first so the base fields are set before the share-specific ones. The
         * contact name goes into both mShareName and mShareUserName, and the share type is stored
         * as the enum's string form.
         */
        public ShareChatMessage build() {
            ShareChatMessage shareChatMessage = new ShareChatMessage();
            super.assemble(shareChatMessage);


            ArticleItem item = new ArticleItem();
            item.mShareUserId = this.mContactUserId;
            item.mShareDomainId = this.mContactUserDomainId;
            item.mShareName = item.mShareUserName = this.mContactName;
            item.mShareUserAvatar = this.mContactAvatar;
            item.mShareUserSignature = this.mContactSignature;

            item.mShareUserGender = this.mContactGender;
            item.mShareUserJobOrgCode = this.mContactJobOrg;
            item.mShareUserJobTitle = this.mContactJobTitle;

            shareChatMessage.mShareType = ShareChatMessage.ShareType.BusinessCard.toString();
            shareChatMessage.mArticleItem = item;


            return shareChatMessage;
        }

    }
}

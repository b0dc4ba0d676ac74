/*
 * Holds a card message laid out by a template and converts it to and from the body map of a chat
 * post. Parsing reads the envelope, then copies the plain string keys. It turns the data, contents
 * and actions values into typed lists by writing them back to JSON and reading them with Gson, and
 * puts an empty list in place of any that is missing. getChatBody writes every key back and falls
 * back to DEFAULT for a null template type. Concrete kinds come from subclasses, whose builders
 * chain the shared setters through the generic Builder.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat.template;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A card message laid out by a template: a title, rows of text (contents) with "{{key.DATA}}"
 * placeholders filled from the data items, and action buttons. Body: "template_type", "title",
 * "data", "contents", "actions", "target_alert", "target_sound" (the ring a receiver plays),
 * "push_mutable_content".
 */
public abstract class TemplateMessage extends ChatPostMessage {

    public static final String TEMPLATE_TYPE = "template_type";
    public static final String TITLE = "title";
    public static final String DATA = "data";
    public static final String CONTENTS = "contents";
    public static final String ACTIONS = "actions";
    public static final String TARGET_ALERT = "target_alert";
    public static final String TARGET_SOUND = "target_sound";
    public static final String PUSH_MUTABLE_CONTENT = "push_mutable_content";

    /**
     * A value filling a "{{key.DATA}}" placeholder, in a colour.
     */
    public static class TemplateData implements Serializable {
        @Expose
        @SerializedName("key")
        public String key;

        @Expose
        @SerializedName("value")
        public String value;

        @Expose
        @SerializedName("color")
        public String color;
    }

    /**
     * One text of a row of the card.
     */
    public static class TemplateContent implements Serializable {
        @Expose
        @SerializedName("content")
        public String content;

        @Expose
        @SerializedName("align")
        public String align;

        @Expose
        @SerializedName("color")
        public String color;
    }

    /**
     * A button of the card; value is the url (or command) it opens, property says what it does.
     */
    public static class TemplateAction implements Serializable {
        @Expose
        @SerializedName("name")
        public String name;

        @Expose
        @SerializedName("property")
        public String property;

        @Expose
        @SerializedName("color")
        public String color;

        @Expose
        @SerializedName("value")
        public String value;
    }

    /**
     * Written to the body by its enum name.
     */
    @Expose
    public TemplateType templateType = TemplateType.DEFAULT;

    @Expose
    public String title;

    /**
     * The three lists start empty and parse or assemble never set them to null, so callers can
     * iterate them without a null check.
     */
    @Expose
    public List<TemplateData> templateDataList = new ArrayList<>();

    /**
     * The outer list holds the rows of the card and each inner list holds the texts of one row.
     */
    @Expose
    public List<List<TemplateContent>> templateContents = new ArrayList<>();

    @Expose
    public List<TemplateAction> templateActionsList = new ArrayList<>();

    @Expose
    public String targetAlert;

    @Expose
    public String targetSound;

    @Expose
    public String pushMutableContent;

    /**
     * Reads the envelope and the template keys of a post.
     */
    protected void parseChatBody(Map<String, Object> postMap) {
        initPostTypeMessageValue(postMap);
        Map<String, Object> body = (Map<String, Object>) postMap.get(BODY);
        // With no body, only the envelope is read and every template field keeps its default.
        if (null == body) {
            return;
        }
        Gson gson = new Gson();
        templateType = TemplateType.parse(getString(body, TEMPLATE_TYPE));
        title = getString(body, TITLE);
        targetAlert = getString(body, TARGET_ALERT);
        targetSound = getString(body, TARGET_SOUND);
        pushMutableContent = getString(body, PUSH_MUTABLE_CONTENT);
        // The body holds generic maps and lists, so each value is written to JSON and read back
        // with a TypeToken to get typed objects. A missing key serialises to "null", which Gson
        // reads as null; the null check below then turns it into an empty list.
        List<TemplateData> data = gson.fromJson(gson.toJson(body.get(DATA)), new TypeToken<List<TemplateData>>() {
        }.getType());
        templateDataList = null == data ? new ArrayList<>() : data;
        List<List<TemplateContent>> contents = gson.fromJson(gson.toJson(body.get(CONTENTS)), new TypeToken<List<List<TemplateContent>>>() {
        }.getType());
        templateContents = null == contents ? new ArrayList<>() : contents;
        List<TemplateAction> actions = gson.fromJson(gson.toJson(body.get(ACTIONS)), new TypeToken<List<TemplateAction>>() {
        }.getType());
        templateActionsList = null == actions ? new ArrayList<>() : actions;
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        // A null type, which the builder allows, is written as DEFAULT.
        body.put(TEMPLATE_TYPE, null == templateType ? TemplateType.DEFAULT.name() : templateType.name());
        body.put(TITLE, title);
        body.put(DATA, templateDataList);
        body.put(CONTENTS, templateContents);
        body.put(ACTIONS, templateActionsList);
        body.put(TARGET_ALERT, targetAlert);
        body.put(TARGET_SOUND, targetSound);
        body.put(PUSH_MUTABLE_CONTENT, pushMutableContent);
        setBasicChatBody(body);
        return body;
    }

    @Override
    public String getSessionShowTitle() {
        // The title is wrapped in brackets; a title "Leave" gives "[Leave]" and a null title gives
        // "[]".
        return "[" + (null == title ? "" : title) + "]";
    }

    @Override
    public String getSearchAbleString() {
        return null == title ? "" : title;
    }

    /**
     * T is the concrete subclass builder, so each setter can return it through the unchecked cast
     * and keep a subclass's chain typed.
     */
    @SuppressWarnings("unchecked")
    public static abstract class Builder<T extends Builder<T>> extends ChatPostMessage.Builder<T> {
        protected TemplateType mTemplateType = TemplateType.DEFAULT;
        protected String mTitle;
        /**
         * The list fields stay null until they are set; assemble then leaves the message's own
         * empty lists in place.
         */
        protected List<TemplateData> mTemplateDataList;
        protected List<List<TemplateContent>> mTemplateContents;
        protected List<TemplateAction> mTemplateActionsList;
        protected String mTargetAlert;
        protected String mTargetSound;
        protected String mPushMutableContent;

        public T setTemplateType(TemplateType templateType) {
            mTemplateType = templateType;
            return (T) this;
        }

        public T setTitle(String title) {
            mTitle = title;
            return (T) this;
        }

        public T setTemplateDataList(List<TemplateData> templateDataList) {
            mTemplateDataList = templateDataList;
            return (T) this;
        }

        public T setTemplateContents(List<List<TemplateContent>> templateContents) {
            mTemplateContents = templateContents;
            return (T) this;
        }

        public T setTemplateActionsList(List<TemplateAction> templateActionsList) {
            mTemplateActionsList = templateActionsList;
            return (T) this;
        }

        public T setTargetAlert(String targetAlert) {
            mTargetAlert = targetAlert;
            return (T) this;
        }

        public T setTargetSound(String targetSound) {
            mTargetSound = targetSound;
            return (T) this;
        }

        public T setPushMutableContent(String pushMutableContent) {
            mPushMutableContent = pushMutableContent;
            return (T) this;
        }

        protected void assemble(TemplateMessage message) {
            super.assemble(message);
            message.templateType = mTemplateType;
            message.title = mTitle;
            if (null != mTemplateDataList) {
                // Only the outer list is copied, so adding to the builder's list later does not
                // change the message; inner row lists and their elements are shared.
                message.templateDataList = new ArrayList<>(mTemplateDataList);
            }
            if (null != mTemplateContents) {
                message.templateContents = new ArrayList<>(mTemplateContents);
            }
            if (null != mTemplateActionsList) {
                message.templateActionsList = new ArrayList<>(mTemplateActionsList);
            }
            message.targetAlert = mTargetAlert;
            message.targetSound = mTargetSound;
            message.pushMutableContent = mPushMutableContent;
        }
    }
}

/*
 * A builder-style parameter object. Each setter stores one value and returns this so calls chain,
 * starting from newSetReadableNameParams. The getters read the values back, and applyTitleHolder
 * formats the final text.
 */
package com.selnotro.atwork.manager.model;

import android.widget.TextView;

import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;

/**
 * 显示一个联系人"可读名"(备注/群昵称/姓名) 的参数:
 * 要显示的人(userId + domainId, 可选所在群 discussionId), 显示到哪个 TextView,
 * 文字模板 titleHolder (含 %s 时把名字填进去), 查不到时显示的 failName
 */
public class SetReadableNameParams {

    private String mUserId;

    private String mDomainId;

    private String mDiscussionId;

    /**
     * Defaults to ParticipantType.User when setUserType is never called; the other fields start
     * null.
     */
    private ParticipantType mUserType = ParticipantType.User;

    private TextView mTextView;

    private String mTitleHolder;

    private String mFailName;

    private String mOrgCode;

    public static SetReadableNameParams newSetReadableNameParams() {
        return new SetReadableNameParams();
    }

    /**
     * Setters can be called in any order; a later call overwrites an earlier one.
     */
    public SetReadableNameParams setUserId(String userId) {
        mUserId = userId;
        return this;
    }

    public SetReadableNameParams setDomainId(String domainId) {
        mDomainId = domainId;
        return this;
    }

    public SetReadableNameParams setDiscussionId(String discussionId) {
        mDiscussionId = discussionId;
        return this;
    }

    public SetReadableNameParams setUserType(ParticipantType userType) {
        mUserType = userType;
        return this;
    }

    public SetReadableNameParams setTextView(TextView textView) {
        mTextView = textView;
        return this;
    }

    public SetReadableNameParams setTitleHolder(String titleHolder) {
        mTitleHolder = titleHolder;
        return this;
    }

    public SetReadableNameParams setFailName(String failName) {
        mFailName = failName;
        return this;
    }

    /** Shows the person's name as an employee of this organisation (when no group nickname applies). */
    public SetReadableNameParams setOrgCode(String orgCode) {
        mOrgCode = orgCode;
        return this;
    }

    public String getOrgCode() {
        return mOrgCode;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getDomainId() {
        return mDomainId;
    }

    public String getDiscussionId() {
        return mDiscussionId;
    }

    public ParticipantType getUserType() {
        return mUserType;
    }

    public TextView getTextView() {
        return mTextView;
    }

    public String getTitleHolder() {
        return mTitleHolder;
    }

    public String getFailName() {
        return mFailName;
    }

    /**
     * 套用文字模板: 模板含 %s 时填入名字, 没有模板时就是名字本身
     */
    public String applyTitleHolder(String name) {
        // A null or empty template returns the name unchanged, including a null name.
        if (null == mTitleHolder || mTitleHolder.isEmpty()) {
            return name;
        }
        // For example, the template "Chat with %s" and the name Ann give "Chat with Ann"; %1$s
        // works the same way.
        if (mTitleHolder.contains("%s") || mTitleHolder.contains("%1$s")) {
            return String.format(mTitleHolder, name);
        }
        // With no placeholder, the name is appended: "From: " and Ann give "From: Ann".
        return mTitleHolder + name;
    }
}

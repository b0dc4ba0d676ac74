/*
 * Holds three discussion settings behind plain getters and setters: a member-count maximum that
 * starts at 500 and two flags that start as true.
 */
package com.selnotro.atwork.infrastructure.support;

/**
 * 配置项, 默认值见字段; 由 AtworkConfig.initConfig 按 beeworks 配置刷新
 */
public class DiscussionConfig extends BaseConfig {

    /**
     * No range check is made, so zero or a negative value passed to the setter is stored as given.
     */
    private int discussionMemberCountMax = 500;
    private boolean needEntry = true;
    private boolean todo = true;

    public int getDiscussionMemberCountMax() {
        return discussionMemberCountMax;
    }

    public void setDiscussionMemberCountMax(int discussionMemberCountMax) {
        this.discussionMemberCountMax = discussionMemberCountMax;
    }

    public boolean isNeedEntry() {
        return needEntry;
    }

    public void setNeedEntry(boolean needEntry) {
        this.needEntry = needEntry;
    }

    public boolean getTodo() {
        return todo;
    }

    public void setTodo(boolean todo) {
        this.todo = todo;
    }

}

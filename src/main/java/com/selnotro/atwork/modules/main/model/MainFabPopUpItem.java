/*
 * Holds the title, icon (resource id or icon-font text) and action of one popup entry. The fields
 * are public and are read directly, and each setter only fills one of them.
 */
package com.selnotro.atwork.modules.main.model;

import com.w6s.base.BasicApplication;

/**
 * One entry of a "more" popup (bing, task screens). Every setter returns this, so calls chain
 * after newInstance().
 */
public class MainFabPopUpItem {

    public String mTitle;

    /**
     * -1 marks the icon as not set.
     */
    public int mResTopId = -1;

    /**
     * Null until set. It is kept apart from mResTopId, so an entry may carry both.
     */
    public String mIconfont;

    /**
     * Null until setMainFabBottomAction is called. Despite the setter's name, it fills this field.
     */
    public MainFabAction mMainFabAction;

    public static MainFabPopUpItem newInstance() {
        return new MainFabPopUpItem();
    }

    public MainFabPopUpItem setMainFabBottomAction(MainFabAction mainFabAction) {
        this.mMainFabAction = mainFabAction;
        return this;
    }

    /**
     * Looks the string up once, when this is called, and stores it as plain text. A later change
     * to the resource does not update the title.
     */
    public MainFabPopUpItem setTitle(int strId) {
        return setTitle(BasicApplication.getResourceString(strId));
    }

    public MainFabPopUpItem setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public MainFabPopUpItem setResTopId(int resTopId) {
        this.mResTopId = resTopId;
        return this;
    }

    public MainFabPopUpItem setIconfont(String iconfont) {
        this.mIconfont = iconfont;
        return this;
    }

    public enum MainFabAction {
        BING_BATCH_OPS,
        BING_DELETE,
        BING_EDIT,
        BING_RECALL,
        BING_RECYCLE,
        BING_SEARCH,
        BING_SETTING,
        BING_URGE,
        TASK_ADD_FIELD,
        TASK_DELETE,
        TASK_TRANSFER
    }
}

/*
 * Holds the display settings for one main-flow entry: a title, top and bottom resource ids, an
 * icon font value, a size in dp and an action. Each setter stores one field and returns the same
 * object, so callers can chain calls starting from newInstance().
 */
package com.selnotro.atwork.modules.main.model;

import com.w6s.base.BasicApplication;

public class MainFlowEntryItem {

    public String title;

    /**
     * This field and the other int fields start at -1 and keep that value unless their setter is
     * called.
     */
    public int resBottomId = -1;


    public int resTopId = -1;

    public int iconfont = -1;

    public int sizeDp = -1;



    public MainFlowEntryAction mainFlowEntryAction;

    public static MainFlowEntryItem newInstance() {
        return new MainFlowEntryItem();
    }

    /**
     * Despite its name, this sets the mainFlowEntryAction field.
     */
    public MainFlowEntryItem setMainFabBottomAction(MainFlowEntryAction mainFlowEntryAction) {
        this.mainFlowEntryAction = mainFlowEntryAction;
        return this;
    }

    /**
     * Looks up the string resource through BasicApplication, then passes it to the String
     * overload, so title holds the text rather than the id.
     */
    public MainFlowEntryItem setTitle(int strId) {
        return this.setTitle(BasicApplication.getResourceString(strId));
    }

    public MainFlowEntryItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public MainFlowEntryItem setResBottomId(int resBottomId) {
        this.resBottomId = resBottomId;
        return this;
    }

    public MainFlowEntryItem setResTopId(int resTopId) {
        this.resTopId = resTopId;
        return this;
    }

    public MainFlowEntryItem setIconfont(int iconfont) {
        this.iconfont = iconfont;
        return this;
    }

    public MainFlowEntryItem setSizeDp(int sizeDp) {
        this.sizeDp = sizeDp;
        return this;
    }
}

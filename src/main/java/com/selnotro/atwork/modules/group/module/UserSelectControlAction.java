package com.selnotro.atwork.modules.group.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.modules.group.activity.UserSelectActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * What the user picker is opened for: its mode and action, the preselected and not-allowed
 * contacts, the limit and its tip, and the action that handles the selection when it is done.
 */
public class UserSelectControlAction implements Parcelable {

    public UserSelectActivity.SelectMode selectMode = UserSelectActivity.SelectMode.SELECT;
    public UserSelectActivity.SelectAction selectAction = UserSelectActivity.SelectAction.NORMAL;
    public UserSelectActivity.SelectSource selectSource = UserSelectActivity.SelectSource.NORMAL;
    public UserSelectActivity.DisplayMode displayMode = UserSelectActivity.DisplayMode.NORMAL;
    public List<? extends ShowListItem> selectedContacts = new ArrayList<>();
    public List<? extends ShowListItem> notAllowedSelectedContacts = new ArrayList<>();
    /** At most this many may be picked; -1 is no limit. */
    public int max = -1;
    public String maxTip = "";
    public boolean suggestiveHideMe = false;
    public boolean needSetNotAllowList = true;
    public boolean selectCanNoOne = false;
    public boolean selectedAllowedRemove = true;
    public boolean filterMe = false;
    public boolean filterChatSenior = false;
    public boolean mandatoryFilterSenior = false;
    public String discussionId;
    public String federationSerialNo;
    public String employeeViewType;
    public String fromTag;
    public SelectToHandleAction selectToHandleAction;
    public CustomEmployeeListAction customEmployeeListAction;

    public UserSelectControlAction() {
    }

    public UserSelectActivity.SelectMode getSelectMode() {
        return selectMode;
    }

    public void setSelectMode(UserSelectActivity.SelectMode selectMode) {
        this.selectMode = selectMode;
    }

    public UserSelectActivity.SelectAction getSelectAction() {
        return selectAction;
    }

    public void setSelectAction(UserSelectActivity.SelectAction selectAction) {
        this.selectAction = selectAction;
    }

    public UserSelectActivity.SelectSource getSelectSource() {
        return selectSource;
    }

    public void setSelectSource(UserSelectActivity.SelectSource selectSource) {
        this.selectSource = selectSource;
    }

    public UserSelectActivity.DisplayMode getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(UserSelectActivity.DisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    public List<? extends ShowListItem> getSelectedContacts() {
        return selectedContacts;
    }

    public void setSelectedContacts(List<? extends ShowListItem> selectedContacts) {
        this.selectedContacts = null == selectedContacts ? new ArrayList<>() : selectedContacts;
    }

    public List<? extends ShowListItem> getNotAllowedSelectedContacts() {
        return notAllowedSelectedContacts;
    }

    public void setNotAllowedSelectedContacts(List<? extends ShowListItem> notAllowedSelectedContacts) {
        this.notAllowedSelectedContacts = null == notAllowedSelectedContacts ? new ArrayList<>() : notAllowedSelectedContacts;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public String getMaxTip() {
        return maxTip;
    }

    public void setMaxTip(String maxTip) {
        this.maxTip = maxTip;
    }

    public boolean isSuggestiveHideMe() {
        return suggestiveHideMe;
    }

    public void setSuggestiveHideMe(boolean suggestiveHideMe) {
        this.suggestiveHideMe = suggestiveHideMe;
    }

    public boolean isNeedSetNotAllowList() {
        return needSetNotAllowList;
    }

    public void setNeedSetNotAllowList(boolean needSetNotAllowList) {
        this.needSetNotAllowList = needSetNotAllowList;
    }

    public boolean isSelectCanNoOne() {
        return selectCanNoOne;
    }

    public void setSelectCanNoOne(boolean selectCanNoOne) {
        this.selectCanNoOne = selectCanNoOne;
    }

    public boolean isSelectedAllowedRemove() {
        return selectedAllowedRemove;
    }

    public void setSelectedAllowedRemove(boolean selectedAllowedRemove) {
        this.selectedAllowedRemove = selectedAllowedRemove;
    }

    public boolean isFilterMe() {
        return filterMe;
    }

    public void setFilterMe(boolean filterMe) {
        this.filterMe = filterMe;
    }

    public boolean isFilterChatSenior() {
        return filterChatSenior;
    }

    public void setFilterChatSenior(boolean filterChatSenior) {
        this.filterChatSenior = filterChatSenior;
    }

    public boolean isMandatoryFilterSenior() {
        return mandatoryFilterSenior;
    }

    public String getDiscussionId() {
        return discussionId;
    }

    public void setDiscussionId(String discussionId) {
        this.discussionId = discussionId;
    }

    public String getFederationSerialNo() {
        return federationSerialNo;
    }

    public void setFederationSerialNo(String federationSerialNo) {
        this.federationSerialNo = federationSerialNo;
    }

    public String getEmployeeViewType() {
        return employeeViewType;
    }

    public void setEmployeeViewType(String employeeViewType) {
        this.employeeViewType = employeeViewType;
    }

    public String getFromTag() {
        return fromTag;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    public SelectToHandleAction getSelectToHandleAction() {
        return selectToHandleAction;
    }

    public void setSelectToHandleAction(SelectToHandleAction selectToHandleAction) {
        this.selectToHandleAction = selectToHandleAction;
    }

    public CustomEmployeeListAction getCustomEmployeeListAction() {
        return customEmployeeListAction;
    }

    public void setCustomEmployeeListAction(CustomEmployeeListAction customEmployeeListAction) {
        this.customEmployeeListAction = customEmployeeListAction;
    }

    /** Exactly one contact may be picked. */
    public boolean isSingleSelectMode() {
        return 1 == max;
    }

    /** A limited number (more than one) may be picked. */
    public boolean isScopeSelectMode() {
        return 1 < max;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(selectMode.ordinal());
        dest.writeInt(selectAction.ordinal());
        dest.writeInt(selectSource.ordinal());
        dest.writeInt(displayMode.ordinal());
        dest.writeList(selectedContacts);
        dest.writeList(notAllowedSelectedContacts);
        dest.writeInt(max);
        dest.writeString(maxTip);
        dest.writeBooleanArray(new boolean[]{suggestiveHideMe, needSetNotAllowList, selectCanNoOne,
                selectedAllowedRemove, filterMe, filterChatSenior, mandatoryFilterSenior});
        dest.writeString(discussionId);
        dest.writeString(federationSerialNo);
        dest.writeString(employeeViewType);
        dest.writeString(fromTag);
        dest.writeParcelable(selectToHandleAction, flags);
        dest.writeParcelable(customEmployeeListAction, flags);
    }

    @SuppressWarnings("unchecked")
    protected UserSelectControlAction(Parcel in) {
        selectMode = UserSelectActivity.SelectMode.values()[in.readInt()];
        selectAction = UserSelectActivity.SelectAction.values()[in.readInt()];
        selectSource = UserSelectActivity.SelectSource.values()[in.readInt()];
        displayMode = UserSelectActivity.DisplayMode.values()[in.readInt()];
        selectedContacts = in.readArrayList(getClass().getClassLoader());
        notAllowedSelectedContacts = in.readArrayList(getClass().getClassLoader());
        max = in.readInt();
        maxTip = in.readString();
        boolean[] flags = new boolean[7];
        in.readBooleanArray(flags);
        suggestiveHideMe = flags[0];
        needSetNotAllowList = flags[1];
        selectCanNoOne = flags[2];
        selectedAllowedRemove = flags[3];
        filterMe = flags[4];
        filterChatSenior = flags[5];
        mandatoryFilterSenior = flags[6];
        discussionId = in.readString();
        federationSerialNo = in.readString();
        employeeViewType = in.readString();
        fromTag = in.readString();
        selectToHandleAction = in.readParcelable(getClass().getClassLoader());
        customEmployeeListAction = in.readParcelable(getClass().getClassLoader());
    }

    public static final Creator<UserSelectControlAction> CREATOR = new Creator<UserSelectControlAction>() {
        @Override
        public UserSelectControlAction createFromParcel(Parcel in) {
            return new UserSelectControlAction(in);
        }

        @Override
        public UserSelectControlAction[] newArray(int size) {
            return new UserSelectControlAction[size];
        }
    };
}

/*
 * A Parcelable that carries a member picker's settings between screens: select mode, action and
 * source, display mode, the discussion and its domain, the preselected and disabled contacts, the
 * pick limit with its tip, and three flags. writeToParcel and the Parcel constructor read and
 * write the fields in one fixed order, and CREATOR uses that constructor to rebuild the object.
 * The two enums travel as ordinals, so reordering their constants changes what an already written
 * parcel reads back.
 */
package com.selnotro.atwork.modules.discussion.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.modules.group.activity.UserSelectActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * What the discussion member picker is opened for: the discussion, the select mode (0 none, 1
 * several up to max, 2 one, 3 several), the preselected contacts and the limit with its tip.
 */
public class DiscussionMemberSelectControlAction implements Parcelable {

    public int selectMode = 3;
    public UserSelectActivity.SelectAction selectAction = UserSelectActivity.SelectAction.NORMAL;
    public UserSelectActivity.SelectSource selectSource = UserSelectActivity.SelectSource.NORMAL;
    public int displayMode = 0;
    public String discussionDomainId;
    public List<? extends ShowListItem> selectedContacts = new ArrayList<>();
    /** At most this many may be picked; -1 is no limit. */
    public int max = -1;
    public String maxTip = "";
    public boolean selectCanNoOne = false;
    public boolean selectedAllowedRemove = true;
    public boolean filterMe = false;
    public String discussionId;
    /** Shown but not to be picked (e.g. admins already set, the owner who can't be muted). */
    public List<? extends ShowListItem> disabledContacts = new ArrayList<>();

    public DiscussionMemberSelectControlAction() {
    }

    public int getSelectMode() {
        return selectMode;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setSelectSource(UserSelectActivity.SelectSource selectSource) {
        this.selectSource = selectSource;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public String getDiscussionDomainId() {
        return discussionDomainId;
    }

    public void setSelectedContacts(List<? extends ShowListItem> selectedContacts) {
        // A null argument becomes a fresh empty list, so readers and writeToParcel can iterate
        // without a null check. A non-null list is kept by reference, so later changes to it show
        // through here.
        this.selectedContacts = null == selectedContacts ? new ArrayList<>() : selectedContacts;
    }

    public int getMax() {
        return max;
    }

    public String getMaxTip() {
        return maxTip;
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

    public boolean getFilterMe() {
        return filterMe;
    }

    public void setFilterMe(boolean filterMe) {
        this.filterMe = filterMe;
    }

    public String getDiscussionId() {
        return discussionId;
    }

    public void setDiscussionId(String discussionId) {
        this.discussionId = discussionId;
    }

    /** Exactly one member may be picked. */
    public boolean isSingleSelectMode() {
        // Either test is enough. Mode 2 with max -1 gives true, mode 3 with max 1 gives true, and
        // mode 1 with max 5 gives false.
        return 2 == selectMode || 1 == max;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in the Parcel constructor one for one.
        // Adding a field means adding it at the same place in both.
        dest.writeInt(selectMode);
        // Enums are written by ordinal and read back by indexing values(), so both ends rely on
        // the same constant order.
        dest.writeInt(selectAction.ordinal());
        dest.writeInt(selectSource.ordinal());
        dest.writeInt(displayMode);
        dest.writeString(discussionDomainId);
        // writeList writes each element by its runtime type, so every contact must be a kind
        // Parcel can marshal, such as a Parcelable or a Serializable.
        dest.writeList(selectedContacts);
        dest.writeInt(max);
        dest.writeString(maxTip);
        // The three flags share one array. The reader takes them back by index 0, 1 and 2, in this
        // order.
        dest.writeBooleanArray(new boolean[]{selectCanNoOne, selectedAllowedRemove, filterMe});
        dest.writeString(discussionId);
        dest.writeList(disabledContacts);
    }

    @SuppressWarnings("unchecked")
    protected DiscussionMemberSelectControlAction(Parcel in) {
        selectMode = in.readInt();
        selectAction = UserSelectActivity.SelectAction.values()[in.readInt()];
        selectSource = UserSelectActivity.SelectSource.values()[in.readInt()];
        displayMode = in.readInt();
        discussionDomainId = in.readString();
        // Passing this class's class loader lets the parcel load the classes of the contact
        // elements while it reads them.
        selectedContacts = in.readArrayList(getClass().getClassLoader());
        max = in.readInt();
        maxTip = in.readString();
        // The array must be the same length as the one written, three here, or readBooleanArray
        // fails.
        boolean[] flags = new boolean[3];
        in.readBooleanArray(flags);
        selectCanNoOne = flags[0];
        selectedAllowedRemove = flags[1];
        filterMe = flags[2];
        discussionId = in.readString();
        disabledContacts = in.readArrayList(getClass().getClassLoader());
    }

    /**
     * Android uses CREATOR to rebuild the object from a parcel, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<DiscussionMemberSelectControlAction> CREATOR = new Creator<DiscussionMemberSelectControlAction>() {
        @Override
        public DiscussionMemberSelectControlAction createFromParcel(Parcel in) {
            return new DiscussionMemberSelectControlAction(in);
        }

        @Override
        public DiscussionMemberSelectControlAction[] newArray(int size) {
            return new DiscussionMemberSelectControlAction[size];
        }
    };
}

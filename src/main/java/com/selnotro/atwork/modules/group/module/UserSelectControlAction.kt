package com.selnotro.atwork.modules.group.module

import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.modules.group.activity.UserSelectActivity

/**
 * What the user picker is opened for: its mode and action, the preselected and not-allowed
 * contacts, the limit and its tip, and the action that handles the selection when it is done.
 * Callers set the fields directly or through the setX functions.
 */
class UserSelectControlAction @JvmOverloads constructor(
    @JvmField var selectMode: UserSelectActivity.SelectMode = UserSelectActivity.SelectMode.SELECT
) : Parcelable {

    @JvmField var selectAction = UserSelectActivity.SelectAction.NORMAL
    @JvmField var selectSource = UserSelectActivity.SelectSource.NORMAL
    @JvmField var displayMode = UserSelectActivity.DisplayMode.NORMAL
    @JvmField var selectedContacts: List<ShowListItem>? = ArrayList()
    @JvmField var notAllowedSelectedContacts: List<ShowListItem> = ArrayList()
    /** At most this many may be picked; -1 is no limit. */
    @JvmField var max = -1
    @JvmField var maxTip = ""
    @JvmField var suggestiveHideMe = false
    /** The selectedContacts show picked but may not be changed, and the pick returns only the others. */
    @JvmField var needSetNotAllowList = true
    @JvmField var selectCanNoOne = false
    @JvmField var selectedAllowedRemove = true
    @JvmField var filterMe = false
    @JvmField var filterChatSenior = false
    @JvmField var mandatoryFilterSenior = false
    /** The picker offers its search box. */
    @JvmField var canSearch = false
    /** Employees of organisations the user may not see are left out of @ picks. */
    @JvmField var filterAtOrgCanNotAccessEmployee = false
    @JvmField var discussionId: String? = null
    @JvmField var federationSerialNo: String? = null
    @JvmField var employeeViewType: String = ""
    @JvmField var fromTag: String? = null
    @JvmField var selectToHandleAction: SelectToHandleAction? = null
    @JvmField var customEmployeeListAction: CustomEmployeeListAction? = null

    /** The limit under the name some callers use: the same value as max. */
    var maxSelectCount: Int
        get() = max
        set(value) {
            max = value
        }

    /** Exactly one contact may be picked. */
    val isSingleSelectMode: Boolean get() = 1 == max

    /** A limited number (more than one) may be picked. */
    val isScopeSelectMode: Boolean get() = 1 < max

    var isSuggestiveHideMe: Boolean
        get() = suggestiveHideMe
        @JvmName("assignSuggestiveHideMe") set(value) {
            suggestiveHideMe = value
        }

    var isNeedSetNotAllowList: Boolean
        get() = needSetNotAllowList
        @JvmName("assignNeedSetNotAllowList") set(value) {
            needSetNotAllowList = value
        }

    var isSelectCanNoOne: Boolean
        get() = selectCanNoOne
        @JvmName("assignSelectCanNoOne") set(value) {
            selectCanNoOne = value
        }

    val isMandatoryFilterSenior: Boolean get() = mandatoryFilterSenior

    fun getSelectMode() = selectMode
    fun setSelectMode(selectMode: UserSelectActivity.SelectMode) { this.selectMode = selectMode }
    fun getSelectAction() = selectAction
    fun setSelectAction(selectAction: UserSelectActivity.SelectAction) { this.selectAction = selectAction }
    fun setDisplayMode(displayMode: UserSelectActivity.DisplayMode) { this.displayMode = displayMode }
    fun setSelectedContacts(contacts: List<ShowListItem>?) { selectedContacts = contacts ?: ArrayList() }
    fun setNotAllowedSelectedContacts(contacts: List<ShowListItem>?) { notAllowedSelectedContacts = contacts ?: ArrayList() }
    fun setMax(max: Int) { this.max = max }
    fun getMaxTip() = maxTip
    fun setSuggestiveHideMe(hideMe: Boolean) { suggestiveHideMe = hideMe }
    fun setNeedSetNotAllowList(need: Boolean) { needSetNotAllowList = need }
    fun setSelectCanNoOne(canNoOne: Boolean) { selectCanNoOne = canNoOne }
    fun setSelectedAllowedRemove(allowed: Boolean) { selectedAllowedRemove = allowed }
    fun setFilterChatSenior(filter: Boolean) { filterChatSenior = filter }
    fun setDiscussionId(discussionId: String?) { this.discussionId = discussionId }
    fun getFederationSerialNo() = federationSerialNo
    fun setFederationSerialNo(serialNo: String?) { federationSerialNo = serialNo }
    fun setEmployeeViewType(viewType: String?) { employeeViewType = viewType ?: "" }
    fun setFromTag(fromTag: String?) { this.fromTag = fromTag }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(selectMode.ordinal)
        dest.writeInt(selectAction.ordinal)
        dest.writeInt(selectSource.ordinal)
        dest.writeInt(displayMode.ordinal)
        dest.writeList(selectedContacts)
        dest.writeList(notAllowedSelectedContacts)
        dest.writeInt(max)
        dest.writeString(maxTip)
        dest.writeBooleanArray(booleanArrayOf(suggestiveHideMe, needSetNotAllowList, selectCanNoOne, selectedAllowedRemove,
            filterMe, filterChatSenior, mandatoryFilterSenior, canSearch, filterAtOrgCanNotAccessEmployee))
        dest.writeString(discussionId)
        dest.writeString(federationSerialNo)
        dest.writeString(employeeViewType)
        dest.writeString(fromTag)
        dest.writeParcelable(selectToHandleAction, flags)
        dest.writeParcelable(customEmployeeListAction, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSelectControlAction> = object : Parcelable.Creator<UserSelectControlAction> {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            override fun createFromParcel(source: Parcel): UserSelectControlAction {
                val loader = UserSelectControlAction::class.java.classLoader
                return UserSelectControlAction(UserSelectActivity.SelectMode.values()[source.readInt()]).apply {
                    selectAction = UserSelectActivity.SelectAction.values()[source.readInt()]
                    selectSource = UserSelectActivity.SelectSource.values()[source.readInt()]
                    displayMode = UserSelectActivity.DisplayMode.values()[source.readInt()]
                    selectedContacts = source.readArrayList(loader) as List<ShowListItem>?
                    notAllowedSelectedContacts = source.readArrayList(loader) as List<ShowListItem>
                    max = source.readInt()
                    maxTip = source.readString() ?: ""
                    val flags = BooleanArray(9)
                    source.readBooleanArray(flags)
                    suggestiveHideMe = flags[0]
                    needSetNotAllowList = flags[1]
                    selectCanNoOne = flags[2]
                    selectedAllowedRemove = flags[3]
                    filterMe = flags[4]
                    filterChatSenior = flags[5]
                    mandatoryFilterSenior = flags[6]
                    canSearch = flags[7]
                    filterAtOrgCanNotAccessEmployee = flags[8]
                    discussionId = source.readString()
                    federationSerialNo = source.readString()
                    employeeViewType = source.readString() ?: ""
                    fromTag = source.readString()
                    selectToHandleAction = source.readParcelable(loader)
                    customEmployeeListAction = source.readParcelable(loader)
                }
            }

            override fun newArray(size: Int): Array<UserSelectControlAction?> = arrayOfNulls(size)
        }
    }
}

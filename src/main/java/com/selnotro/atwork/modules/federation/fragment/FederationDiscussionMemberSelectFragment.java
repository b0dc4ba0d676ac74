/*
 * Lets the user pick members of a federation discussion from a searchable list, with picks
 * mirrored in a horizontal strip above it. Settings come from a
 * DiscussionMemberSelectControlAction in the fragment arguments. Preselected contacts come from
 * the shared SelectedContactList and become either removable picks or locked members, depending on
 * a flag. The discussion loads asynchronously behind a progress dialog. On success, restored
 * select flags feed refreshView, which every later click, search or removal also calls to redraw.
 * submit writes the picks back to SelectedContactList and, when present, the IW6sApi service, sets
 * RESULT_OK and finishes the host activity.
 */
package com.selnotro.atwork.modules.federation.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velbevan.workplus.api.w6s.IW6sApi;
import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource;
import com.velbevan.workplus.ui.component.AtworkToast;
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper;
import com.selnotro.atwork.api.sdk.BaseNetWorkListener;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.federation.FederationDiscussion;
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList;
import com.selnotro.atwork.infrastructure.support.AtworkConstants;
import com.selnotro.atwork.infrastructure.utils.ContactHelper;
import com.selnotro.atwork.infrastructure.utils.FirstLetterUtil;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.listener.TextWatcherAdapter;
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap;
import com.selnotro.atwork.modules.contact.adapter.ContactListArrayListAdapter;
import com.selnotro.atwork.modules.discussion.component.AtAllDiscussionMembersView;
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberSelectControlAction;
import com.selnotro.atwork.modules.federation.manager.FederationDiscussionManager;
import com.selnotro.atwork.modules.federation.manager.FederationDiscussionManagerJavaExtension;
import com.selnotro.atwork.modules.federation.manager.FederationUserManager;
import com.selnotro.atwork.modules.group.adaptar.HorizontalListViewAdapter;
import com.selnotro.atwork.modules.group.component.HorizontalListView;
import com.selnotro.atwork.modules.group.component.SelectContactHeadItemView;
import com.selnotro.atwork.modules.main.MainRouter;
import com.selnotro.atwork.modules.search.component.SearchHeadView;
import com.selnotro.atwork.modules.voip.utils.VoipHelper;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.AtworkUtil;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.selnotro.atwork.utils.WorkplusApiHelper;
import com.w6s.W6sKt;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements RemoveContactListener because the strip adapter is built with this fragment and
 * reports removals through removeContact.
 */
public class FederationDiscussionMemberSelectFragment extends BackHandledFragment implements SelectContactHeadItemView.RemoveContactListener {

    private static final String TAG = FederationDiscussionMemberSelectFragment.class.getSimpleName();

    private List<ShowListItem> mSelectedContactList = new ArrayList<ShowListItem>();//选中联系人集合
    private List<ShowListItem> mNotAllowedSelectedContactList = new ArrayList<ShowListItem>();//已存在讨论组成员集合

    private HorizontalListViewAdapter mHorizontalListViewAdapter;

    private ContactListArrayListAdapter mContactListAdapter;

    private HorizontalListView mHorizontalListView;
    private ListView mDiscussionAtListView;

    private TextView mTvOK;

    private TextView mSelectAllButton;
    private SearchHeadView mSearchHeadView;
    private AtAllDiscussionMembersView mAtAllDiscussionMembersView;

    private ProgressDialogHelper mProgressDialogHelper;

    private View mBackView;
    private TextView titleView;
    private int mSelectMode;//选择模式
    private int mDisplayMode;//显示模式
    /**
     * A value of zero or less means no limit: isAllowed then always returns true, and the
     * select-all check is skipped.
     */
    private int mCountMax;
    /**
     * Null until the query succeeds. The select flags on its member items are the selection state
     * that the list adapter draws, so every handler that toggles a pick also flips the item's
     * flag.
     */
    private FederationDiscussion mFederationDiscussion;
    /**
     * Read again inside the click handlers for the max-count tip, so it must stay set after
     * initData.
     */
    private DiscussionMemberSelectControlAction mDiscussionMemberSelectControlAction;
    private boolean mSelectedIsAllowedRemoved;//已经选中的成员，是否可以从列表中移除
    private boolean mIsSelectCanNoOne = false;//是否可以选择0个人
    private boolean mFilterMe;//是否过滤掉自己（用于过滤掉自己的信息展示）

    private String mDiscussionId;
    private String mDiscussionDomainId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discussion_at, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners are attached before initData reads the arguments. Most handlers read the mode
        // fields only when fired, by which point those fields hold the argument values.
        registerListener();
        initData();
    }

    @Override
    protected void findViews(View v) {
        mBackView = v.findViewById(R.id.discussion_at_back);
        titleView = v.findViewById(R.id.discussion_at_title);
        mHorizontalListView = v.findViewById(R.id.discussion_at_select_head);
        mDiscussionAtListView = v.findViewById(R.id.discussion_at_list_view);
        mTvOK = v.findViewById(R.id.discussion_at_ok);
        mSelectAllButton = v.findViewById(R.id.discussion_at_select_all);
        mSearchHeadView = new SearchHeadView(getActivity());
        mAtAllDiscussionMembersView = new AtAllDiscussionMembersView(mActivity);

        mSearchHeadView.clearFocusableInTouchMode();

        mSearchHeadView.setHint(R.string.search_label);
    }

    private void initData() {

        mHorizontalListViewAdapter = new HorizontalListViewAdapter(getActivity(), this);
        mHorizontalListView.setAdapter(mHorizontalListViewAdapter);

        // The search box becomes the first list header. The at-all view is added after it only
        // when arguments exist, so list positions include one or two header rows.
        mDiscussionAtListView.setAdapter(null);
        mDiscussionAtListView.addHeaderView(mSearchHeadView);

        mContactListAdapter = new ContactListArrayListAdapter(getActivity(), true);
        mDiscussionAtListView.setAdapter(mContactListAdapter);

        if (getArguments() != null) {
            mDiscussionMemberSelectControlAction = getArguments().getParcelable("DATA_DISCUSSION_MEMBER_SELECT_CONTROL_ACTION");

            if (mDiscussionMemberSelectControlAction != null) {
                mDiscussionId = mDiscussionMemberSelectControlAction.getDiscussionId();
                mDiscussionDomainId = mDiscussionMemberSelectControlAction.getDiscussionDomainId();

                mSelectMode = mDiscussionMemberSelectControlAction.getSelectMode();
                mSelectedIsAllowedRemoved = mDiscussionMemberSelectControlAction.isSelectedAllowedRemove();
                mIsSelectCanNoOne = mDiscussionMemberSelectControlAction.isSelectCanNoOne();
                mDisplayMode = mDiscussionMemberSelectControlAction.getDisplayMode();
                mFilterMe = mDiscussionMemberSelectControlAction.getFilterMe();
                mCountMax = mDiscussionMemberSelectControlAction.getMax();

                mContactListAdapter.setDisplayMode(mDisplayMode);
            }
            // The mode fields are already set here, so the async result handlers see the final
            // configuration.
            initDiscussion(mDiscussionId, mDiscussionDomainId);

            mDiscussionAtListView.addHeaderView(mAtAllDiscussionMembersView);

            if (mSelectMode == 0) {
                mAtAllDiscussionMembersView.handleLlAtAllMembersLayout(View.VISIBLE);
            } else {
                mAtAllDiscussionMembersView.handleLlAtAllMembersLayout(View.GONE);
            }

        }

        // The shared preselection is split by mSelectedIsAllowedRemoved. Removable entries count
        // as picks and show in the strip. Otherwise they become locked members that refreshView
        // always marks selected. With no arguments the flag stays false, so every preselected
        // contact is locked.
        if (!ListUtil.isEmpty(SelectedContactList.getContactList())) {
            if (mSelectedIsAllowedRemoved) {
                mSelectedContactList.addAll(SelectedContactList.getContactList());
            } else {
                mNotAllowedSelectedContactList.addAll(SelectedContactList.getContactList());
            }
        }

        // 该模式下不显示全选按钮
        if (2 == mSelectMode) {
            mSelectAllButton.setVisibility(View.GONE);
        }

        // 已存在的成员不可再选
        if ((3 == mSelectMode || 1 == mSelectMode)) {
            // Only modes 1 and 3 pass the locked ids to the adapter. Item clicks still ignore
            // locked members in every mode.
            mContactListAdapter.setNotAllowedSelectedContacts(ContactHelper.toIdList(mNotAllowedSelectedContactList));
        }
    }

    /**
     * Loaded members are new item objects, so their select flags are restored from the list
     * contains check against the picks. Locked members are marked later, in refreshView.
     */
    private void initSelectStatus() {

        for (ShowListItem showListItem : mFederationDiscussion.getMembers()) {
                if (mFilterMe && isYou(showListItem)) {
                    continue;
                }

                if (mSelectedContactList.contains(showListItem)) {
                    showListItem.select(true);
                }
        }
    }

    private boolean isYou(final ShowListItem item) {
        // Matches on both domain id and user id, so a user with the same id in another domain does
        // not count as the current user.
        return  FederationUserManager.INSTANCE.isYouFast(W6sKt.getCtxApp(),item.getDomainId(),item.getId());
    }


    private void initDiscussion(String discussionId, String domainId) {
        mProgressDialogHelper = new ProgressDialogHelper(getActivity());
        mProgressDialogHelper.show(false);

        // The dialog is dismissed on both success and failure. On success the flags are restored
        // before refreshView(true) draws the list and scrolls the strip.
        FederationDiscussionManagerJavaExtension.queryFederationDiscussion(FederationDiscussionManager.INSTANCE, mActivity, domainId, discussionId, new BaseNetWorkListener<FederationDiscussion>() {
            @Override
            public void onSuccess(FederationDiscussion federationDiscussion) {
                mFederationDiscussion = federationDiscussion;
                initSelectStatus();
                refreshView(true);

                mProgressDialogHelper.dismiss();
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                if (mProgressDialogHelper != null) {
                    mProgressDialogHelper.dismiss();
                }
                // This error code leads to dropping both the chat session and the local discussion
                // copy. A dialog is then shown, and closing it routes back to the main screen for
                // that domain.
                if (AtworkConstants.USER_NOT_FOUND_IN_DISCUSSION == errorCode) {
                    ChatSessionDataWrap.getInstance().removeSessionSafely(discussionId);
                    FederationDiscussionManagerJavaExtension.localFederationDiscussionRemove(FederationDiscussionManager.INSTANCE, domainId, discussionId);

                    showKickDialog(R.string.discussion_not_found, dialog -> {
                        MainRouter.back2Main(mActivity, false, domainId);
                    });
                } else {
                    ErrorHandleUtil.handleError(ErrorHandleUtil.Module.Group, errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * set listener
     */
    private void registerListener() {
        // Returning false lets the list still scroll and handle clicks after the keyboard is
        // hidden.
        mDiscussionAtListView.setOnTouchListener((v, event) -> {

            AtworkUtil.hideInput(getActivity(), mSearchHeadView.getEditTextSearch());
            return false;
        });

        mHorizontalListView.setOnItemClickListener((parent, view, position, id) -> {
            // Strip positions index mSelectedContactList directly, because refreshView fills the
            // strip adapter from that list in the same order.
            ShowListItem contact = mSelectedContactList.get(position);
            removeContact(contact);
        });

        mSelectAllButton.setOnClickListener(v -> {
            if (isAllSelected()) {
                // Deselect-all clears only members that are currently flagged, skipping the
                // current user when filtered.
                for (ShowListItem showListItem : mFederationDiscussion.getMembers()) {

                        if (mFilterMe && isYou(showListItem)) {
                            continue;
                        }

                        if (showListItem.isSelect()) {
                            showListItem.select(false);
                            mSelectedContactList.remove(showListItem);
                        }
                }
                refreshView(true);
            } else {
                // Refuses when the member count plus one exceeds a set mCountMax (-1: no limit).
                // For example, 10 members with a max of 10 gives 11 > 10, so the max tip is shown.
                if (0 < mCountMax && mFederationDiscussion.getMembers().size() + 1 > mCountMax) {
                    AtworkToast.showToast(mDiscussionMemberSelectControlAction.getMaxTip());
                    return;
                }
                // The member count minus one is passed as the prospective pick count. For example,
                // 6 members with 2 locked members that include the current user give 5 + 2 = 7. In
                // mode 2 that is 7 > 1, so the max toast is shown. In mode 1 it passes if
                // getMaxSelectCount is 7 or more.
                if (isToThreshold(getRealSelectedCount(mFederationDiscussion.getMembers().size() - 1))) {
                    toastSelectMax();
                } else {
                    // Locked members were already flagged by refreshView, so selectAllMembers
                    // skips them and they never enter mSelectedContactList.
                    selectAllMembers();
                }
                refreshView(true);
            }

        });

        mBackView.setOnClickListener(v -> {
            // Leaving through the back view discards the shared preselection by replacing it with
            // an empty list before finishing.
            SelectedContactList.setContactList(new ArrayList<>());
            finish();
        });

        mDiscussionAtListView.setOnItemClickListener((parent, view, position, id) -> {

            // getItemAtPosition maps through the header rows, so the position can be used as
            // given.
            ShowListItem item = (ShowListItem) parent.getItemAtPosition(position);
            if (!mNotAllowedSelectedContactList.contains(item)) {
                // 未选中且已达到人数上限
                if (!item.isSelect() && !isAllowed()) {
                    AtworkToast.showToast(mDiscussionMemberSelectControlAction.getMaxTip());
                    return;
                }
                // The count checked includes locked members and the one about to be added. For
                // example, 3 picks with 2 locked members that exclude the current user give 3 + 2
                // + 1 = 6, then 7. In mode 2 that exceeds 1, so the pick is refused.
                if (!item.isSelect() && isToThreshold(getRealSelectedCount(mSelectedContactList.size()) + 1)) {
                    toastSelectMax();
                } else {
                    item.select(!item.isSelect());
                    if (item.isSelect()) {
                        mSelectedContactList.add(item);
                    } else {
                        mSelectedContactList.remove(item);
                    }
                    // The strip scrolls to the end only when an item was just selected, not when
                    // it was deselected.
                    refreshView(item.isSelect());
                    // Clearing the search fires the text watcher with empty text, which calls
                    // refreshView(true) again and restores the full member list.
                    mSearchHeadView.getEditTextSearch().setText("");
                }
            }
        });

        if (mSelectMode == 0) {
            mAtAllDiscussionMembersView.setOnClickListener(v -> {
                selectAllMembers();
                submit();
            });
        }

        mTvOK.setOnClickListener(v -> {

            // The empty-selection refusal applies only when zero picks are not allowed. Locked
            // members do not count here.
            if (!mIsSelectCanNoOne && mSelectedContactList.size() == 0) {
                AtworkToast.showToast(getResources().getString(R.string.select_user_zero));
                return;
            }
            submit();

        });

        mSearchHeadView.getEditTextSearch().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(s.toString())) {
                    refreshView(true);
                    mSearchHeadView.getImageViewClearSearch().setVisibility(View.GONE);
                } else {
                    // A search replaces only the list adapter contents. The strip and the picks
                    // stay unchanged until an item is clicked.
                    List<ShowListItem> items = searchForKey(s.toString());
                    mContactListAdapter.clear();
                    mContactListAdapter.addAll(items);

                    mSearchHeadView.getImageViewClearSearch().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * True while one more pick still fits within mCountMax, and always when no max is set (-1).
     * For example, 4 selected with a max of 5 gives 5 <= 5.
     */
    public boolean isAllowed() {
        return 0 >= mCountMax || mSelectedContactList.size() + 1 <= mCountMax;
    }

    private void refreshTvRightAction() {
        if (isAllSelected()) {
            mSelectAllButton.setText(R.string.cancel_select_all);
        } else {
            mSelectAllButton.setText(R.string.select_all);
        }
    }

    private boolean isAllSelected() {
        if (!mFilterMe) {
            // With the current user filtered out, one fewer pick counts as all. For example, 5
            // members with 4 picks gives 4 == 5 - 1.
            return mSelectedContactList.size() == mFederationDiscussion.getMembers().size() ? true : false;
        }
        return mSelectedContactList.size() == mFederationDiscussion.getMembers().size() - 1 ? true : false;
    }


    private void toastSelectMax() {
        //  显示 toast提示
        int maxSelectUserCount = VoipHelper.getMaxSelectCount();
        // Defaults to 1, the same single-pick cap that isToThreshold applies in mode 2. In mode 1
        // the locked members are subtracted. For example, if getMaxSelectCount returned 9 with 3
        // locked members, the toast would show 6.
        int maxCount = 1;
        if (1 == mSelectMode) {
            maxCount = maxSelectUserCount - mNotAllowedSelectedContactList.size();
        }

        VoipHelper.toastSelectMax(getActivity(), maxCount);
    }

    /**
     * Returns its input unchanged when nothing is locked, so the current user is then not added.
     * With locked members, an input of 4 becomes 7 if the 3 locked members include the current
     * user, and 8 if they do not.
     */
    private int getRealSelectedCount(int selectedCount) {
        if (!ListUtil.isEmpty(mNotAllowedSelectedContactList)) {
            boolean isYouInNotAllowedSelectedContactList = false;

            for (ShowListItem presetSelectedShowListItem : mNotAllowedSelectedContactList) {
                if (isYou(presetSelectedShowListItem)) {
                    isYouInNotAllowedSelectedContactList = true;
                    break;
                }
            }

            // 预置成员加上选择数；预置成员中不包含自己时再加上自己
            int realSelectedCount = isYouInNotAllowedSelectedContactList ? selectedCount + mNotAllowedSelectedContactList.size() : selectedCount + mNotAllowedSelectedContactList.size() + 1;


            return realSelectedCount;
        }


        return selectedCount;
    }

    private void selectAllMembers() {
        // Guards the at-all click that can arrive before the discussion has loaded.
        if (mFederationDiscussion == null) {
            return;
        }

        for (ShowListItem showListItem : mFederationDiscussion.getMembers()) {
            if (mFilterMe && isYou(showListItem)) {
                continue;
            }

            // Only unflagged members are added, so repeated calls do not duplicate entries in
            // mSelectedContactList.
            if (!showListItem.isSelect()) {
                showListItem.select(true);
                mSelectedContactList.add(showListItem);
            }
        }
    }

    // 按选择模式判断是否超出可选人数
    private boolean isToThreshold(int selectedCount) {
        // Mode 2 allows at most one pick and mode 1 allows up to getMaxSelectCount. In every other
        // mode this returns false. For example, a mode 1 max of 8 with a count of 9 returns true.
        int maxSelectUserCount = VoipHelper.getMaxSelectCount();

        if (1 == mSelectMode && maxSelectUserCount < selectedCount) {
            return true;
        } else if (2 == mSelectMode && 1 < selectedCount) {
            return true;
        }

        return false;
    }

    private void submit() {
        // The result intent carries no extras. Callers read the picks from SelectedContactList or
        // from the IW6sApi user select data set below.
        Intent intent = new Intent();

        SelectedContactList.setContactList(mSelectedContactList);
        IW6sApi w6sApi = ServiceManager.get(IW6sApi.class);
        if (w6sApi != null) {
            w6sApi.setUserSelectData(new WorkplusApiHelper().contactListToMeetingUserSelect(mSelectedContactList));
        }

        getActivity().setResult(Activity.RESULT_OK, intent);

        finish();
    }

    /**
     * 搜索联系人
     */
    private List<ShowListItem> searchForKey(String key) {
        List<ShowListItem> items = new ArrayList<>();
        if (mFederationDiscussion == null) {
            return items;
        }
        // Only the key is lowercased. Each field is then tested with a case-sensitive contains
        // check.
        key = key.toLowerCase();
        for (ShowListItem item : mFederationDiscussion.getMembers()) {
            if (mFilterMe && isYou(item)) {
                continue;
            }


            if (!StringUtils.isEmpty(item.getTitle())) {

                // Fields are tried in order: full letters of the title, the user name, the title
                // pinyin, then the raw title. The first hit adds the member and continues, so each
                // member appears at most once.
                String firstPinyin = FirstLetterUtil.getFullLetter(item.getTitle());
                if (firstPinyin.contains(key)) {
                    items.add(item);
                    continue;
                }
            }


            String inputCode = ContactHelper.getUserName(item);

            if (!StringUtils.isEmpty(inputCode)) {
                if (inputCode.contains(key)) {
                    items.add(item);
                    continue;
                }
            }


            if (!StringUtils.isEmpty(item.getTitlePinyin())) {
                String mUserName = item.getTitlePinyin();
                if (mUserName.contains(key)) {
                    items.add(item);
                    continue;
                }
            }


            if (!StringUtils.isEmpty(item.getTitle())) {
                String title = item.getTitle();
                if (title.contains(key)) {
                    items.add(item);
                }
            }

        }

        return items;
    }

    /**
     * Rebuilds the list from the discussion members and marks locked members selected again on
     * every pass. The strip above mirrors only mSelectedContactList, so locked members never
     * appear there. Does nothing before the discussion has loaded.
     */
    private void refreshView(boolean autoScrollToLastContact) {
        if (mFederationDiscussion == null) {
            return;
        }
        mContactListAdapter.clear();

        List<ShowListItem> showListItems = new ArrayList<>();
        for(ShowListItem showListItem: mFederationDiscussion.getMembers()) {
            if (mFilterMe && isYou(showListItem)) {
                continue;
            }

            // Locked members are flagged again on each rebuild, so a search or removal cannot
            // clear them.
            if (mNotAllowedSelectedContactList.contains(showListItem)) {
                showListItem.select(true);
            }
            showListItems.add(showListItem);
        }

        mContactListAdapter.clear();
        mContactListAdapter.addAll(showListItems);

        mHorizontalListViewAdapter.clear();
        mHorizontalListViewAdapter.addAll(mSelectedContactList);

        // Scrolls the strip to its last item so that a newly added pick is visible.
        if (autoScrollToLastContact) {
            mHorizontalListView.setLastSection();
        }

        refreshTvOk();
        refreshTvRightAction();
    }

    private void refreshTvOk() {
        // The enabled look applies when the selection is non-empty or zero picks are allowed. With
        // 3 picks the label reads the ok string followed by (3). Only the text colour changes
        // here; the actual refusal is in the click handler.
        if (mIsSelectCanNoOne || !ListUtil.isEmpty(mSelectedContactList)) {

            if (mSelectedContactList.size() > 0) {
                mTvOK.setText(getStrings(R.string.ok) + "(" + mSelectedContactList.size() + ")");
            } else {
                mTvOK.setText(getStrings(R.string.ok));
            }

            mTvOK.setTextColor(SkinThemeResource.getColor(W6sKt.getCtxApp(), R.color.skin_secondary));
        } else {
            mTvOK.setText(R.string.ok);
            mTvOK.setTextColor(SkinThemeResource.getColor(W6sKt.getCtxApp(), R.color.skin_secondary_text));
        }
    }


    @Override
    public void removeContact(ShowListItem contact) {
        // Called by the strip adapter. The item is deselected and the list is rebuilt without
        // scrolling the strip.
        mSelectedContactList.remove(contact);
        contact.select(false);
        refreshView(false);
    }

    @Override
    protected boolean onBackPressed() {
        // Unlike the back view, system back finishes without clearing SelectedContactList, so the
        // preselection stays as it was.
        finish();
        return false;
    }
}

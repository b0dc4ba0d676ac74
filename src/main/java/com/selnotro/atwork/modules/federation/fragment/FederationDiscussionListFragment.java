/*
 * Lists the federation discussions for one federation serial number, either to open a discussion's
 * chat or to pick discussions inside a UserSelectActivity. onViewCreated reads the arguments,
 * builds the adapter with the select mode and wires up clicks. onActivityCreated then queries the
 * discussions, and the callback stores them and refreshes the list. Selection state is shared with
 * the hosting UserSelectActivity: ids it reports as selected are marked on load, clicks go to its
 * action method, and its calls to selectContact and unSelectedContact change the matching row's
 * flag and redraw.
 */
package com.selnotro.atwork.modules.federation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.federation.FederationDiscussion;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap;
import com.selnotro.atwork.modules.chat.model.EntrySessionRequest;
import com.selnotro.atwork.modules.federation.adapter.FederationDiscussionListAdapter;
import com.selnotro.atwork.modules.federation.manager.FederationDiscussionManager;
import com.selnotro.atwork.modules.federation.manager.FederationDiscussionManagerJavaExtension;
import com.selnotro.atwork.modules.group.activity.UserSelectActivity;
import com.selnotro.atwork.modules.group.listener.SelectedChangedListener;
import com.selnotro.atwork.modules.group.module.UserSelectControlAction;
import com.selnotro.atwork.support.BackHandledFragment;

import java.util.ArrayList;
import java.util.List;

public class FederationDiscussionListFragment extends BackHandledFragment implements SelectedChangedListener {

    private static final String TAG = FederationDiscussionListFragment.class.getSimpleName();

    private ImageView mIvBack;
    private View mVNoDiscussions;
    private ListView mLvDiscussion;

    private TextView mTvNoDiscussion;

    /**
     * Last loaded discussions. It stays null until the query callback runs, and the select
     * callbacks check for that.
     */
    private List<FederationDiscussion> mFederationDiscussionList;

    private FederationDiscussionListAdapter mFederationDiscussionListAdapter;

    private UserSelectControlAction mUserSelectControlAction;
    private UserSelectActivity.SelectAction mSelectAction;

    /**
     * Defaults to NO_SELECT, the browse mode, unless the arguments carry a control action.
     */
    private UserSelectActivity.SelectMode mSelectMode = UserSelectActivity.SelectMode.NO_SELECT;

    private View mViewTitleBar;

    /**
     * Ids marked selected when the list loads. In select mode inside a UserSelectActivity, this
     * list comes from the activity.
     */
    private List<String> mSelectedContacts = new ArrayList<>();

    private List<String> mNotAllowedSelectedContacts = new ArrayList<>();

    /**
     * Federation whose discussions are queried. When both are present, the control action's value
     * replaces the plain argument.
     */
    private String mFederationSerialNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_discussion_list, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run before the adapter is built, since the adapter takes mSelectMode from
        // it. It also needs the title bar view to be bound by findViews already.
        initData();

        mFederationDiscussionListAdapter = new FederationDiscussionListAdapter(getActivity());
        mFederationDiscussionListAdapter.setSelectMode(mSelectMode);
        mLvDiscussion.setAdapter(mFederationDiscussionListAdapter);
        registerListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loading happens after onViewCreated, so the adapter already exists when the callback
        // refreshes the list.
        loadFederationDiscussion();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void findViews(View v) {
        mVNoDiscussions = v.findViewById(R.id.layout_no_discussions);
        mTvNoDiscussion = mVNoDiscussions.findViewById(R.id.tv_no_data);
        mLvDiscussion = v.findViewById(R.id.lw_items);
        mIvBack = v.findViewById(R.id.title_bar_common_back);
        TextView tvTitle = v.findViewById(R.id.title_bar_common_title);
        tvTitle.setText(this.getResources().getString(R.string.title_discussion));

        mViewTitleBar = v.findViewById(R.id.friends_title);
        mLvDiscussion.setDivider(null);
        mTvNoDiscussion.setText(R.string.no_discussion);
    }

    private void initData() {
        if(null != getArguments()) {
            // The serial number from DATA_FEDERATION_SERIAL_NO is overwritten by the one in
            // DATA_USER_SELECT_PARAMS when that parcelable is present.
            mFederationSerialNo = getArguments().getString("DATA_FEDERATION_SERIAL_NO");
            mUserSelectControlAction = getArguments().getParcelable("DATA_USER_SELECT_PARAMS");
            if (mUserSelectControlAction != null) {
                mSelectMode = mUserSelectControlAction.getSelectMode();
                mSelectAction = mUserSelectControlAction.getSelectAction();
                mFederationSerialNo = mUserSelectControlAction.getFederationSerialNo();
            }
        }

        // Any mode other than NO_SELECT hides this fragment's own title bar. The selected-id lists
        // are taken only from a UserSelectActivity host; with any other host, the empty lists
        // stay.
        if(isSelectMode()) {
            mViewTitleBar.setVisibility(View.GONE);

            if (getActivity() instanceof UserSelectActivity) {
                UserSelectActivity activity = ((UserSelectActivity) getActivity());
                mSelectedContacts = activity.getSelectedContactIdList();
                mNotAllowedSelectedContacts = activity.getNotAllowedSelectedStringList();
            }
        }
    }

    /**
     * Broader test than selectOrSendMode: true for every mode except NO_SELECT.
     */
    private boolean isSelectMode() {
        return !UserSelectActivity.SelectMode.NO_SELECT.equals(mSelectMode);
    }


    private void loadFederationDiscussion() {
        // The callback saves the list for the select callbacks, then redraws. It returns null as
        // the value its callback type requires.
        FederationDiscussionManagerJavaExtension.queryAllDiscussionCombo(FederationDiscussionManager.INSTANCE, mActivity, mFederationSerialNo, federationDiscussionList -> {
            mFederationDiscussionList = federationDiscussionList;
            refreshListUI(federationDiscussionList);
            return null;
        });
    }

    /**
     * True only for SELECT. Click handling uses this test, so a mode that is neither NO_SELECT nor
     * SELECT hides the title bar yet still opens chats on click.
     */
    private boolean selectOrSendMode(){
        return UserSelectActivity.SelectMode.SELECT == mSelectMode;
    }

    private void registerListener() {
        mIvBack.setOnClickListener(view -> finish());

        mLvDiscussion.setOnItemClickListener((parent, itemView, position, id) -> {
            if (selectOrSendMode()) {
                FederationDiscussion discussion = (FederationDiscussion) parent.getItemAtPosition(position);
                if (getActivity() instanceof UserSelectActivity) {
                    UserSelectActivity activity = (UserSelectActivity) getActivity();
                    // Discussions the activity lists as not allowed are ignored on click.
                    if (!activity.getNotAllowedSelectedList().contains(discussion)) {
                        if (!discussion.isSelect()) {
                            // Only adding a new selection is gated. If the activity's isAllowed is
                            // false, the max-count tip is shown and nothing changes. Taps on an
                            // already selected row skip both checks.
                            if (!activity.isAllowed()) {
                                toast(mUserSelectControlAction.getMaxTip());
                                return;
                            }
                        }

                        if (!discussion.isSelect()) {
                            // A tap on an unselected row is also dropped when the activity reports
                            // isOneSelected.
                            if (activity.isOneSelected()) {
                                return;
                            }
                        }

                        // The row is updated first, then the activity is told through action.
                        discussion.select();

                        activity.action(discussion);
                    }
                }
            } else {
                FederationDiscussion discussion = (FederationDiscussion) parent.getItemAtPosition(position);

                // To open a chat, the session is entered with the discussion as a federation
                // discussion, then ChatDetailActivity starts with return_back set to true.
                EntrySessionRequest entrySessionRequest = EntrySessionRequest.newRequest(SessionType.FederationDiscussion, discussion);
                ChatSessionDataWrap.getInstance().entrySessionSafely(entrySessionRequest);

                Intent intent = ChatDetailActivity.getIntent(getActivity(), discussion.getDiscussionId());
                intent.putExtra("return_back", true);
                startActivity(intent);
            }
        });

    }

    private void refreshListUI(List<FederationDiscussion> discussionList) {
        for (FederationDiscussion discussion : discussionList) {
            // Rows whose id is in mSelectedContacts get their select flag set. Rows not in it keep
            // whatever flag they already have.
            if (mSelectedContacts.contains(discussion.getId())) {
                discussion.select(true);
            }
        }
        // Adapter contents are replaced, not appended, so a repeat load shows only the new list.
        mFederationDiscussionListAdapter.clear();
        mFederationDiscussionListAdapter.addAll(discussionList);
        mFederationDiscussionListAdapter.notifyDataSetChanged();
        // An empty result shows the no-discussion view instead of the list.
        if (ListUtil.isEmpty(discussionList)) {
            mVNoDiscussions.setVisibility(View.VISIBLE);
            mLvDiscussion.setVisibility(View.GONE);
        } else {
            mVNoDiscussions.setVisibility(View.GONE);
            mLvDiscussion.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean onBackPressed() {
        // Back closes the screen through finish and returns false.
        finish();
        return false;
    }


    @Override
    public void selectContact(ShowListItem showListItem) {
        // Before the first load this does nothing. Otherwise, the first discussion with the same
        // id is flagged selected and the list is redrawn.
        if (mFederationDiscussionList != null) {
            for (FederationDiscussion discussion : mFederationDiscussionList) {
                if (discussion.getId().equals(showListItem.getId())) {
                    discussion.select(true);
                    break;
                }
            }
            mFederationDiscussionListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void unSelectedContact(ShowListItem showListItem) {
        // Mirrors selectContact, clearing the flag on the first discussion with the same id.
        if (mFederationDiscussionList != null) {
            for (FederationDiscussion discussion : mFederationDiscussionList) {
                if (discussion.getId().equals(showListItem.getId())) {
                    discussion.select(false);
                    break;
                }
            }
            mFederationDiscussionListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void selectContactList(List<? extends ShowListItem> contactsList) {

    }

    @Override
    public void unSelectedContactList(List<? extends ShowListItem> contactsList) {

    }
}

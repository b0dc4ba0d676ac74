/*
 * Lets the user rename a discussion group. The discussion arrives as a parcelable argument, its
 * current name fills an edit box, and the confirm button sends a changed name through
 * DiscussionManager. onViewCreated wires the listeners before initData reads the arguments. A text
 * watcher then keeps the confirm button enabled only while the text is non-empty and differs from
 * the discussion's name. The name loaded at start is kept so that a failed request can restore it
 * on the shared Discussion object.
 */
package com.selnotro.atwork.modules.discussion.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.AtworkToast;
import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.AtworkUtil;
import com.selnotro.atwork.utils.AvatarHelper;
import com.selnotro.atwork.utils.ErrorHandleUtil;

public class DiscussionModifyGroupNameFragment extends BackHandledFragment {
    private EditText mModifyText;
    private TextView mTvConfirm;
    private ImageView mBackView;
    private Discussion mDiscussion;
    private ImageView ivAvatar, ivClearEdit;
    /**
     * Compared against StringUtils.getWordCount of the trimmed name, not against the raw character
     * length.
     */
    private int MAX_GROUP_NAME_LENGTH = 150;
    /**
     * The name as loaded. Confirm uses it to detect an unchanged name, and networkFail uses it to
     * roll back. It stays empty when there are no arguments.
     */
    private String mOriginValue = "";
    private boolean mIsGroupNameChanged = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_name_modify, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerListener();
        // The order matters because setText in initData fires the watcher registered here. By then
        // mDiscussion is set, so the watcher sees equal text and leaves confirm disabled.
        initData();
    }

    @Override
    protected void findViews(View view) {
        mModifyText =  view.findViewById(R.id.et_group_name);
        mTvConfirm = view.findViewById(R.id.tv_confirm);
        mBackView = view.findViewById(R.id.title_bar_group_info_back);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        ivClearEdit = view.findViewById(R.id.iv_clear_edit);
    }

    private void initData() {
        mTvConfirm.setEnabled(false);
        if (getArguments() != null) {
            mDiscussion = getArguments().getParcelable("DISCUSSION_INFO");
            mOriginValue = mDiscussion.mName;
            // A null or empty name leaves the box blank, so the watcher never fires and confirm
            // stays disabled.
            if(mOriginValue != null && !mOriginValue.isEmpty()){
                mModifyText.setText(mDiscussion.mName);
            }


            AvatarHelper.setDiscussionAvatarById(ivAvatar, mDiscussion.mDiscussionId, true, true);
        }
    }

    private void registerListener() {
        mBackView.setOnClickListener(v -> finish());

        mTvConfirm.setOnClickListener(v -> {
            // Trimming means whitespace-only input becomes empty and the click does nothing. The
            // watcher compares untrimmed text, so typing " Team" over "Team" enables confirm. The
            // trimmed value then equals the original, and the screen just closes.
            String temp = mModifyText.getText().toString().trim();
            if (TextUtils.isEmpty(temp)){
                return;
            }
            if(mOriginValue != null && mOriginValue.equals(temp)){
                AtworkUtil.hideInput(mActivity, mModifyText);
                // An unchanged name closes the host activity with a slide-out animation and makes
                // no network call.
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
            else {
                modifyDiscussionName(temp);
                AtworkUtil.hideInput(mActivity, mModifyText);
            }
        });

        mModifyText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Compares against mDiscussion.mName, which modifyDiscussionName overwrites before
                // the request finishes.
                mIsGroupNameChanged = !s.toString().equals(mDiscussion.mName);
                if (mIsGroupNameChanged && !TextUtils.isEmpty(s)) {
                    mTvConfirm.setEnabled(true);
                    mTvConfirm.setAlpha(1f);
                } else {
                    mTvConfirm.setEnabled(false);
                    mTvConfirm.setAlpha(0.37f);
                }
                // The clear icon is shown once text appears. Only the clear button hides it again.
                if (!TextUtils.isEmpty(s)) {
                    ivClearEdit.setVisibility(View.VISIBLE);
                }
            }
        });

        ivClearEdit.setOnClickListener(v -> {
            // Clearing fires the watcher, which already disables confirm. The next lines set the
            // same state directly.
            mModifyText.setText("");
            ivClearEdit.setVisibility(View.GONE);
            mTvConfirm.setEnabled(false);
            mTvConfirm.setAlpha(0.37f);
        });
    }

    private void modifyDiscussionName(String discussionName) {
        // A name that is too long shows a toast and returns before mDiscussion is touched, so
        // nothing needs rolling back.
        if (StringUtils.getWordCount(discussionName) > MAX_GROUP_NAME_LENGTH) {
            AtworkToast.showToast(getResources().getString(R.string.group_name_too_long));
            return;
        }

        // The new name is written into the shared object before the request, so the manager sends
        // it.
        mDiscussion.mName = discussionName;

        modifyDiscussion();
        AtworkUtil.hideInput(mActivity, mModifyText);
    }

    private void modifyDiscussion() {
        DiscussionManager.getInstance().modifyDiscussion(getActivity(), mDiscussion, new DiscussionAsyncNetService.HandledResultListener() {
            @Override
            public void networkFail(int errorCode, String errorMsg) {
                // Restores the loaded name so the in-memory discussion does not keep a name the
                // server rejected.
                mDiscussion.mName = mOriginValue;
                ErrorHandleUtil.handleError(ErrorHandleUtil.Module.Group, errorCode, errorMsg);
            }

            @Override
            public void success() {
                toast(R.string.modify_group_info_success);
                finish();
            }
        });
    }

    /**
     * Stores the discussion under the key initData reads. Without it, getArguments is null and the
     * screen loads no name or avatar.
     */
    public void initBundle(Discussion discussion) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("DISCUSSION_INFO", discussion);
        setArguments(bundle);
    }

    @Override
    protected boolean onBackPressed() {
        AtworkUtil.hideInput(mActivity, mModifyText);
        finish();
        return false;
    }

    @Override
    public void applySkin() {
        super.applySkin();
    }
}

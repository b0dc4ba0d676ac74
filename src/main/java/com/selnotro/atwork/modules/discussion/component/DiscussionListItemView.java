/*
 * Builds a discussion row from an inflated layout and fills it from a Discussion. The constructor
 * looks up the children once and sets the label icon. setSelectMode and setSingleSelect only store
 * flags, so they must be called before refreshView for the row to use them. refreshView reads both
 * flags on each call and resets each looked-up child's image, text or visibility, so a reused row
 * keeps nothing of its previous discussion.
 */
package com.selnotro.atwork.modules.discussion.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.modules.group.activity.UserSelectActivity;
import com.selnotro.atwork.utils.AvatarHelper;

/**
 * Row for one discussion in lists and in the user selector: avatar, name, the internal discussion
 * mark; in SELECT mode a tick (hidden for single select), else an arrow.
 */
public class DiscussionListItemView extends RelativeLayout {

    private final ImageView mIvSelect;
    private final ImageView mIvAvatarView;
    private final TextView mTvNameView;
    private final ImageView mIvArrow;
    private final View mFlLabel;
    /**
     * Null until setSelectMode is called; a null mode counts as not selecting, so the arrow shows.
     */
    private UserSelectActivity.SelectMode mSelectMode;
    private boolean mSingleSelect;

    public DiscussionListItemView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.component_discussion_list_item_v2, this);
        mIvSelect = view.findViewById(R.id.iv_select);
        mIvAvatarView = view.findViewById(R.id.discussion_list_head_avatar);
        mTvNameView = view.findViewById(R.id.discussion_list_head_title);
        mIvArrow = view.findViewById(R.id.arrow_image);
        mFlLabel = view.findViewById(R.id.rl_label_in_basic_info_area);
        ((ImageView) view.findViewById(R.id.iv_label_0_in_basic_info_area)).setImageResource(R.mipmap.icon_internal_discussion);
    }

    public void setSelectMode(UserSelectActivity.SelectMode selectMode) {
        mSelectMode = selectMode;
    }

    public void setSingleSelect(boolean singleSelect) {
        mSingleSelect = singleSelect;
    }

    public void refreshView(Discussion discussion) {
        boolean select = UserSelectActivity.SelectMode.SELECT == mSelectMode;
        // The tick image follows discussion.isSelect() even while the tick itself is hidden.
        mIvSelect.setImageResource(discussion.isSelect() ? R.mipmap.w6s_skin_img_icon_selected : R.mipmap.w6s_skin_img_icon_unselected);
        // Example: SELECT with mSingleSelect true hides both tick and arrow, while SELECT with
        // multi-select shows only the tick.
        mIvSelect.setVisibility(select && !mSingleSelect ? VISIBLE : GONE);
        mIvArrow.setVisibility(select ? GONE : VISIBLE);
        mTvNameView.setText(discussion.getTitle());
        mFlLabel.setVisibility(discussion.isInternalDiscussion() ? VISIBLE : GONE);
        AvatarHelper.setDiscussionAvatarById(mIvAvatarView, discussion.mDiscussionId, true, true);
    }
}

/*
 * Renders one federation discussion row with a select mark, avatar, title and navigation arrow.
 * The constructor inflates the layout, prepares a label icon and then hides the label area.
 * Callers set the select mode and single-select flag before calling refreshView, which uses them
 * to decide whether the select mark or the arrow shows. refreshView reads both fields each time,
 * so values set later apply only from the next refresh.
 */
package com.selnotro.atwork.modules.federation.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource;
import com.selnotro.atwork.infrastructure.model.federation.FederationDiscussion;
import com.selnotro.atwork.modules.group.activity.UserSelectActivity;
import com.selnotro.atwork.utils.AvatarHelper;
import com.selnotro.atwork.utils.DisplayInfo;
import com.selnotro.atwork.utils.ImageDisplayHelper;
import com.w6s.W6sKt;

public class FederationDiscussionListItemView extends RelativeLayout {

    private ImageView mIvAvatarView;
    private TextView mTvNameView;
    private ImageView mIvArrow;
    /**
     * When true, the select mark is hidden even in SELECT mode, though its image is still updated.
     */
    private boolean mSingleSelect;
    private ImageView mIvSelect;

    /**
     * Null until setSelectMode is called. Any value other than SELECT, null included, gives the
     * browse layout with the arrow.
     */
    private UserSelectActivity.SelectMode mSelectMode;
    private TextView mTvLabel;
    private ImageView mIvLabel;
    private RelativeLayout mFlLabel;

    public FederationDiscussionListItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.component_discussion_list_item_v2, this);
        mIvSelect = view.findViewById(R.id.iv_select);
        mIvAvatarView = view.findViewById(R.id.discussion_list_head_avatar);
        mTvNameView = view.findViewById(R.id.discussion_list_head_title);
        mIvArrow = view.findViewById(R.id.arrow_image);

        mFlLabel = view.findViewById(R.id.rl_label_in_basic_info_area);
        mTvLabel = view.findViewById(R.id.tv_label_in_basic_info_area);
        mIvLabel = view.findViewById(R.id.iv_label_0_in_basic_info_area);
        // The label icon is built from an image resource, an icon-font string, a 14 dp size and
        // the skin's primary color, then applied through ImageDisplayHelper.
        DisplayInfo displayInfo = new DisplayInfo();
        displayInfo.setIconRes(R.mipmap.icon_internal_discussion);
        displayInfo.setIconfontRes(R.string.w6s_skin_icf_contact_internal_discussion_mark);
        displayInfo.setSizeDp(14);
        displayInfo.setTintColorInt(SkinThemeResource.getColor(W6sKt.getCtxApp(), R.color.skin_icf_primary));
        ImageDisplayHelper.displayImage(mIvLabel, displayInfo);
        // The label area starts hidden, and nothing in this class makes it visible again.
        hideLabelDiscussion();
    }

    public void setSelectMode(UserSelectActivity.SelectMode selectMode) {
        mSelectMode = selectMode;
    }

    public void setSingleSelect(boolean singleSelect) {
        mSingleSelect = singleSelect;
    }

    public void refreshView(FederationDiscussion discussion) {
        // Worked case: in SELECT mode with a selected discussion and mSingleSelect false, the row
        // shows the selected image and a visible mark, with no arrow. With mSingleSelect true, the
        // mark is hidden too.
        if (UserSelectActivity.SelectMode.SELECT == mSelectMode) {
            if (discussion.isSelect()) {
                mIvSelect.setImageResource(R.mipmap.w6s_skin_img_icon_selected);
            } else {
                mIvSelect.setImageResource(R.mipmap.w6s_skin_img_icon_unselected);
            }

            if (mSingleSelect) {
                mIvSelect.setVisibility(GONE);
            } else {
                mIvSelect.setVisibility(VISIBLE);
            }

            mIvArrow.setVisibility(GONE);
        } else {
            mIvSelect.setVisibility(GONE);
            mIvArrow.setVisibility(VISIBLE);
        }
        mTvNameView.setText(discussion.getTitle());
        // The avatar is looked up by discussion id together with its federation id.
        AvatarHelper.setFederationDiscussionAvatarById(mIvAvatarView, discussion.getDiscussionId(), discussion.getFederationId(), true, true);
    }

    public void hideLabelDiscussion() {
        mFlLabel.setVisibility(GONE);
    }

}

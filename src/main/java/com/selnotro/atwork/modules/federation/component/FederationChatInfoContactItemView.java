/*
 * Shows one federation member in a chat-info member list. refreshView treats the bound
 * ShowListItem as a FederationBaseUser, fills the avatar and name, and shows or hides the remove
 * control. The host supplies an AddOrRemoveListener, and tapping the remove control hands that
 * listener's removeUser the item last passed to refreshView. The constructor inflates the layout
 * before attaching the click listener, because the listener goes on a view found during inflation.
 */
package com.selnotro.atwork.modules.federation.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.federation.FederationBaseUser;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.utils.CommonUtil;
import com.selnotro.atwork.manager.model.SetReadableNameParams;
import com.selnotro.atwork.modules.federation.fragment.FederationChatInfoFragment;
import com.selnotro.atwork.utils.AvatarHelper;
import com.selnotro.atwork.utils.ContactShowNameHelper;

public class FederationChatInfoContactItemView extends RelativeLayout {

    private ImageView mIvAvatar;
    private TextView mTvName;
    private View mViewRemove;
    /**
     * Receives removal requests; while it is null, remove taps do nothing.
     */
    private FederationChatInfoFragment.AddOrRemoveListener addOrRemoveListener;

    /**
     * Item from the last refreshView call and the one a remove tap passes on, so it stays null
     * until the first bind.
     */
    private ShowListItem mShowContact;

    public FederationChatInfoContactItemView(Context context) {
        super(context);
        initView();
        registerListener();
    }

    private void registerListener() {
        mViewRemove.setOnClickListener(v -> {
            // A tap is dropped when CommonUtil.isFastTrigger(3000) returns true, and removeUser is
            // not called for it.
            if (CommonUtil.isFastTrigger(3000)) {
                return;
            }

            if (null != addOrRemoveListener) {
                addOrRemoveListener.removeUser(mShowContact);
            }
        });
    }

    private void initView(){
        LayoutInflater layoutInflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout as its children, so the lookups
        // below search that layout.
        View view = layoutInflater.inflate(R.layout.chat_info_user_list, this);
        mIvAvatar = view.findViewById(R.id.user_list_avatar);
        mTvName = view.findViewById(R.id.user_list_name);
        mViewRemove = view.findViewById(R.id.user_remove);
    }

    public void refreshView(ShowListItem showContact, boolean showRemove) {
        // Stored first so a remove tap refers to the item now shown, even after the view is bound
        // to a different item.
        this.mShowContact = showContact;

        if(showRemove) {
            mViewRemove.setVisibility(View.VISIBLE);
        }else {
            mViewRemove.setVisibility(View.GONE);
        }
        // Precondition: the item must be a FederationBaseUser, or this cast throws
        // ClassCastException.
        FederationBaseUser baseUser = (FederationBaseUser) showContact;
        // Both the name and the avatar are looked up by federation user id together with
        // federation id, and the name lookup marks the participant as a federation user.
        ContactShowNameHelper.setReadableNames(
                SetReadableNameParams.newSetReadableNameParams()
                        .setTextView(mTvName)
                        .setUserId(baseUser.getFederationUserId())
                        .setDomainId(baseUser.getFederationId())
                        .setUserType(ParticipantType.FederationUser)
        );
        AvatarHelper.setFederationUserAvatarById(mIvAvatar, baseUser.getFederationUserId(), baseUser.getFederationId(), true, true);
        mTvName.setVisibility(VISIBLE);
    }

    public FederationChatInfoFragment.AddOrRemoveListener getAddOrRemoveListener() {
        return addOrRemoveListener;
    }

    public void setAddOrRemoveListener(FederationChatInfoFragment.AddOrRemoveListener addOrRemoveListener) {
        this.addOrRemoveListener = addOrRemoveListener;
    }
}

/*
 * Renders a list of bing members as RecyclerView rows, each with an avatar, a readable name, a
 * status line and, in select mode, a selection icon. The status line depends on the isRead flag
 * given at construction: when true it shows the confirmation time, otherwise a delivery text
 * picked from the bing's channel. The member list is stored by reference, so later changes to it
 * show only after the adapter is notified. Row clicks pass the adapter position to one optional
 * listener, which can be set at any time.
 */
package com.selnotro.atwork.modules.bing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.atwork.infrastructure.utils.TimeUtil;
import com.selnotro.atwork.manager.model.SetReadableNameParams;
import com.selnotro.atwork.modules.bing.model.ContactCommonListViewMode;
import com.selnotro.atwork.utils.AvatarHelper;
import com.selnotro.atwork.utils.ContactShowNameHelper;
import com.w6s.model.bing.Bing;
import com.w6s.model.bing.BingMember;
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource;

import java.util.List;

public class BingMemberListAdapter extends RecyclerView.Adapter {

    private final LayoutInflater mInflater;
    private Context mContext;
    private List<BingMember> mContactList;
    private ContactCommonListViewMode mMode;
    /**
     * Fixed for the adapter's lifetime, so every row uses the same kind of status text.
     */
    private boolean isRead = false;
    private Bing mBing;
    private OnClickMainItemListener mOnClickMainItemListener;

    public BingMemberListAdapter(Context context, Bing bing, boolean isRead, List<BingMember> contactList, ContactCommonListViewMode mode) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mContactList = contactList;
        this.mMode = mode;
        this.mBing = bing;
        this.isRead = isRead;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.item_contact_common_list, parent, false);
        final ContactItemViewHolder holder = new ContactItemViewHolder(view);
        // the shared row's name has no colour of its own: it takes the skin's, as the screen's title does
        holder.mTvTitle.setTextColor(SkinThemeResource.getColor(mContext, R.color.skin_primary_text));

        // The listener is read when the click happens, so one set after rows were created still
        // gets clicks; with none set, clicks do nothing.
        view.setOnClickListener(v -> {
            OnClickMainItemListener listener = mOnClickMainItemListener;
            if (null == listener) {
                return;
            }

            // The position is read at click time rather than at bind time because holders are
            // recycled. It can be RecyclerView.NO_POSITION (-1) if the item was removed before
            // layout ran, and that value is passed on as is.
            int position = holder.getAdapterPosition();
            listener.onClick(position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactItemViewHolder h = (ContactItemViewHolder) holder;
        // The list is read directly on each bind, so position must be a valid index into the list
        // as it is now.
        BingMember bingMember = mContactList.get(position);

        // Starting from an empty string and always calling setText clears any text left on a
        // recycled row by an earlier member.
        String info = "";
        if (isRead) {
            // Confirmation time in milliseconds is formatted with the app's pattern from
            // getTimeFormat8, for example as a date with hour and minute.
            info = TimeUtil.getStringForMillis(bingMember.getConfirmTime(), TimeUtil.getTimeFormat8(mContext));
        } else {
            // not yet confirmed: show how the bing was delivered
            switch (mBing.getChannel()) {
                case "sms":
                    info = mContext.getString(R.string.bing_sms_sent);
                    break;
                case "vms":
                    info = mContext.getString(R.string.bing_tel_sent);
                    break;
                case "message":
                    info = mContext.getString(R.string.bing_message_internal_sent);
                    break;
                // Any channel other than the three handled leaves the status line blank.
                default:
                    break;
            }
        }
        h.mTvInfo.setText(info);
        // The avatar and name are looked up by member id in the configured domain, not taken from
        // fields of the member object.
        AvatarHelper.setUserAvatarById(h.mIvAvatar, bingMember.getId(), AtworkConfig.DOMAIN_ID, true, true);
        SetReadableNameParams params = SetReadableNameParams.newSetReadableNameParams()
                .setTextView(h.mTvTitle).setUserId(bingMember.getId()).setDomainId(AtworkConfig.DOMAIN_ID);
        ContactShowNameHelper.setReadableNames(params);

        // The icon reflects isSelect() only when this row is bound, so changing that flag needs a
        // rebind to show. Outside select mode it is GONE so it takes no space.
        if (ContactCommonListViewMode.SELECT == mMode) {
            h.mIvSelect.setVisibility(View.VISIBLE);
            if (bingMember.isSelect()) {
                h.mIvSelect.setImageResource(R.mipmap.icon_bing_item_selected);
            } else {
                h.mIvSelect.setImageResource(R.mipmap.icon_bing_item_unselected);
            }
        } else {
            h.mIvSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mContactList.size();
    }

    public void setOnClickMainItemListener(OnClickMainItemListener onClickMainItemListener) {
        mOnClickMainItemListener = onClickMainItemListener;
    }

    /**
     * The position matches the index in the list passed to the constructor.
     */
    public interface OnClickMainItemListener {
        void onClick(int position);
    }

    /**
     * Looks up the child views once for each inflated row, so binding reuses them instead of
     * calling findViewById every time.
     */
    private static class ContactItemViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout mRlRoot;
        public ImageView mIvAvatar;
        public TextView mTvTitle;
        public TextView mTvInfo;
        public ImageView mIvSelect;

        public ContactItemViewHolder(View itemView) {
            super(itemView);
            mRlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            mIvAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvInfo = (TextView) itemView.findViewById(R.id.tv_info);
            mIvSelect = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }
}

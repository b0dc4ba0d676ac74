/*
 * Shows a list of ShowListItem contacts in a RecyclerView, one row per item, with avatar and title
 * filled in by ContactInfoViewUtil. The mode given to the constructor decides whether each row
 * also shows a selection icon that mirrors the item's isSelect flag. Row taps go to the listener
 * set through setOnClickMainItemListener as the holder's current adapter position, which the
 * caller maps back to the list it passed in.
 */
package com.selnotro.atwork.modules.bing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.modules.bing.model.ContactCommonListViewMode;
import com.selnotro.atwork.modules.contact.util.ContactInfoViewUtil;

import java.util.List;

public class ContactCommonListAdapter extends RecyclerView.Adapter {

    private final LayoutInflater mInflater;
    private Context mContext;
    /**
     * Held by reference, not copied, so the count and bound rows follow whatever the caller's list
     * holds when RecyclerView next asks.
     */
    private List<ShowListItem> mContactList;
    private OnClickMainItemListener mOnClickMainItemListener;
    private ContactCommonListViewMode mMode;

    public ContactCommonListAdapter(Context context, List<ShowListItem> contactList, ContactCommonListViewMode mode) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mContactList = contactList;
        mMode = mode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_contact_common_list, parent, false);
        ContactItemViewHolder contactItemViewHolder = new ContactItemViewHolder(view);
        // The listener field is read at click time, so one set after rows exist still gets clicks;
        // it must be set before the first tap. getAdapterPosition is also read at click time, so
        // it reflects inserts and removals made since the row was bound.
        view.setOnClickListener(v -> mOnClickMainItemListener.onClick(contactItemViewHolder.getAdapterPosition()));
        return contactItemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ContactItemViewHolder contactItemViewHolder = ((ContactItemViewHolder) holder);
        // Rows are recycled and nothing here ever fills the info line, so it is hidden again on
        // every bind.
        contactItemViewHolder.mTvInfo.setVisibility(View.GONE);
        ShowListItem contactItem = mContactList.get(position);

        ContactInfoViewUtil.handleSetDisplayShowItemContactInfo(contactItemViewHolder.mIvAvatar, contactItemViewHolder.mTvTitle, contactItem, false, true);

        // The icon image is set in both branches because a recycled holder still shows the
        // previous item's selected or unselected state.
        if (ContactCommonListViewMode.SELECT == mMode) {
            contactItemViewHolder.mIvSelect.setVisibility(View.VISIBLE);
            if (contactItem.isSelect()) {
                contactItemViewHolder.mIvSelect.setImageResource(R.mipmap.w6s_skin_img_icon_selected);
            } else {
                contactItemViewHolder.mIvSelect.setImageResource(R.mipmap.w6s_skin_img_icon_unselected);
            }
        } else {
            contactItemViewHolder.mIvSelect.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mContactList.size();
    }

    public void setOnClickMainItemListener(OnClickMainItemListener onClickMainItemListener) {
        this.mOnClickMainItemListener = onClickMainItemListener;
    }

    /**
     * Looks up the row's child views once per inflation, so binding does no view searches.
     */
    private static class ContactItemViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout mRlRoot;
        public ImageView mIvAvatar;
        public TextView mTvTitle;
        public TextView mTvInfo;
        public ImageView mIvSelect;

        public ContactItemViewHolder(View itemView) {
            super(itemView);
            mRlRoot = itemView.findViewById(R.id.rl_root);
            mIvAvatar = itemView.findViewById(R.id.iv_avatar);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvInfo = itemView.findViewById(R.id.tv_info);
            mIvSelect = itemView.findViewById(R.id.iv_select);
        }
    }

    /**
     * Receives the adapter position of the tapped row, which is the index into the adapter's
     * contact list.
     */
    public interface OnClickMainItemListener {
        void onClick(int adapterPosition);
    }

}

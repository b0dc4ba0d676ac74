/*
 * Lays out a grid of picked call members followed by up to two action tiles, all built in code
 * from the same avatar-and-name tile. How many tiles appear depends on mMode, set by the screen
 * through setMode, and on whether the list is empty. A tap on the add tile leaves remove mode and
 * asks the listener to add. A tap on the remove tile toggles remove mode and redraws every tile.
 * The list is only read here; removals are left to the listener.
 */
package com.selnotro.atwork.modules.voip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.utils.AvatarHelper;

import java.util.List;

/**
 * The voip invite screen's grid: the picked members, then an "add" tile while there is room and a
 * "remove" tile while there are members. In remove mode a tap on a member takes it out.
 */
public class VoipSelectRecycleAdapter extends RecyclerView.Adapter<VoipSelectRecycleAdapter.ItemViewHolder> {

    /**
     * Public so the screen can read or reset it. While it is true, a tap on a member reports a
     * removal.
     */
    public boolean mRemoveMode = false;

    private final Context mContext;

    private final List<ShowListItem> mContactList;

    private final OnHandleClickAddOrRemoveUserListener mListener;

    /** As the screen counts it: 0 some picked, 1 the maximum picked (no add tile), 2 none picked. */
    private int mMode = 2;

    public VoipSelectRecycleAdapter(Context context, List<ShowListItem> contactList, OnHandleClickAddOrRemoveUserListener listener) {
        mContext = context;
        mContactList = contactList;
        mListener = listener;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    /**
     * The add tile shows in modes 0 and 2, and in any mode other than 1.
     */
    private boolean hasAddTile() {
        return 1 != mMode;
    }

    /**
     * Example: 3 members in mode 0 give 3 + add + remove = 5 items. Mode 1 gives 3 + remove = 4.
     * Mode 2 gives 3 + add = 4. An empty list in mode 0 gives only the add tile.
     */
    private boolean hasRemoveTile() {
        return 2 != mMode && !mContactList.isEmpty();
    }

    @Override
    public int getItemCount() {
        return mContactList.size() + (hasAddTile() ? 1 : 0) + (hasRemoveTile() ? 1 : 0);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout tile = new LinearLayout(mContext);
        tile.setOrientation(LinearLayout.VERTICAL);
        tile.setGravity(Gravity.CENTER_HORIZONTAL);
        tile.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 48 dp in pixels, for example 96 px at density 2.0. It sets the avatar's width and
        // height.
        int size = (int) (48 * mContext.getResources().getDisplayMetrics().density);
        ImageView avatar = new ImageView(mContext);
        tile.addView(avatar, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(mContext);
        name.setGravity(Gravity.CENTER);
        name.setSingleLine(true);
        // the invite page is dark blue under every skin (voip_bg_dark_blue)
        name.setTextColor(Color.WHITE);
        tile.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(tile, avatar, name);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Positions below the list size are members. Later positions are the action tiles.
        if (position < mContactList.size()) {
            ShowListItem contact = mContactList.get(position);
            // Made visible again because a recycled holder may come from an action tile, where the
            // avatar was hidden.
            holder.mAvatar.setVisibility(android.view.View.VISIBLE);
            AvatarHelper.setUserAvatarByAvaId(contact.getAvatar(), holder.mAvatar, true, true);
            holder.mName.setText(mRemoveMode ? "\u2212 " + contact.getTitleI18n(mContext) : contact.getTitleI18n(mContext));
            holder.itemView.setOnClickListener(v -> {
                if (mRemoveMode) {
                    // Reads the position at tap time, not the bound one, so it stays right if
                    // items moved after binding. A detached holder gives RecyclerView.NO_POSITION.
                    mListener.onClickRemoveUser(holder.getAdapterPosition());
                }
            });
            return;
        }

        holder.mAvatar.setVisibility(android.view.View.GONE);
        // The add tile comes directly after the members. Any other action position is the remove
        // tile. In mode 1 there is no add tile, so the tile at the list size is the remove tile.
        boolean addTile = hasAddTile() && position == mContactList.size();
        holder.mName.setText(addTile ? "+" : "\u2212");
        holder.itemView.setOnClickListener(v -> {
            if (addTile) {
                // Starting an add ends remove mode, so returning members show without the minus.
                mRemoveMode = false;
                mListener.onClickAdd();
            } else {
                mRemoveMode = !mRemoveMode;
                // Redraws everything so every member name gains or drops the minus prefix.
                notifyDataSetChanged();
            }
        });
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView mAvatar;
        final TextView mName;

        ItemViewHolder(LinearLayout itemView, ImageView avatar, TextView name) {
            super(itemView);
            mAvatar = avatar;
            mName = name;
        }
    }

    public interface OnHandleClickAddOrRemoveUserListener {
        void onClickAdd();

        void onClickRemoveUser(int position);
    }
}

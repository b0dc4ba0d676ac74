/*
 * Shows each VpnSettings as a row with its name, a type label, a check mark for the VPN currently
 * selected in WorkplusVpnManager, and a settings icon for editable entries. Tapping a row makes it
 * the selected VPN and redraws every row. Tapping the icon opens ModifyVpnSettingActivity for that
 * entry. An edit-mode flag is toggled and exposed for the hosting screen.
 */
package com.selnotro.atwork.modules.vpn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.model.setting.remote.vpn.VpnSettings;
import com.selnotro.atwork.infrastructure.model.setting.remote.vpn.VpnType;
import com.selnotro.atwork.modules.aboutme.fragment.AboutMeFragment;
import com.selnotro.atwork.modules.chat.util.ApplicationHelper;
import com.selnotro.atwork.modules.vpn.activity.ModifyVpnSettingActivity;
import com.selnotro.atwork.modules.vpn.service.WorkplusVpnManager;

import java.util.List;

public class VpnListAdapter extends RecyclerView.Adapter {

    public Context mContext;
    /**
     * Held by reference rather than copied, so the caller's list and this adapter see the same
     * items.
     */
    List<VpnSettings> mVpnSettings;
    private final LayoutInflater mInflater;
    private boolean mEditMode = false;

    public VpnListAdapter(Context context, List<VpnSettings> vpnList) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mVpnSettings = vpnList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        final View view = mInflater.inflate(R.layout.item_vpn_select, parent, false);
        final VpnItemViewHolder viewHolder = new VpnItemViewHolder(view);
        // Row listeners are attached once per holder, so the position is read at click time with
        // getAdapterPosition instead of being captured when the holder is created or bound.
        view.setOnClickListener(v -> {
            VpnSettings vpnSetting = mVpnSettings.get(viewHolder.getAdapterPosition());
            // Tapping the already-selected VPN does nothing. Otherwise the new id is stored, all
            // rows rebind so the old check mark clears, the about-me screen is refreshed, and
            // WorkplusVpnManager.checkVpnClose runs with the adapter's context.
            if (!vpnSetting.id.equals(WorkplusVpnManager.getSelectedVpnId())) {
                WorkplusVpnManager.selectVpn(vpnSetting.id);
                notifyDataSetChanged();
                AboutMeFragment.refreshAbsolutely();
                WorkplusVpnManager.checkVpnClose(mContext);
            }
        });

        viewHolder.mIvVpnSetting.setOnClickListener(v -> {
            VpnSettings vpnSettings = mVpnSettings.get(viewHolder.getAdapterPosition());
            Intent intent = ModifyVpnSettingActivity.getIntent(mContext, vpnSettings);

            mContext.startActivity(intent);
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VpnItemViewHolder holder = (VpnItemViewHolder) viewHolder;
        VpnSettings vpnSetting = mVpnSettings.get(position);
        // INVISIBLE rather than GONE keeps the check mark's space, so names stay aligned whether
        // or not the row is selected.
        if (vpnSetting.isSelected(WorkplusVpnManager.getSelectedVpnId())) {
            holder.mIvVpnSelected.setVisibility(View.VISIBLE);
        } else {
            holder.mIvVpnSelected.setVisibility(View.INVISIBLE);
        }

        holder.mTvVpnName.setText(vpnSetting.name);

        handleItemViewLabel(holder, vpnSetting);

        handleItemViewEditMode(holder, vpnSetting);

    }

    /**
     * The label comes from a string resource, not from the raw type value, and passes through
     * getLabelShow for its brackets.
     */
    private void handleItemViewLabel(VpnItemViewHolder holder, VpnSettings vpnSetting) {


        // The type is matched ignoring case. Types other than these two get an empty label.
        if (vpnSetting.type.equalsIgnoreCase(VpnType.OPENVPN.toString())) {
            holder.mTvVpnLabel.setText(getLabelShow(ApplicationHelper.getResourceString(R.string.vpn_openvpn_type_label)));
        } else if (vpnSetting.type.equalsIgnoreCase(VpnType.SANGFOR.toString())) {
            holder.mTvVpnLabel.setText(getLabelShow(ApplicationHelper.getResourceString(R.string.vpn_sxfvpn_type_label)));
        } else {
            holder.mTvVpnLabel.setText("");
        }

    }

    private void handleItemViewEditMode(VpnItemViewHolder holder, VpnSettings vpnSetting) {
        // GONE collapses the icon's space, so rows that cannot be edited take no room for it.
        if (vpnSetting.canEdit()) {
            holder.mIvVpnSetting.setVisibility(View.VISIBLE);
        } else {
            holder.mIvVpnSetting.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the flag and rebinds every row; the caller reads the new value back with isEditMode.
     */
    public void refreshEditMode() {
        mEditMode = !mEditMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    /**
     * Wraps a label in parentheses, so "label" becomes "(label)".
     */
    public String getLabelShow(String label) {
        return "(" + label + ")";
    }

    @Override
    public int getItemCount() {
        return mVpnSettings.size();
    }

    private static class VpnItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView mIvVpnSelected;

        public TextView mTvVpnName;

        public TextView mTvVpnLabel;

        public ImageView mIvVpnSetting;

        public VpnItemViewHolder(View itemView) {
            super(itemView);
            mIvVpnSelected = itemView.findViewById(R.id.iv_vpn_selected);
            mTvVpnName = itemView.findViewById(R.id.tv_vpn_name);
            mTvVpnLabel = itemView.findViewById(R.id.tv_vpn_label);
            mIvVpnSetting = itemView.findViewById(R.id.iv_vpn_setting);
        }
    }
}

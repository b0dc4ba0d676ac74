/*
 * Lists the VPNs from WorkplusVpnManager in a vertical RecyclerView, or shows a no-VPN message
 * instead when the list is empty. The title-bar right button toggles the adapter's edit mode and
 * swaps its own text and the title between the select and edit strings. The back button closes the
 * screen.
 */
package com.selnotro.atwork.modules.vpn.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.model.setting.remote.vpn.VpnSettings;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.atwork.modules.vpn.adapter.VpnListAdapter;
import com.selnotro.atwork.modules.vpn.service.WorkplusVpnManager;
import com.selnotro.atwork.support.BackHandledFragment;

import java.util.List;

public class VpnListFragment extends BackHandledFragment {

    private TextView mTvEdit;

    private ImageView mIvBack;

    private TextView mTvTitle;

    private RecyclerView mRvVpnList;

    private TextView mTvVpnNoList;

    /**
     * Created in initViews; the edit button's listener reads and toggles it, so initViews must run
     * before any tap.
     */
    private VpnListAdapter mVpnListAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vpn_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews uses the fields assigned in findViews, and registerListener needs
        // mVpnListAdapter, so it comes after initViews.
        initViews();
        registerListener();
    }

    @Override
    protected void findViews(View view) {
        mTvEdit = view.findViewById(R.id.title_bar_common_right_text);
        mIvBack = view.findViewById(R.id.title_bar_common_back);
        mTvTitle = view.findViewById(R.id.title_bar_common_title);
        mRvVpnList  = view.findViewById(R.id.rv_vpn_list);
        mTvVpnNoList = view.findViewById(R.id.tv_no_vpn_list);
    }

    private void initViews() {
        mTvTitle.setText(R.string.title_select_vpn);
        mTvEdit.setText(R.string.edit);
        mTvEdit.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        // The adapter keeps this same list, but emptiness is checked only here, so later changes
        // to the list do not toggle the empty message.
        List<VpnSettings> vpnList = WorkplusVpnManager.getVpnList();
        mVpnListAdapter = new VpnListAdapter(getActivity(), vpnList);

        mRvVpnList.setLayoutManager(layoutManager);
        mRvVpnList.setAdapter(mVpnListAdapter);

        if (ListUtil.isEmpty(vpnList)) {
            mRvVpnList.setVisibility(View.GONE);
            mTvVpnNoList.setVisibility(View.VISIBLE);
        } else {
            mRvVpnList.setVisibility(View.VISIBLE);
            mTvVpnNoList.setVisibility(View.GONE);
        }
    }

    private void registerListener() {
        mIvBack.setOnClickListener(v->{
            // The back button reuses onBackPressed, which finishes the screen.
            onBackPressed();
        });

        mTvEdit.setOnClickListener(v -> {
            // Toggle first, then read the new state: after one tap the button shows cancel and the
            // title shows the edit title, and a second tap restores both.
            mVpnListAdapter.refreshEditMode();

            if (mVpnListAdapter.isEditMode()) {
                mTvEdit.setText(R.string.cancel);
                mTvTitle.setText(R.string.title_edit_vpn);
            } else {
                mTvEdit.setText(R.string.edit);
                mTvTitle.setText(R.string.title_select_vpn);
            }
        });
    }

    @Override
    protected boolean onBackPressed() {
        finish();

        return false;
    }

}

/*
 * Edits the login for one VPN entry. It shows the entry's name, type, host and port, pre-fills the
 * username and password stored for the current organization when that organization's VPN feature
 * is on, and saves what the user types under the same organization and VPN id. onViewCreated
 * registers the listeners before initData fills the fields, so the text watchers see the
 * pre-filled values and set the clear buttons and the Save button from them. Saving stores the
 * login, runs WorkplusVpnManager.checkVpnClose, closes the screen and shows a toast. Back and the
 * title-bar back button hide the keyboard and close without saving.
 */
package com.selnotro.atwork.modules.vpn.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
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
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource;
import com.velbevan.workplus.ui.component.AtworkToast;
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager;
import com.selnotro.atwork.infrastructure.model.setting.remote.vpn.VpnSettings;
import com.selnotro.atwork.infrastructure.model.setting.remote.vpn.VpnType;
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo;
import com.selnotro.atwork.infrastructure.shared.VpnSettingPersonalShareInfo;
import com.selnotro.atwork.infrastructure.utils.DensityUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.infrastructure.utils.ViewUtil;
import com.selnotro.atwork.modules.vpn.service.WorkplusVpnManager;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.AtworkUtil;
import com.w6s.W6sKt;

public class ModifyVpnSettingFragment extends BackHandledFragment implements View.OnClickListener {

    private static final String TAG = ModifyVpnSettingFragment.class.getSimpleName();

    /**
     * Read from the arguments in initData; its id keys the stored login, so saving relies on
     * initData having found a non-null value.
     */
    private VpnSettings mVpnSettings;

    private ImageView mIvVpnUsername;

    private ImageView mIvVpnPassword;

    private EditText mEtVpnUsername;

    private EditText mEtVpnPassword;

    private EditText mEtVpnRouteName;

    private EditText mEtVpnRouteType;

    private EditText mEtVpnHost;

    private EditText mEtVpnPort;

    private ImageView mBack;

    private TextView mTitle;

    private TextView mTvSave;

    private TextView mTvVpnTypeLabel;

    private TextView mTvVpnRouteNameLabel;

    private TextView mTvVpnAddrlLabel;

    private TextView mTvVpnPortLabel;

    private TextView mTvVpnAccountLabel;

    private TextView mTvVpnPasswordLabel;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the keyboard helpers used in initData, onClick and onBackPressed.
        this.mActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_vpn_setting, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        registerListener();
        initData();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void findViews(View view) {
        mTvVpnTypeLabel = view.findViewById(R.id.tv_vpn_type);
        mTvVpnRouteNameLabel = view.findViewById(R.id.tv_vpn_route_name);
        mTvVpnAddrlLabel = view.findViewById(R.id.tv_vpn_addr);
        mTvVpnPortLabel = view.findViewById(R.id.tv_vpn_port);
        mTvVpnAccountLabel = view.findViewById(R.id.tv_vpn_account);
        mTvVpnPasswordLabel = view.findViewById(R.id.tv_vpn_password);

        mEtVpnRouteType = view.findViewById(R.id.et_vpn_route_type);
        mEtVpnRouteName = view.findViewById(R.id.et_vpn_route_name);
        mEtVpnHost = view.findViewById(R.id.modify_vpn_host_edit);
        mEtVpnPort = view.findViewById(R.id.modify_vpn_port_edit);
        mEtVpnUsername = view.findViewById(R.id.modify_vpn_username_edit);
        mEtVpnPassword = view.findViewById(R.id.modify_vpn_password_edit);

        mIvVpnUsername = view.findViewById(R.id.modify_vpn_username_cancelBtn);
        mIvVpnPassword = view.findViewById(R.id.modify_vpn_password_cancelBtn);
        mTvSave = view.findViewById(R.id.title_bar_common_right_text);
        mBack = view.findViewById(R.id.title_bar_common_back);
        mTitle = view.findViewById(R.id.title_bar_common_title);

    }


    private void registerListener() {
        mIvVpnPassword.setOnClickListener(this);
        mIvVpnUsername.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mEtVpnUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeStatusOnTextChange(s, mIvVpnUsername);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEtVpnPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeStatusOnTextChange(s, mIvVpnPassword);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shared by both field watchers, so Save follows whichever field changed last: emptying the
     * password disables Save even while the username still has text, and typing into either field
     * enables it. The clear button beside a field shows only while that field has text.
     */
    private void changeStatusOnTextChange(CharSequence s, ImageView imageView) {
        if (TextUtils.isEmpty(s)) {
            imageView.setVisibility(View.GONE);
            mTvSave.setTextColor(SkinThemeResource.getColor(W6sKt.getCtxApp(), R.color.skin_secondary_text));
            mTvSave.setEnabled(false);
        } else {
            imageView.setVisibility(View.VISIBLE);
            mTvSave.setTextColor(SkinThemeResource.getColor(W6sKt.getCtxApp(), R.color.skin_primary_text));
            mTvSave.setEnabled(true);
        }
    }

    private void initData() {

        // Without arguments, or without a VpnSettings under "DATA_VPN_SETTING", the screen closes
        // at once and nothing is filled.
        if (getArguments() == null) {
            finish();
            return ;
        }

        // getParcelable needs VpnSettings to be Parcelable; ModifyVpnSettingActivity.getIntent
        // stores it under this same key.
        mVpnSettings = getArguments().getParcelable("DATA_VPN_SETTING");
        if (mVpnSettings == null) {
            finish();
            return;
        }

        handleLabelWidth();

        mEtVpnRouteName.setText(mVpnSettings.name);

        // The type is matched ignoring case; any other type leaves the route-type field as the
        // layout defines it.
        if (mVpnSettings.type.equalsIgnoreCase(VpnType.OPENVPN.toString())) {
            mEtVpnRouteType.setText(R.string.vpn_openvpn_type_label);
        } else if (mVpnSettings.type.equalsIgnoreCase(VpnType.SANGFOR.toString())) {
            mEtVpnRouteType.setText(R.string.vpn_sxfvpn_type_label);
        }

        mEtVpnHost.setText(mVpnSettings.host);
        // Concatenating with "" turns the port into a String so setText shows the number; if an
        // int were passed to setText, it would be taken as a string resource id.
        mEtVpnPort.setText("" + mVpnSettings.port);

        mTitle.setText(getString(R.string.vpn_route_setting));
        mTvSave.setText(getString(R.string.save));
        mTvSave.setVisibility(View.VISIBLE);

        // When the organization's VPN feature is off, the title and Save button are set, but no
        // stored login is loaded and the keyboard is not opened.
        if (!OrganizationSettingsManager.getInstance().onOrgVpnFeatureOpen(PersonalShareInfo.getInstance().getCurrentOrg(W6sKt.getCtxApp()))) {
            return;
        }

        String currentOrg = PersonalShareInfo.getInstance().getCurrentOrg(getActivity());
        VpnSettingPersonalShareInfo.VpnLoginInfo vpnLoginInfo = VpnSettingPersonalShareInfo.getInstance().getManualVpnInfo(getActivity(), currentOrg, mVpnSettings.id);
        // Both default to empty when no login is stored, so the fields and their watchers get
        // empty text rather than null.
        String userName = "";
        String password = "";
        if (vpnLoginInfo != null) {
            userName = vpnLoginInfo.mUsername;
            password = vpnLoginInfo.mPassword;
        }

        mEtVpnUsername.setText(userName);
        if (!StringUtils.isEmpty(userName)) {
            // The cursor goes to the end so that typing appends to the stored name.
            mEtVpnUsername.setSelection(userName.length());
        }
        // Set after the username, so the password watcher runs last and the Save state after
        // pre-fill follows whether a password was found.
        mEtVpnPassword.setText(password);

        // 打开软键盘(vpn 用户名)
        new Handler().postDelayed(() -> AtworkUtil.showInput(mActivity, mEtVpnUsername), 200);
    }

    /**
     * Gives all six labels one width: the largest of 90dp and each label's text width plus 10dp.
     * For example, if 90dp is 270px and the widest label measures 280px with 10dp as 30px, every
     * label becomes 310px. If every label's text plus padding stays within 270px, each label is
     * 270px.
     */
    private void handleLabelWidth() {
        int labelViewWidth = DensityUtil.dip2px(90f);

        if (labelViewWidth < getLabelViewWidth(mTvVpnTypeLabel)) {
            labelViewWidth = getLabelViewWidth(mTvVpnTypeLabel);
        }

        if (labelViewWidth < getLabelViewWidth(mTvVpnRouteNameLabel)) {
            labelViewWidth = getLabelViewWidth(mTvVpnRouteNameLabel);
        }

        if (labelViewWidth < getLabelViewWidth(mTvVpnAddrlLabel)) {
            labelViewWidth = getLabelViewWidth(mTvVpnAddrlLabel);
        }

        if (labelViewWidth < getLabelViewWidth(mTvVpnPortLabel)) {
            labelViewWidth = getLabelViewWidth(mTvVpnPortLabel);
        }

        if (labelViewWidth < getLabelViewWidth(mTvVpnAccountLabel)) {
            labelViewWidth = getLabelViewWidth(mTvVpnAccountLabel);
        }

        if (labelViewWidth < getLabelViewWidth(mTvVpnPasswordLabel)) {
            labelViewWidth = getLabelViewWidth(mTvVpnPasswordLabel);
        }

        ViewUtil.setWidth(mTvVpnTypeLabel, labelViewWidth);
        ViewUtil.setWidth(mTvVpnRouteNameLabel, labelViewWidth);
        ViewUtil.setWidth(mTvVpnAddrlLabel, labelViewWidth);
        ViewUtil.setWidth(mTvVpnPortLabel, labelViewWidth);
        ViewUtil.setWidth(mTvVpnAccountLabel, labelViewWidth);
        ViewUtil.setWidth(mTvVpnPasswordLabel, labelViewWidth);
    }

    /**
     * Text width as measured by ViewUtil.getTextLength, plus 10dp of room.
     */
    private int getLabelViewWidth(TextView textView) {
        return ViewUtil.getTextLength(textView) + DensityUtil.dip2px(10f);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.title_bar_common_back:
                AtworkUtil.hideInput(mActivity);

                finish();
                break;

            case R.id.title_bar_common_right_text:
                // Save is ignored while disabled, that is, after the last-edited field was
                // emptied.
                if (!mTvSave.isEnabled()) {
                    return;
                }

                AtworkUtil.hideInput(mActivity);

                // Both fields are saved as typed, even if one of them is empty.
                VpnSettingPersonalShareInfo.VpnLoginInfo vpnLoginInfo = VpnSettingPersonalShareInfo.VpnLoginInfo.newInstance()
                        .setUsername(mEtVpnUsername.getText().toString())
                        .setPassword(mEtVpnPassword.getText().toString());
                String currentOrg = PersonalShareInfo.getInstance().getCurrentOrg(getActivity());
                // Stored per organization and VPN id, the same keys initData reads with
                // getManualVpnInfo, so reopening this entry shows the saved values.
                VpnSettingPersonalShareInfo.getInstance().setManualVpnInfo(getActivity(), currentOrg, mVpnSettings.id, vpnLoginInfo);

                // 检测连接
                WorkplusVpnManager.checkVpnClose(mActivity);

                finish();
                AtworkToast.showResToast(R.string.vpn_save_success);

                break;

            case R.id.modify_vpn_username_cancelBtn:
                // Focus moves to the field before it is cleared. Clearing runs the watcher, which
                // hides this button and disables Save.
                mEtVpnUsername.requestFocus();
                mEtVpnUsername.setText("");

                break;

            case R.id.modify_vpn_password_cancelBtn:
                // Same as the username case, for the password field.
                mEtVpnPassword.requestFocus();
                mEtVpnPassword.setText("");

                break;
            default:
                break;
        }
    }

    @Override
    protected boolean onBackPressed() {
        // System back closes the screen without saving, after hiding the keyboard.
        AtworkUtil.hideInput(mActivity);
        finish();
        return false;
    }
}

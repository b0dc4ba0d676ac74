/*
 * Builds the launch intent for the VPN settings editor and hosts ModifyVpnSettingFragment as its
 * single fragment. The VpnSettings travels in the intent under the key "DATA_VPN_SETTING", the
 * same key the fragment reads from its arguments. Going back plays a slide-in-from-left,
 * out-to-right transition.
 */
package com.selnotro.atwork.modules.vpn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.model.setting.remote.vpn.VpnSettings;
import com.selnotro.atwork.modules.vpn.fragment.ModifyVpnSettingFragment;
import com.selnotro.atwork.support.SingleFragmentActivity;

public class ModifyVpnSettingActivity extends SingleFragmentActivity {


    public static Intent getIntent(Context context, VpnSettings vpnSettings) {
        Intent intent = new Intent(context, ModifyVpnSettingActivity.class);
        intent.putExtra("DATA_VPN_SETTING", vpnSettings);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        return new ModifyVpnSettingFragment();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so that this exit animation replaces the default one
        // for the finishing activity.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

}

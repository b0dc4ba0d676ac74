/*
 * Single-fragment screen that shows FederationDiscussionListFragment, opened with a federation
 * serial number in its intent, sliding right on back.
 */
package com.selnotro.atwork.modules.federation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.modules.federation.fragment.FederationDiscussionListFragment;
import com.selnotro.atwork.support.SingleFragmentActivity;

public class FederationDiscussionListActivity extends SingleFragmentActivity {

    /**
     * The serial number goes under "DATA_FEDERATION_SERIAL_NO". This activity itself never reads
     * it; createFragment passes no arguments.
     */
    public static Intent getIntent(Context context, String federationSerialNo){
        Intent intent = new Intent();
        intent.setClass(context, FederationDiscussionListActivity.class);
        intent.putExtra("DATA_FEDERATION_SERIAL_NO", federationSerialNo);

        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        return new FederationDiscussionListFragment();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after the base back handling so this animation overrides the default one.
        this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}

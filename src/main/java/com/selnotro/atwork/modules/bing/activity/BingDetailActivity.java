/*
 * Hosts a single BingDetailFragment for one bing room, whose id arrives as the "DATA_BING_ROOM_ID"
 * extra. The id is kept in the static sBingIdShowing from creation until destruction, so other
 * code can tell which room is on screen. Opening this screen also clears CallActivity's opening
 * flag and calls its finishRemote.
 */
package com.selnotro.atwork.modules.bing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.modules.bing.fragment.BingDetailFragment;
import com.selnotro.atwork.modules.voip.activity.CallActivity;
import com.selnotro.atwork.support.SingleFragmentActivity;

public class BingDetailActivity extends SingleFragmentActivity {

    private BingDetailFragment mBingDetailFragment;

    public static String sBingIdShowing;


    public static Intent getIntent(Context context, String id) {
        Intent intent = new Intent(context, BingDetailActivity.class);
        intent.putExtra("DATA_BING_ROOM_ID", id);
        // NEW_TASK lets callers start this from a non-activity context; CLEAR_TOP reuses an
        // instance already in the task and drops activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the id is already published during the superclass's setup.
        sBingIdShowing = getIntent().getStringExtra("DATA_BING_ROOM_ID");
        super.onCreate(savedInstanceState);

        CallActivity.sIsOpening = false;
        CallActivity.finishRemote();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        sBingIdShowing = null;
    }

    @Override
    protected Fragment createFragment() {
        mBingDetailFragment = new BingDetailFragment();
        return mBingDetailFragment;
    }

    @Override
    public int getRootHeight() {
        // Needs createFragment to have run, since that is the only place the field is assigned.
        return mBingDetailFragment.getRootHeight();
    }
}

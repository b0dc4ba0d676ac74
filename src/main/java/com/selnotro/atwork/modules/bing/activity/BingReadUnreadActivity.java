/*
 * Builds the launch intent for a screen about one bing's read or unread state, and hosts a new
 * BingReadUnreadFragment. The bing id and the read-or-unread choice travel as the "bing_id" and
 * "read_or_unread" extras.
 */
package com.selnotro.atwork.modules.bing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.modules.bing.fragment.BingReadUnreadFragment;
import com.selnotro.atwork.support.SingleFragmentActivity;

public class BingReadUnreadActivity extends SingleFragmentActivity{

    public static Intent getIntent(Context context, String bingId, BingReadUnreadFragment.ReadOrUnread readOrUnread){
        Intent intent = new Intent();
        intent.putExtra("bing_id", bingId);
        // The choice is an enum, and enums are Serializable, so it goes in as a Serializable
        // extra.
        intent.putExtra("read_or_unread", readOrUnread);
        intent.setClass(context, BingReadUnreadActivity.class);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        return new BingReadUnreadFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}

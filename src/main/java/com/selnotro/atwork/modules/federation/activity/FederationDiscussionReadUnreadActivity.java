/*
 * Single-fragment screen that shows FederationDiscussionReadUnreadFragment, opened with the
 * message, read or unread choice, discussion and federation serial number packed into its intent.
 */
package com.selnotro.atwork.modules.federation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.modules.federation.fragment.FederationDiscussionReadUnreadFragment;
import com.selnotro.atwork.support.SingleFragmentActivity;

public class FederationDiscussionReadUnreadActivity extends SingleFragmentActivity {

    /**
     * Each value goes under its own key, and the read or unread choice travels with the message
     * id. None of these extras is read here; createFragment builds the fragment with no arguments.
     */
    public static Intent getIntent(Context context, String messageId, FederationDiscussionReadUnreadFragment.ReadOrUnread readOrUnread, String discussionId, String federationSerialNo) {
        Intent intent = new Intent();
        intent.putExtra("read_or_unread", readOrUnread);
        intent.putExtra("message_id", messageId);
        intent.putExtra("discussion_id", discussionId);
        intent.putExtra("DISCUSSION_FEDERATION_SERIAL_NO", federationSerialNo);
        intent.setClass(context, FederationDiscussionReadUnreadActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected Fragment createFragment() {
        return new FederationDiscussionReadUnreadFragment();
    }


}

/*
 * Single-fragment screen hosting SelectFederationDiscussionListFragment, opened with a selection
 * control action in its intent.
 */
package com.selnotro.atwork.modules.federation.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.modules.discussion.model.DiscussionSelectControlAction;
import com.selnotro.atwork.modules.federation.fragment.SelectFederationDiscussionListFragment;
import com.selnotro.atwork.support.SingleFragmentActivity;

public class SelectFederationDiscussionListActivity extends SingleFragmentActivity {

    /**
     * The control action is stored under "DATA_DISCUSSION_SELECT_CONTROL_ACTION". The two-argument
     * Intent constructor sets the target class directly.
     */
    public static Intent getIntent(Context context, DiscussionSelectControlAction discussionSelectControlAction) {
        Intent intent = new Intent(context, SelectFederationDiscussionListActivity.class);
        intent.putExtra("DATA_DISCUSSION_SELECT_CONTROL_ACTION", discussionSelectControlAction);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        return new SelectFederationDiscussionListFragment();
    }


}

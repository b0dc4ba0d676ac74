/*
 * Screen for editing a federation discussion. getIntent packs the discussion and the kind of
 * modification into the intent, onCreate reads them back into fields, and createFragment hands
 * both to the modify fragment through initBundle. On back it slides out to the right.
 */
package com.selnotro.atwork.modules.federation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.model.federation.FederationDiscussion;
import com.selnotro.atwork.modules.federation.fragment.FederationDiscussionModifyFragment;
import com.selnotro.atwork.support.SingleFragmentActivity;

public class FederationDiscussionModifyActivity extends SingleFragmentActivity {

    private FederationDiscussion mFederationDiscussion;
    private FederationDiscussionModifyFragment.DiscussionModifyType discussionModifyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate so the fields are already set if
        // createFragment runs during that call. A missing extra leaves its field null, and that
        // null is passed on unchanged.
        mFederationDiscussion = getIntent().getParcelableExtra("DISCUSSION_INFO");
        discussionModifyType = (FederationDiscussionModifyFragment.DiscussionModifyType) getIntent().getSerializableExtra("GROUP_MODIFY_TYPE");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        FederationDiscussionModifyFragment fragment = new FederationDiscussionModifyFragment();
        // The fragment receives the values straight from the fields filled in onCreate, not from a
        // Bundle built here.
        fragment.initBundle(mFederationDiscussion, discussionModifyType);
        return fragment;
    }

    /**
     * The keys "DISCUSSION_INFO" and "GROUP_MODIFY_TYPE" must match the ones onCreate reads, or
     * the fragment receives nulls.
     */
    public static Intent getIntent(Context context, FederationDiscussion federationDiscussion, FederationDiscussionModifyFragment.DiscussionModifyType discussionModifyType) {
        Intent intent = new Intent();
        intent.putExtra("DISCUSSION_INFO", federationDiscussion);
        intent.putExtra("GROUP_MODIFY_TYPE", discussionModifyType);
        intent.setClass(context, FederationDiscussionModifyActivity.class);
        return intent;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

}

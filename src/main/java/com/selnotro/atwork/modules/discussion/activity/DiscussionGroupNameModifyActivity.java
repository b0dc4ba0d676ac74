/*
 * Hosts the fragment that edits a discussion's group name. The Discussion parcelable from the
 * launching intent is stored in onCreate and handed to the fragment built in createFragment. Going
 * back plays a slide-out-to-the-right transition, and the status bar takes the skin's white color.
 */
package com.selnotro.atwork.modules.discussion.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource;
import com.velbevan.workplus.ui.component.statusbar.WorkplusStatusBarHelper;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.modules.discussion.fragment.DiscussionModifyGroupNameFragment;
import com.selnotro.atwork.support.SingleFragmentActivity;

public class DiscussionGroupNameModifyActivity extends SingleFragmentActivity {

    private Discussion mDiscussion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is null if the intent has no DISCUSSION_INFO extra, and that null is passed on to
        // the fragment unchanged.
        mDiscussion = getIntent().getParcelableExtra("DISCUSSION_INFO");
        // The extra is read before the superclass setup because createFragment depends on
        // mDiscussion already being set.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        DiscussionModifyGroupNameFragment discussionModifyGroupNameFragment = new DiscussionModifyGroupNameFragment();
        discussionModifyGroupNameFragment.initBundle(mDiscussion);
        return discussionModifyGroupNameFragment;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after the back handling so the exit uses the left-in, right-out animation
        // pair.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    public void changeStatusBar() {
        WorkplusStatusBarHelper.setCommonStatusBar(this, SkinThemeResource.getColor(this, R.color.white));
    }
}

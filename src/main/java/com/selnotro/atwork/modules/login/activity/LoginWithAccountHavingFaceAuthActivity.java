/*
 * Hosts the account login screen with face auth in a single fragment. getLoginIntent launches it
 * as a fresh task, the launching intent's extras become the fragment's arguments, and activity
 * results are passed on to that fragment.
 */
package com.selnotro.atwork.modules.login.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil;
import com.selnotro.atwork.modules.login.fragment.LoginWithAccountHavingFaceAuthFragment;

public class LoginWithAccountHavingFaceAuthActivity extends BasicLoginActivity {

    private LoginWithAccountHavingFaceAuthFragment fragment;


    public static Intent getLoginIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginWithAccountHavingFaceAuthActivity.class);
        // 清空activity栈
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected Fragment createFragment() {
        fragment = new LoginWithAccountHavingFaceAuthFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    @Override
    public void changeStatusBar(){
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The fragment keeps its own reference here because its result handling depends on this
        // forwarding.
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}

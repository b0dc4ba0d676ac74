/*
 * Single-fragment screen that shows FederationChatInfoFragment, opened through an intent carrying
 * a chat session, with a slide-right transition on back.
 */
package com.selnotro.atwork.modules.federation.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.modules.federation.fragment.FederationChatInfoFragment;
import com.selnotro.atwork.support.SingleFragmentActivity;
import com.w6s.W6sKt;

public class FederationChatInfoActivity extends SingleFragmentActivity{

    /**
     * The session is cast to Parcelable and stored under "DATA_SESSION". The class is set against
     * the application context rather than a caller's context.
     */
    public static Intent getIntent(Session session) {
        Intent intent = new Intent();
        intent.setClass(W6sKt.getCtxApp(), FederationChatInfoActivity.class);
        intent.putExtra("DATA_SESSION", (android.os.Parcelable) session);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected Fragment createFragment() {
        return new FederationChatInfoFragment();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so the left-in/right-out animation replaces the default
        // closing transition.
        this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

}

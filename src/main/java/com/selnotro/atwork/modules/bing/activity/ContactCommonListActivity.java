/*
 * Builds the launch intent for a contact list screen and hosts a new ContactCommonListFragment.
 * The view mode, participant type, key id and org code are passed under the "DATA_MODE",
 * "DATA_TYPE", "DATA_KEY_ID" and "DATA_ORG_CODE" keys, so any reader must use these same keys.
 */
package com.selnotro.atwork.modules.bing.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.modules.bing.fragment.ContactCommonListFragment;
import com.selnotro.atwork.modules.bing.model.ContactCommonListViewMode;
import com.selnotro.atwork.support.SingleFragmentActivity;

public class ContactCommonListActivity extends SingleFragmentActivity {



    public static Intent getIntent(Context context, ContactCommonListViewMode viewMode, ParticipantType type, String keyId, String orgCode) {
        Intent intent = new Intent();
        intent.setClass(context, ContactCommonListActivity.class);
        intent.putExtra("DATA_MODE", viewMode);
        intent.putExtra("DATA_TYPE", type);
        intent.putExtra("DATA_KEY_ID", keyId);
        intent.putExtra("DATA_ORG_CODE", orgCode);
        return intent;
    }


    @Override
    protected Fragment createFragment() {
        return new ContactCommonListFragment();
    }
}

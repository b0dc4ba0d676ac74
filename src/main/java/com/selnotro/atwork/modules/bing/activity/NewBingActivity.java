/*
 * Screen for creating a new bing; it only supplies a fresh NewBingFragment to the single-fragment
 * host.
 */
package com.selnotro.atwork.modules.bing.activity;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.modules.bing.fragment.NewBingFragment;
import com.selnotro.atwork.support.SingleFragmentActivity;

/**
 * 创建新bing的页面
 */
public class NewBingActivity extends SingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        return new NewBingFragment();
    }

}

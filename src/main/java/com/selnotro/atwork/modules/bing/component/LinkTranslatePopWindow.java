/*
 * A dialog fragment with a URL input field and a submit button. It inflates its layout, looks up
 * views and registers listeners once the view exists, then opens the soft keyboard on the field
 * 200 ms after the activity is created. Tapping the root layout calls onDismiss with the
 * fragment's dialog.
 */
package com.selnotro.atwork.modules.bing.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.dialogFragment.BasicUIDialogFragment;
import com.selnotro.atwork.utils.AtworkUtil;

import java.util.Objects;

public class LinkTranslatePopWindow extends BasicUIDialogFragment {

    private EditText mEtInputUrl;
    private TextView mTvSubmit;
    private FrameLayout mFlRoot;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against any
        // container.
        return inflater.inflate(R.layout.componet_bing_url_translate_pop_view, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        findViews(view);
        registerListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Posted on the field's own queue with a 200 ms delay, so the keyboard request runs after
        // the field is attached.
        mEtInputUrl.postDelayed(() -> AtworkUtil.showInput(getActivity(), mEtInputUrl), 200L);
    }

    private void findViews(View view) {
        mFlRoot = view.findViewById(R.id.fl_root);
        mEtInputUrl = view.findViewById(R.id.et_input_url);
        mTvSubmit = view.findViewById(R.id.tv_submit);
    }

    private void registerListener() {
        // requireNonNull throws if the fragment has no dialog at the time of the tap.
        mFlRoot.setOnClickListener(v -> onDismiss(Objects.requireNonNull(getDialog())));

        mTvSubmit.setOnClickListener(v -> {

        });
    }
}

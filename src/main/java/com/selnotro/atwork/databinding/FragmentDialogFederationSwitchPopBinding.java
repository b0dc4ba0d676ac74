/*
 * Binds the views of the fragment_dialog_federation_switch_pop layout to typed final fields, so
 * callers reach them without their own lookups. Callers either go through inflate, which creates
 * the view tree and then hands its root to bind, or pass an already inflated root straight to
 * bind. bind resolves each required view once and throws if one is absent, so any instance it
 * returns has every field set.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;

public final class FragmentDialogFederationSwitchPopBinding implements ViewBinding {
    /**
     * Same object as llRoot; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llDialog;

    @NonNull
    public final LinearLayout llItemList;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final MediumBoldTextView tvClose;

    @NonNull
    public final MediumBoldTextView tvTitle;

    private FragmentDialogFederationSwitchPopBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llDialog,
            @NonNull LinearLayout llItemList,
            @NonNull LinearLayout llRoot,
            @NonNull MediumBoldTextView tvClose,
            @NonNull MediumBoldTextView tvTitle) {
        this.rootView = rootView;
        this.llDialog = llDialog;
        this.llItemList = llItemList;
        this.llRoot = llRoot;
        this.tvClose = tvClose;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDialogFederationSwitchPopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply layout params only; the view is
        // then added by hand below. When attachToParent is true, parent must be non-null, or the
        // addView call fails.
        View root = inflater.inflate(R.layout.fragment_dialog_federation_switch_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogFederationSwitchPopBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.ll_dialog;
            LinearLayout llDialog = ViewBindings.findChildViewById(rootView, id);
            if (llDialog == null) {
                break missingId;
            }

            id = R.id.ll_item_list;
            LinearLayout llItemList = ViewBindings.findChildViewById(rootView, id);
            if (llItemList == null) {
                break missingId;
            }

            // The root is bound by a cast rather than a lookup, because findChildViewById searches
            // below the root; a root that is not a LinearLayout throws ClassCastException here.
            LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.tv_close;
            MediumBoldTextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new FragmentDialogFederationSwitchPopBinding((LinearLayout) rootView, llDialog,
                    llItemList, llRoot, tvClose, tvTitle);
        }
        // Reached only through a break, with id holding the first missing view in check order. For
        // example, with tv_close and tv_title both absent, the message names tv_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

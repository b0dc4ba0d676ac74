/*
 * Binds the views of a layout whose root is a ConstraintLayout to typed final fields. Callers
 * inflate the layout themselves and pass its root to bind. bind looks up each required child by id
 * in a fixed order, wraps the included title bar in its own TitleBarCommonBinding, and passes
 * everything to the private constructor. If a child is missing, bind stops at the first one and
 * throws with that view's resource name, so any binding it returns has every field set.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.WorkplusSwitchCompat;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;

public final class FragmentDiscussionAddOrModifyAppEntryBinding implements ViewBinding {
    /**
     * Same object as clRoot; getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ConstraintLayout clSelectApp;

    /**
     * Looked up like any other child; bind checks only that the Group exists, not which views it
     * references.
     */
    @NonNull
    public final Group groupDiscussionDisplay;

    @NonNull
    public final ImageView ivArrowSelectApp;

    @NonNull
    public final ImageView ivSelectApp;

    @NonNull
    public final WorkplusSwitchCompat swSessionDiscussionDisplay;

    @NonNull
    public final WorkplusSwitchCompat swSessionQuickEntryBarDisplay;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvLabelDiscussionDisplay;

    @NonNull
    public final TextView tvLabelSelectApp;

    @NonNull
    public final TextView tvLabelSessionQuickEntryBarDisplay;

    @NonNull
    public final TextView tvRedDotDiscussionDisplay;

    @NonNull
    public final TextView tvRedDotSelectApp;

    @NonNull
    public final TextView tvRedDotSessionQuickEntryBarDisplay;

    /**
     * Declared as a plain View, so a view of any class under this id is accepted.
     */
    @NonNull
    public final View vLineDiscussionDisplay;

    @NonNull
    public final View vLineSelectApp;

    @NonNull
    public final View vLineSessionQuickEntryBarDisplay;

    /**
     * Holds the nested binding of the included title bar rather than the raw view, so the title
     * bar's children are reached through this object.
     */
    @NonNull
    public final TitleBarCommonBinding vTitleBarCommon;

    private FragmentDiscussionAddOrModifyAppEntryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clRoot,
            @NonNull ConstraintLayout clSelectApp, @NonNull Group groupDiscussionDisplay,
            @NonNull ImageView ivArrowSelectApp, @NonNull ImageView ivSelectApp,
            @NonNull WorkplusSwitchCompat swSessionDiscussionDisplay,
            @NonNull WorkplusSwitchCompat swSessionQuickEntryBarDisplay,
            @NonNull TextView tvAppName, @NonNull TextView tvLabelDiscussionDisplay,
            @NonNull TextView tvLabelSelectApp,
            @NonNull TextView tvLabelSessionQuickEntryBarDisplay,
            @NonNull TextView tvRedDotDiscussionDisplay, @NonNull TextView tvRedDotSelectApp,
            @NonNull TextView tvRedDotSessionQuickEntryBarDisplay,
            @NonNull View vLineDiscussionDisplay, @NonNull View vLineSelectApp,
            @NonNull View vLineSessionQuickEntryBarDisplay,
            @NonNull TitleBarCommonBinding vTitleBarCommon) {
        // Stores references only. The constructor is private, so every instance comes from bind
        // after all lookups have passed.
        this.rootView = rootView;
        this.clContent = clContent;
        this.clRoot = clRoot;
        this.clSelectApp = clSelectApp;
        this.groupDiscussionDisplay = groupDiscussionDisplay;
        this.ivArrowSelectApp = ivArrowSelectApp;
        this.ivSelectApp = ivSelectApp;
        this.swSessionDiscussionDisplay = swSessionDiscussionDisplay;
        this.swSessionQuickEntryBarDisplay = swSessionQuickEntryBarDisplay;
        this.tvAppName = tvAppName;
        this.tvLabelDiscussionDisplay = tvLabelDiscussionDisplay;
        this.tvLabelSelectApp = tvLabelSelectApp;
        this.tvLabelSessionQuickEntryBarDisplay = tvLabelSessionQuickEntryBarDisplay;
        this.tvRedDotDiscussionDisplay = tvRedDotDiscussionDisplay;
        this.tvRedDotSelectApp = tvRedDotSelectApp;
        this.tvRedDotSessionQuickEntryBarDisplay = tvRedDotSessionQuickEntryBarDisplay;
        this.vLineDiscussionDisplay = vLineDiscussionDisplay;
        this.vLineSelectApp = vLineSelectApp;
        this.vLineSessionQuickEntryBarDisplay = vLineSessionQuickEntryBarDisplay;
        this.vTitleBarCommon = vTitleBarCommon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This class has no inflate method, so the root must already be inflated. Each id is stored in
     * id before its lookup, so when control reaches the code after the labelled block, id names
     * the view that was missing.
     */
    @NonNull
    public static FragmentDiscussionAddOrModifyAppEntryBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            // findChildViewById returns null when no view below the root has this id; the null
            // check turns that into a jump to the error path.
            id = R.id.clContent;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            // The root itself is bound by casting rootView; a root that is not a ConstraintLayout
            // throws ClassCastException here, before any further lookups run.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;
            id = R.id.clSelectApp;
            ConstraintLayout clSelectApp = ViewBindings.findChildViewById(rootView, id);
            if (clSelectApp == null) {
                break missingId;
            }

            id = R.id.groupDiscussionDisplay;
            Group groupDiscussionDisplay = ViewBindings.findChildViewById(rootView, id);
            if (groupDiscussionDisplay == null) {
                break missingId;
            }

            id = R.id.ivArrowSelectApp;
            ImageView ivArrowSelectApp = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowSelectApp == null) {
                break missingId;
            }

            id = R.id.ivSelectApp;
            ImageView ivSelectApp = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectApp == null) {
                break missingId;
            }

            id = R.id.swSessionDiscussionDisplay;
            // The generic lookup result is assigned to WorkplusSwitchCompat, so a view of another
            // class under this id fails with ClassCastException at this assignment rather than
            // reaching the null check.
            WorkplusSwitchCompat swSessionDiscussionDisplay = ViewBindings.findChildViewById(rootView, id);
            if (swSessionDiscussionDisplay == null) {
                break missingId;
            }

            id = R.id.swSessionQuickEntryBarDisplay;
            WorkplusSwitchCompat swSessionQuickEntryBarDisplay = ViewBindings.findChildViewById(rootView, id);
            if (swSessionQuickEntryBarDisplay == null) {
                break missingId;
            }

            id = R.id.tvAppName;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.tvLabelDiscussionDisplay;
            TextView tvLabelDiscussionDisplay = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelDiscussionDisplay == null) {
                break missingId;
            }

            id = R.id.tvLabelSelectApp;
            TextView tvLabelSelectApp = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelSelectApp == null) {
                break missingId;
            }

            id = R.id.tvLabelSessionQuickEntryBarDisplay;
            TextView tvLabelSessionQuickEntryBarDisplay = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelSessionQuickEntryBarDisplay == null) {
                break missingId;
            }

            id = R.id.tvRedDotDiscussionDisplay;
            TextView tvRedDotDiscussionDisplay = ViewBindings.findChildViewById(rootView, id);
            if (tvRedDotDiscussionDisplay == null) {
                break missingId;
            }

            id = R.id.tvRedDotSelectApp;
            TextView tvRedDotSelectApp = ViewBindings.findChildViewById(rootView, id);
            if (tvRedDotSelectApp == null) {
                break missingId;
            }

            id = R.id.tvRedDotSessionQuickEntryBarDisplay;
            TextView tvRedDotSessionQuickEntryBarDisplay = ViewBindings.findChildViewById(rootView, id);
            if (tvRedDotSessionQuickEntryBarDisplay == null) {
                break missingId;
            }

            id = R.id.vLineDiscussionDisplay;
            View vLineDiscussionDisplay = ViewBindings.findChildViewById(rootView, id);
            if (vLineDiscussionDisplay == null) {
                break missingId;
            }

            id = R.id.vLineSelectApp;
            View vLineSelectApp = ViewBindings.findChildViewById(rootView, id);
            if (vLineSelectApp == null) {
                break missingId;
            }

            id = R.id.vLineSessionQuickEntryBarDisplay;
            View vLineSessionQuickEntryBarDisplay = ViewBindings.findChildViewById(rootView, id);
            if (vLineSessionQuickEntryBarDisplay == null) {
                break missingId;
            }

            id = R.id.vTitleBarCommon;
            // Fetched as a plain View because the included title bar is wrapped by a binding of
            // its own in the next step.
            View vTitleBarCommon = ViewBindings.findChildViewById(rootView, id);
            if (vTitleBarCommon == null) {
                break missingId;
            }
            // TitleBarCommonBinding.bind resolves the title bar's own children from this view; the
            // wrapper, not the view, goes to the constructor.
            TitleBarCommonBinding binding_vTitleBarCommon = TitleBarCommonBinding.bind(vTitleBarCommon);

            // Reached only when every lookup succeeded; rootView is passed twice, once as the root
            // and once as clRoot.
            return new FragmentDiscussionAddOrModifyAppEntryBinding((ConstraintLayout) rootView,
                    clContent, clRoot, clSelectApp, groupDiscussionDisplay, ivArrowSelectApp,
                    ivSelectApp, swSessionDiscussionDisplay, swSessionQuickEntryBarDisplay,
                    tvAppName, tvLabelDiscussionDisplay, tvLabelSelectApp,
                    tvLabelSessionQuickEntryBarDisplay, tvRedDotDiscussionDisplay,
                    tvRedDotSelectApp, tvRedDotSessionQuickEntryBarDisplay, vLineDiscussionDisplay,
                    vLineSelectApp, vLineSessionQuickEntryBarDisplay, binding_vTitleBarCommon);
        }
        // getResourceName turns the numeric id into its package:id/name form for the message. For
        // example, a layout lacking only tvAppName passes every earlier check, breaks at that
        // lookup, and throws a NullPointerException naming tvAppName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

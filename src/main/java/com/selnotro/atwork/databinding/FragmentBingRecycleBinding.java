/*
 * Binds the fragment_bing_recycle layout to typed fields. bind() looks up three required children
 * in order, turning layout_no_data and the title bar into nested bindings and keeping the
 * RecyclerView as is. Then it builds the binding, or throws a NullPointerException naming the
 * first missing ID. inflate() creates the tree and delegates to bind().
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;

public final class FragmentBingRecycleBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * This holds a nested binding for the child with ID layout_no_data. Its view is
	 * layoutNoData.getRoot().
	 */
	@NonNull
	public final LayoutCommonNothingBinding layoutNoData;

	@NonNull
	public final RecyclerView rvRecycleList;

	@NonNull
	public final TitleBarCommonBinding vRecycleTitleBar;

	private FragmentBingRecycleBinding(@NonNull ConstraintLayout rootView,
			@NonNull LayoutCommonNothingBinding layoutNoData, @NonNull RecyclerView rvRecycleList,
			@NonNull TitleBarCommonBinding vRecycleTitleBar) {
		this.rootView = rootView;
		this.layoutNoData = layoutNoData;
		this.rvRecycleList = rvRecycleList;
		this.vRecycleTitleBar = vRecycleTitleBar;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentBingRecycleBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater never attaches. The parent is used for layout params only, and attaching
		// happens below if requested.
		View root = inflater.inflate(R.layout.fragment_bing_recycle, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentBingRecycleBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// layout_no_data is looked up first, so if several IDs are missing, this is the one
			// reported.
			id = R.id.layout_no_data;
			View layoutNoData = ViewBindings.findChildViewById(rootView, id);
			if (layoutNoData == null) {
				break missingId;
			}
			// This nested bind runs before the remaining lookups, so an error inside that included
			// layout surfaces before a missing list or title.
			LayoutCommonNothingBinding binding_layoutNoData = LayoutCommonNothingBinding.bind(layoutNoData);

			id = R.id.rvRecycleList;
			RecyclerView rvRecycleList = ViewBindings.findChildViewById(rootView, id);
			if (rvRecycleList == null) {
				break missingId;
			}

			id = R.id.vRecycleTitleBar;
			View vRecycleTitleBar = ViewBindings.findChildViewById(rootView, id);
			if (vRecycleTitleBar == null) {
				break missingId;
			}
			TitleBarCommonBinding binding_vRecycleTitleBar = TitleBarCommonBinding.bind(vRecycleTitleBar);

			// The root is cast to ConstraintLayout only after all three children were found.
			return new FragmentBingRecycleBinding((ConstraintLayout) rootView, binding_layoutNoData, rvRecycleList,
					binding_vRecycleTitleBar);
		}
		// This line is reached only through a break, with id naming the view that was not found.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

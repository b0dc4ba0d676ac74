/*
 * Binds the fragment_bing_main layout to typed fields. inflate() builds the tree and delegates to
 * bind(), which resolves eleven required children in a fixed order, wrapping the title bar in a
 * nested TitleBarCommonBinding. If all are found, the private constructor stores them in final
 * fields. Otherwise the first missing ID is reported through a NullPointerException.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.velbevan.workplus.ui.component.pullToRefresh.smartRefreshLayout.CustomHeader;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The root is a ConstraintLayout, and getRoot() returns that type.
 */
public final class FragmentBingMainBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final FloatingActionButton fabNewBing;

	/**
	 * Despite its prefix, this field is a TextView, because the lookup below finds it as one.
	 */
	@NonNull
	public final TextView ivBingSelectAll;

	@NonNull
	public final LinearLayout llBingLayout;

	@NonNull
	public final SmartRefreshLayout swipeLayout;

	@NonNull
	public final TabLayout tlBingLayout;

	@NonNull
	public final TextView tvDelete;

	@NonNull
	public final TextView tvSetAsRead;

	@NonNull
	public final ConstraintLayout vBatchOpsLayout;

	/**
	 * This holds a nested binding. The title bar view is vBingMainTitle.getRoot().
	 */
	@NonNull
	public final TitleBarCommonBinding vBingMainTitle;

	@NonNull
	public final CustomHeader vCustomHeader;

	@NonNull
	public final ViewPager vpBingContentView;

	private FragmentBingMainBinding(@NonNull ConstraintLayout rootView,
			@NonNull FloatingActionButton fabNewBing, @NonNull TextView ivBingSelectAll,
			@NonNull LinearLayout llBingLayout, @NonNull SmartRefreshLayout swipeLayout,
			@NonNull TabLayout tlBingLayout, @NonNull TextView tvDelete, @NonNull TextView tvSetAsRead,
			@NonNull ConstraintLayout vBatchOpsLayout, @NonNull TitleBarCommonBinding vBingMainTitle,
			@NonNull CustomHeader vCustomHeader, @NonNull ViewPager vpBingContentView) {
		this.rootView = rootView;
		this.fabNewBing = fabNewBing;
		this.ivBingSelectAll = ivBingSelectAll;
		this.llBingLayout = llBingLayout;
		this.swipeLayout = swipeLayout;
		this.tlBingLayout = tlBingLayout;
		this.tvDelete = tvDelete;
		this.tvSetAsRead = tvSetAsRead;
		this.vBatchOpsLayout = vBatchOpsLayout;
		this.vBingMainTitle = vBingMainTitle;
		this.vCustomHeader = vCustomHeader;
		this.vpBingContentView = vpBingContentView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentBingMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Passing false here and calling addView below keeps layout params from the parent while
		// leaving attachment to the caller's flag.
		View root = inflater.inflate(R.layout.fragment_bing_main, parent, false);
		// A true flag needs a non-null parent, because addView is called on it directly.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentBingMainBinding bind(@NonNull View rootView) {
		int id;
		// A missing child breaks out of this block with id still set to that child's ID. Only the
		// first absent view in lookup order is named.
		missingId: {
			id = R.id.fabNewBing;
			FloatingActionButton fabNewBing = ViewBindings.findChildViewById(rootView, id);
			if (fabNewBing == null) {
				break missingId;
			}

			id = R.id.ivBingSelectAll;
			TextView ivBingSelectAll = ViewBindings.findChildViewById(rootView, id);
			if (ivBingSelectAll == null) {
				break missingId;
			}

			id = R.id.llBingLayout;
			LinearLayout llBingLayout = ViewBindings.findChildViewById(rootView, id);
			if (llBingLayout == null) {
				break missingId;
			}

			id = R.id.swipeLayout;
			SmartRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
			if (swipeLayout == null) {
				break missingId;
			}

			id = R.id.tlBingLayout;
			TabLayout tlBingLayout = ViewBindings.findChildViewById(rootView, id);
			if (tlBingLayout == null) {
				break missingId;
			}

			id = R.id.tvDelete;
			TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
			if (tvDelete == null) {
				break missingId;
			}

			id = R.id.tvSetAsRead;
			TextView tvSetAsRead = ViewBindings.findChildViewById(rootView, id);
			if (tvSetAsRead == null) {
				break missingId;
			}

			id = R.id.vBatchOpsLayout;
			ConstraintLayout vBatchOpsLayout = ViewBindings.findChildViewById(rootView, id);
			if (vBatchOpsLayout == null) {
				break missingId;
			}

			id = R.id.vBingMainTitle;
			View vBingMainTitle = ViewBindings.findChildViewById(rootView, id);
			if (vBingMainTitle == null) {
				break missingId;
			}
			// This nested bind runs only after the title view is found, and it may throw for IDs
			// missing inside the title bar layout.
			TitleBarCommonBinding binding_vBingMainTitle = TitleBarCommonBinding.bind(vBingMainTitle);

			id = R.id.vCustomHeader;
			CustomHeader vCustomHeader = ViewBindings.findChildViewById(rootView, id);
			if (vCustomHeader == null) {
				break missingId;
			}

			id = R.id.vpBingContentView;
			ViewPager vpBingContentView = ViewBindings.findChildViewById(rootView, id);
			if (vpBingContentView == null) {
				break missingId;
			}

			// Here the root is cast to ConstraintLayout only after every child was found. A root
			// of another type therefore throws ClassCastException at this point, not earlier.
			return new FragmentBingMainBinding((ConstraintLayout) rootView, fabNewBing, ivBingSelectAll, llBingLayout,
					swipeLayout, tlBingLayout, tvDelete, tvSetAsRead, vBatchOpsLayout, binding_vBingMainTitle,
					vCustomHeader, vpBingContentView);
		}
		// This line is reached only through a break. getResourceName turns the int ID into a name
		// of the form package:id/entry for the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

/*
 * Binds the fragment_bing_read_unread layout to typed fields. bind() checks five required children
 * in order, wrapping the title bar in a nested TitleBarCommonBinding, and then builds the binding.
 * If any child is absent, it throws a NullPointerException naming the first missing ID. inflate()
 * creates the tree and then uses the same bind() path.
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
import com.google.android.material.tabs.TabLayout;

public final class FragmentBingReadUnreadBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final LinearLayout llReadUnreadLayout;

	@NonNull
	public final TabLayout tlReadUnreadLayout;

	@NonNull
	public final TextView tvUrge;

	@NonNull
	public final TitleBarCommonBinding vBingReadUnreadTitle;

	@NonNull
	public final ViewPager vpBingReadUnread;

	/**
	 * The constructor is private, so bind() is the only place the five children are gathered. All
	 * five must be non-null.
	 */
	private FragmentBingReadUnreadBinding(@NonNull ConstraintLayout rootView,
			@NonNull LinearLayout llReadUnreadLayout, @NonNull TabLayout tlReadUnreadLayout,
			@NonNull TextView tvUrge, @NonNull TitleBarCommonBinding vBingReadUnreadTitle,
			@NonNull ViewPager vpBingReadUnread) {
		this.rootView = rootView;
		this.llReadUnreadLayout = llReadUnreadLayout;
		this.tlReadUnreadLayout = tlReadUnreadLayout;
		this.tvUrge = tvUrge;
		this.vBingReadUnreadTitle = vBingReadUnreadTitle;
		this.vpBingReadUnread = vpBingReadUnread;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentBingReadUnreadBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attachment is never delegated to the inflater. It happens by hand below when the flag is
		// set.
		View root = inflater.inflate(R.layout.fragment_bing_read_unread, parent, false);
		// With attachToParent true and a null parent, addView cannot run.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentBingReadUnreadBinding bind(@NonNull View rootView) {
		int id;
		// The labeled block lets a single throw site after it handle every failed lookup, using
		// whatever id was set last.
		missingId: {
			id = R.id.llReadUnreadLayout;
			LinearLayout llReadUnreadLayout = ViewBindings.findChildViewById(rootView, id);
			if (llReadUnreadLayout == null) {
				break missingId;
			}

			id = R.id.tlReadUnreadLayout;
			TabLayout tlReadUnreadLayout = ViewBindings.findChildViewById(rootView, id);
			if (tlReadUnreadLayout == null) {
				break missingId;
			}

			id = R.id.tvUrge;
			TextView tvUrge = ViewBindings.findChildViewById(rootView, id);
			if (tvUrge == null) {
				break missingId;
			}

			id = R.id.vBingReadUnreadTitle;
			View vBingReadUnreadTitle = ViewBindings.findChildViewById(rootView, id);
			if (vBingReadUnreadTitle == null) {
				break missingId;
			}
			// The nested bind is applied to the found title view and can fail on its own IDs.
			TitleBarCommonBinding binding_vBingReadUnreadTitle = TitleBarCommonBinding.bind(vBingReadUnreadTitle);

			id = R.id.vpBingReadUnread;
			ViewPager vpBingReadUnread = ViewBindings.findChildViewById(rootView, id);
			if (vpBingReadUnread == null) {
				break missingId;
			}

			// The cast to ConstraintLayout happens only after all lookups succeed.
			return new FragmentBingReadUnreadBinding((ConstraintLayout) rootView, llReadUnreadLayout, tlReadUnreadLayout,
					tvUrge, binding_vBingReadUnreadTitle, vpBingReadUnread);
		}
		// This line is reached only through a break. For example, a missing tvUrge leaves id equal
		// to R.id.tvUrge, and the message names it.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

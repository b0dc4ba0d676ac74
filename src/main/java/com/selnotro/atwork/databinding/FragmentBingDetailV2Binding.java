/*
 * Binds the fragment_bing_detail_v2 layout to typed fields. Either inflate() creates the view tree
 * or an existing tree is passed to bind(). bind() looks up each required child by ID, wraps two of
 * them (the title bar and the header) in their own nested bindings, and hands everything to the
 * private constructor. If any lookup fails, it throws a NullPointerException that names the
 * missing resource. After construction every field is final and non-null, so callers can use them
 * without null checks.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.common.KeyboardRelativeLayout;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.velbevan.workplus.ui.component.pullToRefresh.smartRefreshLayout.CustomHeader;
import com.selnotro.atwork.modules.chat.component.ChatDetailInputView;
import com.selnotro.atwork.modules.chat.component.ChatMoreView;
import com.selnotro.atwork.modules.chat.component.ChatVoiceView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Instances come only from inflate() or bind(), because the constructor is private. Every field is
 * assigned once there.
 */
public final class FragmentBingDetailV2Binding implements ViewBinding {
	/**
	 * Kept private and exposed through getRoot(), which narrows the ViewBinding return type to
	 * KeyboardRelativeLayout.
	 */
	@NonNull
	private final KeyboardRelativeLayout rootView;

	/**
	 * This is the same object as rootView, because bind() passes the cast root into both
	 * constructor parameters.
	 */
	@NonNull
	public final KeyboardRelativeLayout bingDetailRoot;

	@NonNull
	public final FrameLayout flBingFunctionArea;

	@NonNull
	public final SmartRefreshLayout swipeLayout;

	@NonNull
	public final TabLayout tlBingReply;

	@NonNull
	public final ChatDetailInputView vBingChatDetailInputView;

	@NonNull
	public final LinearLayout vBingChatEmoji;

	@NonNull
	public final ChatMoreView vBingChatMoreView;

	@NonNull
	public final ChatVoiceView vBingChatVoiceView;

	@NonNull
	public final CoordinatorLayout vBingContentArea;

	/**
	 * This holds a nested binding, not a View. Reach the title bar view itself through
	 * vBingDetailTitle.getRoot().
	 */
	@NonNull
	public final TitleBarCommonBinding vBingDetailTitle;

	@NonNull
	public final LinearLayout vBingInputArea;

	/**
	 * This is typed as a plain View. Its layout ID is v_bottom_line_chat_input, not the field's
	 * camel-case spelling.
	 */
	@NonNull
	public final View vBottomLineChatInput;

	@NonNull
	public final CustomHeader vCustomHeader;

	/**
	 * This is another nested binding, built by ViewBingDetailHeaderBinding.bind() on the child
	 * found under R.id.vHeader.
	 */
	@NonNull
	public final ViewBingDetailHeaderBinding vHeader;

	@NonNull
	public final ViewPager vpBingReply;

	private FragmentBingDetailV2Binding(@NonNull KeyboardRelativeLayout rootView,
			@NonNull KeyboardRelativeLayout bingDetailRoot, @NonNull FrameLayout flBingFunctionArea,
			@NonNull SmartRefreshLayout swipeLayout, @NonNull TabLayout tlBingReply,
			@NonNull ChatDetailInputView vBingChatDetailInputView, @NonNull LinearLayout vBingChatEmoji,
			@NonNull ChatMoreView vBingChatMoreView, @NonNull ChatVoiceView vBingChatVoiceView,
			@NonNull CoordinatorLayout vBingContentArea, @NonNull TitleBarCommonBinding vBingDetailTitle,
			@NonNull LinearLayout vBingInputArea, @NonNull View vBottomLineChatInput,
			@NonNull CustomHeader vCustomHeader, @NonNull ViewBingDetailHeaderBinding vHeader,
			@NonNull ViewPager vpBingReply) {
		this.rootView = rootView;
		this.bingDetailRoot = bingDetailRoot;
		this.flBingFunctionArea = flBingFunctionArea;
		this.swipeLayout = swipeLayout;
		this.tlBingReply = tlBingReply;
		this.vBingChatDetailInputView = vBingChatDetailInputView;
		this.vBingChatEmoji = vBingChatEmoji;
		this.vBingChatMoreView = vBingChatMoreView;
		this.vBingChatVoiceView = vBingChatVoiceView;
		this.vBingContentArea = vBingContentArea;
		this.vBingDetailTitle = vBingDetailTitle;
		this.vBingInputArea = vBingInputArea;
		this.vBottomLineChatInput = vBottomLineChatInput;
		this.vCustomHeader = vCustomHeader;
		this.vHeader = vHeader;
		this.vpBingReply = vpBingReply;
	}

	@Override
	@NonNull
	public KeyboardRelativeLayout getRoot() {
		// Returns the tree's top view. A fragment would normally return it from onCreateView.
		return rootView;
	}

	@NonNull
	public static FragmentBingDetailV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// The inflater always gets false for attaching. The parent is still used for the root's
		// layout params, and attaching is done by hand below.
		View root = inflater.inflate(R.layout.fragment_bing_detail_v2, parent, false);
		// When attachToParent is true, parent must be non-null, or addView throws. With false, a
		// null parent is accepted.
		if (attachToParent) {
			parent.addView(root);
		}
		// Inflating and binding share one path, so a layout missing any required ID fails here
		// just as it would in a direct bind() call.
		return bind(root);
	}

	@NonNull
	public static FragmentBingDetailV2Binding bind(@NonNull View rootView) {
		// The root is cast before any lookup, so a root of another type throws ClassCastException
		// before any missing-ID check runs.
		KeyboardRelativeLayout compositeView = (KeyboardRelativeLayout) rootView;
		int id;
		// Each failed lookup breaks out of this labeled block and skips the return. Control then
		// falls through to the throw, with id still holding the ID that was not found.
		missingId: {
			// id is set before each lookup so the throw after the block can report exactly which
			// view was absent. Lookups run in a fixed order, so only the first missing ID is
			// reported.
			id = R.id.flBingFunctionArea;
			FrameLayout flBingFunctionArea = ViewBindings.findChildViewById(rootView, id);
			if (flBingFunctionArea == null) {
				break missingId;
			}

			id = R.id.swipeLayout;
			SmartRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
			if (swipeLayout == null) {
				break missingId;
			}

			id = R.id.tlBingReply;
			TabLayout tlBingReply = ViewBindings.findChildViewById(rootView, id);
			if (tlBingReply == null) {
				break missingId;
			}

			id = R.id.vBingChatDetailInputView;
			ChatDetailInputView vBingChatDetailInputView = ViewBindings.findChildViewById(rootView, id);
			if (vBingChatDetailInputView == null) {
				break missingId;
			}

			id = R.id.vBingChatEmoji;
			LinearLayout vBingChatEmoji = ViewBindings.findChildViewById(rootView, id);
			if (vBingChatEmoji == null) {
				break missingId;
			}

			id = R.id.vBingChatMoreView;
			ChatMoreView vBingChatMoreView = ViewBindings.findChildViewById(rootView, id);
			if (vBingChatMoreView == null) {
				break missingId;
			}

			id = R.id.vBingChatVoiceView;
			ChatVoiceView vBingChatVoiceView = ViewBindings.findChildViewById(rootView, id);
			if (vBingChatVoiceView == null) {
				break missingId;
			}

			id = R.id.vBingContentArea;
			CoordinatorLayout vBingContentArea = ViewBindings.findChildViewById(rootView, id);
			if (vBingContentArea == null) {
				break missingId;
			}

			id = R.id.vBingDetailTitle;
			View vBingDetailTitle = ViewBindings.findChildViewById(rootView, id);
			if (vBingDetailTitle == null) {
				break missingId;
			}
			// The nested bind does its own lookups inside the title bar and can throw its own
			// missing-view exception for IDs in that layout.
			TitleBarCommonBinding binding_vBingDetailTitle = TitleBarCommonBinding.bind(vBingDetailTitle);

			id = R.id.vBingInputArea;
			LinearLayout vBingInputArea = ViewBindings.findChildViewById(rootView, id);
			if (vBingInputArea == null) {
				break missingId;
			}

			id = R.id.v_bottom_line_chat_input;
			View vBottomLineChatInput = ViewBindings.findChildViewById(rootView, id);
			if (vBottomLineChatInput == null) {
				break missingId;
			}

			id = R.id.vCustomHeader;
			CustomHeader vCustomHeader = ViewBindings.findChildViewById(rootView, id);
			if (vCustomHeader == null) {
				break missingId;
			}

			id = R.id.vHeader;
			View vHeader = ViewBindings.findChildViewById(rootView, id);
			if (vHeader == null) {
				break missingId;
			}
			ViewBingDetailHeaderBinding binding_vHeader = ViewBingDetailHeaderBinding.bind(vHeader);

			id = R.id.vpBingReply;
			ViewPager vpBingReply = ViewBindings.findChildViewById(rootView, id);
			if (vpBingReply == null) {
				break missingId;
			}

			// rootView is passed twice: once as the private root and once as the public
			// bingDetailRoot field.
			return new FragmentBingDetailV2Binding((KeyboardRelativeLayout) rootView, compositeView, flBingFunctionArea,
					swipeLayout, tlBingReply, vBingChatDetailInputView, vBingChatEmoji, vBingChatMoreView,
					vBingChatVoiceView, vBingContentArea, binding_vBingDetailTitle, vBingInputArea, vBottomLineChatInput,
					vCustomHeader, binding_vHeader, vpBingReply);
		}
		// This line is reached only through a break. For example, if tlBingReply is absent, id
		// equals R.id.tlBingReply and getResourceName yields a name of the form
		// package:id/tlBingReply.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

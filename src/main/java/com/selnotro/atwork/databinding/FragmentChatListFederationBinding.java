/*
 * Binds a view tree whose root is a FrameLayout into a RecyclerView plus three nested bindings
 * built from views found under their own IDs. inflate builds the layout from
 * R.layout.fragment_chat_list_federation, optionally adds it to a parent, and then hands the root
 * to bind. bind looks each child up in order and throws, naming the first missing ID. Each nested
 * binding is created as soon as its view is found, before the later lookups run.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;

public final class FragmentChatListFederationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewChatListHeaderBinding additionalHeadersView;

  @NonNull
  public final TitleBarMainFederationBinding chatListTitleBar;

  @NonNull
  public final RecyclerView chatListView;

  @NonNull
  public final LayoutCommonNoMessageBinding layoutNoMessage;

  private FragmentChatListFederationBinding(@NonNull FrameLayout rootView,
      @NonNull ViewChatListHeaderBinding additionalHeadersView,
      @NonNull TitleBarMainFederationBinding chatListTitleBar,
      @NonNull RecyclerView chatListView, @NonNull LayoutCommonNoMessageBinding layoutNoMessage) {
    this.rootView = rootView;
    this.additionalHeadersView = additionalHeadersView;
    this.chatListTitleBar = chatListTitleBar;
    this.chatListView = chatListView;
    this.layoutNoMessage = layoutNoMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatListFederationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the returned view is the layout root rather than
    // the parent, while parent, if given, still supplies layout parameters. Attaching is then done
    // separately by addView.
    View root = inflater.inflate(R.layout.fragment_chat_list_federation, parent, false);
    // A non-null parent is required when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatListFederationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.additional_headers_view;
      View additionalHeadersView = ViewBindings.findChildViewById(rootView, id);
      if (additionalHeadersView == null) {
        break missingId;
      }
      // Runs before the later IDs are checked, so any exception thrown from this nested bind
      // surfaces ahead of a missing title bar, list or no-message view.
      ViewChatListHeaderBinding binding_additionalHeadersView = ViewChatListHeaderBinding.bind(additionalHeadersView);

      id = R.id.chat_list_title_bar;
      View chatListTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (chatListTitleBar == null) {
        break missingId;
      }
      TitleBarMainFederationBinding binding_chatListTitleBar = TitleBarMainFederationBinding.bind(chatListTitleBar);

      id = R.id.chat_list_view;
      RecyclerView chatListView = ViewBindings.findChildViewById(rootView, id);
      if (chatListView == null) {
        break missingId;
      }

      id = R.id.layout_no_message;
      View layoutNoMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoMessage == null) {
        break missingId;
      }
      LayoutCommonNoMessageBinding binding_layoutNoMessage = LayoutCommonNoMessageBinding.bind(layoutNoMessage);

      // The root is cast to FrameLayout last, after every child and nested binding has been built.
      return new FragmentChatListFederationBinding((FrameLayout) rootView,
          binding_additionalHeadersView, binding_chatListTitleBar, chatListView,
          binding_layoutNoMessage);
    }
    // Converts the numeric ID into its full resource name, for example one ending in
    // id/chat_list_view, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

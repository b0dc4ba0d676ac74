/*
 * Holds the views of a layout rooted at a LinearLayout: a TabLayout, an included title bar kept as
 * its own binding, and a ViewPager. bind looks up each of them under the given root and throws on
 * the first one missing, naming its resource id, so every field of a returned instance is set.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.google.android.material.tabs.TabLayout;

public final class FragmentDiscussionMemberSelectOrBotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlMemberSelectOrBot;

  /**
   * Nested binding of the included title bar, not the View found under the vMemberSelectOrBotTitle
   * id.
   */
  @NonNull
  public final TitleBarCommonBinding vMemberSelectOrBotTitle;

  @NonNull
  public final ViewPager vpMemberSelectOrBot;

  private FragmentDiscussionMemberSelectOrBotBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tlMemberSelectOrBot,
      @NonNull TitleBarCommonBinding vMemberSelectOrBotTitle,
      @NonNull ViewPager vpMemberSelectOrBot) {
    this.rootView = rootView;
    this.tlMemberSelectOrBot = tlMemberSelectOrBot;
    this.vMemberSelectOrBotTitle = vMemberSelectOrBotTitle;
    this.vpMemberSelectOrBot = vpMemberSelectOrBot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscussionMemberSelectOrBotBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.tlMemberSelectOrBot;
      TabLayout tlMemberSelectOrBot = ViewBindings.findChildViewById(rootView, id);
      if (tlMemberSelectOrBot == null) {
        break missingId;
      }

      id = R.id.vMemberSelectOrBotTitle;
      View vMemberSelectOrBotTitle = ViewBindings.findChildViewById(rootView, id);
      if (vMemberSelectOrBotTitle == null) {
        break missingId;
      }
      // The nested bind runs before the ViewPager is looked up, so it has already read the title
      // bar subtree even when the method later throws because vpMemberSelectOrBot is missing.
      TitleBarCommonBinding binding_vMemberSelectOrBotTitle = TitleBarCommonBinding.bind(vMemberSelectOrBotTitle);

      id = R.id.vpMemberSelectOrBot;
      ViewPager vpMemberSelectOrBot = ViewBindings.findChildViewById(rootView, id);
      if (vpMemberSelectOrBot == null) {
        break missingId;
      }

      // The cast happens only after all three lookups succeed; a root that is not a LinearLayout
      // then fails with a ClassCastException.
      return new FragmentDiscussionMemberSelectOrBotBinding((LinearLayout) rootView,
          tlMemberSelectOrBot, binding_vMemberSelectOrBotTitle, vpMemberSelectOrBot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

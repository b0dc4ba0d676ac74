/*
 * Lets callers reach the views of the fragment_contact_personal_info_federation layout through
 * typed fields. inflate builds the tree and passes its root to bind. bind looks up 24 required
 * children by id and wraps the included title bar in its own binding. It then hands all references
 * to the private constructor, and the binding keeps them for its lifetime. Calling bind directly
 * works on any tree whose root is a RelativeLayout that contains every listed id.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.selnotro.atwork.component.viewPager.AdjustHeightViewPager;
import com.selnotro.atwork.modules.contact.component.ContactObservableScrollView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentContactPersonalInfoFederationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to RelativeLayout, so a layout with a different
   * root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so only View-level methods apply without a cast. personalTabLayoutLine is
   * declared the same way.
   */
  @NonNull
  public final View avatarNotOnlineBg;

  /**
   * Held as ContactObservableScrollView rather than a framework scroll view. bind's assignment
   * therefore requires the view with this id to be of that class.
   */
  @NonNull
  public final ContactObservableScrollView contactObservableScrollView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llHandleArea;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final ImageView personInfoGender;

  @NonNull
  public final LinearLayout personInfoLayout;

  @NonNull
  public final LinearLayout personalAvatarLayout;

  @NonNull
  public final LinearLayout personalInfoLayout;

  @NonNull
  public final TabLayout personalTabLayout;

  @NonNull
  public final View personalTabLayoutLine;

  @NonNull
  public final AdjustHeightViewPager personalViewPager;

  @NonNull
  public final RelativeLayout relativeContactBody;

  @NonNull
  public final RelativeLayout rlAccountBaseInfo;

  @NonNull
  public final RelativeLayout rlPersonalInfoCard;

  @NonNull
  public final RelativeLayout rlPersonalSignature;

  @NonNull
  public final TextView tvAccountNotOnline;

  @NonNull
  public final TextView tvAccountStatus;

  @NonNull
  public final MediumBoldTextView tvName;

  @NonNull
  public final TextView tvPersonalInfo;

  @NonNull
  public final MediumBoldTextView tvSaveToContacts;

  @NonNull
  public final MediumBoldTextView tvStartChat;

  @NonNull
  public final ImageView vLine;

  /**
   * The only nested binding in this class. Views inside the included title bar are reached through
   * it rather than through fields here.
   */
  @NonNull
  public final TitleBarCommonBinding vTitleBar;

  /**
   * Parameters follow the same order as the argument list at the end of bind. Adding or removing a
   * view means changing the fields, this signature, the assignments below and that call together,
   * keeping the positions aligned.
   */
  private FragmentContactPersonalInfoFederationBinding(@NonNull RelativeLayout rootView,
      @NonNull View avatarNotOnlineBg,
      @NonNull ContactObservableScrollView contactObservableScrollView,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout llHandleArea,
      @NonNull LinearLayout llUserInfo, @NonNull ImageView personInfoGender,
      @NonNull LinearLayout personInfoLayout, @NonNull LinearLayout personalAvatarLayout,
      @NonNull LinearLayout personalInfoLayout, @NonNull TabLayout personalTabLayout,
      @NonNull View personalTabLayoutLine, @NonNull AdjustHeightViewPager personalViewPager,
      @NonNull RelativeLayout relativeContactBody, @NonNull RelativeLayout rlAccountBaseInfo,
      @NonNull RelativeLayout rlPersonalInfoCard, @NonNull RelativeLayout rlPersonalSignature,
      @NonNull TextView tvAccountNotOnline, @NonNull TextView tvAccountStatus,
      @NonNull MediumBoldTextView tvName, @NonNull TextView tvPersonalInfo,
      @NonNull MediumBoldTextView tvSaveToContacts, @NonNull MediumBoldTextView tvStartChat,
      @NonNull ImageView vLine, @NonNull TitleBarCommonBinding vTitleBar) {
    this.rootView = rootView;
    this.avatarNotOnlineBg = avatarNotOnlineBg;
    this.contactObservableScrollView = contactObservableScrollView;
    this.ivAvatar = ivAvatar;
    this.llHandleArea = llHandleArea;
    this.llUserInfo = llUserInfo;
    this.personInfoGender = personInfoGender;
    this.personInfoLayout = personInfoLayout;
    this.personalAvatarLayout = personalAvatarLayout;
    this.personalInfoLayout = personalInfoLayout;
    this.personalTabLayout = personalTabLayout;
    this.personalTabLayoutLine = personalTabLayoutLine;
    this.personalViewPager = personalViewPager;
    this.relativeContactBody = relativeContactBody;
    this.rlAccountBaseInfo = rlAccountBaseInfo;
    this.rlPersonalInfoCard = rlPersonalInfoCard;
    this.rlPersonalSignature = rlPersonalSignature;
    this.tvAccountNotOnline = tvAccountNotOnline;
    this.tvAccountStatus = tvAccountStatus;
    this.tvName = tvName;
    this.tvPersonalInfo = tvPersonalInfo;
    this.tvSaveToContacts = tvSaveToContacts;
    this.tvStartChat = tvStartChat;
    this.vLine = vLine;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same contract as bind, except the layout is inflated here first.
   */
  @NonNull
  public static FragmentContactPersonalInfoFederationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and the returned view is
    // the layout's own root, as bind requires.
    View root = inflater.inflate(R.layout.fragment_contact_personal_info_federation, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactPersonalInfoFederationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // id always holds the id of the most recent lookup, so after a break it names the view that
    // was not found. Lookups run in alphabetical order of id name, and only the first missing view
    // in that order is reported.
    missingId: {
      id = R.id.avatar_not_online_bg;
      // A lookup declared as View accepts a child of any class. The typed lookups below also
      // require the found view to match their declared class.
      View avatarNotOnlineBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarNotOnlineBg == null) {
        break missingId;
      }

      id = R.id.contact_observable_scroll_view;
      // findChildViewById is generic, so the declared type drives an unchecked cast. If the view
      // with this id is some other class, the assignment throws ClassCastException rather than
      // breaking out of the block.
      ContactObservableScrollView contactObservableScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contactObservableScrollView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_handle_area;
      LinearLayout llHandleArea = ViewBindings.findChildViewById(rootView, id);
      if (llHandleArea == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.person_info_gender;
      ImageView personInfoGender = ViewBindings.findChildViewById(rootView, id);
      if (personInfoGender == null) {
        break missingId;
      }

      id = R.id.person_info_layout;
      LinearLayout personInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (personInfoLayout == null) {
        break missingId;
      }

      id = R.id.personal_avatar_layout;
      LinearLayout personalAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalAvatarLayout == null) {
        break missingId;
      }

      id = R.id.personal_info_layout;
      LinearLayout personalInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoLayout == null) {
        break missingId;
      }

      id = R.id.personal_tabLayout;
      // The Material TabLayout class. A plain view with this id would fail the cast on assignment.
      TabLayout personalTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalTabLayout == null) {
        break missingId;
      }

      id = R.id.personal_tabLayout_line;
      View personalTabLayoutLine = ViewBindings.findChildViewById(rootView, id);
      if (personalTabLayoutLine == null) {
        break missingId;
      }

      id = R.id.personal_viewPager;
      // Must be an AdjustHeightViewPager. A standard ViewPager with this id would throw
      // ClassCastException on assignment.
      AdjustHeightViewPager personalViewPager = ViewBindings.findChildViewById(rootView, id);
      if (personalViewPager == null) {
        break missingId;
      }

      id = R.id.relative_contact_body;
      RelativeLayout relativeContactBody = ViewBindings.findChildViewById(rootView, id);
      if (relativeContactBody == null) {
        break missingId;
      }

      id = R.id.rl_account_base_info;
      RelativeLayout rlAccountBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountBaseInfo == null) {
        break missingId;
      }

      id = R.id.rl_personal_info_card;
      RelativeLayout rlPersonalInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonalInfoCard == null) {
        break missingId;
      }

      id = R.id.rl_personal_signature;
      RelativeLayout rlPersonalSignature = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonalSignature == null) {
        break missingId;
      }

      id = R.id.tv_account_not_online;
      TextView tvAccountNotOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNotOnline == null) {
        break missingId;
      }

      id = R.id.tv_account_status;
      TextView tvAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MediumBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_personal_info;
      TextView tvPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfo == null) {
        break missingId;
      }

      id = R.id.tv_save_to_contacts;
      MediumBoldTextView tvSaveToContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToContacts == null) {
        break missingId;
      }

      id = R.id.tv_start_chat;
      MediumBoldTextView tvStartChat = ViewBindings.findChildViewById(rootView, id);
      if (tvStartChat == null) {
        break missingId;
      }

      id = R.id.v_line;
      ImageView vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_title_bar;
      // Last lookup in the order. A missing title bar is reported only when all 23 earlier views
      // exist.
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // Lookups inside the title bar layout are done by TitleBarCommonBinding.bind, not by this
      // method.
      TitleBarCommonBinding binding_vTitleBar = TitleBarCommonBinding.bind(vTitleBar);

      // Reached only when all 24 lookups succeeded. The root cast happens here, after the children
      // were found.
      return new FragmentContactPersonalInfoFederationBinding((RelativeLayout) rootView,
          avatarNotOnlineBg, contactObservableScrollView, ivAvatar, llHandleArea, llUserInfo,
          personInfoGender, personInfoLayout, personalAvatarLayout, personalInfoLayout,
          personalTabLayout, personalTabLayoutLine, personalViewPager, relativeContactBody,
          rlAccountBaseInfo, rlPersonalInfoCard, rlPersonalSignature, tvAccountNotOnline,
          tvAccountStatus, tvName, tvPersonalInfo, tvSaveToContacts, tvStartChat, vLine,
          binding_vTitleBar);
    }
    // Converts the failed numeric id into its resource name, for example one ending in id/tv_name,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned. One missing child aborts the whole bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds typed references to the fragment_give_red_envelope_p2n layout: twenty required children
 * under a RelativeLayout root. One of them, the title bar, is stored as a nested
 * ViewRedEnvelopeTitlebarBinding from the same package. inflate creates the tree and bind looks up
 * each child by its snake_case resource id in declaration order. bind stops at the first absent
 * one and throws NullPointerException with that id's resource name. Only after all twenty are
 * found and the title bar is wrapped does the private constructor run, so every public field of a
 * returned binding is non-null.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selnotro.atwork.modules.wallet_1.component.MoneyEditText;
import com.velbevan.workplus.nanxing.R;

/**
 * Typed view references for the fragment_give_red_envelope_p2n layout, whose root is a RelativeLayout.
 */
public final class FragmentGiveRedEnvelopeP2nBinding implements ViewBinding {
  /**
   * Set from bind's cast of the incoming view; getRoot returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under R.id.et_red_envelope_amount and must be a MoneyEditText, not just an EditText,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MoneyEditText etRedEnvelopeAmount;

  /**
   * Plain EditText fields accept any EditText subclass under their ids.
   */
  @NonNull
  public final EditText etRedEnvelopeBlessingWords;

  @NonNull
  public final EditText etRedEnvelopeNumber;

  @NonNull
  public final ImageView ivRedEnvelopeCoverSelected;

  @NonNull
  public final ImageView ivRedEnvelopePinIcon;

  @NonNull
  public final LinearLayout llRedEnvelopeType;

  /**
   * The three RelativeLayout fields share a type, so a mistaken id among them compiles and binds
   * the wrong view.
   */
  @NonNull
  public final RelativeLayout rlErrorLayout;

  @NonNull
  public final RelativeLayout rlRedEnvelopeCoverLayout;

  @NonNull
  public final RelativeLayout rlRedEnvelopeCoverSelectedLayout;

  /**
   * The view with R.id.sv_content must be a ScrollView for the assignment cast in bind to pass.
   */
  @NonNull
  public final ScrollView svContent;

  /**
   * The nine TextView fields from here down share one type; only the ids used in bind tell them
   * apart.
   */
  @NonNull
  public final TextView tvCoverSelectedName;

  @NonNull
  public final TextView tvErrorLayout;

  @NonNull
  public final TextView tvGive;

  @NonNull
  public final TextView tvGiveMoney;

  @NonNull
  public final TextView tvPersonNumber;

  @NonNull
  public final TextView tvRedEnvelopeAmount;

  @NonNull
  public final TextView tvRedEnvelopeNumber;

  @NonNull
  public final TextView tvRedEnvelopeType;

  @NonNull
  public final TextView tvRedEnvelopeUnit;

  /**
   * Holds the nested binding built from the R.id.view_red_envelope_titlebar view rather than that
   * raw view, so its inner views are reached through its own fields.
   */
  @NonNull
  public final ViewRedEnvelopeTitlebarBinding viewRedEnvelopeTitlebar;

  /**
   * Twenty-one parameters in the same order as bind's lookups. Reordering them without matching
   * the call at the end of bind compiles wherever the types agree, which is most of the TextViews,
   * and silently swaps fields.
   */
  private FragmentGiveRedEnvelopeP2nBinding(@NonNull RelativeLayout rootView, @NonNull MoneyEditText etRedEnvelopeAmount, @NonNull EditText etRedEnvelopeBlessingWords, @NonNull EditText etRedEnvelopeNumber, @NonNull ImageView ivRedEnvelopeCoverSelected, @NonNull ImageView ivRedEnvelopePinIcon, @NonNull LinearLayout llRedEnvelopeType, @NonNull RelativeLayout rlErrorLayout, @NonNull RelativeLayout rlRedEnvelopeCoverLayout, @NonNull RelativeLayout rlRedEnvelopeCoverSelectedLayout, @NonNull ScrollView svContent, @NonNull TextView tvCoverSelectedName, @NonNull TextView tvErrorLayout, @NonNull TextView tvGive, @NonNull TextView tvGiveMoney, @NonNull TextView tvPersonNumber, @NonNull TextView tvRedEnvelopeAmount, @NonNull TextView tvRedEnvelopeNumber, @NonNull TextView tvRedEnvelopeType, @NonNull TextView tvRedEnvelopeUnit, @NonNull ViewRedEnvelopeTitlebarBinding viewRedEnvelopeTitlebar) {
    this.rootView = rootView;
    this.etRedEnvelopeAmount = etRedEnvelopeAmount;
    this.etRedEnvelopeBlessingWords = etRedEnvelopeBlessingWords;
    this.etRedEnvelopeNumber = etRedEnvelopeNumber;
    this.ivRedEnvelopeCoverSelected = ivRedEnvelopeCoverSelected;
    this.ivRedEnvelopePinIcon = ivRedEnvelopePinIcon;
    this.llRedEnvelopeType = llRedEnvelopeType;
    this.rlErrorLayout = rlErrorLayout;
    this.rlRedEnvelopeCoverLayout = rlRedEnvelopeCoverLayout;
    this.rlRedEnvelopeCoverSelectedLayout = rlRedEnvelopeCoverSelectedLayout;
    this.svContent = svContent;
    this.tvCoverSelectedName = tvCoverSelectedName;
    this.tvErrorLayout = tvErrorLayout;
    this.tvGive = tvGive;
    this.tvGiveMoney = tvGiveMoney;
    this.tvPersonNumber = tvPersonNumber;
    this.tvRedEnvelopeAmount = tvRedEnvelopeAmount;
    this.tvRedEnvelopeNumber = tvRedEnvelopeNumber;
    this.tvRedEnvelopeType = tvRedEnvelopeType;
    this.tvRedEnvelopeUnit = tvRedEnvelopeUnit;
    this.viewRedEnvelopeTitlebar = viewRedEnvelopeTitlebar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiveRedEnvelopeP2nBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiveRedEnvelopeP2nBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The addView below attaches when asked, so a
    // true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_give_red_envelope_p2n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiveRedEnvelopeP2nBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each search, so a break leaves it naming the first missing view.
    missingId: {
      // Ids here are snake_case while fields are camelCase; each lookup must use the id that
      // matches the field it fills.
      id = R.id.et_red_envelope_amount;
      // The generic return is cast to MoneyEditText on assignment, so a plain EditText under this
      // id throws ClassCastException instead of taking the missing-id path.
      MoneyEditText etRedEnvelopeAmount = ViewBindings.findChildViewById(rootView, id);
      if (etRedEnvelopeAmount == null) {
        break missingId;
      }

      id = R.id.et_red_envelope_blessing_words;
      EditText etRedEnvelopeBlessingWords = ViewBindings.findChildViewById(rootView, id);
      if (etRedEnvelopeBlessingWords == null) {
        break missingId;
      }

      id = R.id.et_red_envelope_number;
      EditText etRedEnvelopeNumber = ViewBindings.findChildViewById(rootView, id);
      if (etRedEnvelopeNumber == null) {
        break missingId;
      }

      id = R.id.iv_red_envelope_cover_selected;
      ImageView ivRedEnvelopeCoverSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivRedEnvelopeCoverSelected == null) {
        break missingId;
      }

      id = R.id.iv_red_envelope_pin_icon;
      ImageView ivRedEnvelopePinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRedEnvelopePinIcon == null) {
        break missingId;
      }

      id = R.id.ll_red_envelope_type;
      LinearLayout llRedEnvelopeType = ViewBindings.findChildViewById(rootView, id);
      if (llRedEnvelopeType == null) {
        break missingId;
      }

      id = R.id.rl_error_layout;
      RelativeLayout rlErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlErrorLayout == null) {
        break missingId;
      }

      id = R.id.rl_red_envelope_cover_layout;
      RelativeLayout rlRedEnvelopeCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlRedEnvelopeCoverLayout == null) {
        break missingId;
      }

      id = R.id.rl_red_envelope_cover_selected_layout;
      RelativeLayout rlRedEnvelopeCoverSelectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlRedEnvelopeCoverSelectedLayout == null) {
        break missingId;
      }

      // The tenth of twenty lookups; any earlier missing id is reported first, since the block
      // stops at the first break.
      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_cover_selected_name;
      TextView tvCoverSelectedName = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverSelectedName == null) {
        break missingId;
      }

      id = R.id.tv_error_layout;
      TextView tvErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorLayout == null) {
        break missingId;
      }

      id = R.id.tv_give;
      TextView tvGive = ViewBindings.findChildViewById(rootView, id);
      if (tvGive == null) {
        break missingId;
      }

      id = R.id.tv_give_money;
      TextView tvGiveMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveMoney == null) {
        break missingId;
      }

      id = R.id.tv_person_number;
      TextView tvPersonNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonNumber == null) {
        break missingId;
      }

      id = R.id.tv_red_envelope_amount;
      TextView tvRedEnvelopeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRedEnvelopeAmount == null) {
        break missingId;
      }

      id = R.id.tv_red_envelope_number;
      TextView tvRedEnvelopeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRedEnvelopeNumber == null) {
        break missingId;
      }

      id = R.id.tv_red_envelope_type;
      TextView tvRedEnvelopeType = ViewBindings.findChildViewById(rootView, id);
      if (tvRedEnvelopeType == null) {
        break missingId;
      }

      id = R.id.tv_red_envelope_unit;
      TextView tvRedEnvelopeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvRedEnvelopeUnit == null) {
        break missingId;
      }

      // Searched last, so the title bar is reported only when all nineteen earlier views exist.
      id = R.id.view_red_envelope_titlebar;
      View viewRedEnvelopeTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (viewRedEnvelopeTitlebar == null) {
        break missingId;
      }
      // Runs only after the null check, so ViewRedEnvelopeTitlebarBinding.bind never receives
      // null.
      ViewRedEnvelopeTitlebarBinding binding_viewRedEnvelopeTitlebar = ViewRedEnvelopeTitlebarBinding.bind(viewRedEnvelopeTitlebar);
      // The root cast throws ClassCastException if the layout root is not a RelativeLayout, even
      // after every child has been found.
      return new FragmentGiveRedEnvelopeP2nBinding((RelativeLayout) rootView, etRedEnvelopeAmount, etRedEnvelopeBlessingWords, etRedEnvelopeNumber, ivRedEnvelopeCoverSelected, ivRedEnvelopePinIcon, llRedEnvelopeType, rlErrorLayout, rlRedEnvelopeCoverLayout, rlRedEnvelopeCoverSelectedLayout, svContent, tvCoverSelectedName, tvErrorLayout, tvGive, tvGiveMoney, tvPersonNumber, tvRedEnvelopeAmount, tvRedEnvelopeNumber, tvRedEnvelopeType, tvRedEnvelopeUnit, binding_viewRedEnvelopeTitlebar);
    }
    // Example: if tv_give is missing, id still holds R.id.tv_give when control lands here, and its
    // resource name is what the message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

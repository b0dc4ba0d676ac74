/*
 * Holds typed references to every view of the give-red-envelope fragment layout, so callers read
 * fields instead of looking views up by id. inflate builds the view tree from the layout and hands
 * its root to bind. bind finds each required view under that root, wraps the included title bar in
 * its own binding, and passes everything to the private constructor, so every instance has all
 * fields set. If the layout lacks any listed id, bind throws instead of returning a partly filled
 * binding. getRoot returns the RelativeLayout that the whole tree hangs from.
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

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.textview.MediumBoldTextView;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;
import com.selnotro.atwork.modules.wallet_1.component.MoneyEditText;
import com.selnotro.atwork.modules.wallet_1.component.round.layout.RoundRelativeLayout;

/**
 * Instances are created only through bind, directly or through inflate, because the constructor is
 * private.
 */
public final class FragmentGiveRedEnvelopeP2pBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is typed as RelativeLayout because bind casts the
   * root view to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as MoneyEditText, so the layout must use that class for this id; a view of another
   * class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MoneyEditText etRedEnvelopeAmount;

  @NonNull
  public final EditText etRedEnvelopeBlessingWords;

  @NonNull
  public final W6sIconicImageView ivRedEnvelopeCover;

  @NonNull
  public final ImageView ivRedEnvelopeCoverSelected;

  @NonNull
  public final LinearLayout llAmountLayout;

  @NonNull
  public final LinearLayout llGiveMoneyLayout;

  @NonNull
  public final RelativeLayout rlBlessingWordsLayout;

  @NonNull
  public final RelativeLayout rlErrorLayout;

  @NonNull
  public final RelativeLayout rlRedEnvelopeCoverLayout;

  @NonNull
  public final RoundRelativeLayout rlRedEnvelopeCoverSelectedLayout;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvCoverSelectedName;

  @NonNull
  public final TextView tvErrorLayout;

  @NonNull
  public final TextView tvGive;

  @NonNull
  public final MediumBoldTextView tvGiveMoney;

  @NonNull
  public final MediumBoldTextView tvGiveMoneyUnit;

  @NonNull
  public final TextView tvRedEnvelopeAmount;

  @NonNull
  public final TextView tvRedEnvelopeCover;

  @NonNull
  public final TextView tvRollbackTip;

  /**
   * Holds a binding for the included title bar rather than a raw View; bind builds it from the
   * view found under view_red_envelope_titlebar.
   */
  @NonNull
  public final ViewRedEnvelopeTitlebarBinding viewRedEnvelopeTitlebar;

  /**
   * Called only from bind, after every lookup has returned a non-null view, so no field of a
   * constructed binding is null.
   */
  private FragmentGiveRedEnvelopeP2pBinding(@NonNull RelativeLayout rootView,
      @NonNull MoneyEditText etRedEnvelopeAmount, @NonNull EditText etRedEnvelopeBlessingWords,
      @NonNull W6sIconicImageView ivRedEnvelopeCover, @NonNull ImageView ivRedEnvelopeCoverSelected,
      @NonNull LinearLayout llAmountLayout, @NonNull LinearLayout llGiveMoneyLayout,
      @NonNull RelativeLayout rlBlessingWordsLayout, @NonNull RelativeLayout rlErrorLayout,
      @NonNull RelativeLayout rlRedEnvelopeCoverLayout,
      @NonNull RoundRelativeLayout rlRedEnvelopeCoverSelectedLayout, @NonNull ScrollView svContent,
      @NonNull TextView tvCoverSelectedName, @NonNull TextView tvErrorLayout,
      @NonNull TextView tvGive, @NonNull MediumBoldTextView tvGiveMoney,
      @NonNull MediumBoldTextView tvGiveMoneyUnit, @NonNull TextView tvRedEnvelopeAmount,
      @NonNull TextView tvRedEnvelopeCover, @NonNull TextView tvRollbackTip,
      @NonNull ViewRedEnvelopeTitlebarBinding viewRedEnvelopeTitlebar) {
    this.rootView = rootView;
    this.etRedEnvelopeAmount = etRedEnvelopeAmount;
    this.etRedEnvelopeBlessingWords = etRedEnvelopeBlessingWords;
    this.ivRedEnvelopeCover = ivRedEnvelopeCover;
    this.ivRedEnvelopeCoverSelected = ivRedEnvelopeCoverSelected;
    this.llAmountLayout = llAmountLayout;
    this.llGiveMoneyLayout = llGiveMoneyLayout;
    this.rlBlessingWordsLayout = rlBlessingWordsLayout;
    this.rlErrorLayout = rlErrorLayout;
    this.rlRedEnvelopeCoverLayout = rlRedEnvelopeCoverLayout;
    this.rlRedEnvelopeCoverSelectedLayout = rlRedEnvelopeCoverSelectedLayout;
    this.svContent = svContent;
    this.tvCoverSelectedName = tvCoverSelectedName;
    this.tvErrorLayout = tvErrorLayout;
    this.tvGive = tvGive;
    this.tvGiveMoney = tvGiveMoney;
    this.tvGiveMoneyUnit = tvGiveMoneyUnit;
    this.tvRedEnvelopeAmount = tvRedEnvelopeAmount;
    this.tvRedEnvelopeCover = tvRedEnvelopeCover;
    this.tvRollbackTip = tvRollbackTip;
    this.viewRedEnvelopeTitlebar = viewRedEnvelopeTitlebar;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, which is the top of the inflated tree
   * when the binding came from inflate.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The parent may be null only when attachToParent is false, because the attach branch calls
   * parent.addView.
   */
  @NonNull
  public static FragmentGiveRedEnvelopeP2pBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new layout root rather than the parent, while
    // passing parent still lets the inflater build layout params for it; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_give_red_envelope_p2p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the new root whether or not it was attached, so the binding always starts from
    // the layout's own root.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order and returns a complete binding;
   * rootView must be a RelativeLayout, or the cast before the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentGiveRedEnvelopeP2pBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so after a break id still names the view that
      // was not found; for example, if only tv_give is absent, the lookups before it succeed, id
      // equals R.id.tv_give, and the exception names that id.
      id = R.id.et_red_envelope_amount;
      // findChildViewById searches the children of rootView, not rootView itself, and its result
      // is cast to the declared type of the variable.
      MoneyEditText etRedEnvelopeAmount = ViewBindings.findChildViewById(rootView, id);
      if (etRedEnvelopeAmount == null) {
        break missingId;
      }

      id = R.id.et_red_envelope_blessing_words;
      EditText etRedEnvelopeBlessingWords = ViewBindings.findChildViewById(rootView, id);
      if (etRedEnvelopeBlessingWords == null) {
        break missingId;
      }

      id = R.id.iv_red_envelope_cover;
      W6sIconicImageView ivRedEnvelopeCover = ViewBindings.findChildViewById(rootView, id);
      if (ivRedEnvelopeCover == null) {
        break missingId;
      }

      id = R.id.iv_red_envelope_cover_selected;
      ImageView ivRedEnvelopeCoverSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivRedEnvelopeCoverSelected == null) {
        break missingId;
      }

      id = R.id.ll_amount_layout;
      LinearLayout llAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAmountLayout == null) {
        break missingId;
      }

      id = R.id.ll_give_money_layout;
      LinearLayout llGiveMoneyLayout = ViewBindings.findChildViewById(rootView, id);
      if (llGiveMoneyLayout == null) {
        break missingId;
      }

      id = R.id.rl_blessing_words_layout;
      RelativeLayout rlBlessingWordsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlBlessingWordsLayout == null) {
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
      // RoundRelativeLayout is a custom class, so the layout must declare this id with that class
      // for the cast to hold.
      RoundRelativeLayout rlRedEnvelopeCoverSelectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlRedEnvelopeCoverSelectedLayout == null) {
        break missingId;
      }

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
      MediumBoldTextView tvGiveMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveMoney == null) {
        break missingId;
      }

      id = R.id.tv_give_money_unit;
      MediumBoldTextView tvGiveMoneyUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveMoneyUnit == null) {
        break missingId;
      }

      id = R.id.tv_red_envelope_amount;
      TextView tvRedEnvelopeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRedEnvelopeAmount == null) {
        break missingId;
      }

      id = R.id.tv_red_envelope_cover;
      TextView tvRedEnvelopeCover = ViewBindings.findChildViewById(rootView, id);
      if (tvRedEnvelopeCover == null) {
        break missingId;
      }

      id = R.id.tv_rollback_tip;
      TextView tvRollbackTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRollbackTip == null) {
        break missingId;
      }

      id = R.id.view_red_envelope_titlebar;
      // Fetched as a plain View because only the binding built from it on the next step is stored.
      View viewRedEnvelopeTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (viewRedEnvelopeTitlebar == null) {
        break missingId;
      }
      // Looking up the title bar's inner views is left to ViewRedEnvelopeTitlebarBinding.bind,
      // which runs only after the null check and so always receives a non-null view.
      ViewRedEnvelopeTitlebarBinding binding_viewRedEnvelopeTitlebar = ViewRedEnvelopeTitlebarBinding.bind(viewRedEnvelopeTitlebar);

      // Reached only when all twenty lookups succeeded; the cast of rootView to RelativeLayout is
      // the last check before construction.
      return new FragmentGiveRedEnvelopeP2pBinding((RelativeLayout) rootView, etRedEnvelopeAmount,
          etRedEnvelopeBlessingWords, ivRedEnvelopeCover, ivRedEnvelopeCoverSelected,
          llAmountLayout, llGiveMoneyLayout, rlBlessingWordsLayout, rlErrorLayout,
          rlRedEnvelopeCoverLayout, rlRedEnvelopeCoverSelectedLayout, svContent,
          tvCoverSelectedName, tvErrorLayout, tvGive, tvGiveMoney, tvGiveMoneyUnit,
          tvRedEnvelopeAmount, tvRedEnvelopeCover, tvRollbackTip, binding_viewRedEnvelopeTitlebar);
    }
    // Reached only through a break; getResourceName turns the numeric id into a name of the form
    // package:id/entry, so the message ends with the entry, such as id/tv_rollback_tip.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a missing view fails at bind time instead of leaving a
    // null field for later code to trip over.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

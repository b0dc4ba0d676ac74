/*
 * Holds typed references to the children of a layout rooted at a ConstraintLayout, among them two
 * EmojiconEditText fields, four plain View fields and an included title bar kept as its own
 * binding. bind searches the given root for each child in field order, stops at the first one
 * absent and throws with its resource name, and otherwise passes all of them to the private
 * constructor. Because of that check, a returned binding never has a null field, and getRoot
 * returns the root that was passed in, cast to ConstraintLayout.
 */
package com.selnotro.atwork.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.rockerhieu.emojicon.EmojiconEditText;

public final class FragmentDiscussionNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as plain View, so only View methods are available without a cast; the same is true of
   * diver2, diver3 and viewNoteRemark.
   */
  @NonNull
  public final View diver1;

  @NonNull
  public final View diver2;

  @NonNull
  public final View diver3;

  @NonNull
  public final ImageView ivAddQueue;

  @NonNull
  public final ImageView ivCreatorAvatar;

  @NonNull
  public final LinearLayout llNoteDetail;

  @NonNull
  public final LinearLayout llNoteQueue;

  @NonNull
  public final ScrollView svRoot;

  @NonNull
  public final TitleBarCommonBinding tbDiscussionNote;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvGroupNoteTitle;

  /**
   * An ImageView despite the tv prefix, so the layout element with this id must be an ImageView or
   * a subclass, and TextView methods are not available on it.
   */
  @NonNull
  public final ImageView tvLocation;

  /**
   * Typed as EmojiconEditText, so a layout element of another class under tvNoteDetail fails with
   * a ClassCastException inside bind rather than at first use.
   */
  @NonNull
  public final EmojiconEditText tvNoteDetail;

  @NonNull
  public final EmojiconEditText tvNoteRemark;

  /**
   * Like tvLocation, this is an ImageView and not a TextView.
   */
  @NonNull
  public final ImageView tvTime;

  /**
   * A ConstraintLayout nested inside the root, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout vAddLayout;

  @NonNull
  public final View viewNoteRemark;

  /**
   * The argument order must follow the call in bind; diver1 to diver3 and viewNoteRemark share the
   * View type, and several fields share ImageView, so a swap still compiles but crosses fields.
   */
  private FragmentDiscussionNoteBinding(@NonNull ConstraintLayout rootView, @NonNull View diver1,
      @NonNull View diver2, @NonNull View diver3, @NonNull ImageView ivAddQueue,
      @NonNull ImageView ivCreatorAvatar, @NonNull LinearLayout llNoteDetail,
      @NonNull LinearLayout llNoteQueue, @NonNull ScrollView svRoot,
      @NonNull TitleBarCommonBinding tbDiscussionNote, @NonNull TextView tvExport,
      @NonNull TextView tvGroupNoteTitle, @NonNull ImageView tvLocation,
      @NonNull EmojiconEditText tvNoteDetail, @NonNull EmojiconEditText tvNoteRemark,
      @NonNull ImageView tvTime, @NonNull ConstraintLayout vAddLayout, @NonNull View viewNoteRemark) {
    this.rootView = rootView;
    this.diver1 = diver1;
    this.diver2 = diver2;
    this.diver3 = diver3;
    this.ivAddQueue = ivAddQueue;
    this.ivCreatorAvatar = ivCreatorAvatar;
    this.llNoteDetail = llNoteDetail;
    this.llNoteQueue = llNoteQueue;
    this.svRoot = svRoot;
    this.tbDiscussionNote = tbDiscussionNote;
    this.tvExport = tvExport;
    this.tvGroupNoteTitle = tvGroupNoteTitle;
    this.tvLocation = tvLocation;
    this.tvNoteDetail = tvNoteDetail;
    this.tvNoteRemark = tvNoteRemark;
    this.tvTime = tvTime;
    this.vAddLayout = vAddLayout;
    this.viewNoteRemark = viewNoteRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only reads the given tree; the nested title bar binding is the one object it builds before the
   * outer binding.
   */
  @NonNull
  public static FragmentDiscussionNoteBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view, which is then reported.
    int id;
    missingId: {
      id = R.id.diver1;
      View diver1 = ViewBindings.findChildViewById(rootView, id);
      if (diver1 == null) {
        break missingId;
      }

      id = R.id.diver2;
      View diver2 = ViewBindings.findChildViewById(rootView, id);
      if (diver2 == null) {
        break missingId;
      }

      id = R.id.diver3;
      View diver3 = ViewBindings.findChildViewById(rootView, id);
      if (diver3 == null) {
        break missingId;
      }

      id = R.id.ivAddQueue;
      ImageView ivAddQueue = ViewBindings.findChildViewById(rootView, id);
      if (ivAddQueue == null) {
        break missingId;
      }

      id = R.id.ivCreatorAvatar;
      ImageView ivCreatorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorAvatar == null) {
        break missingId;
      }

      id = R.id.llNoteDetail;
      LinearLayout llNoteDetail = ViewBindings.findChildViewById(rootView, id);
      if (llNoteDetail == null) {
        break missingId;
      }

      id = R.id.llNoteQueue;
      LinearLayout llNoteQueue = ViewBindings.findChildViewById(rootView, id);
      if (llNoteQueue == null) {
        break missingId;
      }

      id = R.id.svRoot;
      ScrollView svRoot = ViewBindings.findChildViewById(rootView, id);
      if (svRoot == null) {
        break missingId;
      }

      // Worked case: if tbDiscussionNote is absent, the eight lookups before it have succeeded, id
      // is set here, the break skips the nested bind below, and the message names
      // tbDiscussionNote.
      id = R.id.tbDiscussionNote;
      View tbDiscussionNote = ViewBindings.findChildViewById(rootView, id);
      if (tbDiscussionNote == null) {
        break missingId;
      }
      // Built in the middle of the sequence, so it runs whenever the first nine lookups succeed,
      // even if a later lookup such as tvExport then fails.
      TitleBarCommonBinding binding_tbDiscussionNote = TitleBarCommonBinding.bind(tbDiscussionNote);

      id = R.id.tvExport;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tvGroupNoteTitle;
      TextView tvGroupNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNoteTitle == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      ImageView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvNoteDetail;
      EmojiconEditText tvNoteDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteDetail == null) {
        break missingId;
      }

      id = R.id.tvNoteRemark;
      EmojiconEditText tvNoteRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteRemark == null) {
        break missingId;
      }

      id = R.id.tvTime;
      ImageView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vAddLayout;
      ConstraintLayout vAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (vAddLayout == null) {
        break missingId;
      }

      id = R.id.viewNoteRemark;
      View viewNoteRemark = ViewBindings.findChildViewById(rootView, id);
      if (viewNoteRemark == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after every child was found.
      return new FragmentDiscussionNoteBinding((ConstraintLayout) rootView, diver1, diver2, diver3,
          ivAddQueue, ivCreatorAvatar, llNoteDetail, llNoteQueue, svRoot, binding_tbDiscussionNote,
          tvExport, tvGroupNoteTitle, tvLocation, tvNoteDetail, tvNoteRemark, tvTime, vAddLayout,
          viewNoteRemark);
    }
    // id still holds the last value assigned before the break, which is the id of the first
    // missing view; getResourceName expands it to the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

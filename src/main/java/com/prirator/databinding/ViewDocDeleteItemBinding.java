/*
 * Wraps a LinearLayout root and fourteen of its child views as final fields, so callers reach each
 * child through a typed reference instead of repeated ID lookups. An instance comes only from
 * bind, which looks up every child by resource ID in a fixed order and hands the full set to the
 * private constructor. If any lookup comes back null, bind throws a NullPointerException naming
 * that ID's resource, so no instance ever holds a missing view.
 */
package com.prirator.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ViewDocDeleteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSendDocs;

  @NonNull
  public final LinearLayout docOpsLayout;

  @NonNull
  public final TextView docSelectedSize;

  @NonNull
  public final RelativeLayout selectDocSendLayout;

  @NonNull
  public final LinearLayout tvCopy;

  @NonNull
  public final TextView tvCopyDeleteItem;

  @NonNull
  public final LinearLayout tvDelete;

  @NonNull
  public final TextView tvDeleteLabel;

  @NonNull
  public final TextView tvDocCopyToFolder;

  @NonNull
  public final LinearLayout tvMove;

  @NonNull
  public final TextView tvMoveDeleteItem;

  @NonNull
  public final LinearLayout tvNewFolder;

  @NonNull
  public final TextView tvOpsNewFolder;

  @NonNull
  public final LinearLayout tvSave;

  /**
   * Private, so every instance passes through bind and its null checks first; it stores the
   * arguments and does no checking of its own.
   */
  private ViewDocDeleteItemBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSendDocs,
      @NonNull LinearLayout docOpsLayout, @NonNull TextView docSelectedSize,
      @NonNull RelativeLayout selectDocSendLayout, @NonNull LinearLayout tvCopy,
      @NonNull TextView tvCopyDeleteItem, @NonNull LinearLayout tvDelete,
      @NonNull TextView tvDeleteLabel, @NonNull TextView tvDocCopyToFolder,
      @NonNull LinearLayout tvMove, @NonNull TextView tvMoveDeleteItem,
      @NonNull LinearLayout tvNewFolder, @NonNull TextView tvOpsNewFolder,
      @NonNull LinearLayout tvSave) {
    this.rootView = rootView;
    this.btnSendDocs = btnSendDocs;
    this.docOpsLayout = docOpsLayout;
    this.docSelectedSize = docSelectedSize;
    this.selectDocSendLayout = selectDocSendLayout;
    this.tvCopy = tvCopy;
    this.tvCopyDeleteItem = tvCopyDeleteItem;
    this.tvDelete = tvDelete;
    this.tvDeleteLabel = tvDeleteLabel;
    this.tvDocCopyToFolder = tvDocCopyToFolder;
    this.tvMove = tvMove;
    this.tvMoveDeleteItem = tvMoveDeleteItem;
    this.tvNewFolder = tvNewFolder;
    this.tvOpsNewFolder = tvOpsNewFolder;
    this.tvSave = tvSave;
  }

  /**
   * Returns the same root view that was given to bind, typed as LinearLayout to match the cast
   * made there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a LinearLayout holding all fourteen IDs. The cast happens only
   * after every lookup succeeds, so a wrong root type shows up as a ClassCastException rather than
   * as the missing-view error.
   */
  @NonNull
  public static ViewDocDeleteItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried,
    // and only a complete set of views reaches the return inside it.
    missingId: {
      // id is reassigned before each lookup so that after a break it names the failing view. For
      // example, if tv_delete is absent, the break at its check leaves id equal to R.id.tv_delete,
      // and the message reports that resource's name.
      id = com.prirator.R.id.btn_send_docs;
      TextView btnSendDocs = ViewBindings.findChildViewById(rootView, id);
      if (btnSendDocs == null) {
        break missingId;
      }

      id = com.prirator.R.id.doc_ops_layout;
      LinearLayout docOpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (docOpsLayout == null) {
        break missingId;
      }

      id = com.prirator.R.id.doc_selected_size;
      TextView docSelectedSize = ViewBindings.findChildViewById(rootView, id);
      if (docSelectedSize == null) {
        break missingId;
      }

      id = com.prirator.R.id.select_doc_send_layout;
      RelativeLayout selectDocSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectDocSendLayout == null) {
        break missingId;
      }

      id = com.prirator.R.id.tv_copy;
      LinearLayout tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = com.prirator.R.id.tv_copy_delete_item;
      TextView tvCopyDeleteItem = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyDeleteItem == null) {
        break missingId;
      }

      id = com.prirator.R.id.tv_delete;
      LinearLayout tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = com.prirator.R.id.tv_delete_label;
      TextView tvDeleteLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteLabel == null) {
        break missingId;
      }

      id = com.prirator.R.id.tv_doc_copy_to_folder;
      TextView tvDocCopyToFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvDocCopyToFolder == null) {
        break missingId;
      }

      id = com.prirator.R.id.tv_move;
      LinearLayout tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      id = com.prirator.R.id.tv_move_delete_item;
      TextView tvMoveDeleteItem = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveDeleteItem == null) {
        break missingId;
      }

      id = com.prirator.R.id.tv_new_folder;
      LinearLayout tvNewFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFolder == null) {
        break missingId;
      }

      id = com.prirator.R.id.tv_ops_new_folder;
      TextView tvOpsNewFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvOpsNewFolder == null) {
        break missingId;
      }

      id = com.prirator.R.id.tv_save;
      LinearLayout tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ViewDocDeleteItemBinding((LinearLayout) rootView, btnSendDocs, docOpsLayout,
          docSelectedSize, selectDocSendLayout, tvCopy, tvCopyDeleteItem, tvDelete, tvDeleteLabel,
          tvDocCopyToFolder, tvMove, tvMoveDeleteItem, tvNewFolder, tvOpsNewFolder, tvSave);
    }
    // Reached only through a break; getResources().getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

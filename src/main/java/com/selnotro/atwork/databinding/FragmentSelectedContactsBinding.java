/*
 * Holds typed references to the seven required children of the selected-contacts layout, under a
 * ConstraintLayout root. inflate builds the tree from R.layout.fragment_selected_contacts and
 * hands it to bind. bind looks up each child by id in a fixed order. It either returns a fully
 * populated instance or throws, naming the first id it could not find. The private constructor
 * sets every public field once, so callers never receive a partly bound instance.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.iconfont.component.view.W6sIconicImageView;

public final class FragmentSelectedContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RecyclerView rvSelectContacts;

  @NonNull
  public final RelativeLayout titleSelectedContacts;

  @NonNull
  public final W6sIconicImageView tvBack;

  @NonNull
  public final TextView tvSelectCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout vNotData;

  private FragmentSelectedContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull RecyclerView rvSelectContacts,
      @NonNull RelativeLayout titleSelectedContacts, @NonNull W6sIconicImageView tvBack,
      @NonNull TextView tvSelectCount, @NonNull TextView tvTitle,
      @NonNull RelativeLayout vNotData) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.rvSelectContacts = rvSelectContacts;
    this.titleSelectedContacts = titleSelectedContacts;
    this.tvBack = tvBack;
    this.tvSelectCount = tvSelectCount;
    this.tvTitle = tvTitle;
    this.vNotData = vNotData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectedContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced off, so parent only supplies layout params and the attach
    // happens by hand below. When attachToParent is true, parent must be non-null, because addView
    // is called on it directly.
    View root = inflater.inflate(R.layout.fragment_selected_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the returned instance wraps the same root that parent now
    // holds.
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root. The cast happens only after all seven
   * lookups succeed, so a different root type fails with ClassCastException at construction.
   */
  @NonNull
  public static FragmentSelectedContactsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btnOk;
      // A null result sends control to the throw at the end. A view of another class under this id
      // fails the assignment with ClassCastException instead.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.rvSelectContacts;
      RecyclerView rvSelectContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectContacts == null) {
        break missingId;
      }

      id = R.id.titleSelectedContacts;
      RelativeLayout titleSelectedContacts = ViewBindings.findChildViewById(rootView, id);
      if (titleSelectedContacts == null) {
        break missingId;
      }

      id = R.id.tvBack;
      W6sIconicImageView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvSelectCount;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vNotData;
      RelativeLayout vNotData = ViewBindings.findChildViewById(rootView, id);
      if (vNotData == null) {
        break missingId;
      }

      return new FragmentSelectedContactsBinding((ConstraintLayout) rootView, btnOk, rvSelectContacts,
          titleSelectedContacts, tvBack, tvSelectCount, tvTitle, vNotData);
    }
    // id still holds the last id tried. For example, if btnOk is found but rvSelectContacts is
    // not, the message names the rvSelectContacts resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

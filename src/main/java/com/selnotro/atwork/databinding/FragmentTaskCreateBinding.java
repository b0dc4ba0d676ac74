/*
 * Wraps the fragment_task_create layout, whose root is a ScrollView, in one object whose public
 * final fields hold 26 required child views plus the binding of a nested title bar. inflate builds
 * the view tree and hands it to bind, but bind may also be called directly on a tree inflated
 * elsewhere. bind looks up each view by id in a fixed order and stops at the first one it cannot
 * find, throwing a NullPointerException that names that id. As a result, no field of a returned
 * instance is null.
 */
package com.selnotro.atwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class FragmentTaskCreateBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ScrollView rather than a
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Read by callers directly; set once in the constructor and never reassigned.
   */
  @NonNull
  public final EditText etTaskContent;

  @NonNull
  public final EditText etTaskDesc;

  /**
   * Typed as the library's TagFlowLayout. If the view with this id in the layout is of another
   * class, the assignment in bind fails with a ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final TagFlowLayout flAddMore;

  @NonNull
  public final ImageView ivGroupSourceCancel;

  @NonNull
  public final LinearLayout llDeadLineTime;

  @NonNull
  public final LinearLayout llGroupSource;

  @NonNull
  public final LinearLayout llPriority;

  @NonNull
  public final LinearLayout llRemind;

  @NonNull
  public final LinearLayout llSecretTask;

  @NonNull
  public final LinearLayout llSelectExecutorMember;

  @NonNull
  public final LinearLayout llTaskAddFollower;

  @NonNull
  public final LinearLayout llTaskAddHelper;

  @NonNull
  public final LinearLayout llTaskDesc;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvDeadLineTime;

  @NonNull
  public final TextView tvExecutor;

  @NonNull
  public final TextView tvGroupSourceName;

  @NonNull
  public final TextView tvHelperDesc;

  @NonNull
  public final TextView tvPriority;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvSecretTaskDesc;

  /**
   * Matches the layout id R.id.tvStartSercetTask letter for letter, and bind looks the view up
   * under that exact spelling.
   */
  @NonNull
  public final TextView tvStartSercetTask;

  @NonNull
  public final TextView tvTaskFollower;

  @NonNull
  public final TextView tvTaskFollowerDesc;

  @NonNull
  public final TextView tvTaskHelper;

  /**
   * Has the same id name as the field in FragmentTaskAttachmentBinding, but each binding searches
   * only inside its own root.
   */
  @NonNull
  public final LinearLayout vAttachmentLayout;

  /**
   * Stores the title bar's binding rather than its root view, so the title bar's children are
   * reachable as typed fields as well.
   */
  @NonNull
  public final TitleBarCommonBinding vTaskCreateTitle;

  /**
   * Private, so instances come only from bind, which supplies every argument after checking it is
   * non-null.
   */
  private FragmentTaskCreateBinding(@NonNull ScrollView rootView, @NonNull EditText etTaskContent,
      @NonNull EditText etTaskDesc, @NonNull TagFlowLayout flAddMore,
      @NonNull ImageView ivGroupSourceCancel, @NonNull LinearLayout llDeadLineTime,
      @NonNull LinearLayout llGroupSource, @NonNull LinearLayout llPriority,
      @NonNull LinearLayout llRemind, @NonNull LinearLayout llSecretTask,
      @NonNull LinearLayout llSelectExecutorMember, @NonNull LinearLayout llTaskAddFollower,
      @NonNull LinearLayout llTaskAddHelper, @NonNull LinearLayout llTaskDesc,
      @NonNull LinearLayout llTop, @NonNull TextView tvDeadLineTime, @NonNull TextView tvExecutor,
      @NonNull TextView tvGroupSourceName, @NonNull TextView tvHelperDesc,
      @NonNull TextView tvPriority, @NonNull TextView tvRemind, @NonNull TextView tvSecretTaskDesc,
      @NonNull TextView tvStartSercetTask, @NonNull TextView tvTaskFollower,
      @NonNull TextView tvTaskFollowerDesc, @NonNull TextView tvTaskHelper,
      @NonNull LinearLayout vAttachmentLayout, @NonNull TitleBarCommonBinding vTaskCreateTitle) {
    this.rootView = rootView;
    this.etTaskContent = etTaskContent;
    this.etTaskDesc = etTaskDesc;
    this.flAddMore = flAddMore;
    this.ivGroupSourceCancel = ivGroupSourceCancel;
    this.llDeadLineTime = llDeadLineTime;
    this.llGroupSource = llGroupSource;
    this.llPriority = llPriority;
    this.llRemind = llRemind;
    this.llSecretTask = llSecretTask;
    this.llSelectExecutorMember = llSelectExecutorMember;
    this.llTaskAddFollower = llTaskAddFollower;
    this.llTaskAddHelper = llTaskAddHelper;
    this.llTaskDesc = llTaskDesc;
    this.llTop = llTop;
    this.tvDeadLineTime = tvDeadLineTime;
    this.tvExecutor = tvExecutor;
    this.tvGroupSourceName = tvGroupSourceName;
    this.tvHelperDesc = tvHelperDesc;
    this.tvPriority = tvPriority;
    this.tvRemind = tvRemind;
    this.tvSecretTaskDesc = tvSecretTaskDesc;
    this.tvStartSercetTask = tvStartSercetTask;
    this.tvTaskFollower = tvTaskFollower;
    this.tvTaskFollowerDesc = tvTaskFollowerDesc;
    this.tvTaskHelper = tvTaskHelper;
    this.vAttachmentLayout = vAttachmentLayout;
    this.vTaskCreateTitle = vTaskCreateTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView on every call, because the binding never replaces it.
    return rootView;
  }

  @NonNull
  public static FragmentTaskCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root while still letting parent supply
    // its layout parameters. Attachment, when requested, happens in addView, so a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_task_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required view missing from the freshly inflated tree surfaces here as bind's
    // NullPointerException.
    return bind(root);
  }

  @NonNull
  public static FragmentTaskCreateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in this fixed order, starting with etTaskContent. When several ids are absent,
      // only the first is reported and the rest are never searched.
      id = R.id.etTaskContent;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // Its generic result is cast to EditText at this assignment.
      EditText etTaskContent = ViewBindings.findChildViewById(rootView, id);
      if (etTaskContent == null) {
        break missingId;
      }

      id = R.id.etTaskDesc;
      EditText etTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (etTaskDesc == null) {
        break missingId;
      }

      id = R.id.flAddMore;
      TagFlowLayout flAddMore = ViewBindings.findChildViewById(rootView, id);
      if (flAddMore == null) {
        break missingId;
      }

      id = R.id.ivGroupSourceCancel;
      ImageView ivGroupSourceCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupSourceCancel == null) {
        break missingId;
      }

      id = R.id.llDeadLineTime;
      LinearLayout llDeadLineTime = ViewBindings.findChildViewById(rootView, id);
      if (llDeadLineTime == null) {
        break missingId;
      }

      id = R.id.llGroupSource;
      LinearLayout llGroupSource = ViewBindings.findChildViewById(rootView, id);
      if (llGroupSource == null) {
        break missingId;
      }

      id = R.id.llPriority;
      LinearLayout llPriority = ViewBindings.findChildViewById(rootView, id);
      if (llPriority == null) {
        break missingId;
      }

      id = R.id.llRemind;
      LinearLayout llRemind = ViewBindings.findChildViewById(rootView, id);
      if (llRemind == null) {
        break missingId;
      }

      id = R.id.llSecretTask;
      LinearLayout llSecretTask = ViewBindings.findChildViewById(rootView, id);
      if (llSecretTask == null) {
        break missingId;
      }

      id = R.id.llSelectExecutorMember;
      LinearLayout llSelectExecutorMember = ViewBindings.findChildViewById(rootView, id);
      if (llSelectExecutorMember == null) {
        break missingId;
      }

      id = R.id.llTaskAddFollower;
      LinearLayout llTaskAddFollower = ViewBindings.findChildViewById(rootView, id);
      if (llTaskAddFollower == null) {
        break missingId;
      }

      id = R.id.llTaskAddHelper;
      LinearLayout llTaskAddHelper = ViewBindings.findChildViewById(rootView, id);
      if (llTaskAddHelper == null) {
        break missingId;
      }

      id = R.id.llTaskDesc;
      LinearLayout llTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (llTaskDesc == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tvDeadLineTime;
      TextView tvDeadLineTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadLineTime == null) {
        break missingId;
      }

      id = R.id.tvExecutor;
      TextView tvExecutor = ViewBindings.findChildViewById(rootView, id);
      if (tvExecutor == null) {
        break missingId;
      }

      id = R.id.tvGroupSourceName;
      TextView tvGroupSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSourceName == null) {
        break missingId;
      }

      id = R.id.tvHelperDesc;
      TextView tvHelperDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHelperDesc == null) {
        break missingId;
      }

      id = R.id.tvPriority;
      TextView tvPriority = ViewBindings.findChildViewById(rootView, id);
      if (tvPriority == null) {
        break missingId;
      }

      id = R.id.tvRemind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.tvSecretTaskDesc;
      TextView tvSecretTaskDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSecretTaskDesc == null) {
        break missingId;
      }

      id = R.id.tvStartSercetTask;
      TextView tvStartSercetTask = ViewBindings.findChildViewById(rootView, id);
      if (tvStartSercetTask == null) {
        break missingId;
      }

      id = R.id.tvTaskFollower;
      TextView tvTaskFollower = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskFollower == null) {
        break missingId;
      }

      id = R.id.tvTaskFollowerDesc;
      TextView tvTaskFollowerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskFollowerDesc == null) {
        break missingId;
      }

      id = R.id.tvTaskHelper;
      TextView tvTaskHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskHelper == null) {
        break missingId;
      }

      id = R.id.vAttachmentLayout;
      LinearLayout vAttachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (vAttachmentLayout == null) {
        break missingId;
      }

      // Fetched as a plain View because only its binding is stored, not the view itself.
      id = R.id.vTaskCreateTitle;
      View vTaskCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTaskCreateTitle == null) {
        break missingId;
      }
      // TitleBarCommonBinding.bind checks the title bar's own children and can throw its own
      // missing-view exception from inside this call.
      TitleBarCommonBinding binding_vTaskCreateTitle = TitleBarCommonBinding.bind(vTaskCreateTitle);

      // The cast to ScrollView throws a ClassCastException if bind is given a tree whose root is
      // another type, for example one inflated from a different layout.
      return new FragmentTaskCreateBinding((ScrollView) rootView, etTaskContent, etTaskDesc,
          flAddMore, ivGroupSourceCancel, llDeadLineTime, llGroupSource, llPriority, llRemind,
          llSecretTask, llSelectExecutorMember, llTaskAddFollower, llTaskAddHelper, llTaskDesc,
          llTop, tvDeadLineTime, tvExecutor, tvGroupSourceName, tvHelperDesc, tvPriority, tvRemind,
          tvSecretTaskDesc, tvStartSercetTask, tvTaskFollower, tvTaskFollowerDesc, tvTaskHelper,
          vAttachmentLayout, binding_vTaskCreateTitle);
    }
    // Only reached through a break, with id still holding the failed lookup's id. getResourceName
    // gives its package:type/entry form for the message, and itself throws
    // Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

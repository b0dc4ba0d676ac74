/*
 * Binds the fragment_task_detail layout to typed view references. inflate turns the layout into
 * views and passes its root to bind. bind looks up each required child by id, wraps the title bar
 * in its own binding and hands everything to the private constructor. Every public field is final
 * and set once from that lookup, so a built binding never holds a null view. If the layout lacks
 * any required id, bind throws with that id's resource name. Callers reach the top-level
 * RelativeLayout through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding;
import com.selnotro.atwork.modules.task.component.CustomSpanTextView;
import com.selnotro.atwork.modules.task.component.ViewPagerForScrollView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentTaskDetailBinding implements ViewBinding {
  /**
   * Top-level view of the layout; it is kept private and exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clSecret;

  @NonNull
  public final ImageView ivExpireGo;

  @NonNull
  public final ImageView ivFileArrow;

  @NonNull
  public final ImageView ivFileCover;

  @NonNull
  public final ImageView ivPriorityGo;

  @NonNull
  public final ImageView ivRemindGo;

  @NonNull
  public final ImageView ivSecret;

  @NonNull
  public final ImageView ivSecretAlert;

  @NonNull
  public final ImageView ivSecretGo;

  @NonNull
  public final LinearLayout llAssigner;

  @NonNull
  public final LinearLayout llAssignerFuncTask;

  @NonNull
  public final LinearLayout llAttachment;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llExecutor;

  @NonNull
  public final LinearLayout llExpire;

  @NonNull
  public final LinearLayout llFinishTask;

  @NonNull
  public final LinearLayout llFollower;

  @NonNull
  public final LinearLayout llGroupSource;

  @NonNull
  public final LinearLayout llHelper;

  @NonNull
  public final LinearLayout llPriority;

  @NonNull
  public final LinearLayout llRemind;

  @NonNull
  public final LinearLayout llSecret;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TabLayout tlTaskLayout;

  @NonNull
  public final TextView tvAddDeadline;

  @NonNull
  public final TextView tvAssigner;

  @NonNull
  public final TextView tvAssignerFunc;

  /**
   * Custom text view type; in bind, the view found under R.id.tvContent is cast to
   * CustomSpanTextView when it is assigned.
   */
  @NonNull
  public final CustomSpanTextView tvContent;

  @NonNull
  public final TextView tvExecutor;

  @NonNull
  public final TextView tvExecutorCompleteStatus;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvExpireTimeFlag;

  @NonNull
  public final TextView tvFileContent;

  @NonNull
  public final TextView tvFileGoLook;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvFollower;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvHelper;

  @NonNull
  public final TextView tvPriority;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvSecret;

  /**
   * Typed as EditText, unlike the neighbouring TextView fields. The view found under R.id.tvTitle
   * is cast to EditText on assignment in bind, so a plain TextView there would fail with a
   * ClassCastException.
   */
  @NonNull
  public final EditText tvTitle;

  /**
   * Holds the title bar's own binding rather than its raw view, so callers reach the title bar's
   * children through this object; bind builds it from the view with id vTaskDetailTitle.
   */
  @NonNull
  public final TitleBarCommonBinding vTaskDetailTitle;

  /**
   * Custom pager type; bind requires the view under R.id.vpTaskContentView to be this class or a
   * subclass.
   */
  @NonNull
  public final ViewPagerForScrollView vpTaskContentView;

  /**
   * Private so that bind is the only way to build an instance, and bind calls it only after
   * checking every argument for null. The parameter order must match the argument order in bind's
   * return statement: many parameters share a type, so a swap would compile but wire the wrong
   * view to a field.
   */
  private FragmentTaskDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clSecret, @NonNull ImageView ivExpireGo,
      @NonNull ImageView ivFileArrow, @NonNull ImageView ivFileCover, @NonNull ImageView ivPriorityGo,
      @NonNull ImageView ivRemindGo, @NonNull ImageView ivSecret, @NonNull ImageView ivSecretAlert,
      @NonNull ImageView ivSecretGo, @NonNull LinearLayout llAssigner,
      @NonNull LinearLayout llAssignerFuncTask, @NonNull LinearLayout llAttachment,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llExecutor, @NonNull LinearLayout llExpire,
      @NonNull LinearLayout llFinishTask, @NonNull LinearLayout llFollower,
      @NonNull LinearLayout llGroupSource, @NonNull LinearLayout llHelper,
      @NonNull LinearLayout llPriority, @NonNull LinearLayout llRemind,
      @NonNull LinearLayout llSecret, @NonNull ScrollView scrollView,
      @NonNull TabLayout tlTaskLayout, @NonNull TextView tvAddDeadline,
      @NonNull TextView tvAssigner, @NonNull TextView tvAssignerFunc,
      @NonNull CustomSpanTextView tvContent, @NonNull TextView tvExecutor,
      @NonNull TextView tvExecutorCompleteStatus, @NonNull TextView tvExpireTime,
      @NonNull TextView tvExpireTimeFlag, @NonNull TextView tvFileContent,
      @NonNull TextView tvFileGoLook, @NonNull TextView tvFinish, @NonNull TextView tvFollower,
      @NonNull TextView tvGroupName, @NonNull TextView tvHelper, @NonNull TextView tvPriority,
      @NonNull TextView tvRemind, @NonNull TextView tvSecret, @NonNull EditText tvTitle,
      @NonNull TitleBarCommonBinding vTaskDetailTitle,
      @NonNull ViewPagerForScrollView vpTaskContentView) {
    // Each argument is stored as it is; because the fields are final, a binding always refers to
    // the views found by the bind call that created it.
    this.rootView = rootView;
    this.clSecret = clSecret;
    this.ivExpireGo = ivExpireGo;
    this.ivFileArrow = ivFileArrow;
    this.ivFileCover = ivFileCover;
    this.ivPriorityGo = ivPriorityGo;
    this.ivRemindGo = ivRemindGo;
    this.ivSecret = ivSecret;
    this.ivSecretAlert = ivSecretAlert;
    this.ivSecretGo = ivSecretGo;
    this.llAssigner = llAssigner;
    this.llAssignerFuncTask = llAssignerFuncTask;
    this.llAttachment = llAttachment;
    this.llBottom = llBottom;
    this.llContent = llContent;
    this.llExecutor = llExecutor;
    this.llExpire = llExpire;
    this.llFinishTask = llFinishTask;
    this.llFollower = llFollower;
    this.llGroupSource = llGroupSource;
    this.llHelper = llHelper;
    this.llPriority = llPriority;
    this.llRemind = llRemind;
    this.llSecret = llSecret;
    this.scrollView = scrollView;
    this.tlTaskLayout = tlTaskLayout;
    this.tvAddDeadline = tvAddDeadline;
    this.tvAssigner = tvAssigner;
    this.tvAssignerFunc = tvAssignerFunc;
    this.tvContent = tvContent;
    this.tvExecutor = tvExecutor;
    this.tvExecutorCompleteStatus = tvExecutorCompleteStatus;
    this.tvExpireTime = tvExpireTime;
    this.tvExpireTimeFlag = tvExpireTimeFlag;
    this.tvFileContent = tvFileContent;
    this.tvFileGoLook = tvFileGoLook;
    this.tvFinish = tvFinish;
    this.tvFollower = tvFollower;
    this.tvGroupName = tvGroupName;
    this.tvHelper = tvHelper;
    this.tvPriority = tvPriority;
    this.tvRemind = tvRemind;
    this.tvSecret = tvSecret;
    this.tvTitle = tvTitle;
    this.vTaskDetailTitle = vTaskDetailTitle;
    this.vpTaskContentView = vpTaskContentView;
  }

  /**
   * Returns the same view that was passed to bind; for a binding made by inflate, this is the
   * freshly inflated layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and binds it in one step. When attachToParent is true, parent must be
   * non-null, because the view is added to it with addView.
   */
  @NonNull
  public static FragmentTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // parent, which is the view bind needs; parent, when given, still supplies the layout params
    // for that root.
    View root = inflater.inflate(R.layout.fragment_task_detail, parent, false);
    // Attaching here rather than through inflate keeps root pointing at the inflated view; addView
    // with no index places it after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is also public for callers that already hold an inflated view, so both paths go through
    // the same checks.
    return bind(root);
  }

  /**
   * Checks the required ids in a fixed order and stops at the first one whose view is absent, so
   * later views are never looked up. On success it casts rootView to RelativeLayout, so rootView
   * must be the root of this layout; a root of any other type fails with ClassCastException.
   */
  @NonNull
  public static FragmentTaskDetailBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before every lookup, so when a break leaves the block it still holds the
      // id that failed. For example, if cl_secret is found but ivExpireGo is not, the throw below
      // reports ivExpireGo and no view after it is searched.
      id = R.id.cl_secret;
      // findChildViewById searches the children of rootView, not rootView itself. It returns null
      // when no descendant carries the id or when rootView is not a ViewGroup.
      ConstraintLayout clSecret = ViewBindings.findChildViewById(rootView, id);
      if (clSecret == null) {
        break missingId;
      }

      id = R.id.ivExpireGo;
      ImageView ivExpireGo = ViewBindings.findChildViewById(rootView, id);
      if (ivExpireGo == null) {
        break missingId;
      }

      id = R.id.ivFileArrow;
      ImageView ivFileArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFileArrow == null) {
        break missingId;
      }

      id = R.id.ivFileCover;
      ImageView ivFileCover = ViewBindings.findChildViewById(rootView, id);
      if (ivFileCover == null) {
        break missingId;
      }

      id = R.id.ivPriorityGo;
      ImageView ivPriorityGo = ViewBindings.findChildViewById(rootView, id);
      if (ivPriorityGo == null) {
        break missingId;
      }

      id = R.id.ivRemindGo;
      ImageView ivRemindGo = ViewBindings.findChildViewById(rootView, id);
      if (ivRemindGo == null) {
        break missingId;
      }

      id = R.id.ivSecret;
      ImageView ivSecret = ViewBindings.findChildViewById(rootView, id);
      if (ivSecret == null) {
        break missingId;
      }

      id = R.id.ivSecretAlert;
      ImageView ivSecretAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivSecretAlert == null) {
        break missingId;
      }

      id = R.id.ivSecretGo;
      ImageView ivSecretGo = ViewBindings.findChildViewById(rootView, id);
      if (ivSecretGo == null) {
        break missingId;
      }

      id = R.id.llAssigner;
      LinearLayout llAssigner = ViewBindings.findChildViewById(rootView, id);
      if (llAssigner == null) {
        break missingId;
      }

      id = R.id.llAssignerFuncTask;
      LinearLayout llAssignerFuncTask = ViewBindings.findChildViewById(rootView, id);
      if (llAssignerFuncTask == null) {
        break missingId;
      }

      id = R.id.llAttachment;
      LinearLayout llAttachment = ViewBindings.findChildViewById(rootView, id);
      if (llAttachment == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llExecutor;
      LinearLayout llExecutor = ViewBindings.findChildViewById(rootView, id);
      if (llExecutor == null) {
        break missingId;
      }

      id = R.id.llExpire;
      LinearLayout llExpire = ViewBindings.findChildViewById(rootView, id);
      if (llExpire == null) {
        break missingId;
      }

      id = R.id.llFinishTask;
      LinearLayout llFinishTask = ViewBindings.findChildViewById(rootView, id);
      if (llFinishTask == null) {
        break missingId;
      }

      id = R.id.llFollower;
      LinearLayout llFollower = ViewBindings.findChildViewById(rootView, id);
      if (llFollower == null) {
        break missingId;
      }

      id = R.id.llGroupSource;
      LinearLayout llGroupSource = ViewBindings.findChildViewById(rootView, id);
      if (llGroupSource == null) {
        break missingId;
      }

      id = R.id.llHelper;
      LinearLayout llHelper = ViewBindings.findChildViewById(rootView, id);
      if (llHelper == null) {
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

      id = R.id.llSecret;
      LinearLayout llSecret = ViewBindings.findChildViewById(rootView, id);
      if (llSecret == null) {
        break missingId;
      }

      id = com.horcrux.svg.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tlTaskLayout;
      TabLayout tlTaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (tlTaskLayout == null) {
        break missingId;
      }

      id = R.id.tvAddDeadline;
      TextView tvAddDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvAddDeadline == null) {
        break missingId;
      }

      id = R.id.tvAssigner;
      TextView tvAssigner = ViewBindings.findChildViewById(rootView, id);
      if (tvAssigner == null) {
        break missingId;
      }

      id = R.id.tvAssignerFunc;
      TextView tvAssignerFunc = ViewBindings.findChildViewById(rootView, id);
      if (tvAssignerFunc == null) {
        break missingId;
      }

      id = R.id.tvContent;
      CustomSpanTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvExecutor;
      TextView tvExecutor = ViewBindings.findChildViewById(rootView, id);
      if (tvExecutor == null) {
        break missingId;
      }

      id = R.id.tvExecutorCompleteStatus;
      TextView tvExecutorCompleteStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvExecutorCompleteStatus == null) {
        break missingId;
      }

      id = R.id.tvExpireTime;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tvExpireTimeFlag;
      TextView tvExpireTimeFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTimeFlag == null) {
        break missingId;
      }

      id = R.id.tvFileContent;
      TextView tvFileContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFileContent == null) {
        break missingId;
      }

      id = R.id.tvFileGoLook;
      TextView tvFileGoLook = ViewBindings.findChildViewById(rootView, id);
      if (tvFileGoLook == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvFollower;
      TextView tvFollower = ViewBindings.findChildViewById(rootView, id);
      if (tvFollower == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvHelper;
      TextView tvHelper = ViewBindings.findChildViewById(rootView, id);
      if (tvHelper == null) {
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

      id = R.id.tvSecret;
      TextView tvSecret = ViewBindings.findChildViewById(rootView, id);
      if (tvSecret == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      EditText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vTaskDetailTitle;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested binding built next.
      View vTaskDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTaskDetailTitle == null) {
        break missingId;
      }
      // Runs only after the null check, because bind takes a non-null view. The nested binding is
      // what gets stored, and if this call throws, the pager lookup below never runs.
      TitleBarCommonBinding binding_vTaskDetailTitle = TitleBarCommonBinding.bind(vTaskDetailTitle);

      id = R.id.vpTaskContentView;
      ViewPagerForScrollView vpTaskContentView = ViewBindings.findChildViewById(rootView, id);
      if (vpTaskContentView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no argument is null; the argument list
      // follows the constructor's parameter order exactly.
      return new FragmentTaskDetailBinding((RelativeLayout) rootView, clSecret, ivExpireGo,
          ivFileArrow, ivFileCover, ivPriorityGo, ivRemindGo, ivSecret, ivSecretAlert, ivSecretGo,
          llAssigner, llAssignerFuncTask, llAttachment, llBottom, llContent, llExecutor, llExpire,
          llFinishTask, llFollower, llGroupSource, llHelper, llPriority, llRemind, llSecret,
          scrollView, tlTaskLayout, tvAddDeadline, tvAssigner, tvAssignerFunc, tvContent,
          tvExecutor, tvExecutorCompleteStatus, tvExpireTime, tvExpireTimeFlag, tvFileContent,
          tvFileGoLook, tvFinish, tvFollower, tvGroupName, tvHelper, tvPriority, tvRemind,
          tvSecret, tvTitle, binding_vTaskDetailTitle, vpTaskContentView);
    }
    // Converts the numeric id left by the break into its full resource name, of the form
    // package:type/entry, so the message names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and inflate never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

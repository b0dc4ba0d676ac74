/*
 * Gives each page fragment listeners tied to its lifecycle. The local broadcasts chosen by
 * commonRegisteredEvents and the recall broadcast are registered in onCreate and unregistered in
 * onDestroy. A subclass that implements NetworkChangedListener is added to and removed from the
 * network listeners in those same two calls. Once the view exists, findViews runs and then the
 * fake status bar is sized. Closing pages, starting screens and toasts go through the host
 * activity, with the animated BaseActivity versions used when the host is one.
 */
package com.selnotro.atwork.support;

import android.app.Activity;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selnotro.atwork.broadcast.NetworkBroadcastReceiver;
import com.selnotro.atwork.infrastructure.newmessage.post.event.UndoEventMessage;
import com.selnotro.atwork.infrastructure.utils.ViewUtil;
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil;
import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.AtworkToast;
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog;
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertInterface;
import com.w6s.W6sKt;

import java.util.List;

/**
 * 页面 Fragment 的基类: 保存宿主 activity (mActivity), onViewCreated 时调用 findViews,
 * 返回键由宿主 SingleFragmentActivity 先交给 onBackPressed 处理
 */
public abstract class BackHandledFragment extends Fragment {

    /**
     * Set in onAttach when the context is an Activity and not cleared here, so it keeps pointing
     * at the host after detach.
     */
    public Activity mActivity;

    /**
     * 宿主是 BaseActivity 时才有值
     */
    protected BaseActivity mBaseActivity;

    public BackHandledFragment() {
        super();
    }

    public BackHandledFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        if (context instanceof BaseActivity) {
            mBaseActivity = (BaseActivity) context;
        }
    }

    /**
     * 子类在 commonRegisteredEvents 中列出的本地广播, 收到时交给 handleCommonEvent
     */
    private final BroadcastReceiver mCommonEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleCommonEvent(context, intent);
        }
    };

    /**
     * Records whether mCommonEventReceiver was registered, so onDestroy unregisters it only in
     * that case.
     */
    private boolean mCommonEventRegistered = false;

    /** A message was recalled (ChatService's "UNDO_MESSAGE_RECEIVED"): handed to onUndoMsgReceive. */
    private final BroadcastReceiver mUndoMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is cast to UndoEventMessage; if the extra is missing, onUndoMsgReceive
            // gets null.
            onUndoMsgReceive((UndoEventMessage) intent.getSerializableExtra("DATA_NEW_MESSAGE"));
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once in onCreate; a later change to what the method returns does not change what is
        // listened to.
        List<String> events = commonRegisteredEvents();
        // A null or empty list registers nothing and leaves mCommonEventRegistered false.
        if (null != events && !events.isEmpty()) {
            IntentFilter filter = new IntentFilter();
            for (String event : events) {
                filter.addAction(event);
            }
            LocalBroadcastManager.getInstance(W6sKt.getCtxApp()).registerReceiver(mCommonEventReceiver, filter);
            mCommonEventRegistered = true;
        }
        // Registered for every page, whether or not the subclass overrides onUndoMsgReceive.
        LocalBroadcastManager.getInstance(W6sKt.getCtxApp()).registerReceiver(mUndoMessageReceiver, new IntentFilter("UNDO_MESSAGE_RECEIVED"));
        if (this instanceof NetworkBroadcastReceiver.NetworkChangedListener) {
            NetworkBroadcastReceiver.register(W6sKt.getCtxApp());
            NetworkBroadcastReceiver.addNetworkChangedListener((NetworkBroadcastReceiver.NetworkChangedListener) this);
        }
    }

    @Override
    public void onDestroy() {
        // Receivers are registered in onCreate and removed here, so they follow the fragment's
        // life, not its view's.
        if (mCommonEventRegistered) {
            LocalBroadcastManager.getInstance(W6sKt.getCtxApp()).unregisterReceiver(mCommonEventReceiver);
            mCommonEventRegistered = false;
        }
        LocalBroadcastManager.getInstance(W6sKt.getCtxApp()).unregisterReceiver(mUndoMessageReceiver);
        // Only the listener is removed here; the NetworkBroadcastReceiver.register call from
        // onCreate is not undone.
        if (this instanceof NetworkBroadcastReceiver.NetworkChangedListener) {
            NetworkBroadcastReceiver.removeNetworkChangedListener((NetworkBroadcastReceiver.NetworkChangedListener) this);
        }
        super.onDestroy();
    }

    /** A message was recalled while this page lives; pages that show messages act on it. */
    public void onUndoMsgReceive(UndoEventMessage undoEventMessage) {
    }

    /** The domain's settings changed; pages that show what they allow act on it. */
    public void onDomainSettingChange() {
    }

    /** Tells that the message on screen was recalled and closes the page once that is read. */
    public void showUndoDialog(Context context, UndoEventMessage undoEventMessage) {
        AtworkAlertDialog dialog = new AtworkAlertDialog(context, AtworkAlertDialog.Type.SIMPLE);
        dialog.setContent(R.string.message_undo_tip)
                .hideDeadBtn()
                .setDialogCancelable(false)
                .setClickBrightColorListener(alertDialog -> finish());
        dialog.show();
    }

    /** Tells that the user is out of this chat (removed, dismissed...); the listener runs once that is read. */
    public void showKickDialog(String content, AtworkAlertInterface.OnClickListener listener) {
        // requireContext throws when the fragment is not attached.
        new AtworkAlertDialog(requireContext(), AtworkAlertDialog.Type.SIMPLE)
                .setContent(content)
                .hideDeadBtn()
                .setDialogCancelable(false)
                .setClickBrightColorListener(listener)
                .show();
    }

    public void showKickDialog(@StringRes int contentRes, AtworkAlertInterface.OnClickListener listener) {
        // getString also needs the fragment attached, and throws otherwise.
        showKickDialog(getString(contentRes), listener);
    }

    /**
     * 页面存活期间要监听的本地广播 action, 默认不监听
     */
    @Nullable
    protected List<String> commonRegisteredEvents() {
        return null;
    }

    /**
     * 收到 commonRegisteredEvents 中的广播
     */
    protected void handleCommonEvent(@NonNull Context context, @NonNull Intent intent) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so the views found for an earlier view are replaced by
        // those of the new one.
        findViews(view);
        handleFakeStatusBar();
    }

    /**
     * 页面顶部占位的假状态栏(沉浸式时撑开为状态栏高度), 没有时返回 null
     */
    protected View getFakeStatusBar() {
        return null;
    }

    private void handleFakeStatusBar() {
        View statusBarView = getFakeStatusBar();
        // With no fake bar, or when status bar mode is not supported, the view keeps its layout
        // height and visibility.
        if (null != statusBarView && StatusBarUtil.supportStatusBarMode()) {
            ViewUtil.setHeight(statusBarView, StatusBarUtil.getStatusBarHeight(W6sKt.getCtxApp()));
            statusBarView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 查找控件, 在 onViewCreated 中调用
     */
    protected void findViews(View rootView) {
    }

    /**
     * 返回键处理, 默认关闭页面
     *
     * @return true 表示已处理; 宿主 SingleFragmentActivity 不另行关闭页面, 关闭与否由本方法决定
     */
    protected boolean onBackPressed() {
        // Closes the host activity and returns false.
        finish();
        return false;
    }

    /**
     * 皮肤切换后刷新, 由宿主 activity 调用
     */
    public void applySkin() {
    }

    public void finish() {
        // Does nothing before the first attach.
        if (null != mActivity) {
            mActivity.finish();
        }
    }

    public void finish(boolean anim) {
        // A host that is not a BaseActivity has no animated finish, so anim is ignored there.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).finish(anim);
        } else {
            finish();
        }
    }

    public void startActivity(Intent intent, boolean anim) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).startActivity(intent, anim);
        } else {
            // Falls back to Fragment.startActivity, which ignores anim.
            startActivity(intent);
        }
    }

    /** Opens a screen over this one; Back on it returns here. */
    public void startActivityRouteBack(Intent intent, boolean anim) {
        // Does the same as startActivity(intent, anim); nothing is added to the intent here.
        startActivity(intent, anim);
    }

    public void toast(String msg) {
        AtworkToast.showToast(msg);
    }

    public void toast(@StringRes int resId) {
        AtworkToast.showResToast(resId);
    }

    /**
     * Toast shown over whatever screen is in front, also after this fragment has gone.
     */
    public void toastOver(String msg) {
        // The same call as toast(String); neither one uses this fragment's context.
        AtworkToast.showToast(msg);
    }

    public void toastOver(@StringRes int resId) {
        AtworkToast.showResToast(resId);
    }

    /**
     * 取字符串, 未 attach 时用全局 Context
     */
    public String getStrings(@StringRes int resId, Object... formatArgs) {
        // getContext is null before attach and after detach, and then the application context
        // resolves the string; formatArgs are applied as in Context.getString.
        Context context = null != getContext() ? getContext() : W6sKt.getCtxApp();
        return context.getString(resId, formatArgs);
    }

    /**
     * 邮件入口点击
     */
    public interface OnK9MailClickListener {
        void onK9MailClick();
    }
}

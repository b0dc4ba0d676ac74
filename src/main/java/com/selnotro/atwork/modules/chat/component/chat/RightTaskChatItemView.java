/*
 * Renders a task notification message in the right-hand chat layout, showing a label, the task
 * topic and an optional expiry time. Both constructors inflate the layout, look up its child views
 * and then attach listeners. refreshItemView binds a TaskTypeMessage, reads its chat body and
 * picks the label from the task operation. Taps either toggle selection in select mode or pass the
 * task id to the click listener; long presses reach the long-click listener only outside select
 * mode. The overridden getters hand this layout's views and the bound message to the base class.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TaskTypeMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.modules.chat.component.ChatSendStatusView;
import com.selnotro.atwork.modules.task.util.TaskHelperKt;
import com.w6s.base.BasicApplication;

import java.util.ArrayList;
import java.util.Date;

public class RightTaskChatItemView extends RightBasicUserChatItemView {
    private View mVRoot;
    private LinearLayout mLLChatRightContent;
    private ImageView mAvatarView;
    private ImageView mSelectView;
    private TextView mTvLabel;
    private TextView mTvTitle;
    private TextView mTvExpire;
    /**
     * Set only by refreshItemView; the click handlers and getMessage read it, so they rely on a
     * refresh having happened first.
     */
    private TaskTypeMessage mTaskMessage;
    private TextView mTvJump;
    private ImageView mPortraitView;
    private TextView mTvExpirePre;

    @Override
    protected ImageView getPortraitView() {
        return mPortraitView;
    }

    public RightTaskChatItemView(Context context) {
        super(context);
        // findViews must run before registerListener, because registerListener sets listeners on
        // the views that findViews assigns.
        findViews();
        registerListener();
    }

    public RightTaskChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews();
        registerListener();
    }

    private void findViews() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout to this view, so the lookups below
        // search inside it.
        View view = layoutInflater.inflate(R.layout.chat_right_task_message, this);

        mVRoot = view.findViewById(R.id.rl_root);
        mLLChatRightContent = view.findViewById(R.id.ll_chat_right_content);
        mAvatarView = view.findViewById(R.id.chat_right_text_avatar);
        mSelectView = view.findViewById(R.id.right_text_select);
        mTvLabel = view.findViewById(R.id.tv_label);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvExpire = view.findViewById(R.id.tv_expire);
        mTvJump = view.findViewById(R.id.tv_click_jump);
        mTvExpirePre = view.findViewById(R.id.tv_expire_time_pre);
        mPortraitView = view.findViewById(R.id.iv_portrait);
    }


    @Override
    protected void registerListener() {
        super.registerListener();

        // The content area and the three text views share the same handlers, so a tap or long
        // press anywhere on the bubble behaves the same.
        mLLChatRightContent.setOnClickListener(v -> handleClick());
        mTvExpire.setOnClickListener(v -> handleClick());
        mTvTitle.setOnClickListener(v -> handleClick());
        mTvJump.setOnClickListener(v -> handleClick());

        mLLChatRightContent.setOnLongClickListener(v -> handleLongClick());
        mTvExpire.setOnLongClickListener(v -> handleLongClick());
        mTvTitle.setOnLongClickListener(v -> handleLongClick());
        mTvJump.setOnLongClickListener(v -> handleLongClick());
    }

    /**
     * Consumes the long press by returning true only outside select mode; in select mode it
     * returns false and makes no listener call.
     */
    private boolean handleLongClick() {
        if (!mSelectMode) {
            mChatItemLongClickListener.taskLongClick(mTaskMessage, getAnchorView());
            return true;
        }
        return false;
    }

    /**
     * In select mode flips the message's select flag and updates the select view to match;
     * otherwise forwards the task_id from the chat body with true, and does nothing when no click
     * listener is set.
     */
    private void handleClick() {
        if (mSelectMode) {
            mTaskMessage.select = !mTaskMessage.select;
            select(mTaskMessage.select);
        } else {
            if (null != mChatItemClickListener) {
                String taskId = (String) mTaskMessage.getChatBody().get("task_id");
                mChatItemClickListener.taskClick(taskId, true);
            }
        }
    }

    @Override
    protected View getMessageRootView() {
        return mVRoot;
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void refreshItemView(ChatPostMessage chatPostMessage) {
        super.refreshItemView(chatPostMessage);

        // The cast requires callers to pass a TaskTypeMessage; topic, expiry and operation are
        // then read from its chat body.
        mTaskMessage = (TaskTypeMessage) chatPostMessage;
        String topic = (String) mTaskMessage.getChatBody().get("task_topic");
        Long expire = (Long) mTaskMessage.getChatBody().get("task_expire_time");
        String operation = (String) mTaskMessage.getChatBody().get("task_operation");

        // Stays empty when an operation outside add, remind and add_assignee has no delivery
        // chain, which later hides the label view.
        String label = "";

        // For add, a non-empty delivery chain gives the transfer label formatted with the
        // logged-in user's name; otherwise the keeper name is joined to the create notice text.
        if (operation.equals("add")) {
            ArrayList<String> deliveryChain = mTaskMessage.deliveryChain;
            if (deliveryChain != null && deliveryChain.size() > 0) {
                String name = LoginUserInfo.getInstance().getLoginUserName(BasicApplication.getApplication().getBaseContext());
                label = String.format(getContext().getString(R.string.task_notice_transfer_label), name);
            } else {
                label = mTaskMessage.getMKeeperName() + " " + getContext().getString(R.string.task_create_notice_label);
            }
        } else if (operation.equals("remind")) {
            // minutes between the remind trigger and the expire time
            long trigger = (mTaskMessage.getMExpireTime() - mTaskMessage.getMRemindTrigger()) / (1000 * 60);
            label = String.format(getContext().getString(R.string.task_notice_remind), trigger);
        } else if (operation.equals("add_assignee")) {
            label = mTaskMessage.getMKeeperName() + " " + getContext().getString(R.string.task_notice_add_assignee);
        } else {
            // Any other operation gets only the transfer label, and only when the delivery chain
            // has entries.
            ArrayList<String> deliveryChain = mTaskMessage.deliveryChain;
            if (deliveryChain != null && deliveryChain.size() > 0) {
                String name = LoginUserInfo.getInstance().getLoginUserName(BasicApplication.getApplication().getBaseContext());
                label = String.format(getContext().getString(R.string.task_notice_transfer_label), name);
            }
        }

        // The title is the task string, a colon and the topic, with no space between them.
        mTvTitle.setText(getContext().getString(R.string.task) + ":" + topic);

        // The expiry view and its prefix are shown or hidden together; they are shown only when
        // expire is above zero and its decimal digits do not contain 9999, so a value of 0 hides
        // both.
        if (expire > 0L && !expire.toString().contains("9999")) {
            Date date = new Date(expire);

            TaskHelperKt.showExpireTimeView(getContext(), mTvExpire, date);
            mTvExpire.setVisibility(VISIBLE);
            mTvExpirePre.setVisibility(VISIBLE);
        } else {
            mTvExpire.setVisibility(GONE);
            mTvExpirePre.setVisibility(GONE);
        }

        // Visibility follows whether the label is empty, and the text is set in both cases.
        if (label.isEmpty()) {
            mTvLabel.setVisibility(View.GONE);
        } else {
            mTvLabel.setVisibility(View.VISIBLE);
        }
        mTvLabel.setText(label);
    }

    @Override
    protected ImageView getSelectView() {
        return mSelectView;
    }

    @Override
    protected ImageView getAvatarView() {
        return mAvatarView;
    }

    @Override
    protected ChatPostMessage getMessage() {
        return mTaskMessage;
    }

    @NonNull
    @Override
    protected View getContentRootView() {
        return mLLChatRightContent;
    }

    @Override
    protected ChatSendStatusView getChatSendStatusView() {
        // No send status view is supplied by this layout.
        return null;
    }

    @Override
    protected MessageSourceView getMessageSourceView() {
        // No message source view is supplied by this layout.
        return null;
    }
}

/*
 * Renders an incoming task notification either as a task card or as a one-line notice, depending
 * on the task_operation value in the message's chat body. Both constructors inflate the layout and
 * then register the listeners. refreshItemView casts the message to TaskTypeMessage and builds a
 * label from the operation, the delivery chain and the reminder timing. It then fills in the
 * title, expiry and label on the card, or the notice text for recall and remove_assignee. Clicks
 * toggle selection in select mode or open the task by its task_id, while long clicks go to the
 * task long-click listener.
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
import androidx.annotation.Nullable;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TaskTypeMessage;
import com.selnotro.atwork.modules.task.util.TaskHelperKt;

import java.util.Date;

public class LeftTaskChatItemView extends LeftBasicUserChatItemView{

    private LinearLayout mLLChatLeftContent;

    private TextView mTvName;

    private TextView mTvInfo;

    private ImageView mAvatarView;

    private ImageView mSelectView;

    private TextView mTvLabel;

    private TextView mTvTitle;

    private TextView mTvExpire;

    private TextView mTvJump;

    private TextView mTvExpirePre;

    private TextView mTvTextNotice;

    /**
     * One-line notice container, visible only for the recall and remove_assignee operations.
     */
    private LinearLayout mLlTextNotice;

    private ImageView mPortraitView;

    private ImageView mEmblemView;

    /**
     * Message bound by refreshItemView; the handlers read its select flag and chat body, so it is
     * null before the first bind.
     */
    private TaskTypeMessage mTaskMessage;

    private ImageView mIvDot;

    /**
     * Card root, hidden for recall and remove_assignee, where mLlTextNotice is shown instead.
     */
    private View mVRoot;


    @Override
    protected ImageView getEmblemView() {
        return mEmblemView;
    }

    @Override
    protected ImageView getPortraitView() {
        return mPortraitView;
    }

    public LeftTaskChatItemView(Context context) {
        super(context);
        // findViews must run before registerListener, which sets listeners on the view fields that
        // findViews assigns.
        findViews();
        registerListener();
    }

    public LeftTaskChatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews();
        registerListener();
    }

    private void findViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.chat_left_task_message, this);
        mVRoot = view.findViewById(R.id.rl_root);
        mLLChatLeftContent = view.findViewById(R.id.ll_chat_left_content);
        mAvatarView = view.findViewById(R.id.chat_left_text_avatar);
        mTvName = view.findViewById(R.id.chat_left_text_username);
        mTvInfo = view.findViewById(R.id.tv_left_user_info);
        mSelectView = view.findViewById(R.id.left_text_select);
        mTvLabel = view.findViewById(R.id.tv_label);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvExpire = view.findViewById(R.id.tv_expire);
        mTvJump = view.findViewById(R.id.tv_click_jump);
        mIvDot = view.findViewById(R.id.iv_dot);
        mTvExpirePre = view.findViewById(R.id.tv_expire_time_pre);
        mTvTextNotice = view.findViewById(R.id.tv_text_notice);
        mLlTextNotice = view.findViewById(R.id.ll_text_notice);

        mPortraitView = view.findViewById(R.id.iv_portrait);
        mEmblemView = view.findViewById(R.id.iv_emblem);
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        // The card container, expiry, title and jump text all share the same click and long-click
        // handlers.
        mLLChatLeftContent.setOnClickListener(v -> LeftTaskChatItemView.this.handleClick());
        mTvExpire.setOnClickListener(v -> LeftTaskChatItemView.this.handleClick());
        mTvTitle.setOnClickListener(v -> LeftTaskChatItemView.this.handleClick());
        mTvJump.setOnClickListener(v -> LeftTaskChatItemView.this.handleClick());

        mLLChatLeftContent.setOnLongClickListener(v -> LeftTaskChatItemView.this.handleLongClick());
        mTvExpire.setOnLongClickListener(v -> LeftTaskChatItemView.this.handleLongClick());
        mTvTitle.setOnLongClickListener(v -> LeftTaskChatItemView.this.handleLongClick());
        mTvJump.setOnLongClickListener(v -> LeftTaskChatItemView.this.handleLongClick());
    }

    /**
     * Outside select mode, passes the message and the base anchor to taskLongClick and consumes
     * the press; in select mode it returns false, leaving the press unconsumed.
     */
    private boolean handleLongClick() {
        if (!mSelectMode) {
            mChatItemLongClickListener.taskLongClick(mTaskMessage, getAnchorView());
            return true;
        }
        return false;
    }

    private void handleClick() {

        // Select mode toggles the select flag and redraws the check state; otherwise, if a
        // listener is set, it sends the chat body's task_id string with a true flag.
        if (mSelectMode) {
            mTaskMessage.select = !mTaskMessage.select;
            select(mTaskMessage.select);
        }else {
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
    public void refreshItemView(ChatPostMessage chatMessage) {
        super.refreshItemView(chatMessage);
        // The message must be a TaskTypeMessage, and task_topic, task_expire_time and
        // task_operation are read as String, Long and String; the operation is dereferenced by the
        // equals calls below, so it must be non-null.
        mTaskMessage = (TaskTypeMessage) chatMessage;
        String title = (String) mTaskMessage.getChatBody().get("task_topic");
        Long expire = (Long) mTaskMessage.getChatBody().get("task_expire_time");
        String operation = (String) mTaskMessage.getChatBody().get("task_operation");

        // Stays empty when no branch sets it, and an empty label hides the label view further
        // down.
        String lableText = "";
        // For add, a non-empty deliveryChain gives the transfer label formatted with mMyName;
        // otherwise the label is the keeper name followed by the create label.
        if (operation.equals("add")) {
            if (mTaskMessage.deliveryChain != null && mTaskMessage.deliveryChain.size() > 0) {
                lableText = String.format(getContext().getString(R.string.task_notice_transfer_label), mTaskMessage.mMyName);
            } else {
                lableText = mTaskMessage.getMKeeperName() + " " + getContext().getString(R.string.task_create_notice_label);
            }
            mLlTextNotice.setVisibility(View.GONE);
            mVRoot.setVisibility(View.VISIBLE);
        } else if (operation.equals("add_assignee")) {
            lableText = mTaskMessage.getMKeeperName() + " " + getContext().getString(R.string.task_create_notice_label);
            mLlTextNotice.setVisibility(View.GONE);
            mVRoot.setVisibility(View.VISIBLE);
        } else if (operation.equals("remind")) {
            // Gap in milliseconds between expiry and the reminder trigger; for example, an expiry
            // of 3,600,000 and a trigger of 2,700,000 give 900,000, which matches the 15-minute
            // case.
            long timeGap = mTaskMessage.getMExpireTime() - mTaskMessage.getMRemindTrigger();

            // each reminder gap and the expired case show a label
            switch ((int)timeGap) {
                case 5 * 60 * 1000:
                    lableText = String.format(getContext().getString(R.string.task_notice_remind), 5);
                    break;
                case 15 * 60 * 1000:
                    lableText = String.format(getContext().getString(R.string.task_notice_remind), 15);
                    break;
                case 60 * 60 * 1000:
                    lableText = String.format(getContext().getString(R.string.task_notice_hour_remind), 1);
                    break;
                case 24 * 60 * 60 * 1000:
                    lableText = String.format(getContext().getString(R.string.task_notice_day_remind), 1);
                    break;
                case 0:
                    lableText = getContext().getString(R.string.task_had_expired);
                    break;
                default:
                    // Any other gap is shown in whole minutes by integer division; for example,
                    // 1,800,000 ms gives 30, and 90,000 ms gives 1.
                    lableText = String.format(getContext().getString(R.string.task_notice_remind), timeGap / (1000L * 60L));
                    break;
            }
            mLlTextNotice.setVisibility(View.GONE);
            mVRoot.setVisibility(View.VISIBLE);
        } else if (operation.equals("recall") || operation.equals("remove_assignee")) {
            mLlTextNotice.setVisibility(View.VISIBLE);
            mVRoot.setVisibility(View.GONE);
        } else {
            // Any other operation gets the transfer label only when the deliveryChain is
            // non-empty.
            if (null != mTaskMessage.deliveryChain && mTaskMessage.deliveryChain.size() > 0) {
                lableText = String.format(getContext().getString(R.string.task_notice_transfer_label), mTaskMessage.mMyName);
            }
            mLlTextNotice.setVisibility(View.GONE);
            mVRoot.setVisibility(View.VISIBLE);
        }

        if (operation.equals("recall")) {
            // The notice reads as the keeper name, then the delete text, then the title wrapped in
            // double quotes.
            mTvTextNotice.setText(mTaskMessage.getMKeeperName() + " " + getContext().getString(R.string.task_notice_del) + "\"" + title + "\"");
        } else if (operation.equals("remove_assignee")) {
            // This format string comes from the org.apache.cordova R class rather than the app's
            // own R, and it takes the quoted title as its argument.
            String removedOthersTask = String.format(getContext().getString(org.apache.cordova.R.string.message_task_notice_remove_other), "\"" + title + "\"");
            mTvTextNotice.setText(mTaskMessage.getMKeeperName() + " " + removedOthersTask );
        } else {
            mTvTitle.setText(getContext().getString(R.string.task_notice_pre) + title);
            // Both expiry views are hidden for a zero or negative value and for any value whose
            // decimal text contains 9999; for example, expire 0 hides both, while a positive value
            // without that digit run shows a formatted date.
            if (expire <= 0L || expire.toString().contains("9999")) {
                mTvExpire.setVisibility(View.GONE);
                mTvExpirePre.setVisibility(View.GONE);
            } else {
                mTvExpire.setVisibility(View.VISIBLE);
                mTvExpirePre.setVisibility(View.VISIBLE);
                // The expire value is read as epoch milliseconds when building the Date.
                Date date = new Date(expire);
                TaskHelperKt.showExpireTimeView(getContext(), mTvExpire, date);
            }
            // An empty label hides the label view. For example, an unlisted operation without a
            // deliveryChain ends up here.
            if (lableText.isEmpty()) {
                mTvLabel.setVisibility(View.GONE);
            } else {
                mTvLabel.setVisibility(View.VISIBLE);
            }
            // The text is set even when it is empty, which clears any label left over from a
            // previously bound message.
            mTvLabel.setText(lableText);
        }


    }

    @Nullable
    @Override
    protected TextView getConfirmEmergencyView() {
        // This layout has no emergency-confirm view.
        return null;
    }

    @NonNull
    @Override
    protected View getContentRootView() {
        // The content root is the same container that carries the click and long-click listeners.
        return mLLChatLeftContent;
    }

    @Override
    protected ImageView getSelectView() {
        return mSelectView;
    }

    @Override
    protected MessageSourceView getMessageSourceView() {
        // findViews looks up no source, subtitle or tag views, so these getters return null to the
        // base class.
        return null;
    }

    @Override
    protected TextView getNameView() {
        return mTvName;
    }

    @Override
    protected TextView getSubTitleView(){
        return null;
    }

    @Override
    protected TextView getInfoView() {
        return mTvInfo;
    }

    @Nullable
    @Override
    public View getTagLinerLayout() {
        return null;
    }

    @Override
    protected ImageView getAvatarView() {
        return mAvatarView;
    }

    @Override
    protected ChatPostMessage getMessage() {
        // Returns the bound task message, which is null before the first refreshItemView.
        return mTaskMessage;
    }
}

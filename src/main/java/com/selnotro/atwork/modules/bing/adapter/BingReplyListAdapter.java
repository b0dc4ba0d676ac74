/*
 * Renders the replies of the discussion named by mDiscussionId as a list, one row per
 * ChatPostMessage, all rows sharing the item_bing_msg_list layout. convert binds a message in a
 * fixed order. It sets the reply name, avatar and time, and hides the bottom divider on the last
 * row. It then picks a refresh method by the message's runtime type, and that method calls
 * ReplyItemViewHolder.refreshUI to show one content area and hide the rest. onCreateViewHolder
 * wires listeners once per holder and reads the message from mReplyList only when an event fires.
 * Taps on images and files go to ReplyItemClickListener, taps on voice toggle playback through
 * AudioRecord, and long presses report the row position to OnHandleClickListener.
 */
package com.selnotro.atwork.modules.bing.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.AtworkToast;
import com.velbevan.workplus.utils.FileMediaTypeUtil;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter;
import com.selnotro.atwork.component.recyclerview.BaseViewHolder;
import com.selnotro.atwork.infrastructure.model.chat.BingConfirmChatMessage;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceMedia;
import com.selnotro.atwork.infrastructure.utils.CommonUtil;
import com.selnotro.atwork.infrastructure.utils.ScreenUtils;
import com.selnotro.atwork.infrastructure.utils.ViewUtil;
import com.selnotro.atwork.inter.ReSendListener;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.modules.bing.fragment.BingDetailFragment;
import com.selnotro.atwork.modules.bing.listener.ReplyItemClickListener;
import com.selnotro.atwork.modules.bing.listener.VoicePlayListener;
import com.selnotro.atwork.modules.chat.component.ChatSendStatusView;
import com.selnotro.atwork.modules.chat.util.ArticleItemHelper;
import com.selnotro.atwork.modules.chat.util.AudioRecord;
import com.selnotro.atwork.modules.chat.util.AutoLinkHelper;
import com.selnotro.atwork.modules.contact.route.PersonalInfoRouter;
import com.selnotro.atwork.modules.voip.utils.VoipHelper;
import com.selnotro.atwork.utils.AvatarHelper;
import com.selnotro.atwork.utils.ChatMessageHelper;
import com.selnotro.atwork.utils.ImageCacheHelper;
import com.selnotro.atwork.utils.ImageChatHelper;
import com.selnotro.atwork.utils.TimeViewUtil;
import com.w6s.W6sKt;

import java.util.List;

/**
 * Built on BaseQuickAdapter with one row layout for every message type; which part of that layout
 * a row shows is decided purely by visibility toggling inside the holder.
 */
public class BingReplyListAdapter extends BaseQuickAdapter<ChatPostMessage, BingReplyListAdapter.ReplyItemViewHolder> {

    private Context mContext;
    /**
     * Holds the list given to the constructor; click handlers index it with
     * holder.getRealPosition() at the moment of the tap, so it must stay in step with what the
     * adapter displays.
     */
    public List<ChatPostMessage> mReplyList;
    /**
     * Passed to BingManager.setReplyName for every bound row, so reply names are resolved in the
     * context of this discussion.
     */
    private String mDiscussionId;
    private ReplyItemClickListener mReplyItemClickListener;
    /**
     * Copied into each holder when the holder is created, not when it is bound.
     */
    private ReSendListener mReSendListener;
    /**
     * Required: every long-press handler calls it without a null check.
     */
    private OnHandleClickListener mOnHandleClickListener;

    public BingReplyListAdapter(Context context, List<ChatPostMessage> datas, String discussionId, OnHandleClickListener listener) {
        super(R.layout.item_bing_msg_list, datas);
        mContext = context;
        mDiscussionId = discussionId;
        mReplyList = datas;
        mOnHandleClickListener = listener;
    }

    /**
     * Call before the list creates its rows: onCreateViewHolder hands the current value to each
     * new holder, and holders made earlier keep whatever value they received.
     */
    public void setReSendListener(ReSendListener listener) {
        this.mReSendListener = listener;
    }

    /**
     * Read at tap time rather than stored in holders, so it can be set at any point, but it must
     * be non-null before an image or file reply is tapped.
     */
    public void setReplyItemClickListener(ReplyItemClickListener listener) {
        mReplyItemClickListener = listener;
    }

    @Override
    public ReplyItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ReplyItemViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // A holder whose view has no rl_item_root gets no listeners at all; everything wired below
        // applies only to rows that have that root.
        if (holder.mRlItemRoot == null) {
            return holder;
        }

        // The holder later passes this listener to ChatSendStatusView in refreshUI, but only for
        // the current user's own messages.
        holder.setReSendListener(mReSendListener);

        setOnClickListener(holder);

        // Looks the message up at click time, so a recycled holder opens the sender of the row it
        // shows now, using the sender id and domain.
        holder.mIvAvatar.setOnClickListener(v -> {
            ChatPostMessage message = mReplyList.get(holder.getRealPosition());
            PersonalInfoRouter.routePersonalInfo(mContext, message.from, message.mFromDomain);
        });

        // 主要逻辑在这里。。。点击消息内容
        holder.mFlContent.setOnClickListener(v -> {
            // CommonUtil.isFastTrigger with a 500 threshold screens repeated taps; when it returns
            // true the tap is dropped before any message lookup.
            if (CommonUtil.isFastTrigger(500)) {
                return;
            }
            ChatPostMessage message = mReplyList.get(holder.getRealPosition());
            // Only images, files and voice react to a plain tap; text, stickers, confirmations and
            // shares do nothing here, and their long presses are handled in setOnClickListener.
            if (message instanceof ImageChatMessage) {
                mReplyItemClickListener.imageClick((ImageChatMessage) message);
            } else if (message instanceof FileTransferChatMessage) {
                mReplyItemClickListener.fileCLick((FileTransferChatMessage) message);
            } else if (message instanceof VoiceChatMessage) {
                VoiceChatMessage voiceChatMessage = (VoiceChatMessage) message;
                // The playing flag on the message itself is the toggle state: a tap on a playing
                // voice stops it and clears the flag, otherwise playAudio starts it and sets the
                // flag.
                if (voiceChatMessage.playing) {
                    AudioRecord.stopPlaying();
                    voiceChatMessage.playing = false;
                } else {
                    playAudio(holder, voiceChatMessage);
                }
            }
        });
        return holder;
    }

    @Override
    protected void convert(ReplyItemViewHolder mHelper, ChatPostMessage message) {
        // A null message leaves the row showing whatever it was bound to before.
        if (message != null) {
            // The real position is compared with getItemCount() below to detect the last row.
            int position = mHelper.getRealPosition();
            // 设置回复者名称、头像与时间
            BingManager.getInstance().setReplyName(mHelper.mTvName, message, mDiscussionId);
            AvatarHelper.setUserAvatarById(mHelper.mIvAvatar, message.from, message.mFromDomain, true, true);
            mHelper.mTvTime.setText(TimeViewUtil.getMultipartItemViewTime(W6sKt.getCtxApp(), message.deliveryTime));

            // Hides the divider under the last row only; for example with three rows, position 2
            // equals 3 - 1 and its line is GONE while rows 0 and 1 keep it. The else branch
            // matters because a recycled holder may have been the last row earlier.
            if (position == getItemCount() - 1) {
                mHelper.mVLineBottom.setVisibility(View.GONE);
            } else {
                mHelper.mVLineBottom.setVisibility(View.VISIBLE);
            }

            // The branches are exclusive; anything that is not an image, text, confirmation, voice
            // or sticker falls through to the generic media panel.
            if (message instanceof ImageChatMessage) {
                refreshImageUI((ImageChatMessage) message, mHelper);
            } else if (message instanceof TextChatMessage) {
                refreshTextUI((TextChatMessage) message, mHelper);
            } else if (message instanceof BingConfirmChatMessage) {
                refreshBingConfirmUI((BingConfirmChatMessage) message, mHelper);
            } else if (message instanceof VoiceChatMessage) {
                refreshVoiceUI((VoiceChatMessage) message, mHelper);
            } else if (message instanceof StickerChatMessage) {
                refreshStickerUI((StickerChatMessage) message, mHelper);
            } else {
                // MEDIA is applied before the type checks below, so files, shares and any other
                // type all get the icon, title and content panel; only files and link shares then
                // fill it in.
                mHelper.refreshUI(ViewItemType.MEDIA, message);
                if (message instanceof FileTransferChatMessage) {
                    refreshFileUI((FileTransferChatMessage) message, mHelper);
                } else if (message instanceof ShareChatMessage) {
                    ShareChatMessage shareChatMessage = (ShareChatMessage) message;
                    // The share type string is compared case-insensitively with the Link enum
                    // name; other share types get the panel with nothing set here.
                    if (ShareChatMessage.ShareType.Link.toString().equalsIgnoreCase(shareChatMessage.getShareType())) {
                        refreshLinkUI(mHelper, shareChatMessage);
                    }
                }
            }
        }
    }

    /**
     * Four overlapping views each get the same long-press handler, so a long press anywhere on the
     * row reports that row's position; returning true marks the event consumed.
     */
    private void setOnClickListener(ReplyItemViewHolder holder) {
        holder.mTvContent.setOnLongClickListener((v) -> {
            mOnHandleClickListener.onLongClick(holder.getRealPosition());
            return true;
        });

        holder.mRlItemRoot.setOnLongClickListener(v -> {
            mOnHandleClickListener.onLongClick(holder.getRealPosition());
            return true;
        });

        holder.mFlContent.setOnLongClickListener(v -> {
            mOnHandleClickListener.onLongClick(holder.getRealPosition());
            return true;
        });

        holder.mTvTextMessage.setOnLongClickListener(v -> {
            mOnHandleClickListener.onLongClick(holder.getRealPosition());
            return true;
        });
    }

    /**
     * Starts a voice reply unless a VoIP call is in progress, which shows a toast, or the voice
     * media is still downloading, which does nothing; in both early returns the playing flag stays
     * false.
     */
    private void playAudio(ReplyItemViewHolder holder, VoiceChatMessage voiceChatMessage) {
        if (VoipHelper.isHandlingVoipCall()) {
            AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip);
            return;
        }
        if (MediaCenterNetManager.isDownloading(voiceChatMessage.getMediaId())) {
            return;
        }
        // The flag is set before playback starts so that a rebind through refreshVoiceUI already
        // shows the stop icon.
        voiceChatMessage.playing = true;
        AudioRecord.playAudio(mContext, voiceChatMessage, new VoicePlayListener() {
            @Override
            public void start() {
                // post queues the icon change on the view's UI thread, whichever thread
                // AudioRecord calls start and stop on.
                holder.mTvVoice.post((() ->
                        holder.mTvVoice.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompat.getDrawable(mContext, R.mipmap.icon_bing_voice_stop), null, null, null
                        )));
            }

            @Override
            public void stop(VoiceMedia voiceMedia) {
                holder.mTvVoice.post((() ->
                        holder.mTvVoice.setCompoundDrawablesWithIntrinsicBounds(
                                ContextCompat.getDrawable(mContext, R.mipmap.icon_bing_voice_play), null, null, null
                        )));
                // stop receives a VoiceMedia; only when it is a VoiceChatMessage is
                // BingDetailFragment.stopVoice given the message.
                if (voiceMedia instanceof VoiceChatMessage) {
                    BingDetailFragment.stopVoice((VoiceChatMessage) voiceMedia);
                }
            }
        });
    }

    /**
     * Fills the media panel for a file: type icon from FileMediaTypeUtil, file name as title, and
     * the size formatted by ChatMessageHelper.getMBOrKBString on the second line.
     */
    private void refreshFileUI(FileTransferChatMessage message, ReplyItemViewHolder mHelper) {
        mHelper.mIvIconFlag.setImageResource(FileMediaTypeUtil.getFileTypeIcon(message));
        mHelper.mTvTitle.setText(message.name);
        mHelper.mTvContent.setText(ChatMessageHelper.getMBOrKBString(message.size));
    }

    /**
     * Loads the article cover URL into the icon slot with a rect option set built around the
     * default share-url image.
     */
    private void refreshLinkUI(ReplyItemViewHolder mHolder, ShareChatMessage message) {
        ImageCacheHelper.displayImage(
                ArticleItemHelper.getCoverUrl(message.getContent()),
                mHolder.mIvIconFlag,
                ImageCacheHelper.getRectOptions(R.mipmap.w6s_skin_img_icon_share_url_default));
        // With a title, the title goes on top and the URL below; with an empty or null title, the
        // URL moves to the title line and the second line is cleared, so a link with URL u and no
        // title shows u above an empty line.
        if (!TextUtils.isEmpty(message.getContent().title)) {
            mHolder.mTvTitle.setText(message.getContent().title);
            mHolder.mTvContent.setText(message.getContent().url);
        } else {
            mHolder.mTvTitle.setText(message.getContent().url);
            mHolder.mTvContent.setText("");
        }
    }

    private void refreshTextUI(TextChatMessage message, ReplyItemViewHolder mHelper) {
        mHelper.refreshUI(ViewItemType.TEXT, message);
        // replaceAtAllText runs before message.text is read for the span, so any change it makes
        // to the message is reflected in the shown text.
        if (message.atAll) {
            ChatMessageHelper.replaceAtAllText(mContext, message);
        }
        // AutoLinkHelper builds the displayed text with links coloured skin_secondary; the target
        // TextView is passed in as well.
        SpannableString spannableString = AutoLinkHelper.getInstance().getSpannableString(mContext, "", message, mHelper.mTvTextMessage, message.text, mContext.getResources().getColor(R.color.skin_secondary));
        mHelper.mTvTextMessage.setText(spannableString);
    }

    private void refreshImageUI(ImageChatMessage message, ReplyItemViewHolder mHelper) {
        // GIF images use the framed GIF view with its tag icon, and still images use the plain
        // image view; both paths also show the progress panel through refreshUI.
        if (message.isGif) {
            mHelper.refreshUI(ViewItemType.GIF, message);
            ImageChatHelper.showGif(mContext, mHelper.mIvGif, mHelper.mIvTagGif, message);
        } else {
            mHelper.refreshUI(ViewItemType.IMAGE, message);
            ImageChatHelper.initImageContent(message, mHelper.mIvImageMessage);
        }
    }

    private void refreshStickerUI(StickerChatMessage message, ReplyItemViewHolder mHelper) {
        message.isGif();
        // The STICKER branch of refreshUI hides the progress panel, so stickers never show upload
        // or download progress.
        mHelper.refreshUI(ViewItemType.STICKER, message);
        ImageChatHelper.initStickerContent(message, mHelper.mIvStickerMessage);
    }


    private void refreshBingConfirmUI(BingConfirmChatMessage message, ReplyItemViewHolder mHelper) {
        mHelper.refreshUI(ViewItemType.BING_CONFIRM, message);
    }

    /**
     * Duration is shown with a trailing double quote, so a duration of 7 reads 7". The icon
     * follows message.playing, which the click handler and playAudio keep up to date, so a rebound
     * row shows stop or play to match.
     */
    private void refreshVoiceUI(VoiceChatMessage message, ReplyItemViewHolder mHelper) {
        mHelper.refreshUI(ViewItemType.VOICE, message);
        mHelper.mTvVoice.setText(String.format("%s\"", message.duration));
        if (message.playing) {
            mHelper.mTvVoice.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(mContext, R.mipmap.icon_bing_voice_stop), null, null, null);
        } else {
            mHelper.mTvVoice.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(mContext, R.mipmap.icon_bing_voice_play), null, null, null);
        }
    }

    /**
     * Caches every view of the row layout once, in the constructor; refreshUI then switches
     * between content areas by visibility alone.
     */
    public static class ReplyItemViewHolder extends BaseViewHolder {

        private RelativeLayout mRlItemRoot;
        private ImageView mIvAvatar;
        private TextView mTvName;
        private TextView mTvTime;

        private FrameLayout mFlContent;
        /**
         * 回复体的内容区域
         **/

        // 文本
        private TextView mTvTextMessage;

        // 语音
        private TextView mTvVoice;

        // 图片
        private ImageView mIvImageMessage;

        private ImageView mIvStickerMessage;

        // GIF
        private FrameLayout mFlGifMessage;
        private ImageView mIvGif;
        private ImageView mIvTagGif;

        // 其他格式消息
        private RelativeLayout mRlOtherMessage;
        private ImageView mIvIconFlag;
        private TextView mTvTitle;
        private TextView mTvContent;

        //Bing单人确认
        private TextView mTvBingConfirm;

        // 进度条
        private RelativeLayout mRlFileProgress;
        private ProgressBar mPbProgress;
        private TextView mTvProgress;
        private TextView mTvInfo;

        // 发送状态
        private ChatSendStatusView mChatSendStatusView;
        /**
         * Given to ChatSendStatusView only for the current user's messages, in refreshUI.
         */
        private ReSendListener mReSendListener;
        private View mVLineBottom;

        /**
         * findViewById returns null for an id the inflated layout lacks; onCreateViewHolder checks
         * only mRlItemRoot before wiring listeners.
         */
        public ReplyItemViewHolder(View view) {
            super(view);
            mRlItemRoot = view.findViewById(R.id.rl_item_root);

            mIvAvatar = view.findViewById(R.id.chat_left_multipart_avatar);

            mTvName = view.findViewById(R.id.tv_name);
            mTvTime = view.findViewById(R.id.tv_time);

            mFlContent = view.findViewById(R.id.fl_content);

            mFlGifMessage = view.findViewById(R.id.fl_gif_message);
            mTvBingConfirm = view.findViewById(R.id.tv_confirm);
            mTvVoice = view.findViewById(R.id.tv_bing_voice);
            mIvGif = view.findViewById(R.id.iv_gif);
            mIvTagGif = view.findViewById(R.id.iv_tag_gif);
            mIvImageMessage = view.findViewById(R.id.iv_image_message);
            mIvStickerMessage = view.findViewById(R.id.iv_sticker_message);

            mTvTextMessage = view.findViewById(R.id.tv_text_message);

            mRlOtherMessage = view.findViewById(R.id.rl_other_message);
            mIvIconFlag = view.findViewById(R.id.tv_icon_flag);
            mTvTitle = view.findViewById(R.id.tv_title);
            mTvContent = view.findViewById(R.id.tv_content);

            mRlFileProgress = view.findViewById(R.id.rl_file_progress);
            mPbProgress = view.findViewById(R.id.pb_progress);
            mTvProgress = view.findViewById(R.id.tv_progress);
            mTvInfo = view.findViewById(R.id.tv_info);

            mChatSendStatusView = view.findViewById(R.id.chat_send_status);

            mVLineBottom = view.findViewById(R.id.v_bottom_line);
        }

        public void setReSendListener(ReSendListener mReSendListener) {
            this.mReSendListener = mReSendListener;
        }

        /**
         * Binds the send status first: for the current user's messages the status view is shown
         * and bound to the message and resend listener, and for anyone else's sendOk() is called
         * on it. Then one branch runs for the given type, showing its content view and hiding the
         * others.
         */
        public void refreshUI(ViewItemType viewItemType, ChatPostMessage message) {
            if (User.isYou(W6sKt.getCtxApp(), message.from)) {
                mChatSendStatusView.setVisibility(View.VISIBLE);
                mChatSendStatusView.setChatPostMessage(message);
                mChatSendStatusView.setReSendListener(mReSendListener);
            } else {
                mChatSendStatusView.sendOk();
            }

            // IMAGE and GIF leave the progress panel to refreshProgress, which always makes it and
            // mTvInfo visible; the cast relies on convert passing only ImageChatMessage with these
            // types.
            if (ViewItemType.IMAGE == viewItemType) {
                mIvImageMessage.setVisibility(View.VISIBLE);
                mTvTextMessage.setVisibility(View.GONE);
                mRlOtherMessage.setVisibility(View.GONE);
                mFlGifMessage.setVisibility(View.GONE);
                mTvBingConfirm.setVisibility(View.GONE);
                mTvVoice.setVisibility(View.GONE);
                mIvStickerMessage.setVisibility(View.GONE);
                refreshProgress((ImageChatMessage) message);
                return;
            }

            if (ViewItemType.STICKER == viewItemType) {
                mIvImageMessage.setVisibility(View.GONE);
                mTvTextMessage.setVisibility(View.GONE);
                mRlOtherMessage.setVisibility(View.GONE);
                mFlGifMessage.setVisibility(View.GONE);
                mTvBingConfirm.setVisibility(View.GONE);
                mTvVoice.setVisibility(View.GONE);
                mIvStickerMessage.setVisibility(View.VISIBLE);
                mRlFileProgress.setVisibility(View.GONE);
                return;
            }

            if (ViewItemType.TEXT == viewItemType) {
                mTvTextMessage.setVisibility(View.VISIBLE);
                mIvImageMessage.setVisibility(View.GONE);
                mRlOtherMessage.setVisibility(View.GONE);
                mFlGifMessage.setVisibility(View.GONE);
                mTvBingConfirm.setVisibility(View.GONE);
                mTvVoice.setVisibility(View.GONE);
                mIvStickerMessage.setVisibility(View.GONE);
                mRlFileProgress.setVisibility(View.GONE);
                mTvInfo.setVisibility(View.GONE);
                return;
            }

            if (ViewItemType.GIF == viewItemType) {
                mFlGifMessage.setVisibility(View.VISIBLE);
                mTvTextMessage.setVisibility(View.GONE);
                mIvImageMessage.setVisibility(View.GONE);
                mRlOtherMessage.setVisibility(View.GONE);
                mTvBingConfirm.setVisibility(View.GONE);
                mTvVoice.setVisibility(View.GONE);
                mIvStickerMessage.setVisibility(View.GONE);
                refreshProgress((ImageChatMessage) message);
                return;
            }

            if (ViewItemType.VOICE == viewItemType) {
                mTvVoice.setVisibility(View.VISIBLE);
                // The voice view is stretched to the full screen width on every bind.
                ViewUtil.setWidth(mTvVoice, ScreenUtils.getScreenWidth(W6sKt.getCtxApp()));
                mFlGifMessage.setVisibility(View.GONE);
                mTvTextMessage.setVisibility(View.GONE);
                mIvImageMessage.setVisibility(View.GONE);
                mRlOtherMessage.setVisibility(View.GONE);
                mTvBingConfirm.setVisibility(View.GONE);
                mIvStickerMessage.setVisibility(View.GONE);
                mRlFileProgress.setVisibility(View.GONE);
                mTvInfo.setVisibility(View.GONE);
                return;
            }

            if (ViewItemType.BING_CONFIRM == viewItemType) {
                mTvBingConfirm.setVisibility(View.VISIBLE);
                mTvVoice.setVisibility(View.GONE);
                mFlGifMessage.setVisibility(View.GONE);
                mTvTextMessage.setVisibility(View.GONE);
                mIvImageMessage.setVisibility(View.GONE);
                mRlOtherMessage.setVisibility(View.GONE);
                mIvStickerMessage.setVisibility(View.GONE);
                mRlFileProgress.setVisibility(View.GONE);
                mTvInfo.setVisibility(View.GONE);
                return;
            }

            // MEDIA is the last branch and has no return; files get the progress panel through
            // refreshProgress, and other messages have the panel and mTvInfo hidden.
            if (ViewItemType.MEDIA == viewItemType) {
                mRlOtherMessage.setVisibility(View.VISIBLE);
                mIvImageMessage.setVisibility(View.GONE);
                mTvTextMessage.setVisibility(View.GONE);
                mFlGifMessage.setVisibility(View.GONE);
                mTvBingConfirm.setVisibility(View.GONE);
                mTvVoice.setVisibility(View.GONE);
                mIvStickerMessage.setVisibility(View.GONE);
                if (message instanceof FileTransferChatMessage) {
                    refreshProgress((FileTransferChatMessage) message);
                } else {
                    mRlFileProgress.setVisibility(View.GONE);
                    mTvInfo.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Shows the bar and percentage only while an upload is in flight or a download is running;
         * the panel and mTvInfo themselves are always made visible.
         */
        public void refreshProgress(ImageChatMessage message) {
            mRlFileProgress.setVisibility(View.VISIBLE);
            mTvInfo.setVisibility(View.VISIBLE);

            // && binds tighter than ||, so the test reads (SENDING and chat Sending) or
            // DOWNLOADING. For example a DOWNLOADING image at progress 42 shows the bar at 42 and
            // the text 42%, while a SENDING image whose chat status is no longer Sending hides
            // both.
            if (message.fileStatus.equals(FileStatus.SENDING) && message.chatStatus.equals(ChatStatus.Sending) ||
                    message.fileStatus.equals(FileStatus.DOWNLOADING)) {
                mPbProgress.setVisibility(View.VISIBLE);
                mTvProgress.setVisibility(View.VISIBLE);

                mPbProgress.setProgress(message.progress);
                mTvProgress.setText(message.progress + "%");
            } else {
                mPbProgress.setVisibility(View.GONE);
                mTvProgress.setVisibility(View.GONE);
            }
        }

        /**
         * Same rule as the image overload, applied to a FileTransferChatMessage's own status and
         * progress fields.
         */
        public void refreshProgress(FileTransferChatMessage message) {
            mRlFileProgress.setVisibility(View.VISIBLE);
            mTvInfo.setVisibility(View.VISIBLE);

            if (message.fileStatus.equals(FileStatus.SENDING) && message.chatStatus.equals(ChatStatus.Sending) ||
                    message.fileStatus.equals(FileStatus.DOWNLOADING)) {
                mPbProgress.setVisibility(View.VISIBLE);
                mTvProgress.setVisibility(View.VISIBLE);

                mPbProgress.setProgress(message.progress);
                mTvProgress.setText(message.progress + "%");
            } else {
                mPbProgress.setVisibility(View.GONE);
                mTvProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Chooses which content area refreshUI shows for a row.
     */
    private enum ViewItemType {
        IMAGE, GIF, TEXT, MEDIA, VOICE, BING_CONFIRM, STICKER
    };

    /**
     * Receives the holder's real position when any of the four long-press views of a row is held.
     */
    public interface OnHandleClickListener {
        void onLongClick(int position);
    }

}

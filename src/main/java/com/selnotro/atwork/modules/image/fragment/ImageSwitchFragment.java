/*
 * Shows a list of chat messages as a swipeable full-screen viewer: images, GIFs, stickers, image
 * files and micro videos, all read from the static list on ImageSwitchInChatActivity. initData
 * reads the start index and session from the arguments, builds the adapter and attaches a page
 * listener. The adapter creates one view per message type and stores it by position in a
 * SparseArray, which the gesture, download and display code all look up by position. Selecting a
 * page loads or downloads that page's content, and download listeners later write results back
 * into the view kept for that position. Full-image download progress, the active video player and
 * its seek and pause state are fields shared across pages, and a long press or the more button
 * opens an action menu.
 */
package com.selnotro.atwork.modules.image.fragment;

import com.selnotro.atwork.infrastructure.utils.rom.RomUtil;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.velbevan.cache.BitmapCache;
import com.velbevan.db.service.daoService.FileDaoService;
import com.velbevan.qrcode.util.QrCodeUtils;
import com.velbevan.threadGear.AsyncTaskThreadPool;
import com.velbevan.threadGear.ImageThreadPoolExecutor;
import com.velbevan.workplus.module.docs_center.activity.DocOpsActivity;
import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.textrecognize.api.ICharacterRecognizeApi;
import com.velbevan.workplus.ui.component.AtworkToast;
import com.velbevan.workplus.ui.component.dialogFragment.CommonPopSelectData;
import com.velbevan.workplus.ui.component.dialogFragment.W6sSelectDialogFragment;
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper;
import com.velbevan.workplus.ui.component.skin.SkinW6sSelectDialogFragment;
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil;
import com.selnotro.atwork.api.sdk.net.model.DownloadFileParamsMaker;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.event.UndoEventMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.atwork.infrastructure.utils.ArrayUtil;
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils;
import com.selnotro.atwork.infrastructure.utils.BitmapUtil;
import com.selnotro.atwork.infrastructure.utils.CommonUtil;
import com.selnotro.atwork.infrastructure.utils.FileUtil;
import com.selnotro.atwork.infrastructure.utils.ImageShowHelper;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.atwork.infrastructure.utils.Logger;
import com.selnotro.atwork.infrastructure.utils.MicroVideoHelper;
import com.selnotro.atwork.infrastructure.utils.SaveImageGallery;
import com.selnotro.atwork.infrastructure.utils.ScreenUtils;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.infrastructure.utils.TimeUtil;
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptCacheDisk;
import com.selnotro.atwork.infrastructure.utils.file.FileStreamHelper;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.modules.chat.component.MoviePlayerView;
import com.selnotro.atwork.modules.chat.dao.BingDaoService;
import com.selnotro.atwork.modules.chat.dao.ChatDaoService;
import com.selnotro.atwork.modules.chat.service.FileDownloadNotifyService;
import com.selnotro.atwork.modules.chat.util.ChatDetailExposeBroadcastSender;
import com.selnotro.atwork.modules.chat.util.MultipartMsgHelper;
import com.selnotro.atwork.modules.downLoad.component.MoviePlayerHolder;
import com.selnotro.atwork.modules.file.adapter.EnlargedImageAdapter;
import com.selnotro.atwork.modules.file.component.ItemLargeDetailViewPager;
import com.selnotro.atwork.modules.group.activity.TransferMessageActivity;
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction;
import com.selnotro.atwork.modules.group.module.TransferMessageMode;
import com.selnotro.atwork.modules.image.SaveImageGalleryToast;
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity;
import com.selnotro.atwork.modules.image.component.GestureDetector;
import com.selnotro.atwork.modules.image.component.ItemEnlargeImageView;
import com.selnotro.atwork.modules.image.component.ScaleGestureDetector;
import com.selnotro.atwork.modules.qrcode.service.QrcodeManager;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.FileHelper;
import com.selnotro.atwork.utils.GifChatHelper;
import com.selnotro.atwork.utils.ImageCacheHelper;
import com.selnotro.atwork.utils.ImageChatHelper;
import com.selnotro.watermark.WaterMark;
import com.selnotro.watermark.WaterMarkSourceContext;
import com.selnotro.watermark.WaterMarkSourceContextKt;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.w6s.W6sKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ImageSwitchFragment extends BackHandledFragment {

    private static final String TGA = ImageSwitchFragment.class.getSimpleName();

    private final boolean HAS_SET_GIF = true;
    private ItemLargeDetailViewPager mViewPager;
    private ImagePagerAdapter mImagePagerAdapter;
    private TextView mTvCounter;
    private ProgressDialogHelper mProgressDialogHelper;
    private W6sSelectDialogFragment mW6sSelectDialogFragment;
    /**
     * Set when a pinch starts and cleared one second after it ends. While it is true, the tap,
     * scroll and long-press detector gets no events and the pager is not fed touches, so lifting
     * the fingers after a pinch neither swipes nor taps.
     */
    boolean mOnScale = false;
    /**
     * True while the user drags the pager. Touches then reach neither gesture detector, so a swipe
     * is not also read as a pan or a pinch.
     */
    private boolean mOnPagerScroll = false;
    private List<ChatPostMessage> mChatMessagesList;
    /**
     * Start index from the arguments. It stays fixed, and instantiateGif and instantiateImage use
     * it so that only the page opened first downloads its original as soon as it is built.
     */
    private int mCurrentPos = 0;
    /**
     * Follows the page reported by onPageSelected. Text recognition uses it to pick its message
     * instead of asking the pager.
     */
    private int currentPos = 0;
    private Session mSession;

    /**
     * Denominator of the "n/total" counter. It is taken once from the list size in initData.
     */
    private int mTotal;
    /**
     * Labels for the action dialog, rebuilt on every popup. setPopDialogClickEvent matches the
     * chosen label against the same string resources, so the two places must use the same
     * resources.
     */
    private ArrayList<String> mLongClickList = new ArrayList<>();
    /**
     * Last video thumbnail decoded by instantiateMicroVideo. It is overwritten for each video
     * page.
     */
    private Bitmap mBitmap;
    private boolean mPaused;
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;

    private ImageView mIvMoreBtn;

    private View mWatermarkView;
    /**
     * Watermark text colour with its alpha set to 20 out of 255, about 8% opacity, so the
     * watermark stays faint over images.
     */
    private int mWatermarkTextColor;

    private RelativeLayout mRlDownloadFullImg;
    private TextView mTvDownloadFullImg;
    private TextView mTvFullDownloadProgress;
    private ImageView mIvFullDownloadCancel;
    /**
     * From the DATA_HIDE_INDEX_POS_UI argument. When true, the counter is set INVISIBLE, so it
     * keeps its layout space but is not drawn.
     */
    private boolean mNeedHideIndexPosUI = false;
    /**
     * Id from the DATA_BING_ID argument. When it is not empty, saving an image message triggers a
     * room query through BingManager instead of a file status update.
     */
    private String mBingId;

    // 视频播放相关 layout
    private RelativeLayout mRlVideoPlayLayout;
    private ImageView mIvClosePageBtn;
    private ImageView mIvVideoPauseBtn;
    private ImageView mCurrentPauseImageView;
    private SeekBar mSeekVideoPlay;
    private TextView mTvVideoTotalTime;
    private TextView mTvVideoPlayTime;
    private MoviePlayerView mCurrentPlayerView;
    /**
     * Saved playback position. It is restored in onStart and by the pause button, and it is
     * updated by the progress loop and the seek bar. A page change or the end of playback resets
     * it to 0.
     */
    private int mCurrentSeekPos = 0;
    /**
     * Video duration from the player's prepare callback, also used as the seek bar's secondary
     * progress.
     */
    private int mMaxProgress = 0;
    /**
     * True when the user paused the video or onStop paused it. onResume reads it to keep the video
     * paused instead of restarting it.
     */
    private boolean mIsPause = false;


    /**
     * In-flight full-image downloads, keyed by deliveryId, with the last percent as value. A key
     * being present means a download is running: the button then acts as cancel, onPageSelected
     * shows progress, and onDestroy cancels every key still present.
     */
    private Map<String, Integer> mFullDownloadProgressMap = new ConcurrentHashMap<>();

    /**
     * Created with the no-argument constructor, so it runs posts on the looper of the thread that
     * builds the fragment. It only drives the progress loop below.
     */
    private Handler mUpdateProgressHandler = new Handler();
    /**
     * Progress loop: while the player is playing, it copies the current position into the seek bar
     * and time label and posts itself again after 1000 ms. Once the player stops playing, or is
     * cleared to null, no repost happens and the loop ends until someone posts it again.
     */
    private Runnable mUpdateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCurrentPlayerView == null) { return; }

            if (mCurrentPlayerView.isPlaying()) {
                mCurrentSeekPos = mCurrentPlayerView.getCurrentSeekPos();
                mSeekVideoPlay.setProgress(mCurrentSeekPos);
                mTvVideoPlayTime.setText(TimeUtil.generateTime(mCurrentSeekPos));
                mUpdateProgressHandler.postDelayed(mUpdateProgressRunnable, 1000);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_switcher, container, false);
    }


    /**
     * The pager and adapter must exist before registerListener, because its click handlers read
     * the message on the current page.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerReceiver();
        initData();
        registerListener();
    }

    @Override
    protected void findViews(View view) {
        mViewPager = view.findViewById(R.id.image_switcher_view_paper);
        mWatermarkView = view.findViewById(R.id.watermark_bg);
        // The resource colour is made almost transparent with an alpha of 20/255, and the result
        // is applied in handleWatermark.
        mWatermarkTextColor = ColorUtils.setAlphaComponent(ContextCompat.getColor(getActivity(), R.color.watermark_text_color), 20);
        mTvCounter = view.findViewById(R.id.counter);
        mRlDownloadFullImg = view.findViewById(R.id.rl_full_download);
        mTvDownloadFullImg = view.findViewById(R.id.tv_full_download);
        mTvFullDownloadProgress = view.findViewById(R.id.tv_full_progress);
        mIvFullDownloadCancel = view.findViewById(R.id.iv_cancel_full_download);

        // The video controls are looked up inside the controller area, so showing or hiding that
        // single layout toggles all of them together.
        mRlVideoPlayLayout = view.findViewById(R.id.rl_micro_video_controller_area);
        mIvClosePageBtn = mRlVideoPlayLayout.findViewById(R.id.iv_close_page);
        mIvMoreBtn = mRlVideoPlayLayout.findViewById(R.id.iv_more);
        mIvVideoPauseBtn = mRlVideoPlayLayout.findViewById(R.id.iv_pause_video);
        mTvVideoPlayTime = mRlVideoPlayLayout.findViewById(R.id.tv_video_play_time);
        mSeekVideoPlay = mRlVideoPlayLayout.findViewById(R.id.seek_video);
        mTvVideoTotalTime = mRlVideoPlayLayout.findViewById(R.id.tv_video_total_time);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    /**
     * Callback from the adapter, fired at most once: when the micro-video page that is current at
     * build time has its view instantiated. It lets a video that is opened directly start loading
     * without waiting for a page-select event.
     */
    public interface InstantiateItemListener {
        void onInstantiateItemFinish(int position);
    }

    /**
     * On every start the watermark is reapplied and a saved seek position is restored on the
     * existing player. The button shows the play icon because the video is not running at this
     * point.
     */
    @Override
    public void onStart() {
        super.onStart();
        handleWatermark();
        this.getCurrentItem();

        if (mCurrentSeekPos != 0 && mCurrentPlayerView != null) {
            mCurrentPlayerView.seekTo(mCurrentSeekPos);
        }

        mIvVideoPauseBtn.setBackgroundResource(R.mipmap.icon_play_video_white);
    }

    /**
     * Marks the pause as a paused state so that onResume keeps the video stopped after the app
     * returns.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (mCurrentPlayerView != null && mCurrentPlayerView.isPlaying()) {
            mIsPause = true;
            mCurrentPlayerView.pause();
        }
    }


    /**
     * Each deliveryId still in the progress map is broken off. The map entries are removed later
     * by each download's own failure callback, not here.
     */
    private void cancelAllFullDownload() {
        MediaCenterNetManager mediaCenterNetManager = new MediaCenterNetManager(W6sKt.getCtxApp());
        for (String delivery : mFullDownloadProgressMap.keySet()) {
            mediaCenterNetManager.brokenDownloadingOrUploading(delivery);
        }
    }

    private void registerListener() {
        mRlDownloadFullImg.setOnClickListener(v -> {
            // Taps within 300 ms of the last one are ignored, so a double tap cannot start and
            // then cancel a download.
            if (CommonUtil.isFastTrigger(300)) return;

            // The cast relies on refreshFloatUI, which makes this button visible only on
            // ImageChatMessage pages.
            ImageChatMessage msg = (ImageChatMessage) getMessageSafelyOrNull(getCurrentItem());

            // The button toggles: a tap while this message's download is in the map cancels it
            // instead of starting a second download.
            if (mFullDownloadProgressMap.containsKey(msg.deliveryId)) {
                MediaCenterNetManager mediaCenterNetManager = new MediaCenterNetManager(getActivity());
                mediaCenterNetManager.brokenDownloadingOrUploading(msg.deliveryId);

            } else {
                downloadFullImg(getCurrentItem(), msg);
            }
        });

        mIvClosePageBtn.setOnClickListener(v -> {
            finish();
        });

        mIvMoreBtn.setOnClickListener(v -> {
            popUp();
        });

        // Play and pause toggle. If nothing is playing, it resumes at the saved seek position. If
        // the video is playing and mIsPause is false, it pauses and stops the progress loop. If
        // mIsPause is already true, it only resumes. Each resume restarts the loop with a delay of
        // 0.
        mIvVideoPauseBtn.setOnClickListener(v -> {
            if (mCurrentPlayerView == null) { return; }

            // The overlay play icon is hidden whichever way the toggle goes, so it never shows
            // together with the control-bar button.
            if (mCurrentPauseImageView != null) {
                mCurrentPauseImageView.setVisibility(View.GONE);
            }

            if (!mCurrentPlayerView.isPlaying()) {
                mIsPause = false;
                mCurrentPlayerView.resume();
                mCurrentPlayerView.seekTo(mCurrentSeekPos);
                mIvVideoPauseBtn.setBackgroundResource(R.mipmap.icon_pause_video_white);

                mUpdateProgressHandler.postDelayed(mUpdateProgressRunnable, 0);
            } else {
                if (!mIsPause) {
                    mIsPause = !mIsPause;
                    mCurrentPlayerView.pause();

                    mUpdateProgressHandler.removeCallbacks(mUpdateProgressRunnable);
                    mIvVideoPauseBtn.setBackgroundResource(R.mipmap.icon_play_video_white);
                } else {
                    mIsPause = !mIsPause;
                    mIvVideoPauseBtn.setBackgroundResource(R.mipmap.icon_pause_video_white);
                    mCurrentPlayerView.resume();

                    mUpdateProgressHandler.postDelayed(mUpdateProgressRunnable, 0);
                }
            }
        });
    }

    /**
     * The undo dialog is shown only when the recalled message is the one on screen. The size check
     * keeps an index past the end of the list from reaching the deliveryId lookup.
     */
    @Override
    public void onUndoMsgReceive(UndoEventMessage message) {
        int current = getCurrentItem();
        if (null != message && current < mChatMessagesList.size() && message.isMsgUndo(getMessageSafelyOrNull(current).deliveryId)) {
            showUndoDialog(getActivity(), message);
        }
    }

    /**
     * Pauses without setting mIsPause, so onResume plays again unless the user had paused the
     * video before leaving.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mCurrentPlayerView == null) { return; }

        if (mCurrentPauseImageView != null) {
            mCurrentPauseImageView.setVisibility(View.GONE);
        }
        mCurrentPlayerView.pause();
        mUpdateProgressHandler.removeCallbacks(mUpdateProgressRunnable);
        mIvVideoPauseBtn.setBackgroundResource(R.mipmap.icon_play_video_white);
    }

    /**
     * The player is always resumed first and then paused again when mIsPause is set. This keeps a
     * pause the user chose, and otherwise restarts the progress loop.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mCurrentPlayerView == null) { return; }

        if (mCurrentPauseImageView != null) {
            mCurrentPauseImageView.setVisibility(View.GONE);
        }
        mCurrentPlayerView.resume();

        if (mIsPause) {
            mCurrentPlayerView.pause();

            mUpdateProgressHandler.removeCallbacks(mUpdateProgressRunnable);
            mIvVideoPauseBtn.setBackgroundResource(R.mipmap.icon_play_video_white);
        } else {
            mUpdateProgressHandler.postDelayed(mUpdateProgressRunnable, 0);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();

    }


    /**
     * Stops the progress loop and breaks off every full-image download still in the map, so no
     * callback is left to update this fragment's views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mUpdateProgressHandler.removeCallbacks(mUpdateProgressRunnable);

        cancelAllFullDownload();
    }


    /**
     * After a rotation, the video thumbnail and player are resized to the new screen width.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        refreshCurrentPlayVideoViewSize();
    }




    /**
     * Does nothing without a session. Otherwise it builds a watermark context from the session,
     * marked as a chat-file context, and draws visible text in the faint colour from findViews.
     */
    private void handleWatermark() {
        if (null == mSession) {
            return;
        }

        WaterMarkSourceContext waterMarkSourceContext = WaterMarkSourceContextKt.toWaterMarkSourceContext(mSession);
        waterMarkSourceContext.setChatFileContext(true);

        WaterMark.setWaterMark(mWatermarkView, null, waterMarkSourceContext, textDrawWaterMarkBuilder -> textDrawWaterMarkBuilder.withVisible(true)
                .withTextColor(mWatermarkTextColor));
    }

    /**
     * Image and file messages first decode a QR code in the background and then open the menu.
     * Videos open the menu at once with no QR entry. Any other message type, stickers included,
     * gets no menu.
     */
    private void popUp() {
        ChatPostMessage chatPostMessage = getMessageSafelyOrNull(getCurrentItem());
        if (chatPostMessage instanceof ImageChatMessage || chatPostMessage instanceof FileTransferChatMessage) {
            handleQrCodeResult(chatPostMessage);

        } else if (chatPostMessage instanceof MicroVideoChatMessage) {
            popMessageSelectDialog(null, chatPostMessage);
        }
    }

    /**
     * The QR decode runs on AsyncTask's thread pool. onPostExecute drops the result if the
     * fragment is no longer attached, because building the dialog needs resources and the child
     * fragment manager.
     */
    @SuppressLint("StaticFieldLeak")
    private void handleQrCodeResult(ChatPostMessage chatPostMessage) {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                return getQrCodeResult(chatPostMessage);
            }

            @Override
            protected void onPostExecute(String qrCodeResult) {
                if (!isAdded()) {
                    return;
                }

                popMessageSelectDialog(qrCodeResult, chatPostMessage);

            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Looks for the original bitmap in the memory cache under deliveryId plus "-original", then
     * falls back to the original bytes on disk. Returns the decoded QR text, or null when no
     * bitmap can be found.
     */
    @Nullable
    private String getQrCodeResult(ChatPostMessage messageDownload) {
        String key = messageDownload.deliveryId + "-original";

        Bitmap bitmapOriginal = BitmapCache.getBitmapCache().getBitmapFromMemCache(key);

        if (bitmapOriginal == null) {
            byte[] content = ImageShowHelper.getOriginalImage(mActivity, messageDownload.deliveryId);
            // No bytes from disk (none or empty) means no original is stored. The result is then null
            // and no QR entry is offered.
            if (content != null && content.length != 0) {
                bitmapOriginal = BitmapUtil.Bytes2Bitmap(content);
            }
        }
        if (bitmapOriginal != null) {

            String qrCodeResult = QrCodeUtils.INSTANCE.parseCodeOneResult(mActivity, bitmapOriginal);
            return qrCodeResult;
        }
        return null;
    }

    /**
     * Builds the menu in a fixed order: QR recognition (only if a code was decoded), text
     * recognition (only for images and files), forward, save to phone, and save to the document
     * centre. No dialog is shown when the list ends up empty.
     */
    private void popMessageSelectDialog(String qrCodeResult, ChatPostMessage chatPostMessage) {
        mLongClickList.clear();

        if (qrCodeResult != null) {
            mLongClickList.add(getResources().getString(R.string.qrcode_recognition));
        }

        if (chatPostMessage instanceof ImageChatMessage || chatPostMessage instanceof FileTransferChatMessage) {
            mLongClickList.add(getResources().getString(R.string.text_recognition));
        }

        if (needTransfer(chatPostMessage)) {
            mLongClickList.add(getResources().getString(R.string.forwarding_item));
        }


        if (needDownload(chatPostMessage)) {
            mLongClickList.add(getResources().getString(R.string.save_to_mobile));
        }


        if (needDocs(chatPostMessage)) {
            // Save-to-document-centre is left out for federation sessions. A null session counts
            // as non-federation, so the entry is offered.
            if (null == mSession || !mSession.isFederationType()) {
                mLongClickList.add(getResources().getString(R.string.save_to_doc_center));
            }
        }

        if (!ListUtil.isEmpty(mLongClickList)) {
            mW6sSelectDialogFragment = new SkinW6sSelectDialogFragment();
            mW6sSelectDialogFragment.setData(new CommonPopSelectData(mLongClickList, null)).
                    setOnClickItemListener((index, text) -> {

                        // An empty label cannot match any action, so the click is ignored.
                        if (TextUtils.isEmpty(text)) {
                            return;
                        }
                        setPopDialogClickEvent(qrCodeResult, chatPostMessage, text);
                    }).show(getChildFragmentManager(), "VIEW_IMAGE_DIALOG");
        }
    }

    /**
     * An expired file message cannot be forwarded. Every other message follows the domain's
     * chat-file forwarding setting.
     */
    private boolean needTransfer(ChatPostMessage chatPostMessage) {
        if (chatPostMessage instanceof FileTransferChatMessage) {
            FileTransferChatMessage fileTransferChatMessage = (FileTransferChatMessage) chatPostMessage;
            if (TimeUtil.isOverdueDate(TimeUtil.getCurrentTimeInMillis(), fileTransferChatMessage.expiredTime)) {
                return false;
            }
        }

        return DomainSettingsManager.getInstance().handleChatFileTransferEnabled();
    }

    /**
     * The message argument is not used; the entry depends only on the domain setting.
     */
    private boolean needDocs(ChatPostMessage chatPostMessage) {
        return DomainSettingsManager.getInstance().needSaveToDocCenter();
    }

    /**
     * Saving requires the domain's download setting and an unexpired file. If the config lets
     * images be saved despite encryption, saving is allowed; otherwise it is allowed only when
     * disk encryption is off. The same checks apply to videos.
     */
    private boolean needDownload(ChatPostMessage chatPostMessage) {
        if (!DomainSettingsManager.getInstance().handleChatFileDownloadEnabled()) {
            return false;
        }

        if (chatPostMessage instanceof FileTransferChatMessage) {
            FileTransferChatMessage fileTransferChatMessage = (FileTransferChatMessage) chatPostMessage;
            if (TimeUtil.isOverdueDate(TimeUtil.getCurrentTimeInMillis(), fileTransferChatMessage.expiredTime)) {
                return false;
            }
        }

        if (AtworkConfig.ENCRYPT_CONFIG.isImageSaveIgnoringEncrypt()) {
            return true;
        }

        return !AtworkConfig.OPEN_DISK_ENCRYPTION;
    }

    /**
     * Dispatches on the label text, comparing it with the same string resources used to build the
     * menu. The fragment must still be attached for getResources to work.
     */
    private void setPopDialogClickEvent(String qrCodeResult, ChatPostMessage chatPostMessage, String text) {
        if (!isAdded()) {
            return;
        }

        if (getResources().getString(R.string.forwarding_item).equals(text)) {
            transferMsg(chatPostMessage);
        } else if (getResources().getString(R.string.save_to_mobile).equals(text)) {
            if (chatPostMessage instanceof ImageChatMessage || chatPostMessage instanceof FileTransferChatMessage) {
                handleSaveImg(chatPostMessage);

            } else if (chatPostMessage instanceof MicroVideoChatMessage) {
                handleSaveVideo(chatPostMessage);
            }
        } else if (getResources().getString(R.string.qrcode_recognition).equals(text)) {
            handleQrCode(qrCodeResult);

        } else if (getString(R.string.save_to_doc_center).equals(text)) {
            handleSaveToDoc(chatPostMessage);

        } else if (getResources().getString(R.string.text_recognition).equals(text)) {
            // Uses currentPos from onPageSelected rather than the pager's current item. The cached
            // image path goes through getOriginalFilePathAndCheck so that the recognizer gets a
            // readable file path.
            ChatPostMessage current = mChatMessagesList.get(currentPos);
            String path = ImageShowHelper.getChatMsgImgPath(mActivity, current);
            String filePath = EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(path, false);

            // If no recognizer instance is available, the click does nothing.
            ICharacterRecognizeApi iCharacterRecognizeApi = ICharacterRecognizeApi.getInstance();
            if (iCharacterRecognizeApi != null) {
                // the device's own engine on a Huawei ROM, else the server's recognition
                if (RomUtil.CHANNEL_HUAWEI.equals(RomUtil.getRomChannel())) {
                    iCharacterRecognizeApi.startRecognizeByHms(mActivity, filePath, requireActivity().getSupportFragmentManager());
                } else {
                    iCharacterRecognizeApi.startRecognizeByInterface(mActivity, filePath, requireActivity().getSupportFragmentManager());
                }
            }

        }
    }

    /**
     * Wraps the one message in a list and opens the transfer screen in FORWARD mode. The intent is
     * built with the application context.
     */
    private void transferMsg(ChatPostMessage chatPostMessage) {
        List<ChatPostMessage> chatPostMessages = new ArrayList<>();
        chatPostMessages.add(chatPostMessage);

        TransferMessageControlAction transferAction = new TransferMessageControlAction();
        transferAction.setSendMessageList(chatPostMessages);
        transferAction.setSendMode(TransferMessageMode.FORWARD);

        Intent intent = TransferMessageActivity.Companion.getIntent(W6sKt.getCtxApp(), transferAction);
        startActivity(intent);
    }

    /**
     * Opens the document operations screen for this message with the mode argument 1.
     */
    private void handleSaveToDoc(ChatPostMessage chatPostMessage) {
        DocOpsActivity.Companion.startActivity(mActivity, chatPostMessage, 1);
    }

    /**
     * A null result does nothing. Otherwise a loading dialog is shown for a fixed 1000 ms before
     * the decoded text is handed to QrcodeManager.
     */
    private void handleQrCode(String qrCodeResult) {

        if (qrCodeResult != null) {

            ProgressDialogHelper progressDialogHelper = new ProgressDialogHelper(mActivity);
            progressDialogHelper.show(mActivity.getResources().getString(R.string.loading));
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                progressDialogHelper.dismiss();
                realHandleQrcodeResult(qrCodeResult);
            }, 1000);
        }
    }


    private void realHandleQrcodeResult(String qrCodeResult) {
        QrcodeManager.getInstance().handleSelfProtocol(mActivity, qrCodeResult);
    }


    /**
     * The existence check runs on the main thread before any dialog, so a missing file only shows
     * the failure toast. The copy into the gallery runs on the app's AsyncTask pool. A recent-file
     * record is written only when both the saved path and the mediaId are non-empty.
     */
    @SuppressLint("StaticFieldLeak")
    private void handleSaveVideo(ChatPostMessage chatPostMessage) {
        String path = getPathSaved(chatPostMessage);

        if (!FileUtil.isExist(path)) {
            AtworkToast.showResToast(R.string.save_micro_video_to_mobile_fail);
            return;
        }

        mProgressDialogHelper.show();
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... voids) {
                String savedPath = MicroVideoHelper.saveVideoToGalleryAndGetPath(getActivity(), null, path);
                String mediaId = "";
                if (chatPostMessage instanceof MicroVideoChatMessage) {
                    mediaId = ((MicroVideoChatMessage) chatPostMessage).mediaId;
                }
                if (!StringUtils.isEmpty(savedPath) && !TextUtils.isEmpty(mediaId)) {
                    FileDaoService.getInstance().insertRecentFile(savedPath, mediaId);
                }
                return !StringUtils.isEmpty(savedPath);
            }

            @Override
            protected void onPostExecute(Boolean saved) {
                mProgressDialogHelper.dismiss();
                if (saved) {
                    if (chatPostMessage instanceof FileTransferChatMessage) {
                        FileDownloadNotifyService.handleFileDownloadSuccessfullyNotify((FileTransferChatMessage) chatPostMessage);
                    }

                    // The toast shows the gallery folder from APP_FOLDER onward. For a gallery dir
                    // "/a/b/F/g" with APP_FOLDER "F", the index is 5 and the toast shows "F/g".
                    int index = AtWorkDirUtils.getInstance().getGalleryDir(LoginUserInfo.getInstance().getLoginUserUserName(mActivity))
                            .indexOf(AtworkConfig.APP_FOLDER);
                    AtworkToast.showResToast(R.string.save_micro_video_to_mobile_success, AtWorkDirUtils.getInstance().getGalleryDir(LoginUserInfo.getInstance().getLoginUserUserName(mActivity)).substring(index));
                    updateStatus(chatPostMessage);
                } else {
                    AtworkToast.showResToast(R.string.save_micro_video_to_mobile_fail);
                }
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance());
    }

    /**
     * Chooses the file to save: an existing full image, an existing file-transfer path, or the
     * existing video path. Otherwise it uses the original path for the mediaId, falling back to
     * the path for the deliveryId when that file is missing. The returned path may still not
     * exist, so callers check.
     */
    private String getPathSaved(ChatPostMessage chatPostMessage) {
        String mediaId = "";
        String path;
        if (chatPostMessage instanceof ImageChatMessage) {
            ImageChatMessage imageChatMessage = (ImageChatMessage) chatPostMessage;
            if (imageChatMessage.isFullImgExist()) {
                return imageChatMessage.fullImgPath;
            }
            mediaId = imageChatMessage.mediaId;
        } else if (chatPostMessage instanceof FileTransferChatMessage) {
            FileTransferChatMessage fileTransferChatMessage = (FileTransferChatMessage) chatPostMessage;
            if (FileUtil.isExist(fileTransferChatMessage.filePath)) {
                return fileTransferChatMessage.filePath;
            }
            mediaId = fileTransferChatMessage.mediaId;
        } else if (chatPostMessage instanceof MicroVideoChatMessage) {
            MicroVideoChatMessage microVideo = (MicroVideoChatMessage) chatPostMessage;
            path = FileHelper.getMicroExistVideoFilePath(W6sKt.getCtxApp(), microVideo);
            return path;
        }
        String saveImagePath = ImageShowHelper.getOriginalPath(getActivity(), mediaId);
        if (!FileUtil.isExist(saveImagePath)) {
            saveImagePath = ImageShowHelper.getOriginalPath(getActivity(), chatPostMessage.deliveryId);
        }
        return saveImagePath;
    }

    /**
     * Runs entirely on AsyncTask's thread pool. The progress dialog is posted to the main looper
     * only after the source file is confirmed to exist, and onPostExecute dismisses it; when the
     * file is missing, dismiss is called without a show.
     */
    @SuppressLint("StaticFieldLeak")
    private void handleSaveImg(ChatPostMessage chatPostMessage) {
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... voids) {

                Boolean isGif = null;
                String mediaId = "";
                if (chatPostMessage instanceof ImageChatMessage) {
                    ImageChatMessage imageChatMessage = (ImageChatMessage) chatPostMessage;
                    isGif = imageChatMessage.isGif;
                    mediaId = imageChatMessage.mediaId;

                } else if (chatPostMessage instanceof FileTransferChatMessage) {
                    FileTransferChatMessage fileTransferChatMessage = (FileTransferChatMessage) chatPostMessage;
                    isGif = fileTransferChatMessage.isGifType();
                    mediaId = fileTransferChatMessage.mediaId;
                }

                String originPath = getPathSaved(chatPostMessage);

                // isGif stays null only when the message is neither an image nor a file message;
                // the type is then sniffed from the file itself.
                if (null == isGif) {
                    isGif = GifChatHelper.isGif(originPath);
                }

                if (!FileUtil.isExist(originPath)) {
                    return false;
                }

                new Handler(Looper.getMainLooper()).post(() -> mProgressDialogHelper.show());
                // The path goes through getOriginalFilePathAndCheck before the gallery copy, so
                // the copy is made from the readable version of a cached file.
                String originalFilePath = EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(originPath, false);
                String path = SaveImageGallery.saveImageToGalleryAndGetPath(getActivity(), null, originalFilePath, isGif, false);
                if (!StringUtils.isEmpty(path) && !TextUtils.isEmpty(mediaId)) {
                    FileDaoService.getInstance().insertRecentFile(path, mediaId);
                }
                return !StringUtils.isEmpty(path);
            }

            @Override
            protected void onPostExecute(Boolean saved) {
                mProgressDialogHelper.dismiss();
                SaveImageGalleryToast.saveImageGalleryToast(mActivity, saved);

                if (saved) {
                    if (chatPostMessage instanceof FileTransferChatMessage) {
                        FileDownloadNotifyService.handleFileDownloadSuccessfullyNotify((FileTransferChatMessage) chatPostMessage);
                    }
                    updateStatus(chatPostMessage);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Image messages opened with a bing id trigger a room query. File messages are marked
     * downloaded. Returns whether either update was started.
     */
    private boolean updateStatus(ChatPostMessage chatPostMessage) {
        if (!(StringUtils.isEmpty(mBingId)) && chatPostMessage instanceof ImageChatMessage) {
            updateBingMsgStatus((ImageChatMessage) chatPostMessage);
            return true;
        } else if (chatPostMessage instanceof FileTransferChatMessage) {
            updateFileMsgStatus((FileTransferChatMessage) chatPostMessage);
            return true;

        }
        return false;
    }

    /**
     * 更新文件消息状态
     *
     * @param message
     */
    private void updateFileMsgStatus(FileTransferChatMessage message) {
        message.fileStatus = FileStatus.DOWNLOADED;
        updateFileStatusData(message);
        ChatDetailExposeBroadcastSender.refreshMessageListViewUI();
    }

    /**
     * Only asks BingManager to query the room for mBingId. The callback ignores the result.
     */
    private void updateBingMsgStatus(ImageChatMessage chatPostMessage) {
        BingManager.getInstance().queryBingRoom(getActivity(), mBingId, bingRoom -> {});
    }


    /**
     * The message list is the static field on ImageSwitchInChatActivity, so that list must be
     * filled before this fragment is created. Arguments supply the start index under
     * "image_count", the session, the bing id and the flag that hides the counter.
     */
    private void initData() {
        mProgressDialogHelper = new ProgressDialogHelper(getActivity());

        mChatMessagesList = ImageSwitchInChatActivity.sImageChatMessageList;

        if (getArguments() != null) {
            mTotal = mChatMessagesList.size();
            mCurrentPos = getArguments().getInt("image_count");
            currentPos = mCurrentPos;
            mSession = getArguments().getParcelable("session");
            mBingId = getArguments().getString("DATA_BING_ID");
            mNeedHideIndexPosUI = getArguments().getBoolean("DATA_HIDE_INDEX_POS_UI");
        }

        handleInitAdapter();

        // Keeps one page on each side alive, so the adapter's views array holds at most three
        // entries. A lookup for any other position returns null.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setOnPageChangeListener(new ItemLargeDetailViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mOnPagerScroll = true;
            }

            @Override
            public void onPageSelected(final int position, final int viewIndex) {
                // Stops the previous page's video, restores or refreshes the floating download UI,
                // and then loads content by message type. GIFs decode or download, full images are
                // shown, other images download only when missing, and videos load into their view.
                currentPos = position;
                ChatPostMessage chatPostMessage = getMessageSafelyOrNull(position);

                // Any video left over from the previous page is released before the new page is
                // handled, so two players never run at once.
                resetVideoView();

                // A full-image download still running for this message restores the progress UI
                // and its last percent instead of the download button.
                if (mFullDownloadProgressMap.containsKey(chatPostMessage.deliveryId)) {
                    showDownloadProgressUI();
                    int progress = mFullDownloadProgressMap.get(chatPostMessage.deliveryId);
                    mTvFullDownloadProgress.setText(progress + "%");
                } else {
                    refreshFloatUI(position, chatPostMessage);
                }


                if (chatPostMessage instanceof ImageChatMessage) {
                    ImageChatMessage imageChatMessage = (ImageChatMessage) chatPostMessage;

                    if (imageChatMessage.isGif) {
                        loadGif(position, imageChatMessage);

                    } else if (imageChatMessage.isFullImgExist()) {
                        displayImg(imageChatMessage.fullImgPath, position);

                    } else {
                        loadImage(position, imageChatMessage);
                    }
                } else if (chatPostMessage instanceof MicroVideoChatMessage) {
                    // The video view may not be instantiated yet, in which case nothing is loaded.
                    // release takes the pager child index reported by the listener, not the
                    // adapter position.
                    View view = mImagePagerAdapter.views.get(position);
                    if (view == null) {
                        return;
                    }
                    release(viewIndex);

                    MicroVideoChatMessage microVideoChatMessage = (MicroVideoChatMessage) chatPostMessage;
                    loadMicroVideo(microVideoChatMessage, view);
                } else if (chatPostMessage instanceof FileTransferChatMessage) {
                    FileTransferChatMessage fileTransferChatMessage = (FileTransferChatMessage) chatPostMessage;
                    if (fileTransferChatMessage.isGifType()) {
                        loadGif(position, fileTransferChatMessage);
                    } else {
                        loadImage(position, fileTransferChatMessage);
                    }

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 1: dragging, 2: settling
                if (state == 1) {
                    mOnPagerScroll = true;
                } else if (state == 2) {
                    mOnPagerScroll = false;
                } else {
                    mOnPagerScroll = false;
                }
            }
        });
        // Installs the detectors on the pager only after the adapter and page listener exist,
        // because the touch code reads the current page's view.
        setupOnTouchListeners(mViewPager);

        // The start item is set again now that the page listener is attached. handleInitAdapter
        // set it before the listener existed.
        mViewPager.setCurrentItem(mCurrentPos);

        // A start index past the end of the list skips the counter and button refresh.
        if (mCurrentPos >= mChatMessagesList.size()) {
            return;
        }

        refreshFloatUI(mCurrentPos, getMessageSafelyOrNull(mCurrentPos));
    }

    private void handleInitAdapter() {
        initAdapter();
        mViewPager.setCurrentItem(mCurrentPos);
    }

    /**
     * Creates the adapter with the callback that starts loading a micro video when that page is
     * instantiated as the current one, then binds the adapter to the pager.
     */
    private void initAdapter() {
        mImagePagerAdapter = new ImagePagerAdapter(new InstantiateItemListener() {
            @Override
            public void onInstantiateItemFinish(int position) {
                ChatPostMessage chatPostMessage = getMessageSafelyOrNull(position);

                if (chatPostMessage instanceof MicroVideoChatMessage) {
                    View view = mImagePagerAdapter.views.get(position);
                    if (view == null) {
                        return;
                    }
                    MicroVideoChatMessage microVideoChatMessage = (MicroVideoChatMessage) chatPostMessage;
                    loadMicroVideo(microVideoChatMessage, view);
                }
            }
        });
        mViewPager.setAdapter(mImagePagerAdapter); // 设置adapter
    }

    /**
     * The counter is 1-based: position 2 of 10 reads "3/10". The full-image button shows only for
     * image messages that have a full version, whose normal original is already on disk and whose
     * full image is not. Its label carries the full file size.
     */
    private void refreshFloatUI(int position, ChatPostMessage chatPostMessage) {
        if (mNeedHideIndexPosUI) {
            mTvCounter.setVisibility(View.INVISIBLE);
        } else {
            mTvCounter.setVisibility(View.VISIBLE);
        }
        mTvCounter.setText((position + 1) + "/" + mTotal);

        if (chatPostMessage instanceof ImageChatMessage) {
            ImageChatMessage imageChatMessage = (ImageChatMessage) chatPostMessage;
            if (imageChatMessage.hasFullImg()) {
                if (FileUtil.isExist(ImageShowHelper.getOriginalPath(mActivity, imageChatMessage.deliveryId)) && !imageChatMessage.isFullImgExist()) {
                    mTvDownloadFullImg.setText(getStrings(R.string.download_full_img, FileHelper.getFileSizeStr(imageChatMessage.info.size)));
                    mTvDownloadFullImg.setVisibility(View.VISIBLE);
                    mTvFullDownloadProgress.setVisibility(View.GONE);
                    mIvFullDownloadCancel.setVisibility(View.GONE);
                    mRlDownloadFullImg.setVisibility(View.VISIBLE);
                } else {
                    mRlDownloadFullImg.setVisibility(View.GONE);
                }
            } else {
                mRlDownloadFullImg.setVisibility(View.GONE);
            }

        } else {
            mRlDownloadFullImg.setVisibility(View.GONE);
        }
    }


    /**
     * Switches the bar to progress mode starting from "0%". onPageSelected overwrites the text
     * right after this with the stored percent.
     */
    private void showDownloadProgressUI() {
        mTvFullDownloadProgress.setText("0%");
        mRlDownloadFullImg.setVisibility(View.VISIBLE);
        mTvDownloadFullImg.setVisibility(View.INVISIBLE);
        mTvFullDownloadProgress.setVisibility(View.VISIBLE);
        mIvFullDownloadCancel.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the pager child at viewIndex and releases its player when the child's tag is a
     * MoviePlayerHolder. Other children have no holder and are left alone.
     */
    private void release(int viewIndex) {
        View view = mViewPager.getChildAt(viewIndex);
        Object object = view.getTag();
        if (null == object) {
            return;
        }

        if (object instanceof MoviePlayerHolder) {
            MoviePlayerHolder moviePlayerHolder = (MoviePlayerHolder) object;
            moviePlayerHolder.mMoviePlayerView.release();
        }
    }

    /**
     * Routes each touch. The tap, scroll and long-press detector runs only when the user is
     * neither pinching nor paging. The scale detector runs whenever the pager is not scrolling.
     * The pager itself is fed the event unless the zoomed image is wider than the view on both
     * sides. The listener always returns true and consumes the event.
     */
    private void setupOnTouchListeners(View view) {
        mScaleGestureDetector = new ScaleGestureDetector(getActivity(),
                new ImageOnScaleGestureListener());

        mGestureDetector = new GestureDetector(getActivity(), new ImageGestureListener());

        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mOnScale && !mOnPagerScroll) {
                    mGestureDetector.onTouchEvent(event);
                }

                if (!mOnPagerScroll) {
                    try {
                        // An IllegalArgumentException thrown by the scale detector is logged
                        // instead of ending the gesture handling.
                        mScaleGestureDetector.onTouchEvent(event);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }

                // ItemEnlargeImageView类型
                if (getCurrentImageView() instanceof ItemEnlargeImageView) {
                    ItemEnlargeImageView imageView = (ItemEnlargeImageView) getCurrentImageView();
                    if (imageView == null) {
                        return true;
                    }

                    if (imageView.mBitmapDisplayed.getBitmap() == null) {
                        return true;
                    }

                    if (!mOnScale) {
                        Matrix matrix = imageView.getImageViewMatrix();

                        RectF rect = new RectF(0, 0, imageView.mBitmapDisplayed.getBitmap()
                                .getWidth(), imageView.mBitmapDisplayed.getBitmap().getHeight());

                        matrix.mapRect(rect);
                        // The bitmap bounds are mapped through the view matrix, and the pager is
                        // fed the event unless the image overflows both edges by more than 0.1 px.
                        // For example, on a 1080 px view, bounds from -200 to 1500 keep the touch
                        // for panning, while bounds from 0 to 1080 let the pager swipe.
                        if (!(rect.right > imageView.getWidth() + 0.1 && rect.left < -0.1)) {
                            try {
                                mViewPager.onTouchEvent(event);

                            } catch (ArrayIndexOutOfBoundsException e) {

                            }
                        }
                    }
                }

                // RelativeLayout类型
                if (getCurrentImageView() instanceof RelativeLayout) {
                    View layoutView = getCurrentImageView();
                    if (layoutView == null) {
                        return true;
                    }

                    if (!mOnScale) {
                        // For a video layout the rect is the layout's own bounds, so its right
                        // edge never exceeds the width plus 0.1 and every event is forwarded to
                        // the pager.
                        RectF rect = new RectF(0, 0, layoutView.getWidth(),
                                layoutView.getHeight());

                        if (!(rect.right > layoutView.getWidth() + 0.1 && rect.left < -0.1)) {
                            try {
                                mViewPager.onTouchEvent(event);

                            } catch (ArrayIndexOutOfBoundsException e) {

                            }
                        }
                    }
                }

                return true;
            }
        });
    }

    /**
     * Pinch zoom. It remembers the last scale and focus point during the gesture, and onScaleEnd
     * brings the scale back within the view's min and max zoom.
     */
    private class ImageOnScaleGestureListener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {

        float currentScale;
        float currentMiddleX;
        float currentMiddleY;

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            mOnScale = true;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector, float middleX,
                               float middleY) {
            if (getCurrentImageView() instanceof ItemEnlargeImageView) {
                ItemEnlargeImageView imageView = (ItemEnlargeImageView) getCurrentImageView();
                if (imageView == null) {
                    return true;
                }

                // The new scale is the view's current scale times the detector's factor: 2.0 × 1.1
                // gives 2.2. Storing the value lets onScaleEnd clamp the final scale.
                float scale = (imageView).getScale() * detector.getScaleFactor();
                this.currentScale = scale;
                this.currentMiddleX = middleX;
                this.currentMiddleY = middleY;

                if (detector.isInProgress()) {
                    imageView.zoomToNoCenter(scale, middleX, middleY);
                }
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

            if (getCurrentImageView() instanceof ItemEnlargeImageView) {
                ItemEnlargeImageView imageView = (ItemEnlargeImageView) getCurrentImageView();
                if (imageView == null) {
                    return;
                }

                // Overshoot past the maximum animates using the ratio to the maximum, then sets
                // the maximum exactly. With a maximum of 3 and a pinch to 4.5, the animation gets
                // 1.5 and 1.0, and the scale ends at 3.
                if (currentScale > imageView.mMaxZoom) {
                    imageView.zoomToNoCenterWithAni(currentScale / (imageView).mMaxZoom, 1.0F, currentMiddleX, currentMiddleY);
                    currentScale = imageView.mMaxZoom;
                    imageView.zoomToNoCenterValue(currentScale, currentMiddleX, currentMiddleY);

                } else if (currentScale < imageView.mMinZoom) {
                    // Undershoot below the minimum animates from the pinched scale up to the
                    // minimum and then pins the scale at the minimum.
                    imageView.zoomToNoCenterWithAni(currentScale, (imageView).mMinZoom, currentMiddleX, currentMiddleY);
                    currentScale = imageView.mMinZoom;
                    imageView.zoomToNoCenterValue(currentScale, currentMiddleX, currentMiddleY);

                } else {
                    imageView.zoomToNoCenter(currentScale, currentMiddleX, currentMiddleY);
                }

                // Recentring runs after every pinch. mOnScale stays true for another 1000 ms so
                // that the fingers lifting off are not read as a tap or a swipe.
                imageView.center(true, true);
                imageView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mOnScale = false;
                    }
                },1000);
            }
        }
    }

    // 绘制第一帧gif
    private void instantiateGif(ChatPostMessage chatPostMessage, ImageView img, int position) {
        // Puts the cached content bitmap or the thumbnail in place at once, then decodes the local
        // GIF bytes. With no local bytes, it downloads only when this position is both the start
        // index and the current item, so neighbours built offscreen wait for onPageSelected.
        byte[] gifBytes = GifChatHelper.getChatMsgGifByte(mActivity, chatPostMessage);
        String mediaId = ImageShowHelper.getChatMsgImgMediaId(chatPostMessage);
        byte[] thumbs = ImageShowHelper.getChatMsgImgThumbnail(chatPostMessage);

        Bitmap bitmap = BitmapCache.getBitmapCache().getContentBitmap(mActivity, chatPostMessage.deliveryId, mediaId, true, thumbs);
        if (bitmap != null) {
            img.setImageBitmap(bitmap);
        }

        if (!ArrayUtil.isEmpty(gifBytes)) {
            showGif(img, gifBytes);

        } else {
            if (mCurrentPos == position && getCurrentItem() == position) {
                downloadOriginGif(position, chatPostMessage);
            }
        }
    }

    /**
     * GIF content found by sniffing the GIF path takes priority even when the message is not
     * flagged as a GIF. Stickers are drawn at their own size. Other images show the local file, or
     * else the cached thumbnail while the original downloads, and only the page opened first
     * downloads here.
     */
    private void instantiateImage(ChatPostMessage chatPostMessage, ItemEnlargeImageView itemEnlargeImageView, int position) {
        if (makeGifCompatible(chatPostMessage, itemEnlargeImageView, position)) {
            return;
        }


        if (chatPostMessage instanceof StickerChatMessage) {
            itemEnlargeImageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            StickerChatMessage stickerChatMessage = (StickerChatMessage) chatPostMessage;

            ImageChatHelper.initStickerContent(stickerChatMessage, itemEnlargeImageView);

        } else {
            String filePath = ImageShowHelper.getChatMsgImgPath(mActivity, chatPostMessage);
            if (FileUtil.isExist(filePath)) {
                displayImg(filePath, itemEnlargeImageView);

            } else {
                Bitmap bitmap = BitmapCache.getBitmapCache().getThumbBitmap(mActivity, chatPostMessage.deliveryId, ImageShowHelper.getChatMsgImgThumbnail(chatPostMessage));
                if (bitmap != null) {
                    itemEnlargeImageView.setImageBitmap(bitmap);

                }

                if (mCurrentPos == position && getCurrentItem() == position) {
                    downloadOriginImg(position, chatPostMessage);
                }
            }

        }
    }

    /**
     * Returns true after handing the page to instantiateGif when the message's GIF path exists and
     * its content is a GIF. Callers then skip static display.
     */
    private boolean makeGifCompatible(ChatPostMessage chatPostMessage, ImageView itemEnlargeImageView, int position) {
        String from = ImageShowHelper.getChatMsgGifPath(mActivity, chatPostMessage);

        if (!TextUtils.isEmpty(from) && GifChatHelper.isGif(from)) {
            instantiateGif(chatPostMessage, itemEnlargeImageView, position);

            return true;
        }
        return false;
    }

    /**
     * The thumbnail is taken, in order, from the message's own bytes, the memory cache under
     * deliveryId plus "-thumbnail", and the thumbnail stored on disk. When one is found, it is set
     * on the holder's image and both the image and the player are sized from it. The view's tag
     * must be a MoviePlayerHolder.
     */
    private void instantiateMicroVideo(MicroVideoChatMessage microVideoChatMessage, View view) {
        if (view == null) {
            return;
        }

        byte[] imageBytes = microVideoChatMessage.thumbnails;
        mBitmap = null;
        if (imageBytes != null) {
            mBitmap = BitmapUtil.Bytes2Bitmap(imageBytes);
        }
        if (mBitmap == null) {
            mBitmap = BitmapCache.getBitmapCache().getBitmapFromMemCache(microVideoChatMessage.deliveryId + "-thumbnail");
        }
        if (mBitmap == null) {
            byte[] content = ImageShowHelper.getThumbnailImage(mActivity, microVideoChatMessage.deliveryId);
            if (content != null && content.length != 0) {
                mBitmap = BitmapUtil.Bytes2Bitmap(content);
            }
        }
        if (mBitmap != null) {
            MoviePlayerHolder moviePlayerHolder = (MoviePlayerHolder) view.getTag();
            moviePlayerHolder.mThumbnail.setImageBitmap(mBitmap);

            refreshPlayVideoViewSize(moviePlayerHolder, mBitmap);
        }
    }

    /**
     * Runs only when the current page is a micro video with a live view, and rebuilds its
     * thumbnail and sizes for the new screen width. A lookup failure is logged and skipped.
     */
    private void refreshCurrentPlayVideoViewSize() {
        ChatPostMessage chatPostMessage = null;
        try {
            chatPostMessage = getMessageSafelyOrNull(getCurrentItem());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null == chatPostMessage) {
            return;
        }

        if (!(chatPostMessage instanceof MicroVideoChatMessage)) {
            return;
        }

        MicroVideoChatMessage microVideoChatMessage = (MicroVideoChatMessage) chatPostMessage;
        View view = getCurrentImageView();
        if (view == null) {
            return;
        }

        instantiateMicroVideo(microVideoChatMessage, view);
    }

    /**
     * Both the thumbnail and the player take the full screen width, with a height that keeps the
     * thumbnail's aspect ratio. A 640×360 thumbnail on a 1080 px wide screen gives 1080 × 0.5625 =
     * 607 px.
     */
    private void refreshPlayVideoViewSize(MoviePlayerHolder moviePlayerHolder, Bitmap bitmap) {
        if (bitmap != null) {
            ViewGroup.LayoutParams params = moviePlayerHolder.mThumbnail.getLayoutParams();

            params.width = ScreenUtils.getScreenWidth(mActivity);
            params.height = (int) (params.width * (bitmap.getHeight() * 1.0f / bitmap.getWidth()));

            moviePlayerHolder.mThumbnail.setLayoutParams(params);

            ViewGroup.LayoutParams playLayoutParams = moviePlayerHolder.mMoviePlayerView.getLayoutParams();
            playLayoutParams.width = params.width;
            playLayoutParams.height = params.height;

            moviePlayerHolder.mMoviePlayerView.setLayoutParams(playLayoutParams);
        }
    }

    /**
     * Plays after a one-second delay. A single-thread scheduler sends a message to a handler bound
     * to the calling thread's looper. The handler hides the thumbnail, shows the player, records
     * it as the current player, starts playback and starts the progress loop.
     */
    private void playMicroVideo(final String filePath, final View view) {
        Handler handler = new Handler(msg -> {
            MoviePlayerHolder moviePlayerHolder = (MoviePlayerHolder) view.getTag();
            moviePlayerHolder.mThumbnail.setVisibility(View.GONE);

            MoviePlayerView moviePlayerView =  moviePlayerHolder.mMoviePlayerView;

            // The page's overlay play icon becomes the shared pause image, so the pause button and
            // lifecycle methods can hide it.
            mCurrentPauseImageView = moviePlayerHolder.mIvPlay;
            mCurrentPauseImageView.setVisibility(View.GONE);

            moviePlayerHolder.mMoviePlayerView.setVisibility(View.VISIBLE);
            mCurrentPlayerView = moviePlayerView;
            mCurrentPlayerView.play(filePath, new MoviePlayerView.OnMoviePlayListener() {
                @Override
                public void onPlayCompletion() {
                    moviePlayerHolder.mIvPlay.setVisibility(View.VISIBLE);
                    moviePlayerHolder.mIvPlay.setOnClickListener(v -> {
                        moviePlayerHolder.mIvPlay.setVisibility(View.GONE);
                        mIvVideoPauseBtn.callOnClick();
                    });

                    mCurrentSeekPos = 0;
                    mCurrentPlayerView.seekTo(0);
                    mSeekVideoPlay.setProgress(0);
                    mIvVideoPauseBtn.setBackgroundResource(R.mipmap.icon_play_video_white);
                    mTvVideoPlayTime.setText("00:00");
                    mRlVideoPlayLayout.setVisibility(View.GONE);
                }

                @Override
                public void onPrepareListener(int duration) {
                    mMaxProgress = duration;
                    mTvVideoTotalTime.setText(TimeUtil.generateTime(duration));
                    mSeekVideoPlay.setMax(duration);
                    mSeekVideoPlay.setSecondaryProgress(mMaxProgress);
                }
            });
            setSeekListener(moviePlayerHolder.mMoviePlayerView);

            mIvVideoPauseBtn.setBackgroundResource(R.mipmap.icon_pause_video_white);
            mUpdateProgressHandler.postDelayed(mUpdateProgressRunnable, 0);
            return false;
        });

        ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);
        scheduledExecutorService.schedule(() -> {
            handler.obtainMessage(0).sendToTarget();
        }, 1, TimeUnit.SECONDS);
        // shutdown stops new tasks only. The task scheduled above still runs after its delay,
        // because a scheduled pool runs pending delayed tasks after shutdown by default.
        scheduledExecutorService.shutdown();
    }

    /**
     * Glide decodes the GIF bytes on the image thread pool by blocking on submit().get(), and any
     * failure yields null. The first frame is shown first, then the animated drawable is loaded
     * into the view. A tag of true marks the view as already animating, so loadGif does not decode
     * it again.
     */
    private void showGif(final ImageView imageView, final byte[] content) {
        new AsyncTask<Void, Void, GifDrawable>() {

            @Override
            protected GifDrawable doInBackground(Void... params) {
                try {
                    return Glide.with(imageView.getContext())
                            .asGif()
                            .load(content)
                            .submit()
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(GifDrawable resource) {
                if (resource == null) {
                    return;
                }

                // A result that arrives after the fragment is detached is dropped before Glide
                // touches the view.
                if (!isAdded()) {
                    return;
                }

                imageView.setImageBitmap(resource.getFirstFrame());
                Glide.with(imageView.getContext()).load(resource).into(imageView);
                imageView.setTag(true);
            }
        }.executeOnExecutor(ImageThreadPoolExecutor.getInstance());
    }

    /**
     * Only starts a download when the image file is missing. When it exists, the page's view
     * already shows it from instantiation.
     */
    private void loadImage(int position, ChatPostMessage imageChatMessage) {
        String filePath = ImageShowHelper.getChatMsgImgPath(mActivity, imageChatMessage);
        if (!FileUtil.isExist(filePath)) {
            downloadOriginImg(position, imageChatMessage);
        }
    }

    /**
     * Downloads the original GIF when no bytes are stored locally. Otherwise it decodes into the
     * page's view unless that view is missing or already tagged as animating.
     */
    private void loadGif(int position, ChatPostMessage chatPostMessage) {
        byte[] gifBytes = GifChatHelper.getChatMsgGifByte(mActivity, chatPostMessage);
        if (ArrayUtil.isEmpty(gifBytes)) {
            downloadOriginGif(position, chatPostMessage);

        } else {
            ItemEnlargeImageView itemEnlargeImageView = (ItemEnlargeImageView) mImagePagerAdapter.views.get(position);
            if (itemEnlargeImageView == null) {
                return;
            }

            if (itemEnlargeImageView.getTag() == null || true != (boolean) itemEnlargeImageView.getTag()) {
                showGif(itemEnlargeImageView, gifBytes);
            }
        }
    }


    /**
     * Shows the thumbnail first, then resolves the readable video path asynchronously. An existing
     * file plays and a missing one is downloaded.
     */
    private void loadMicroVideo(final MicroVideoChatMessage microVideoChatMessage, View view) {
        instantiateMicroVideo(microVideoChatMessage, view);

        EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(FileHelper.getMicroExistVideoFilePath(mActivity, microVideoChatMessage), false, path -> {
            if (!FileUtil.isExist(path)) {
                downloadMicroVideo(microVideoChatMessage, view);

            } else {
                playMicroVideo(path, view);
            }
        });
    }

    /**
     * Hides the overlay play icon and shows a modal progress dialog while the video downloads to a
     * new file path. The listener is registered globally and matched by deliveryId through
     * getMsgId. On success it resolves the existing file path and plays it. On failure it shows
     * the overlay again so the user can retry.
     */
    private void downloadMicroVideo(final MicroVideoChatMessage microVideoChatMessage, final View view) {
        handleViewPlayBtnVisibility(view, View.GONE);

        mProgressDialogHelper.show();
        String path = FileHelper.getMicroNewFilePath(mActivity, microVideoChatMessage);
        String mediaId = microVideoChatMessage.mediaId;

        MediaCenterNetManager mediaCenterNetManager = new MediaCenterNetManager(W6sKt.getCtxApp());
        MediaCenterNetManager.MediaDownloadListener mediaDownloadListener = new MediaCenterNetManager.MediaDownloadListener() {
            @Override
            public String getMsgId() {
                return microVideoChatMessage.deliveryId;
            }

            @Override
            public void downloadProgress(double progress, double total) {

            }

            @Override
            public void downloadSuccess() {
                mProgressDialogHelper.dismiss();

                String path = FileHelper.getMicroExistVideoFilePath(mActivity, microVideoChatMessage);
                EncryptCacheDisk.getInstance().getOriginalFilePathAndCheck(path, false, videoPath -> {
                    playMicroVideo(videoPath, view);
                });
            }

            @Override
            public void downloadFailed(int statusCode, String errorContent, boolean isCancel) {
                mProgressDialogHelper.dismiss();
                if (isAdded()) {
                    AtworkToast.showToast(getString(R.string.download_micro_video_fail));
                    handleViewPlayBtnVisibility(view, View.VISIBLE);
                }
            }

            @Override
            public void downloadInfo(String result, long length) {

            }
        };

        MediaCenterNetManager.addMediaDownloadListener(mediaDownloadListener);
        mediaCenterNetManager.downloadFile(
                DownloadFileParamsMaker.Companion.newRequest()
                        .setMediaId(mediaId)
                        .setDownloadId(microVideoChatMessage.deliveryId)
                        .setDownloadPath(path)
                        .setDownloadType(MediaCenterHttpURLConnectionUtil.DOWNLOAD_TYPE.FILE)
        );
    }

    private void handleViewPlayBtnVisibility(View view, int visibility) {
        MoviePlayerHolder moviePlayerHolder = (MoviePlayerHolder) view.getTag();
        if (moviePlayerHolder != null) {
            moviePlayerHolder.mIvPlay.setVisibility(visibility);
        }
    }

    /**
     * Downloads the original GIF into the message's GIF path. On success it reads the bytes back,
     * shows a toast if they are empty, and otherwise animates them on the page's view. An
     * exception, for example when that page's view is gone, is only logged.
     */
    private void downloadOriginGif(int position, ChatPostMessage msgDownload) {
        String mediaId = ImageShowHelper.getChatMsgImgMediaId(msgDownload);
        String filePath = ImageShowHelper.getChatMsgGifPath(mActivity, msgDownload);

        mProgressDialogHelper.show();

        MediaCenterNetManager mediaCenterNetManager = new MediaCenterNetManager(W6sKt.getCtxApp());
        MediaCenterNetManager.MediaDownloadListener mediaDownloadListener = new MediaCenterNetManager.MediaDownloadListener() {
            @Override
            public String getMsgId() {
                return msgDownload.deliveryId;
            }

            @Override
            public void downloadProgress(double progress, double total) {

            }

            @Override
            public void downloadSuccess() {
                mProgressDialogHelper.dismiss();

                byte[] gifBytes = FileStreamHelper.readFile(filePath);
                if (ArrayUtil.isEmpty(gifBytes)) {
                    if (isAdded()) {
                        AtworkToast.showToast(getString(R.string.to_bitmap_fail));
                    }
                    return;
                }

                try {
                    ItemEnlargeImageView itemEnlargeImageView = (ItemEnlargeImageView) mImagePagerAdapter.views.get(position);
                    showGif(itemEnlargeImageView, gifBytes);
                    ChatDetailExposeBroadcastSender.refreshMessageListViewUI();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void downloadFailed(int statusCode, String errorContent, boolean isCancel) {
                mProgressDialogHelper.dismiss();
                if (isAdded()) {
                    AtworkToast.showToast(getString(R.string.download_org_image_fail));
                }
            }

            @Override
            public void downloadInfo(String result, long length) {

            }
        };

        MediaCenterNetManager.addMediaDownloadListener(mediaDownloadListener);
        mediaCenterNetManager.downloadFile(
                DownloadFileParamsMaker.Companion.newRequest()
                        .setMediaId(mediaId)
                        .setDownloadId(msgDownload.deliveryId)
                        .setDownloadPath(filePath)
                        .setDownloadType(MediaCenterHttpURLConnectionUtil.DOWNLOAD_TYPE.ORIGINAL)
        );
    }

    /**
     * A message with no mediaId cannot be fetched: this is logged and shown as a failed toast with
     * no request. On success, GIF content is animated through handleDownloadGifSuccess; static
     * images are displayed, the chat list is told to refresh, and the button bar is refreshed if
     * the page is still current.
     */
    private void downloadOriginImg(int position, ChatPostMessage msgDownload) {
        String filePath = ImageShowHelper.getChatMsgImgPath(mActivity, msgDownload);
        String mediaId = ImageShowHelper.getChatMsgImgMediaId(msgDownload);
        if (StringUtils.isEmpty(mediaId)) {
            Logger.e("[image]", "[image][download] mediaId is EMPTY and toast download failed msgId: " + msgDownload.deliveryId);
            toast(R.string.download_org_image_fail);
            return;
        }

        mProgressDialogHelper.show();

        MediaCenterNetManager mediaCenterNetManager = new MediaCenterNetManager(W6sKt.getCtxApp());
        MediaCenterNetManager.MediaDownloadListener mediaDownloadListener = new MediaCenterNetManager.MediaDownloadListener() {
            @Override
            public String getMsgId() {
                return msgDownload.deliveryId;
            }

            @Override
            public void downloadProgress(double progress, double total) {

            }

            @Override
            public void downloadSuccess() {
                mProgressDialogHelper.dismiss();

                if (handleDownloadGifSuccess(filePath, position)) {
                    return;
                }

                try {

                    ItemEnlargeImageView itemEnlargeImageView = (ItemEnlargeImageView) mImagePagerAdapter.views.get(position);
                    displayImg(filePath, itemEnlargeImageView);
                    ChatDetailExposeBroadcastSender.refreshMessageListViewUI();

                    if (position == getCurrentItem()) {
                        refreshFloatUI(position, getMessageSafelyOrNull(position));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void downloadFailed(int statusCode, String errorContent, boolean isCancel) {
                mProgressDialogHelper.dismiss();
                toast(R.string.download_org_image_fail);
            }

            @Override
            public void downloadInfo(String result, long length) {

            }
        };

        MediaCenterNetManager.addMediaDownloadListener(mediaDownloadListener);
        mediaCenterNetManager.downloadFile(
                DownloadFileParamsMaker.Companion.newRequest()
                        .setDownloadId(msgDownload.deliveryId)
                        .setMediaId(mediaId)
                        .setDownloadPath(filePath)
                        .setDownloadType(MediaCenterHttpURLConnectionUtil.DOWNLOAD_TYPE.ORIGINAL)
        );
    }

    /**
     * Returns true after trying to animate the file when the downloaded file is a GIF, so the
     * caller skips static display. Returns false for an empty path or non-GIF content.
     */
    private boolean handleDownloadGifSuccess(String filePath, int position) {
        if (!TextUtils.isEmpty(filePath) && GifChatHelper.isGif(filePath)) {

            byte[] gifBytes = FileStreamHelper.readFile(filePath);

            try {
                ItemEnlargeImageView itemEnlargeImageView = (ItemEnlargeImageView) mImagePagerAdapter.views.get(position);

                showGif(itemEnlargeImageView, gifBytes);

                ChatDetailExposeBroadcastSender.refreshMessageListViewUI();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }

        return false;
    }

    /**
     * Downloads the full-resolution image to its own path and tracks progress in the shared map
     * under the deliveryId. The listener stays tied to the original position, so it writes
     * progress text only while that page is current. On success or failure the map entry is
     * removed before the UI is refreshed.
     */
    private void downloadFullImg(int position, ImageChatMessage chatMsg) {
        String msgId = chatMsg.deliveryId;
        final String fullMediaId = chatMsg.fullMediaId;

        showDownloadProgressUI();

        MediaCenterNetManager mediaCenterNetManager = new MediaCenterNetManager(W6sKt.getCtxApp());
        String filePath = ImageShowHelper.getFullPath(mActivity, msgId);


        MediaCenterNetManager.MediaDownloadListener mediaDownloadListener = new MediaCenterNetManager.MediaDownloadListener() {
            @Override
            public String getMsgId() {
                return msgId;
            }

            @Override
            public void downloadProgress(double progress, double total) {
                // progress is treated as a percentage and truncated: 42.7 becomes 42.
                int percent = (int) progress;
                mFullDownloadProgressMap.put(msgId, percent);
                if (getCurrentItem() == position) {
                    mTvFullDownloadProgress.setText(percent + "%");
                }
            }

            @Override
            public void downloadSuccess() {
                // On success the entry is removed first, so refreshFloatUI sees no running
                // download. The path is stored on the message, so later display and save calls use
                // the full image, and the message is then persisted.
                mFullDownloadProgressMap.remove(msgId);
                displayImg(filePath, position);
                chatMsg.fullImgPath = filePath;

                // 高清图下载成功一定要检查一次是否是当前的Item
                if (getCurrentItem() == position) {
                    refreshFloatUI(position, chatMsg);
                }

                updateFullImageMsgData(chatMsg);
            }

            @Override
            public void downloadFailed(int statusCode, String errorContent, boolean isCancel) {
                mFullDownloadProgressMap.remove(msgId);

                // 高清图下载失败一定要检查一次是否是当前的Item
                if (getCurrentItem() == position) {
                    refreshFloatUI(position, chatMsg);
                }

                // A BROKEN status counts as a cancel, so no failure toast is shown.
                if (MediaCenterHttpURLConnectionUtil.BROKEN == statusCode) {
                    return;
                }

                if (isAdded()) {
                    AtworkToast.showToast(getString(R.string.download_org_image_fail));
                }
            }

            @Override
            public void downloadInfo(String result, long length) {
            }
        };

        MediaCenterNetManager.addMediaDownloadListener(mediaDownloadListener);
        mediaCenterNetManager.downloadFile(
                DownloadFileParamsMaker.Companion.newRequest()
                        .setMediaId(fullMediaId)
                        .setDownloadId(msgId)
                        .setFileSize(chatMsg.info.size)
                        .setDownloadPath(filePath)
                        .setDownloadType(MediaCenterHttpURLConnectionUtil.DOWNLOAD_TYPE.FILE)
        );
    }

    /**
     * 更新文件消息状态
     *
     * @param message
     */
    private void updateFileStatusData(FileTransferChatMessage message) {
        MultipartChatMessage multipartChatMessage = message.parentMultipartChatMessage;
        if (multipartChatMessage == null){
            ChatDaoService.getInstance().insertOrUpdateMessage(W6sKt.getCtxApp(), message);
        }else{
            MultipartMsgHelper.updateMultipartMsgFileMsgStatus(W6sKt.getCtxApp(), multipartChatMessage, message);
        }
    }

    /**
     * Persists the message with its new full-image path. Bing replies go to the bing store, other
     * standalone messages to the chat store, and parts of a multipart message are replaced inside
     * the parent.
     */
    private void updateFullImageMsgData(ImageChatMessage chatMsg) {
        MultipartChatMessage multipartChatMessage = chatMsg.parentMultipartChatMessage;
        if (multipartChatMessage == null) {
            if (chatMsg.isBingReplyType()) {
                BingDaoService.getInstance().insertOrUpdateReplyMessage(W6sKt.getCtxApp(), chatMsg);
            } else {
                ChatDaoService.getInstance().insertOrUpdateMessage(W6sKt.getCtxApp(), chatMsg);
            }
        } else {
            MultipartMsgHelper.updateMultipartMsgMsgReplaced(W6sKt.getCtxApp(), multipartChatMessage, chatMsg);
        }
    }

    /**
     * Does nothing when the page at pos is not instantiated, for example after it left the
     * offscreen range during a download.
     */
    private void displayImg(String path, int pos) {
        ItemEnlargeImageView itemEnlargeImageView = (ItemEnlargeImageView) mImagePagerAdapter.views.get(pos);
        if (itemEnlargeImageView == null) {
            return;
        }

        displayImg(path, itemEnlargeImageView);
    }

    /**
     * Shows the file through the image-loader helper with memory and disk caching and EXIF
     * orientation applied. RGB_565 stores 2 bytes per pixel instead of 4, which halves memory use
     * for large images.
     */
    private void displayImg(String path, ItemEnlargeImageView itemEnlargeImageView) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);

        File fileOriginPath = new File(path);
        long sizeOrg = fileOriginPath.length();

        if (AtworkConfig.CHAT_IMG_SHOW_LIMIT < sizeOrg) {
            builder.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.NONE);

        } else {
            builder.imageScaleType(ImageScaleType.NONE);
        }

        ImageCacheHelper.displayImage(path, itemEnlargeImageView, builder.build());
    }

    /**
     * Handles one-finger gestures on the current page: long press opens the menu, scroll pans a
     * zoomed image, single tap toggles video controls or closes the viewer, and double tap
     * switches zoom levels.
     */
    private class ImageGestureListener extends
            GestureDetector.SimpleOnGestureListener {

        @Override
        public void onLongPress(MotionEvent event) {
            Log.d("AAABBB", mOnScale + ":" + mOnPagerScroll);
            // A long press during a pinch is ignored, so a held pinch does not open the menu.
            if (mOnScale) {
                return;
            }

            popUp();
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {

            if (mOnScale) {
                return true;
            }

            if (mPaused) {
                return false;
            }

            if (getCurrentImageView() instanceof ItemEnlargeImageView) {
                ItemEnlargeImageView imageView = (ItemEnlargeImageView) getCurrentImageView();
                if (imageView == null) {
                    return true;
                }

                // The scroll distances are previous minus current, so they are negated to make the
                // image follow the finger. center then keeps the image within the view bounds.
                imageView.panBy(-distanceX, -distanceY);
                imageView.center(true, true);

            }

            if (getCurrentImageView() instanceof RelativeLayout) {
                View relativeLayout = getCurrentImageView();
                if (relativeLayout == null) {
                    return true;
                }
            }

            return true;
        }


        @Override
        public boolean onUp(MotionEvent e) {


            return super.onUp(e);
        }

        /**
         * On a video page a single tap toggles the control bar. On any other page it closes the
         * activity.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            if (isAdded()) {
                int position = getCurrentItem();
                ChatPostMessage postMessage = getMessageSafelyOrNull(position);
                if (postMessage instanceof MicroVideoChatMessage) {
                    mRlVideoPlayLayout.setVisibility(mRlVideoPlayLayout.isShown() ? View.GONE : View.VISIBLE);
                    return true;
                }

                getActivity().finish();
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            if (mPaused) {
                return false;
            }

            if (getCurrentImageView() instanceof ItemEnlargeImageView) {
                ItemEnlargeImageView imageView = (ItemEnlargeImageView) getCurrentImageView();
                if (imageView == null) {
                    return true;
                }

                // If the fitted image is shown below its natural size, the double tap switches
                // between 1× and 3× at the tap point, with 2× as the threshold. Otherwise it
                // toggles between min and max zoom around their midpoint: with min 1 and max 3, a
                // scale of 2.5 goes to 1 and a scale of 1 zooms to 3 at the tap.
                if (imageView.mBaseZoom < 1.f) {
                    if ((imageView).getScale() > 2.0f) {
                        imageView.zoomTo(1.f);
                    } else {
                        imageView.zoomToPoint(3.0f, event.getX(), event.getY());
                    }
                } else {
                    float scale = (imageView).getScale();
                    if (scale > (imageView.mMinZoom + imageView.mMaxZoom) / 2.0f) {
                        imageView.zoomTo(imageView.mMinZoom);
                    } else {
                        imageView.zoomToPoint(imageView.mMaxZoom, event.getX(), event.getY());
                    }
                }
            }
            return true;
        }
    }


    /**
     * Builds pages from the shared message list and caches each live view by position in views,
     * which the rest of the fragment reads. mHasCallBack makes the instantiate callback fire at
     * most once.
     */
    private class ImagePagerAdapter extends EnlargedImageAdapter {
        public SparseArray<View> views = new SparseArray<>();
        public boolean mHasCallBack = false;
        public int count = 0;
        public InstantiateItemListener mListener;

        public ImagePagerAdapter(InstantiateItemListener listener) {
            mListener = listener;
        }

        @Override
        public int getCount() {
            return mChatMessagesList.size();
        }

        /**
         * Image, file and sticker messages become a matrix-scaled ItemEnlargeImageView, so zoom
         * and pan work through its matrix. Micro videos inflate movie_play_view with a
         * MoviePlayerHolder as the tag. Any other type, or a null message, adds no view and
         * returns null.
         */
        @Override
        public Object instantiateItem(View container, final int position) {
            ChatPostMessage chatPostMessage = getMessageSafelyOrNull(position);
            View view = null;
            if (chatPostMessage instanceof ImageChatMessage || chatPostMessage instanceof FileTransferChatMessage || chatPostMessage instanceof StickerChatMessage) {
                ItemEnlargeImageView itemEnlargeImageView = new ItemEnlargeImageView(getActivity());
                if (chatPostMessage instanceof ImageChatMessage) {
                    ImageChatMessage imageChatMessage = (ImageChatMessage) chatPostMessage;
                    if (imageChatMessage.isGif) {
                        instantiateGif(chatPostMessage, itemEnlargeImageView, position);

                    } else {
                        if (imageChatMessage.isFullImgExist()) {
                            displayImg(imageChatMessage.fullImgPath, itemEnlargeImageView);
                        } else {
                            instantiateImage(chatPostMessage, itemEnlargeImageView, position);
                        }
                    }
                }

                if (chatPostMessage instanceof FileTransferChatMessage) {
                    FileTransferChatMessage fileTransferChatMessage = (FileTransferChatMessage) chatPostMessage;
                    if (fileTransferChatMessage.isGifType()) {
                        instantiateGif(fileTransferChatMessage, itemEnlargeImageView, position);

                    } else {
                        instantiateImage(chatPostMessage, itemEnlargeImageView, position);
                    }
                }

                if (chatPostMessage instanceof StickerChatMessage) {
                    StickerChatMessage stickerChatMessage = (StickerChatMessage) chatPostMessage;

                    stickerChatMessage.isGif();
                    instantiateImage(chatPostMessage, itemEnlargeImageView, position);
                }

                itemEnlargeImageView.setScaleType(ImageView.ScaleType.MATRIX);
                itemEnlargeImageView.setFocusableInTouchMode(true);
                ((ViewGroup) container).addView(itemEnlargeImageView);
                views.put(position, itemEnlargeImageView);
                view = itemEnlargeImageView;

            } else if (chatPostMessage instanceof MicroVideoChatMessage) {

                // The pager's current item at build time. When it equals this position, the page
                // is the one opened directly and its video starts loading through the listener.
                int itemPosition = getCurrentItem();

                MicroVideoChatMessage microVideoChatMessage = (MicroVideoChatMessage) chatPostMessage;

                LayoutInflater inflater = (LayoutInflater) container.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.movie_play_view, null);

                MoviePlayerHolder moviePlayerHolder = new MoviePlayerHolder();
                moviePlayerHolder.mMoviePlayerView = (MoviePlayerView) view.findViewById(R.id.moviePlayView);
                moviePlayerHolder.mThumbnail = view.findViewById(R.id.video_thumbnail);
                moviePlayerHolder.mIvPlay = view.findViewById(R.id.iv_play);

                // Taps on the player toggle the control bar, and a long press opens the action
                // menu without consuming the event.
                moviePlayerHolder.mMoviePlayerView.setOnClickListener(v -> {
                    mRlVideoPlayLayout.setVisibility(mRlVideoPlayLayout.isShown() ? View.GONE : View.VISIBLE);
                });

                moviePlayerHolder.mMoviePlayerView.setOnLongClickListener(v -> {
                    popUp();
                    return false;
                });

                View finalView = view;
                moviePlayerHolder.mIvPlay.setOnClickListener(v -> {
                    handleClickPlayVideo(microVideoChatMessage, finalView);
                });

                view.setTag(moviePlayerHolder);

                instantiateMicroVideo(microVideoChatMessage, view);

                ((ViewGroup) container).addView(view);

                views.put(position, view);
                if (!mHasCallBack && itemPosition == position) {
                    mHasCallBack = true;
                    mListener.onInstantiateItemFinish(position);
                }
            }
            return view;
        }

        @Override
        public View getView(int position) {
            return views.get(position);
        }

        /**
         * Every destroyed page also resets the shared video state, so a page leaving the offscreen
         * range stops whatever video is current. The view is then removed and its cache entry
         * dropped.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {

            resetVideoView();


            if (object instanceof ItemEnlargeImageView) {
                ItemEnlargeImageView itemEnlargeImageView = (ItemEnlargeImageView) object;
                ((ViewGroup) container).removeView(itemEnlargeImageView);
            }

            // Layout pages have the players among their direct children released before removal.
            if (object instanceof RelativeLayout) {
                RelativeLayout relativeLayout = (RelativeLayout) object;
                handleChildView(relativeLayout);
                ((ViewGroup) container).removeView(relativeLayout);
            }

            views.remove(position);
        }

        /**
         * Image pages are matched by identity. The else branch uses the same comparison, so every
         * view is matched by identity too.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            if (object instanceof ItemEnlargeImageView) {
                ItemEnlargeImageView itemEnlargeImageView = (ItemEnlargeImageView) object;
                return view == itemEnlargeImageView;
            }
            return view == object;
        }

        @Override
        public void finishUpdate(View container) {
        }

        /**
         * No pager state is saved or restored, so after a rebuild the viewer starts again from the
         * arguments.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        private void handleChildView(RelativeLayout relativeLayout) {
            for (int l = 0; l < relativeLayout.getChildCount(); l++) {
                View childView = relativeLayout.getChildAt(l);
                if (childView != null && childView instanceof MoviePlayerView) {
                    MoviePlayerView moviePlayerView = (MoviePlayerView) childView;
                    moviePlayerView.release();
                }
            }
        }
    }

    /**
     * A tap on the overlay play icon always starts a download, followed by playback on success.
     */
    private void handleClickPlayVideo(MicroVideoChatMessage microVideoChatMessage, View view) {
        downloadMicroVideo(microVideoChatMessage, view);
    }

    /**
     * Returns null instead of throwing for an index outside the shared list, after logging the
     * exception.
     */
    private ChatPostMessage getMessageSafelyOrNull(int position) {
        try {
            return mChatMessagesList.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns null when the current position has no live view in the adapter, which the touch and
     * gesture code checks for.
     */
    private View getCurrentImageView() {
        return mImagePagerAdapter.views.get(getCurrentItem());
    }

    private int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    /**
     * The position is taken only when the thumb is released. It is applied at once while the video
     * plays, and otherwise kept in mCurrentSeekPos, where the pause button applies it on the next
     * resume.
     */
    private void setSeekListener(MoviePlayerView moviePlayerView) {
        mSeekVideoPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mCurrentSeekPos = seekBar.getProgress();

                if (moviePlayerView != null && moviePlayerView.isPlaying()) {
                    moviePlayerView.seekTo(mCurrentSeekPos);
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Back closes the whole activity, not just this fragment.
     */
    @Override
    protected boolean onBackPressed() {
        getActivity().finish();

        return false;
    }

    /**
     * Releases the current player and clears every piece of shared video state: the reference, the
     * seek position, the pause flag, the progress loop, the labels and the bar. The next video
     * then starts from 0 with hidden controls and the pause icon.
     */
    private void resetVideoView() {
        if (mCurrentPlayerView != null) {
            mCurrentPlayerView.release();
        }

        mCurrentPlayerView = null;
        mCurrentSeekPos = 0;
        mRlVideoPlayLayout.setVisibility(View.GONE);
        mUpdateProgressHandler.removeCallbacks(mUpdateProgressRunnable);
        mIsPause = false;
        mIvVideoPauseBtn.setBackgroundResource(R.mipmap.icon_pause_video_white);
        mTvVideoTotalTime.setText("00:00");
        mTvVideoPlayTime.setText("00:00");
        mSeekVideoPlay.setProgress(0);
    }

    private void registerReceiver() {

    }
}

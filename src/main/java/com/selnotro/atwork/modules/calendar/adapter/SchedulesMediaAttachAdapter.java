/*
 * RecyclerView adapter for the editable attachment list of a schedule being composed, showing each
 * row's upload state. Binding picks one of three row modes from mFileStatus: complete (delete icon
 * shown), uploading (bar, percent and a cancel text) or failed (fail text and a re-upload text).
 * Row taps go to SchedulesMediaAttachItemClickListener and re-upload taps go to
 * OnReUploadListener; both interfaces are declared here and also used by the detail adapter.
 * Delete and cancel remove the item directly from the caller's list and then refresh the whole
 * adapter.
 */
package com.selnotro.atwork.modules.calendar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.utils.FileMediaTypeUtil;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesAttachmentsData;
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesMediaFollow;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.utils.ChatMessageHelper;
import com.selnotro.atwork.utils.ImageCacheHelper;

import java.util.List;

public class SchedulesMediaAttachAdapter extends RecyclerView.Adapter {

    public Context mContext;

    /**
     * Invoked on row taps without a null check, so set it through setMediaAttachItemClickListener
     * before rows can be tapped.
     */
    private SchedulesMediaAttachItemClickListener mSchedulesMediaAttachItemClickListener;

    /**
     * Receives the attachment when its re-upload text is tapped; this adapter does not restart
     * uploads itself.
     */
    private SchedulesMediaAttachAdapter.OnReUploadListener mOnReUploadListener;

    private final LayoutInflater mInflater;

    /**
     * This is the caller's own list, so removals made by delete and cancel are visible to the
     * caller.
     */
    private List<SchedulesMediaFollow> mediaFollowList;

    public SchedulesMediaAttachAdapter(Context context, List<SchedulesMediaFollow> bingMediaFollows) {
        super();
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mediaFollowList = bingMediaFollows;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_bing_media_attach, parent, false);

        final MediaAttachViewHolder holder = new MediaAttachViewHolder(view);

        // The position is read at tap time. NO_POSITION means the holder is no longer bound to a
        // row, and the tap is dropped rather than indexing with -1. notifyDataSetChanged rebinds
        // every row, because positions after the removed item shift down by one.
        holder.mIvDelete.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            mediaFollowList.remove(position);
            notifyDataSetChanged();
        });

        // The same text view is the cancel control while uploading and the fail label after a
        // failure. Either way, a tap marks the attachment SEND_FAIL with progress 0, stops the
        // transfer keyed by mKeyId, and drops the item from the list.
        holder.mTvFailUploadInfo.setOnClickListener(v -> {
            MediaCenterNetManager mediaCenterNetManager = new MediaCenterNetManager(mContext);
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            SchedulesMediaFollow mediaFollowInfo = mediaFollowList.get(position);

            // Rows reaching this handler must hold SchedulesAttachmentsData, as the cast is
            // unchecked.
            SchedulesAttachmentsData schedulesAttachmentsData = (SchedulesAttachmentsData) mediaFollowInfo;
            // The item object is updated before it is removed, so any other reference to the same
            // object sees it as failed at 0 progress.
            schedulesAttachmentsData.mFileStatus = FileStatus.SEND_FAIL;
            schedulesAttachmentsData.mProgress = 0;

            MediaCenterNetManager.brokenDownloadingOrUploading(schedulesAttachmentsData.mKeyId);

            mediaFollowList.remove(mediaFollowInfo);
            notifyDataSetChanged();

        });


        // Image attachments open through imageClick and everything else through fileClick;
        // non-attachment items ignore the tap.
        holder.mRlRoot.setOnClickListener((View v) -> {
            int position = holder.getAdapterPosition();
            SchedulesMediaFollow mediaFollowInfo = mediaFollowList.get(position);
            if (mediaFollowInfo instanceof SchedulesAttachmentsData) {
                SchedulesAttachmentsData data = (SchedulesAttachmentsData) mediaFollowInfo;

                if (data.isImgType()) {
                    mSchedulesMediaAttachItemClickListener.imageClick(data);
                } else {
                    mSchedulesMediaAttachItemClickListener.fileClick(data);
                }
            }

        });

        // Only the data is handed over; status and progress are left for the listener to change.
        holder.mTvReload.setOnClickListener((View v) -> {
            int position = holder.getAdapterPosition();
            SchedulesMediaFollow mediaFollowInfo = mediaFollowList.get(position);
            if (mediaFollowInfo instanceof SchedulesAttachmentsData) {
                SchedulesAttachmentsData data = (SchedulesAttachmentsData) mediaFollowInfo;

                mOnReUploadListener.reUpload(data);
            }

        });


        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MediaAttachViewHolder mediaAttachViewHolder = (MediaAttachViewHolder) holder;

        SchedulesMediaFollow mediaFollowInfo = mediaFollowList.get(position);
        mediaAttachViewHolder.mTvTitle.setText(mediaFollowInfo.getTitle());

        // 标题为空时隐藏标题
        if (StringUtils.isEmpty(mediaFollowInfo.getTitle())) {
            mediaAttachViewHolder.mTvTitle.setVisibility(View.GONE);
        } else {
            mediaAttachViewHolder.mTvTitle.setVisibility(View.VISIBLE);
        }

        if (mediaFollowInfo instanceof SchedulesAttachmentsData) {
            SchedulesAttachmentsData fileAttachmentInfo = (SchedulesAttachmentsData) mediaFollowInfo;
            // The file-type icon is set first as the cover. For a finished upload with a media id,
            // it is then replaced by the remote image, with the same icon as the load placeholder.
            mediaAttachViewHolder.mIvCover.setImageResource(FileMediaTypeUtil.getFileTypeIcon(fileAttachmentInfo.getFileType()));
            mediaAttachViewHolder.mTvContent.setText(ChatMessageHelper.getMBOrKBString(fileAttachmentInfo.size));

            // SENDED means the upload is done, so delete is the only control left visible.
            if (FileStatus.SENDED == fileAttachmentInfo.mFileStatus) {
                setMediaAttachCompleteMode(mediaAttachViewHolder);
                //如果为本地文件加载地址为空则展示为默认展位图
                if (!TextUtils.isEmpty(fileAttachmentInfo.mediaId)) {
                    ImageCacheHelper.displayImageByMediaId(fileAttachmentInfo.mediaId, mediaAttachViewHolder.mIvCover, ImageCacheHelper.getRectOptions(FileMediaTypeUtil.getFileTypeIcon(fileAttachmentInfo.getFileType())));
                }
            } else if (FileStatus.SENDING == fileAttachmentInfo.mFileStatus) {
                // SENDING shows the cancel label plus the bar and percent from mProgress, for
                // example 30 shows "30%".
                setMediaAttachUploadingMode(mediaAttachViewHolder);
                mediaAttachViewHolder.mTvFailUploadInfo.setText(R.string.cancel);
                mediaAttachViewHolder.mPbProgress.setProgress(fileAttachmentInfo.mProgress);
                mediaAttachViewHolder.mTvProgress.setText(fileAttachmentInfo.mProgress + "%");
            } else if (FileStatus.SEND_FAIL == fileAttachmentInfo.mFileStatus) {
                // SEND_FAIL shows the fail label next to the re-upload text.
                setMediaAttachUploadFailMode(mediaAttachViewHolder);
                mediaAttachViewHolder.mTvFailUploadInfo.setText(R.string.fail_upload);
            }
        }
    }

    public void setMediaAttachItemClickListener(SchedulesMediaAttachAdapter.SchedulesMediaAttachItemClickListener scheduleMediaAttachItemClickListener) {
        mSchedulesMediaAttachItemClickListener = scheduleMediaAttachItemClickListener;
    }

    public void setOnReUploadListener(SchedulesMediaAttachAdapter.OnReUploadListener onReUploadListener) {
        mOnReUploadListener = onReUploadListener;
    }


    public interface SchedulesMediaAttachItemClickListener {
        void fileClick(SchedulesAttachmentsData attachmentInfo);

        void imageClick(SchedulesAttachmentsData attachmentInfo);
    }

    public interface OnReUploadListener {
        void reUpload(SchedulesAttachmentsData attachmentInfo);
    }


    /**
     * Each mode sets all five control views, so a recycled row never keeps controls from the mode
     * it had before.
     */
    private void setMediaAttachCompleteMode(MediaAttachViewHolder viewHolder) {
        viewHolder.mPbProgress.setVisibility(View.GONE);
        viewHolder.mTvProgress.setVisibility(View.GONE);
        viewHolder.mTvFailUploadInfo.setVisibility(View.GONE);
        viewHolder.mTvReload.setVisibility(View.GONE);
        viewHolder.mIvDelete.setVisibility(View.VISIBLE);
    }

    /**
     * The cancel text stays visible beside the progress because its tap handler is what stops an
     * upload in progress.
     */
    private void setMediaAttachUploadingMode(MediaAttachViewHolder viewHolder) {
        viewHolder.mPbProgress.setVisibility(View.VISIBLE);
        viewHolder.mTvProgress.setVisibility(View.VISIBLE);
        viewHolder.mTvFailUploadInfo.setVisibility(View.VISIBLE);
        viewHolder.mTvReload.setVisibility(View.GONE);
        viewHolder.mIvDelete.setVisibility(View.GONE);
    }

    /**
     * Delete is hidden in this mode, but tapping the fail text still removes the item.
     */
    private void setMediaAttachUploadFailMode(MediaAttachViewHolder viewHolder) {
        viewHolder.mTvFailUploadInfo.setVisibility(View.VISIBLE);
        viewHolder.mTvReload.setVisibility(View.VISIBLE);
        viewHolder.mIvDelete.setVisibility(View.GONE);
        viewHolder.mPbProgress.setVisibility(View.GONE);
        viewHolder.mTvProgress.setVisibility(View.GONE);
    }


    @Override
    public int getItemCount() {
        return mediaFollowList.size();
    }


    /**
     * mRlRoot takes row taps, mTvFailUploadInfo serves as both cancel control and fail label, and
     * mTvReload requests a re-upload.
     */
    private static class MediaAttachViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout mRlRoot;
        public ImageView mIvCover;
        public TextView mTvTitle;
        public TextView mTvContent;

        public ProgressBar mPbProgress;
        public TextView mTvFailUploadInfo;
        public ImageView mIvDelete;
        public TextView mTvProgress;

        public TextView mTvReload;

        public MediaAttachViewHolder(View itemView) {
            super(itemView);

            mRlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
            mIvCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_content);

            mPbProgress = (ProgressBar) itemView.findViewById(R.id.pb_progress);
            mTvFailUploadInfo = (TextView) itemView.findViewById(R.id.tv_failed_upload_info);
            mIvDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
            mTvProgress = (TextView) itemView.findViewById(R.id.tv_progress);

            mTvReload = (TextView) itemView.findViewById(R.id.tv_re_upload);

        }
    }
}

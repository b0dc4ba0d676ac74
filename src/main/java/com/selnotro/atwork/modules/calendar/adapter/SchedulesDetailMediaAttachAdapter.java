/*
 * RecyclerView adapter that shows a read-only list of schedule attachments with their download
 * state. Binding sets the title and size, loads the cover by media id with the file-type icon as
 * placeholder option, and then shows either the progress bar and percent or a status text,
 * depending on mFileStatus. Tapping a row forwards the attachment to the listener type declared in
 * SchedulesMediaAttachAdapter, choosing imageClick or fileClick by isImgType. The list is kept by
 * reference, so a caller that changes it must notify the adapter.
 */
package com.selnotro.atwork.modules.calendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.utils.FileMediaTypeUtil;
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesAttachmentsData;
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesMediaFollow;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.utils.ChatMessageHelper;
import com.selnotro.atwork.utils.ImageCacheHelper;

import java.util.List;

public class SchedulesDetailMediaAttachAdapter extends RecyclerView.Adapter {

    public Context mContext;

    /**
     * Called from the row click handler without a null check, so set it through
     * setSchedulesMediaAttachItemClickListener before rows can be tapped.
     */
    private SchedulesMediaAttachAdapter.SchedulesMediaAttachItemClickListener mSchedulesMediaAttachItemClickListener;

    private final LayoutInflater mInflater;

    /**
     * When true, every row hides the progress bar, percent and status text, whatever its file
     * status.
     */
    private boolean mIsSelfSponsor;

    private List<SchedulesMediaFollow> mBingMediaFollowList;

    /**
     * The list is stored as given, not copied, so later edits by the caller appear after a notify
     * call.
     */
    public SchedulesDetailMediaAttachAdapter(Context context, List<SchedulesMediaFollow> bingMediaFollows, boolean isSelfSponsor) {
        super();
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mBingMediaFollowList = bingMediaFollows;
        this.mIsSelfSponsor = isSelfSponsor;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_detail_bing_media_attach, parent, false);

        final ScheduleMediaAttachViewHolder holder = new ScheduleMediaAttachViewHolder(view);

        // Attached once per holder, the handler looks the item up by the holder's position at tap
        // time, so a recycled holder acts on the row it now shows. Items that are not
        // SchedulesAttachmentsData ignore taps.
        view.setOnClickListener((View v) -> {
            SchedulesMediaFollow mediaFollowInfo = mBingMediaFollowList.get(holder.getAdapterPosition());
            if (mediaFollowInfo instanceof SchedulesAttachmentsData) {
                SchedulesAttachmentsData data = (SchedulesAttachmentsData) mediaFollowInfo;

                if (data.isImgType()) {
                    mSchedulesMediaAttachItemClickListener.imageClick(data);
                } else {
                    mSchedulesMediaAttachItemClickListener.fileClick(data);
                }
            }

        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ScheduleMediaAttachViewHolder scheduleMediaAttachViewHolder = (ScheduleMediaAttachViewHolder) holder;

        SchedulesMediaFollow mediaFollowInfo = mBingMediaFollowList.get(position);
        scheduleMediaAttachViewHolder.mTvTitle.setText(mediaFollowInfo.getTitle());

        // 标题为空时隐藏标题
        if (StringUtils.isEmpty(mediaFollowInfo.getTitle())) {
            scheduleMediaAttachViewHolder.mTvTitle.setVisibility(View.GONE);
        } else {
            scheduleMediaAttachViewHolder.mTvTitle.setVisibility(View.VISIBLE);
        }

        // Only attachment items get the cover, size and status treatment; other
        // SchedulesMediaFollow kinds show just the title.
        if (mediaFollowInfo instanceof SchedulesAttachmentsData) {
            SchedulesAttachmentsData fileAttachmentInfo = (SchedulesAttachmentsData) mediaFollowInfo;

            handleAttachmentUI(scheduleMediaAttachViewHolder, fileAttachmentInfo);

        }
    }

    public void setSchedulesMediaAttachItemClickListener(SchedulesMediaAttachAdapter.SchedulesMediaAttachItemClickListener scheduleMediaAttachItemClickListener) {
        mSchedulesMediaAttachItemClickListener = scheduleMediaAttachItemClickListener;
    }


    /**
     * Cover and size are set for every attachment, and the status section then depends on
     * mIsSelfSponsor and on mFileStatus, in that order.
     */
    private void handleAttachmentUI(ScheduleMediaAttachViewHolder viewHolder, SchedulesAttachmentsData attachmentInfo) {
        ImageCacheHelper.displayImageByMediaId(attachmentInfo.mediaId, viewHolder.mIvCover, ImageCacheHelper.getRectOptions(FileMediaTypeUtil.getFileTypeIcon(attachmentInfo.getFileType())));
        viewHolder.mTvContent.setText(ChatMessageHelper.getMBOrKBString(attachmentInfo.size));

        // For the sponsor, showDownloadingStatus with GONE hides the bar, the percent and the
        // status text alike, so no download state shows at all.
        if (mIsSelfSponsor) {
            showDownloadingStatus(viewHolder, View.GONE);
            return;
        }

        // The downloaded, not-downloaded and failed states share one layout (status text only) and
        // differ just in the string shown.
        if (FileStatus.DOWNLOADED == attachmentInfo.mFileStatus) {
            showDownloadStatus(viewHolder);
            viewHolder.mTvDownloadStatus.setText(R.string.file_transfer_status_downloaded);

        } else if (FileStatus.NOT_DOWNLOAD == attachmentInfo.mFileStatus) {
            showDownloadStatus(viewHolder);
            viewHolder.mTvDownloadStatus.setText(R.string.file_transfer_status_not_download);

        } else if (FileStatus.DOWNLOAD_FAIL == attachmentInfo.mFileStatus) {
            showDownloadStatus(viewHolder);
            viewHolder.mTvDownloadStatus.setText(R.string.file_transfer_status_download_fail);

        } else if (FileStatus.DOWNLOADING == attachmentInfo.mFileStatus) {
            // getProgress() feeds both the bar and the label, so a value of 45 draws the bar at 45
            // and shows "45%".
            showDownloadingStatus(viewHolder, View.VISIBLE);
            viewHolder.mPbProgress.setProgress(attachmentInfo.getProgress());
            viewHolder.mTvProgress.setText(attachmentInfo.getProgress() + "%");
            viewHolder.mTvDownloadStatus.setText(R.string.file_transfer_status_downloading);
        }

    }


    /**
     * visibility applies to the bar and the percent only; the status text is hidden here whichever
     * value is passed.
     */
    private void showDownloadingStatus(ScheduleMediaAttachViewHolder scheduleMediaAttachViewHolder, int visibility) {
        scheduleMediaAttachViewHolder.mPbProgress.setVisibility(visibility);

        scheduleMediaAttachViewHolder.mTvProgress.setVisibility(visibility);

        scheduleMediaAttachViewHolder.mTvDownloadStatus.setVisibility(View.GONE);
    }


    /**
     * The reverse of the downloading layout: bar and percent hidden, status text shown.
     */
    private void showDownloadStatus(ScheduleMediaAttachViewHolder scheduleMediaAttachViewHolder) {
        scheduleMediaAttachViewHolder.mPbProgress.setVisibility(View.GONE);

        scheduleMediaAttachViewHolder.mTvProgress.setVisibility(View.GONE);

        scheduleMediaAttachViewHolder.mTvDownloadStatus.setVisibility(View.VISIBLE);
    }


    @Override
    public int getItemCount() {
        return mBingMediaFollowList.size();
    }


    /**
     * Holds the row's views, looked up once when the holder is created so that binding does no
     * view lookups.
     */
    private static class ScheduleMediaAttachViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIvCover;
        public TextView mTvTitle;
        public TextView mTvContent;

        public ProgressBar mPbProgress;
        public TextView mTvDownloadStatus;
        public TextView mTvProgress;

        public ScheduleMediaAttachViewHolder(View itemView) {
            super(itemView);

            mIvCover = (ImageView) itemView.findViewById(R.id.iv_cover);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvContent = (TextView) itemView.findViewById(R.id.tv_content);

            mPbProgress = (ProgressBar) itemView.findViewById(R.id.pb_progress);
            mTvDownloadStatus = (TextView) itemView.findViewById(R.id.tv_download_status);
            mTvProgress = (TextView) itemView.findViewById(R.id.tv_progress);
        }
    }


}

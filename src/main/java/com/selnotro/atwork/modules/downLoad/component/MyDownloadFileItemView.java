/*
 * Shows one downloaded file as a row. The constructor inflates the row layout into this view and
 * caches its child views, so every setter can rely on them existing. setFileData fills the name,
 * icon, size and date from a FileData and hides the group-time label. Clicks on the expand icon go
 * to the listener registered through setOnItemSelectedListener, carrying the FileData that was
 * bound with setFileItemListener.
 */
package com.selnotro.atwork.modules.downLoad.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.utils.FileMediaTypeUtil;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.infrastructure.utils.TimeUtil;
import com.selnotro.atwork.utils.FileHelper;

public class MyDownloadFileItemView extends RelativeLayout {

    private ImageView mFileIcon;
    private TextView mFileName;
    private TextView mFileModifyTime;
    private TextView mFileSize;
    private ImageView mExpandIcon;
    private TextView mFileGroupTime;

    /**
     * Stays null until a listener is registered; until then, expand-icon clicks do nothing.
     */
    private OnItemIconClickListener mOnIconSelectedListener;

    private Context mContext;
    private String abc = "";

    public MyDownloadFileItemView(Context context) {
        super(context);
        this.mContext = context;

        initViews(mContext);
    }

    private void initViews(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout to this view, so the returned view
        // is this and the lookups below find its children.
        View view = inflater.inflate(R.layout.item_my_download_file, this);


        mExpandIcon = (ImageView) view.findViewById(R.id.file_expand_icon);
        mFileIcon = (ImageView) view.findViewById(R.id.file_icon);
        mFileName = (TextView) view.findViewById(R.id.file_name);
        mFileModifyTime = (TextView) view.findViewById(R.id.file_modify_time);
        mFileSize = (TextView) view.findViewById(R.id.file_size);
        mFileGroupTime = (TextView) view.findViewById(R.id.file_group_time);

    }

    /**
     * Takes no argument and only hides the group-time label.
     */
    public void setGroupTime() {
        mFileGroupTime.setVisibility(View.GONE);
    }


    public void setSize(long fileSize) {
        String sizeStr = FileHelper.getFileSizeStr(fileSize);
         mFileSize.setText(sizeStr);
    }

    public void setName(String name) {
        String showName = StringUtils.middleEllipse(name, 26, 6, 4, 7);
        mFileName.setText(showName);
    }


    public void setIcon(FileData.FileType fileType) {
        int icon = FileMediaTypeUtil.getFileTypeIcon(fileType);
        mFileIcon.setImageResource(icon);
    }

    public void setDate(long date) {
        // A zero date hides the time row; any other date shows it.
        if (date == 0) {
            mFileModifyTime.setVisibility(View.GONE);
        } else {
            mFileModifyTime.setVisibility(View.VISIBLE);
        }
        // The text is set even when the date is zero, so a hidden row still holds formatted text.
        mFileModifyTime.setText(TimeUtil.getStringForMillis(date, "yyyy-MM-dd HH:mm"));
    }

    public void setFileData(FileData fileData) {

        // A null FileData leaves whatever the view showed before, which matters if the view is
        // reused for another item.
        if (fileData == null) {
            return;
        }
        setName(fileData.title);
        setIcon(fileData.fileType);
        setSize(fileData.size);
        setDate(fileData.date);
        setGroupTime();
    }


    public void setFileItemListener(final FileData fileData) {

        // The listener field is read when the click happens, not when it is bound, so registering
        // the listener later still works. Each call replaces the previous click handler and its
        // FileData.
        mExpandIcon.setOnClickListener(view -> {
                if (mOnIconSelectedListener != null) {
                    mOnIconSelectedListener.onExpandIconClick(fileData);
                }
        });

    }


    public void setOnItemSelectedListener(OnItemIconClickListener onIconSelectedListener) {
        this.mOnIconSelectedListener = onIconSelectedListener;
    }


    public interface OnItemIconClickListener {
        void onExpandIconClick(FileData fileData);
    }
}

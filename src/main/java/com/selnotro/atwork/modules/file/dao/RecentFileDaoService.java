package com.selnotro.atwork.modules.file.dao;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The downloaded ("recent") files kept on the device.
 */
public class RecentFileDaoService {

    /** The what of the message sent to the caller's handler once a file is deleted. */
    public static final int MSG_DELETE_DOWNLOAD_FILE_SUCCESS = 4112;

    private static final RecentFileDaoService sInstance = new RecentFileDaoService();

    private final ExecutorService mDbExecutor = Executors.newSingleThreadExecutor();

    public static RecentFileDaoService getInstance() {
        return sInstance;
    }

    /**
     * Deletes the downloaded copy of a file (by its path) off the main thread, then tells handler
     * with {@link #MSG_DELETE_DOWNLOAD_FILE_SUCCESS}.
     */
    public void deleteDownloadFileByFileId(final Handler handler, final String mediaId, final String filePath) {
        mDbExecutor.execute(() -> {
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
            if (null != handler) {
                Message message = Message.obtain();
                message.what = MSG_DELETE_DOWNLOAD_FILE_SUCCESS;
                message.obj = mediaId;
                handler.sendMessage(message);
            }
        });
    }
}

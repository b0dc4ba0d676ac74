/*
 * A subclass calls startChangeAvatar to open the system picker, and onActivityResult passes the
 * picked uri to uploadAvatar. uploadAvatar shows the dialog, then decodes, crops, scales, saves
 * and uploads the image on a background thread. The outcome is posted back to the main looper.
 * Without a media id the dialog is dismissed and the fail tip toasted if it is not empty. With
 * one, changeAvatar receives it while the dialog stays up.
 */
package com.selnotro.atwork.modules.common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil;
import com.selnotro.atwork.api.sdk.net.model.UploadFileParamsMaker;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils;
import com.selnotro.atwork.support.BackHandledFragment;
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.UUID;

/**
 * A screen that changes an avatar or icon: {@link #startChangeAvatar()} lets the user pick an image,
 * crops it to a centred square (kept at {@link #cropOutputPath}), uploads it and hands the media id
 * to {@link #changeAvatar(String)}; the updating dialog shows meanwhile (dismissUpdatingHelper ends it).
 */
public abstract class ChangeAvatarFragment extends BackHandledFragment {

    private static final int REQUEST_PICK_AVATAR = 0x4A1;
    /**
     * Largest side in pixels of the saved square, and the size that sampledOptions keeps the
     * decoded short side at or above.
     */
    private static final int AVATAR_SIZE = 640;

    /** The cropped image of the last pick. */
    @Nullable
    protected String cropOutputPath;

    @Nullable
    private ProgressDialogHelper mUpdatingHelper;

    /** Called with the uploaded image's media id. */
    protected abstract void changeAvatar(String mediaId);

    protected String getUploadingTip() {
        return "";
    }

    /**
     * An empty fail tip, the default, means a failed upload shows no toast.
     */
    protected String getUploadFailTip() {
        return "";
    }

    @Nullable
    public String getCropOutputPath() {
        return cropOutputPath;
    }

    @Nullable
    protected ProgressDialogHelper getUpdatingHelper() {
        return mUpdatingHelper;
    }

    protected void dismissUpdatingHelper() {
        if (null != mUpdatingHelper) {
            mUpdatingHelper.dismiss();
        }
    }

    protected void startChangeAvatar() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_AVATAR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing intent or an intent without a uri does nothing.
        if (REQUEST_PICK_AVATAR == requestCode && Activity.RESULT_OK == resultCode && null != data && null != data.getData()) {
            uploadAvatar(data.getData());
        }
    }

    private void uploadAvatar(Uri picked) {
        // The worker thread holds the application context rather than the fragment, for the file
        // and network work.
        android.content.Context context = requireContext().getApplicationContext();
        mUpdatingHelper = new ProgressDialogHelper(getActivity());
        mUpdatingHelper.show(getUploadingTip());
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String mediaId = null;
            try (InputStream in = context.getContentResolver().openInputStream(picked)) {
                // The stream is opened a second time because sampledOptions used up its own
                // reading the bounds. The sample size keeps the decoded bitmap near the target
                // instead of at full resolution.
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, sampledOptions(context, picked));
                if (null != bitmap) {
                    File out = new File(AtWorkDirUtils.getInstance().getImageDir(context), "avatar_" + UUID.randomUUID() + ".jpg");
                    out.getParentFile().mkdirs();
                    int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    // Takes the largest centred square. For a 1200x800 bitmap, side is 800 and the
                    // crop starts at x 200, y 0.
                    Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
                    // Only ever shrinks: a 1000 square becomes 640, while a 500 square stays 500.
                    Bitmap scaled = Bitmap.createScaledBitmap(square, Math.min(side, AVATAR_SIZE), Math.min(side, AVATAR_SIZE), true);
                    try (FileOutputStream os = new FileOutputStream(out)) {
                        scaled.compress(Bitmap.CompressFormat.JPEG, 90, os);
                    }
                    // Set before the upload, on the worker thread, so getCropOutputPath returns
                    // the new file even when the upload then fails.
                    cropOutputPath = out.getAbsolutePath();
                    HttpResult result = MediaCenterHttpURLConnectionUtil.getInstance().uploadCommonFile(context,
                            UploadFileParamsMaker.newRequest().setMsgId(UUID.randomUUID().toString()).setFilePath(cropOutputPath));
                    // On a failed request mediaId stays null, which the main-thread step treats as
                    // a failure.
                    if (result.isRequestSuccess()) {
                        mediaId = MediaCenterNetManager.getMediaId(result.resultResponse);
                    }
                }
            } catch (Exception | OutOfMemoryError e) {
                // OutOfMemoryError is caught too, so a decode that runs out of memory ends as a
                // failed upload with mediaId still null.
                e.printStackTrace();
            }
            // An effectively final copy for the posted lambda, since mediaId is reassigned above.
            String uploaded = mediaId;
            main.post(() -> {
                if (null == uploaded || uploaded.isEmpty()) {
                    dismissUpdatingHelper();
                    if (!getUploadFailTip().isEmpty()) {
                        toastOver(getUploadFailTip());
                    }
                    return;
                }
                changeAvatar(uploaded);
            });
        }).start();
    }

    private static BitmapFactory.Options sampledOptions(android.content.Context context, Uri picked) throws java.io.IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(picked)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int side = Math.min(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles while one more doubling still leaves the short side at least 640. For a short
        // side of 3000: 3000/2 = 1500 gives 2, 3000/4 = 750 gives 4, and 3000/8 = 375 stops, so
        // the result is 4. Bounds that fail to decode give -1, which leaves the size at 1.
        while (side / (options.inSampleSize * 2) >= AVATAR_SIZE) {
            options.inSampleSize *= 2;
        }
        return options;
    }
}

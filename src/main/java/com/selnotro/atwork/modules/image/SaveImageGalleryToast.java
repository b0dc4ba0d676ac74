/*
 * Shows a toast after a gallery save. On success, the text names the logged-in user's gallery
 * folder, which is looked up when the toast is shown. On failure, it shows a fixed message with no
 * path.
 */
package com.selnotro.atwork.modules.image;

import android.content.Context;

import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils;
import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.AtworkToast;

/**
 * Tells the user whether a picture was saved to the gallery, and where.
 */
public class SaveImageGalleryToast {

    public static void saveImageGalleryToast(Context context, boolean success) {
        if (success) {
            // The folder depends on the user name read from the context, so different logins
            // report different folders.
            String dir = AtWorkDirUtils.getInstance().getGalleryDir(LoginUserInfo.getInstance().getLoginUserUserName(context));
            AtworkToast.showResToast(R.string.save_image_to_gallery_success, dir);
        } else {
            AtworkToast.showResToast(R.string.save_image_to_gallery_fail);
        }
    }
}

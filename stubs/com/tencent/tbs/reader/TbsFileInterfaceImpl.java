// Stand-in for the TBS file reader (com.tencent.tbs.reader, not in the served tbssdk): the document reader engine. The engine is not available here: it never loads, initEngine
// returns -1, the async init reports -1 to its callback, and openFileReader returns -1 without
// showing anything, so the app falls back to its other ways of opening a file.
package com.tencent.tbs.reader;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class TbsFileInterfaceImpl {

    public static final int ENGINE_NOT_AVAILABLE = -1;

    private static final TbsFileInterfaceImpl INSTANCE = new TbsFileInterfaceImpl();
    private static String licenseKey;

    public static TbsFileInterfaceImpl getInstance() {
        return INSTANCE;
    }

    public static void setLicenseKey(String key) {
        licenseKey = key;
    }

    public static boolean isEngineLoaded() {
        return false;
    }

    public static int initEngine(Context context) {
        return ENGINE_NOT_AVAILABLE;
    }

    public static void initEngineAsync(Context context, ITbsReaderCallback callback) {
        if (callback != null) {
            callback.onCallBackAction(ENGINE_NOT_AVAILABLE, "reader engine not available", ENGINE_NOT_AVAILABLE);
        }
    }

    public int openFileReader(Context context, Bundle bundle, ITbsReaderCallback callback, FrameLayout layout) {
        return ENGINE_NOT_AVAILABLE;
    }

    public void closeFileReader() {
    }

    public void onSizeChanged(int width, int height) {
    }
}

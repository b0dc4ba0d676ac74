// Stand-in for the Alibaba UT/mtl log SDK's task runner com.alibaba.mtl.log.d.s (not served by the
// registry): a main-thread handler that runs a task after a delay under an int key; f(key)
// cancels what is pending under that key.
package com.alibaba.mtl.log.d;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class s {

    private static s instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized s a_6() {
        if (instance == null) {
            instance = new s();
        }
        return instance;
    }

    /** Runs the task after delayMillis; a pending task under the same key stays pending too. */
    public void a(int key, Runnable task, long delayMillis) {
        Message message = Message.obtain(handler, task);
        message.what = key;
        handler.sendMessageDelayed(message, delayMillis);
    }

    /** Cancels every task pending under the key. */
    public void f(int key) {
        handler.removeMessages(key);
    }
}

package com.velbevan.threadGear;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 图片解码/加载的线程池
 */
public class ImageThreadPoolExecutor extends ThreadPoolExecutor {

    private static final ImageThreadPoolExecutor sInstance = new ImageThreadPoolExecutor();

    private ImageThreadPoolExecutor() {
        super(4, 4, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new AsyncTaskThreadPool.NamedThreadFactory("ImageThreadPoolExecutor"));
        allowCoreThreadTimeOut(true);
    }

    public static ImageThreadPoolExecutor getInstance() {
        return sInstance;
    }
}

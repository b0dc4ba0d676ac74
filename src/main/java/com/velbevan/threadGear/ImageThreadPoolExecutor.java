package com.velbevan.threadGear;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 图片解码/加载的线程池
 */
public class ImageThreadPoolExecutor extends ThreadPoolExecutor {

    private static final ImageThreadPoolExecutor sInstance = new ImageThreadPoolExecutor();

    private ImageThreadPoolExecutor() {
        super(2, 4, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory("ImageThreadPoolExecutor"));
        allowCoreThreadTimeOut(true);
    }

    public static ImageThreadPoolExecutor getInstance() {
        return sInstance;
    }

    private static class NamedThreadFactory implements ThreadFactory {

        private final String mPrefix;

        private final AtomicInteger mCount = new AtomicInteger(1);

        NamedThreadFactory(String prefix) {
            mPrefix = prefix;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, mPrefix + "-" + mCount.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        }
    }
}

package com.velbevan.threadGear;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 通用后台任务(AsyncTask 等)的线程池
 */
public class AsyncTaskThreadPool extends ThreadPoolExecutor {

    private static final AsyncTaskThreadPool sInstance = new AsyncTaskThreadPool();

    private AsyncTaskThreadPool() {
        super(8, 8, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory("AsyncTaskThreadPool"));
        allowCoreThreadTimeOut(true);
    }

    public static AsyncTaskThreadPool getInstance() {
        return sInstance;
    }

    /** Daemon threads named PREFIX-N; the other pools of this package use it too. */
    static class NamedThreadFactory implements ThreadFactory {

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

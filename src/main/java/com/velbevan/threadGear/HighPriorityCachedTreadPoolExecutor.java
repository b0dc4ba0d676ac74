package com.velbevan.threadGear;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 需要立即执行的任务, 按需创建线程
 */
public class HighPriorityCachedTreadPoolExecutor extends ThreadPoolExecutor {

    private static final HighPriorityCachedTreadPoolExecutor sInstance = new HighPriorityCachedTreadPoolExecutor();

    private HighPriorityCachedTreadPoolExecutor() {
        super(0, 64, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new NamedThreadFactory("HighPriorityCachedTreadPoolExecutor"));
    }

    public static HighPriorityCachedTreadPoolExecutor getInstance() {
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

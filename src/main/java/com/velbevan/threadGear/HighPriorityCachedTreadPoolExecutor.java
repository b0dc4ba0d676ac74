package com.velbevan.threadGear;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 需要立即执行的任务, 按需创建线程
 */
public class HighPriorityCachedTreadPoolExecutor extends ThreadPoolExecutor {

    private static final HighPriorityCachedTreadPoolExecutor sInstance = new HighPriorityCachedTreadPoolExecutor();

    private HighPriorityCachedTreadPoolExecutor() {
        super(0, 64, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new AsyncTaskThreadPool.NamedThreadFactory("HighPriorityCachedTreadPoolExecutor"));
    }

    public static HighPriorityCachedTreadPoolExecutor getInstance() {
        return sInstance;
    }
}

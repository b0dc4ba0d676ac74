package com.velbevan.threadGear;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据库读写的单线程池(保证顺序)
 */
public class DbThreadPoolExecutor extends ThreadPoolExecutor {

    private static final DbThreadPoolExecutor sInstance = new DbThreadPoolExecutor();

    private DbThreadPoolExecutor() {
        super(1, 1, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory("DbThreadPoolExecutor"));
        allowCoreThreadTimeOut(true);
    }

    public static DbThreadPoolExecutor getInstance() {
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

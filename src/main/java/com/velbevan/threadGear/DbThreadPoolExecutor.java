package com.velbevan.threadGear;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 数据库读写的单线程池(保证顺序)
 */
public class DbThreadPoolExecutor extends ThreadPoolExecutor {

    private static final DbThreadPoolExecutor sInstance = new DbThreadPoolExecutor();

    private DbThreadPoolExecutor() {
        super(1, 1, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new AsyncTaskThreadPool.NamedThreadFactory("DbThreadPoolExecutor"));
        allowCoreThreadTimeOut(true);
    }

    public static DbThreadPoolExecutor getInstance() {
        return sInstance;
    }
}

package com.velbevan.cache;

/**
 * 内存缓存的基类: 子类按 mMaxMemory (本进程可用的最大内存, 单位 KB) 的一部分定 LruCache 的容量
 */
public abstract class BaseCache {

    protected int mMaxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

}

/*
 * Hands out file paths through a process-wide singleton and records each handed-out path in a
 * thread-safe set until removeUsing drops it; isUsing reports whether a path is in that set. The
 * path returned is the same as the path passed in.
 */
package com.selnotro.atwork.infrastructure.utils.encryption;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

/**
 * 磁盘加密文件的原文缓存: 取原文件路径供上传/打开使用, 用完后 removeUsing。
 * 未开启磁盘加密时文件本身就是原文, 路径原样返回
 */
public class EncryptCacheDisk {

    private static final EncryptCacheDisk sInstance = new EncryptCacheDisk();

    /**
     * 还原时是否保留纯文件名(不加缓存前缀)
     */
    public boolean revertNamePure = false;

    /**
     * Because this is a set, a path handed out twice is held once, and a single removeUsing clears
     * it.
     */
    private final Set<String> mUsingPaths = Collections.synchronizedSet(new HashSet<>());

    public static EncryptCacheDisk getInstance() {
        return sInstance;
    }

    public boolean isRevertNamePure() {
        return revertNamePure;
    }

    public void setRevertNamePure(boolean revertNamePure) {
        this.revertNamePure = revertNamePure;
    }

    /**
     * 取得文件的原文路径并登记为使用中
     *
     * @param check 是否检查原文缓存已存在
     */
    public String getOriginalFilePathAndCheck(String path, boolean check) {
        if (null == path) {
            // A null path gives "" and is not recorded.
            return "";
        }
        mUsingPaths.add(path);
        return path;
    }

    /**
     * 同上, 原文路径交给 listener
     */
    public void getOriginalFilePathAndCheck(String path, boolean check, Consumer<String> listener) {
        // The listener runs on the calling thread before this method returns.
        listener.accept(getOriginalFilePathAndCheck(path, check));
    }

    public boolean isUsing(String path) {
        return mUsingPaths.contains(path);
    }

    public void removeUsing(String path) {
        mUsingPaths.remove(path);
    }
}

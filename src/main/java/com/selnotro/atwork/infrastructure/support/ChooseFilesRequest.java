/*
 * Describes a request to pick files: whether several can be chosen, a count and size limit, and an
 * optional file type. It implements Serializable, so it can be passed as one object. remainCount
 * works out how many more can be picked from the limit.
 */
package com.selnotro.atwork.infrastructure.support;

import com.selnotro.atwork.infrastructure.model.file.FileData;

import java.io.Serializable;

/**
 * 选择文件/图片页面的请求: 是否多选、数量限制、只显示某一类文件
 */
public class ChooseFilesRequest implements Serializable {

    /**
     * 选择的数量和大小限制
     */
    public static class FileLimit implements Serializable {

        /** 最多选择几个, -1 表示不限 */
        public int mMaxSelectCount = -1;

        /** 单个文件大小上限(字节), -1 表示不限 */
        public long mMaxFileSize = -1;
    }

    public boolean mMultiple = false;

    public FileLimit mFileLimit = new FileLimit();

    /** 只显示这一类文件, null 表示全部 */
    public FileData.FileType mAssignType = null;

    /**
     * 还能再选的数量, 不限时为 Integer.MAX_VALUE
     */
    public int remainCount(int selectedCount) {
        // A null limit or a negative count, such as the default -1, means no limit.
        if (null == mFileLimit || 0 > mFileLimit.mMaxSelectCount) {
            return Integer.MAX_VALUE;
        }
        // Example: with a maximum of 9 and 3 already chosen, the result is 6; with 12 chosen, it
        // is 0 rather than -3.
        return Math.max(0, mFileLimit.mMaxSelectCount - selectedCount);
    }
}

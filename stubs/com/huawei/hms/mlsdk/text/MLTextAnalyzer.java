// Stand-in for Huawei HMS ML Kit (not served by the registry): the on-device text analyzer. No recognition engine
// is available here, so every analysis fails with an exception saying so.
package com.huawei.hms.mlsdk.text;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

public class MLTextAnalyzer {

    private final MLLocalTextSetting setting;

    public MLTextAnalyzer(MLLocalTextSetting setting) {
        this.setting = setting;
    }

    public Task<MLText> asyncAnalyseFrame(MLFrame frame) {
        return Task.forException(new UnsupportedOperationException("text recognition engine not available"));
    }
}

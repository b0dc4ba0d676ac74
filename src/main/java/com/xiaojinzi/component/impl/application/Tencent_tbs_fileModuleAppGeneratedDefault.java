/*
 * Module application entry that only reports a fixed host and priority 0; initList adds nothing
 * beyond the parent's version.
 */
package com.xiaojinzi.component.impl.application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;

@Keep
@ComponentGeneratedAnno
public final class Tencent_tbs_fileModuleAppGeneratedDefault extends ModuleApplicationImpl {

    @Override
    public void initList() {
        super.initList();
    }

    /**
     * Returns the same host string as Tencent_tbs_fileServiceGenerated.
     */
    @Override
    public String getHost() {
        return "tencent-tbs-file";
    }

    @Override
    public int getPriority() {
        return 0;
    }

}

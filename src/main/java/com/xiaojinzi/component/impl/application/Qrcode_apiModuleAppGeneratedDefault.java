/*
 * Module application entry that only reports a fixed host and priority 0; its initList adds
 * nothing beyond the parent's list.
 */
package com.xiaojinzi.component.impl.application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;

@Keep
@ComponentGeneratedAnno
public final class Qrcode_apiModuleAppGeneratedDefault extends ModuleApplicationImpl {

    @Override
    public void initList() {
        super.initList();
    }

    @Override
    public String getHost() {
        return "qrcode-api";
    }

    /**
     * Priority 0 is the value every module entry here returns, so none of them is ranked ahead of
     * another by it.
     */
    @Override
    public int getPriority() {
        return 0;
    }

}

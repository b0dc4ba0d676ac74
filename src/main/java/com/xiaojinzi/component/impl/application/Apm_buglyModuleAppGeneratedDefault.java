/*
 * Module application entry that adds nothing of its own: initList only runs the parent's version,
 * and it reports a fixed host with priority 0.
 */
package com.xiaojinzi.component.impl.application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;

@Keep
@ComponentGeneratedAnno
public final class Apm_buglyModuleAppGeneratedDefault extends ModuleApplicationImpl {

    @Override
    public void initList() {
        super.initList();
    }

    /**
     * Returns the same host string as Apm_buglyServiceGenerated.
     */
    @Override
    public String getHost() {
        return "apm-bugly";
    }

    @Override
    public int getPriority() {
        return 0;
    }

}

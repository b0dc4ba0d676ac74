/*
 * Module application entry that only reports its host and a priority of 0; initList keeps the
 * parent's behaviour unchanged.
 */
package com.xiaojinzi.component.impl.application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;

@Keep
@ComponentGeneratedAnno
public final class Apm_crash_xcrashModuleAppGeneratedDefault extends ModuleApplicationImpl {

    @Override
    public void initList() {
        super.initList();
    }

    /**
     * Returns the same host string as Apm_crash_xcrashServiceGenerated, which registers its
     * service under that name.
     */
    @Override
    public String getHost() {
        return "apm-crash-xcrash";
    }

    @Override
    public int getPriority() {
        return 0;
    }

}

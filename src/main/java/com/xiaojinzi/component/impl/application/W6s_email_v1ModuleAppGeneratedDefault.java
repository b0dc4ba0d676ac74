/*
 * Module application entry with no added behaviour: initList defers to the parent, and the entry
 * reports a fixed host at priority 0.
 */
package com.xiaojinzi.component.impl.application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;

@Keep
@ComponentGeneratedAnno
public final class W6s_email_v1ModuleAppGeneratedDefault extends ModuleApplicationImpl {

    @Override
    public void initList() {
        super.initList();
    }

    /**
     * Returns the same host string as W6s_email_v1ServiceGenerated.
     */
    @Override
    public String getHost() {
        return "w6s-email-v1";
    }

    @Override
    public int getPriority() {
        return 0;
    }

}

/*
 * Module application entry with no added behaviour: initList defers to the parent, and the entry
 * reports a fixed host at priority 0.
 */
package com.xiaojinzi.component.impl.application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;

@Keep
@ComponentGeneratedAnno
public final class Qrcode_hms_scanModuleAppGeneratedDefault extends ModuleApplicationImpl {

    @Override
    public void initList() {
        super.initList();
    }

    /**
     * Returns the same host string as Qrcode_hms_scanServiceGenerated.
     */
    @Override
    public String getHost() {
        return "qrcode-hms-scan";
    }

    @Override
    public int getPriority() {
        return 0;
    }

}

/*
 * Module application entry with no added behaviour: initList defers entirely to the parent, and
 * the entry reports a fixed host at priority 0.
 */
package com.xiaojinzi.component.impl.application;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;

@Keep
@ComponentGeneratedAnno
public final class Character_recognitionModuleAppGeneratedDefault extends ModuleApplicationImpl {

    @Override
    public void initList() {
        super.initList();
    }

    /**
     * Returns the same host string as Character_recognitionServiceGenerated.
     */
    @Override
    public String getHost() {
        return "character-recognition";
    }

    @Override
    public int getPriority() {
        return 0;
    }

}

/*
 * When the module is created, registers the character-recognition implementation under
 * ICharacterRecognizeApi, keyed by interface only, and removes that key on destroy. The
 * implementation object is created only when getRaw is called.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import androidx.annotation.Keep;

import com.velbevan.workplus.ocr.CharacterRecognizeApi;
import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.support.SingletonCallable;

@Keep
@ComponentGeneratedAnno
public final class Character_recognitionServiceGenerated extends ModuleServiceImpl {

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // This interface is a separate key from ITextRecognizeOutSideApi, which
        // AppServiceGenerated registers, even though both come from the same api package.
        ServiceManager.register(com.velbevan.workplus.textrecognize.api.ICharacterRecognizeApi.class, new SingletonCallable<CharacterRecognizeApi>() {
                    @Override
                    protected CharacterRecognizeApi getRaw() {
                        return new CharacterRecognizeApi();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes exactly the key registered in onCreate; no name is involved because none was
        // given at registration.
        ServiceManager.unregister(com.velbevan.workplus.textrecognize.api.ICharacterRecognizeApi.class);
    }

    @Override
    public String getHost() {
        return "character-recognition";
    }

}

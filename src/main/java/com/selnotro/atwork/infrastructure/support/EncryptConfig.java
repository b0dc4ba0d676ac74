/*
 * Holds two encryption-related flags, both false until the setters change them; the class only
 * stores values and applies no logic.
 */
package com.selnotro.atwork.infrastructure.support;

/**
 * 配置项, 默认值见字段; 由 AtworkConfig.initConfig 按 beeworks 配置刷新
 */
public class EncryptConfig extends BaseConfig {

    /**
     * Both fields are primitive booleans, so they can never be null, unlike the boxed flag in
     * EmployeeConfig.
     */
    private boolean imageSaveIgnoringEncrypt = false;
    private boolean revertNamePure = false;

    public boolean isImageSaveIgnoringEncrypt() {
        return imageSaveIgnoringEncrypt;
    }

    public void setImageSaveIgnoringEncrypt(boolean imageSaveIgnoringEncrypt) {
        this.imageSaveIgnoringEncrypt = imageSaveIgnoringEncrypt;
    }

    public boolean isRevertNamePure() {
        return revertNamePure;
    }

    public void setRevertNamePure(boolean revertNamePure) {
        this.revertNamePure = revertNamePure;
    }

}

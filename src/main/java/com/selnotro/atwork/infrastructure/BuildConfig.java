package com.selnotro.atwork.infrastructure;

/**
 * Build constants of the infrastructure module (a build script generates this class in the
 * original build).
 */
public final class BuildConfig {

    /**
     * The CPU ABIs the app is assembled for when the assemble info names none.
     */
    public static final String[] DEFAULT_ASSEMBLE_ABI = {"armeabi-v7a", "arm64-v8a"};
}

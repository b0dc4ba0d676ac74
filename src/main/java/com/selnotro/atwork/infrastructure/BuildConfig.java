package com.selnotro.atwork.infrastructure;

/**
 * The infrastructure module's build constants (a Gradle build generates this class; the Maven
 * build keeps it as source).
 */
public final class BuildConfig {
    /** The CPU ABIs that an assembly packages when its BeeWorks assemble info names none. */
    public static final String[] DEFAULT_ASSEMBLE_ABI = {"armeabi-v7a", "arm64-v8a"};
}

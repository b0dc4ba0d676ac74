// Stand-in for the xiaojinzi Component router (not served by the registry): the settings that
// Component.init takes. Only autoRegisterModule changes what init does here; the route-repeat and
// timing settings are kept for callers that read them.
package com.xiaojinzi.component;

import android.app.Application;

public class Config {

    private final Application application;
    private final String defaultScheme;
    private final boolean autoRegisterModule;

    private Config(Builder builder) {
        this.application = builder.application;
        this.defaultScheme = builder.defaultScheme;
        this.autoRegisterModule = builder.autoRegisterModule;
    }

    public static Builder with(Application application) {
        return new Builder(application);
    }

    public Application getApplication() {
        return application;
    }

    public String getDefaultScheme() {
        return defaultScheme;
    }

    public boolean isAutoRegisterModule() {
        return autoRegisterModule;
    }

    public static class Builder {

        private final Application application;
        private String defaultScheme = "router";
        private boolean autoRegisterModule;

        private Builder(Application application) {
            this.application = application;
        }

        public Builder defaultScheme(String defaultScheme) {
            this.defaultScheme = defaultScheme;
            return this;
        }

        /**
         * This setter and the four after it drop their argument and return the builder unchanged,
         * unlike the library's builder, which stores each setting in the built Config.
         */
        public Builder useRouteRepeatCheckInterceptor(boolean use) {
            return this;
        }

        public Builder routeRepeatCheckDuration(long duration) {
            return this;
        }

        public Builder tipWhenUseApplication(boolean tip) {
            return this;
        }

        public Builder notifyModuleChangedDelayTime(long delay) {
            return this;
        }

        public Builder optimizeInit(boolean optimize) {
            return this;
        }

        public Builder autoRegisterModule(boolean autoRegister) {
            this.autoRegisterModule = autoRegister;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}

package com.melletix.k9;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's android-all carries Android's old org.apache.http classes, which shadow the
 * HttpClient 4.4 that the EWS library needs; this runner takes that package from the test class
 * path instead, as a device without the legacy Apache library does.
 */
public class ExchangeTestRunner extends RobolectricTestRunner {

    public ExchangeTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http")
                // sandboxes are shared by equal configurations, and the package setting alone does not
                // count in that comparison: a class setting makes this configuration its own
                .doNotAcquireClass("org.apache.http.conn.ssl.AllowAllHostnameVerifier")
                .build();
    }
}

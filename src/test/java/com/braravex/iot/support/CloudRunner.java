package com.braravex.iot.support;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Robolectric, with the cloud stand-in and its broker loaded outside the Android sandbox (one instance per JVM). */
public class CloudRunner extends RobolectricTestRunner {
    public CloudRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.braravex.cloudstub")
                .doNotAcquirePackage("io.moquette")
                .doNotAcquirePackage("io.netty")
                .doNotAcquirePackage("org.slf4j")
                .doNotAcquirePackage("org.apache.log4j")
                .build();
    }
}

package com.braravex.iot.support;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Robolectric, with the cloud stand-in and its broker loaded outside the Android sandbox (one instance per JVM). */
public class CloudRunner extends RobolectricTestRunner {
    static {
        // Libraries (Firebase) ask their own servers: every address off this machine goes to a dead proxy on loopback
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String h = String.valueOf(uri.getHost());
                return Collections.singletonList(h.startsWith("127.") || h.equals("localhost") ? Proxy.NO_PROXY
                        : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
    }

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

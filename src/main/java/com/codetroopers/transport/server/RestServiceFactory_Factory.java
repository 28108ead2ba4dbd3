/*
 * Supplies RestServiceFactory instances for dependency injection. It asks the two providers for a
 * Network and a GoogleAnalyticsProfiler on every get() call, so each call yields a new factory.
 */
package com.codetroopers.transport.server;

import com.codetroopers.transport.analytics.GoogleAnalyticsProfiler;
import com.codetroopers.transport.util.Network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestServiceFactory_Factory implements Factory<RestServiceFactory> {
    /**
     * True when assertions are disabled for this class; the null checks below run only when it is
     * false.
     */
    private static boolean assertionsDisabled = !RestServiceFactory_Factory.class.desiredAssertionStatus();
    private final Provider<Network> networkProvider;
    private final Provider<GoogleAnalyticsProfiler> profilerProvider;

    private RestServiceFactory_Factory(Provider<Network> networkProvider, Provider<GoogleAnalyticsProfiler> profilerProvider) {
        // With assertions enabled, a null provider throws AssertionError; otherwise a null is
        // stored and fails later in get().
        if (!assertionsDisabled && networkProvider == null) {
            throw new AssertionError();
        } else {
            this.networkProvider = networkProvider;
            if (!assertionsDisabled && profilerProvider == null) {
                throw new AssertionError();
            } else {
                this.profilerProvider = profilerProvider;
            }
        }
    }

    public static Factory<RestServiceFactory> create(Provider<Network> networkProvider, Provider<GoogleAnalyticsProfiler> profilerProvider) {
        return new RestServiceFactory_Factory(networkProvider, profilerProvider);
    }

    @Override
    public final RestServiceFactory get() {
        return new RestServiceFactory(this.networkProvider.get(), this.profilerProvider.get());
    }
}

/*
 * Builds Network objects for dagger: create wraps the settings and context providers, and get
 * takes one value from each and hands both to the Network constructor. The constructor checks the
 * two providers for null, but only when assertions are enabled.
 */
package com.codetroopers.transport.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Network_Factory implements Factory<Network> {
    /**
     * Read once when the class loads; while true, the constructor's null checks are skipped.
     */
    private static boolean assertionsDisabled = !Network_Factory.class.desiredAssertionStatus();
    private final Provider<SettingsUtils> settingsUtilsProvider;
    private final Provider<Context> contextProvider;

    private Network_Factory(Provider<SettingsUtils> settingsUtilsProvider, Provider<Context> contextProvider) {
        // A null provider throws AssertionError only with assertions on; otherwise it is stored as
        // given and fails later, in get.
        if (!assertionsDisabled && settingsUtilsProvider == null) {
            throw new AssertionError();
        } else {
            this.settingsUtilsProvider = settingsUtilsProvider;
            if (!assertionsDisabled && contextProvider == null) {
                throw new AssertionError();
            } else {
                this.contextProvider = contextProvider;
            }
        }
    }

    public static Factory<Network> create(Provider<SettingsUtils> settingsUtilsProvider, Provider<Context> contextProvider) {
        return new Network_Factory(settingsUtilsProvider, contextProvider);
    }

    @Override
    public final Network get() {
        // Each call builds a new Network and asks each provider once.
        return new Network(this.settingsUtilsProvider.get(), this.contextProvider.get());
    }
}

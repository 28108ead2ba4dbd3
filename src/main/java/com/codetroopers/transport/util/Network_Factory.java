package com.codetroopers.transport.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Network_Factory implements Factory<Network> {
    /**
     * True when assertions are disabled for this class, which turns off the null checks below.
     */
    private static boolean assertionsDisabled = !Network_Factory.class.desiredAssertionStatus();
    private final Provider<SettingsUtils> settingsUtilsProvider;
    private final Provider<Context> contextProvider;

    /**
     * Null providers are rejected only when assertions are enabled. Otherwise they are stored as
     * given.
     */
    private Network_Factory(Provider<SettingsUtils> settingsUtilsProvider2, Provider<Context> contextProvider2) {
        if (!assertionsDisabled && settingsUtilsProvider2 == null) {
            throw new AssertionError();
        } else {
            this.settingsUtilsProvider = settingsUtilsProvider2;
            if (!assertionsDisabled && contextProvider2 == null) {
                throw new AssertionError();
            } else {
                this.contextProvider = contextProvider2;
            }
        }
    }

    public static Factory<Network> create(Provider<SettingsUtils> settingsUtilsProvider2, Provider<Context> contextProvider2) {
        return new Network_Factory(settingsUtilsProvider2, contextProvider2);
    }

    @Override
    public final Network get() {
        // Each call builds a new Network and asks each provider once.
        return new Network(this.settingsUtilsProvider.get(), this.contextProvider.get());
    }
}

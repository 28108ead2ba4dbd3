package com.codetroopers.transport.util;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsUtils_Factory implements Factory<SettingsUtils> {
    /**
     * True when assertions are disabled for this class, which turns off the null check below.
     */
    private static boolean assertionsDisabled = !SettingsUtils_Factory.class.desiredAssertionStatus();
    private final Provider<SharedPreferences> preferencesProvider;

    /**
     * A null provider is rejected only when assertions are enabled. Otherwise it is stored as
     * given.
     */
    private SettingsUtils_Factory(Provider<SharedPreferences> preferencesProvider) {
        if (!assertionsDisabled && preferencesProvider == null) {
            throw new AssertionError();
        } else {
            this.preferencesProvider = preferencesProvider;
        }
    }

    public static Factory<SettingsUtils> create(Provider<SharedPreferences> preferencesProvider) {
        return new SettingsUtils_Factory(preferencesProvider);
    }

    @Override
    public final SettingsUtils get() {
        // Each call builds a new SettingsUtils and asks the provider once.
        return new SettingsUtils(this.preferencesProvider.get());
    }
}

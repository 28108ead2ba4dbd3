/*
 * Sets the shared preferences field of a KonamiCodeListener from a provider; the listener asks for
 * injection in its constructor.
 */
package com.codetroopers.transport.ui.gesture;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the shared preferences on KonamiCodeListener. It has no supertype injector, since its
 * superclass is Object.
 */
public final class KonamiCodeListener_MembersInjector implements MembersInjector<KonamiCodeListener> {

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public KonamiCodeListener_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
        // Assertions run only when enabled, so otherwise a null provider fails only at injection
        // time.
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static MembersInjector<KonamiCodeListener> create(Provider<SharedPreferences> sharedPreferencesProvider) {
        return new KonamiCodeListener_MembersInjector(sharedPreferencesProvider);
    }

    @Override
    public final void injectMembers(KonamiCodeListener instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get() on each injection, so whether listeners share one preferences object depends
        // on the provider.
        instance.sharedPreferences = sharedPreferencesProvider.get();
    }
}

/*
 * Fills a WalkTravelLayout's injected field. injectMembers first runs the LinearLayout supertype
 * injector, then stores a SettingsUtils taken from the provider. create is a static factory for
 * the same constructor.
 */
package com.codetroopers.transport.ui.layout;

import android.widget.LinearLayout;

import com.codetroopers.transport.util.SettingsUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class WalkTravelLayout_MembersInjector implements MembersInjector<WalkTravelLayout> {

    private final Provider<SettingsUtils> settingsUtilsProvider;

    /**
     * Null arguments are checked only by assert, so with assertions disabled a null is stored as
     * given.
     */
    public WalkTravelLayout_MembersInjector(MembersInjector<LinearLayout> supertypeInjector, Provider<SettingsUtils> settingsUtilsProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert settingsUtilsProvider != null;
        this.settingsUtilsProvider = settingsUtilsProvider;
    }

    private final MembersInjector<android.widget.LinearLayout> supertypeInjector;

    public static MembersInjector<WalkTravelLayout> create(MembersInjector<LinearLayout> supertypeInjector, Provider<SettingsUtils> settingsUtilsProvider) {
        return new WalkTravelLayout_MembersInjector(supertypeInjector, settingsUtilsProvider);
    }

    @Override
    public final void injectMembers(WalkTravelLayout instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The supertype runs first, so fields declared higher in the hierarchy are set before this
        // class's own field.
        supertypeInjector.injectMembers(instance);
        // Calls get on each injection; whether it returns a shared instance depends on the
        // provider behind it.
        instance.settingsUtils = settingsUtilsProvider.get();
    }
}

/*
 * Sets AboutFragment's settingsUtils from a Provider, after running the BaseFragment injector on
 * the same instance so that inherited fields are filled first. AboutFragment reads settingsUtils
 * right after its own inject call in onViewCreated.
 */
package com.codetroopers.transport.ui.fragment;

import com.codetroopers.transport.util.SettingsUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
    private final MembersInjector<BaseFragment> supertypeInjector;
    private final Provider<SettingsUtils> settingsUtilsProvider;

    public AboutFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<SettingsUtils> settingsUtilsProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert settingsUtilsProvider != null;
        this.settingsUtilsProvider = settingsUtilsProvider;
    }

    @Override
    public final void injectMembers(AboutFragment instance) {
        // A null instance throws at once, before either injection step runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // The provider is asked again on each call, so the scope of the SettingsUtils binding
        // decides whether instances are shared.
        instance.settingsUtils = settingsUtilsProvider.get();
    }

    public static MembersInjector<AboutFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<SettingsUtils> settingsUtilsProvider) {
        return new AboutFragment_MembersInjector(supertypeInjector, settingsUtilsProvider);
    }
}

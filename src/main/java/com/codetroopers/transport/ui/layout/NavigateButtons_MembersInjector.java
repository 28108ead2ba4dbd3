/*
 * Injects a NavigateButtons after checking it is not null. The LinearLayout injector fills the
 * inherited members first, then analyticsUtil is set from its provider. NavigateButtons requests
 * this from init(), except in the layout editor.
 */
package com.codetroopers.transport.ui.layout;

import android.widget.LinearLayout;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets analyticsUtil from its provider, running the LinearLayout injector first.
 */
public final class NavigateButtons_MembersInjector implements MembersInjector<NavigateButtons> {

    private final MembersInjector<LinearLayout> supertypeInjector;
    private final Provider<TransportAnalyticsUtil> analyticsUtilProvider;

    public NavigateButtons_MembersInjector(MembersInjector<LinearLayout> supertypeInjector, Provider<TransportAnalyticsUtil> analyticsUtilProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert analyticsUtilProvider != null;
        this.analyticsUtilProvider = analyticsUtilProvider;
    }

    public static MembersInjector<NavigateButtons> create(MembersInjector<LinearLayout> supertypeInjector, Provider<TransportAnalyticsUtil> analyticsUtilProvider) {
        return new NavigateButtons_MembersInjector(supertypeInjector, analyticsUtilProvider);
    }

    @Override
    public final void injectMembers(NavigateButtons instance) {
        // Injecting into null fails at once with a clear message, before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The supertype's members are set first, so the subclass field is written last, from
        // superclass down to subclass.
        supertypeInjector.injectMembers(instance);
        instance.analyticsUtil = analyticsUtilProvider.get();
    }
}

/*
 * Sets the bus field of a TravelDetailsAdapter from a Provider, after running the injector for its
 * superclass on the same instance. The adapter's constructor calls inject before registerBus, and
 * registerBus reads this field, so the injection has to finish first.
 */
package com.codetroopers.transport.ui.adapter;

import android.support.v4.app.FragmentStatePagerAdapter;

import com.codetroopers.transport.core.CTBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TravelDetailsAdapter_MembersInjector implements MembersInjector<TravelDetailsAdapter> {
    private final MembersInjector<FragmentStatePagerAdapter> supertypeInjector;
    private final Provider<CTBus> busProvider;

    public TravelDetailsAdapter_MembersInjector(MembersInjector<FragmentStatePagerAdapter> supertypeInjector, Provider<CTBus> busProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert busProvider != null;
        this.busProvider = busProvider;
    }

    @Override
    public final void injectMembers(TravelDetailsAdapter instance) {
        // A null target fails at once with a NullPointerException, before any supertype injection
        // starts.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // The provider is asked for a bus on every injection, so the binding's scope decides
        // whether two adapters share one bus.
        instance.bus = busProvider.get();
    }

    public static MembersInjector<TravelDetailsAdapter> create(MembersInjector<FragmentStatePagerAdapter> supertypeInjector, Provider<CTBus> busProvider) {
        return new TravelDetailsAdapter_MembersInjector(supertypeInjector, busProvider);
    }
}

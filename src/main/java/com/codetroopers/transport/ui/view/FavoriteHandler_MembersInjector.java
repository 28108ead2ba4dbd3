/*
 * Sets the three injected fields of a FavoriteHandler, databaseService, bus and analyticsUtil,
 * from providers passed to the constructor or to the static create factory.
 */
package com.codetroopers.transport.ui.view;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.core.CTBus;
import com.codetroopers.transport.database.DatabaseService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteHandler_MembersInjector implements MembersInjector<FavoriteHandler> {

    private final Provider<DatabaseService> databaseServiceProvider;
    private final Provider<CTBus> busProvider;
    private final Provider<TransportAnalyticsUtil> analyticsUtilProvider;

    public FavoriteHandler_MembersInjector(Provider<DatabaseService> databaseServiceProvider,
            Provider<CTBus> busProvider, Provider<TransportAnalyticsUtil> analyticsUtilProvider) {
        // Null checks through assert run only with assertions enabled, so without them a null
        // provider is accepted here and fails later on get.
        assert databaseServiceProvider != null;
        this.databaseServiceProvider = databaseServiceProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
        assert analyticsUtilProvider != null;
        this.analyticsUtilProvider = analyticsUtilProvider;
    }

    public static MembersInjector<FavoriteHandler> create(Provider<DatabaseService> databaseServiceProvider,
            Provider<CTBus> busProvider, Provider<TransportAnalyticsUtil> analyticsUtilProvider) {
        return new FavoriteHandler_MembersInjector(databaseServiceProvider, busProvider,
                analyticsUtilProvider);
    }

    /**
     * A null instance is rejected before any provider is touched; otherwise each field gets a new
     * get() result from its provider, in the order database, bus, analytics.
     */
    @Override public final void injectMembers(FavoriteHandler instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.databaseService = databaseServiceProvider.get();
        instance.bus = busProvider.get();
        instance.analyticsUtil = analyticsUtilProvider.get();
    }
}

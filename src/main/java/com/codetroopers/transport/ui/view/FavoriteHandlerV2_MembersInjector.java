/*
 * Sets the two injected fields of a FavoriteHandlerV2, databaseService and analyticsUtil, from the
 * providers given to the constructor or to the static create factory.
 */
package com.codetroopers.transport.ui.view;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.database.DatabaseService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoriteHandlerV2_MembersInjector implements MembersInjector<FavoriteHandlerV2> {

    private final Provider<DatabaseService> databaseServiceProvider;
    private final Provider<TransportAnalyticsUtil> analyticsUtilProvider;

    public FavoriteHandlerV2_MembersInjector(Provider<DatabaseService> databaseServiceProvider,
            Provider<TransportAnalyticsUtil> analyticsUtilProvider) {
        // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
        // null provider is stored and only fails when injectMembers calls get on it.
        assert databaseServiceProvider != null;
        this.databaseServiceProvider = databaseServiceProvider;
        assert analyticsUtilProvider != null;
        this.analyticsUtilProvider = analyticsUtilProvider;
    }

    public static MembersInjector<FavoriteHandlerV2> create(Provider<DatabaseService> databaseServiceProvider,
            Provider<TransportAnalyticsUtil> analyticsUtilProvider) {
        return new FavoriteHandlerV2_MembersInjector(databaseServiceProvider, analyticsUtilProvider);
    }

    /**
     * Each call asks both providers again, so whether handlers share one service depends on how
     * the providers are bound.
     */
    @Override public final void injectMembers(FavoriteHandlerV2 instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.databaseService = databaseServiceProvider.get();
        instance.analyticsUtil = analyticsUtilProvider.get();
    }
}

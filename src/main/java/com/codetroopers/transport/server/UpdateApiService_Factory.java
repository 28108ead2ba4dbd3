/*
 * Supplies UpdateApiService instances for dependency injection. Each get() pulls a
 * CTRestApiService and a DatabaseService from the providers and builds a new service, so this
 * class shares no instance between calls.
 */
package com.codetroopers.transport.server;

import com.codetroopers.transport.database.DatabaseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateApiService_Factory implements Factory<UpdateApiService> {
    private static boolean assertionsDisabled = !UpdateApiService_Factory.class.desiredAssertionStatus();
    private final Provider<CTRestApiService> restApiServiceProvider;
    private final Provider<DatabaseService> databaseServiceProvider;

    private UpdateApiService_Factory(Provider<CTRestApiService> restApiServiceProvider, Provider<DatabaseService> databaseServiceProvider) {
        // The null check only runs when assertions are enabled for this class, because
        // assertionsDisabled is then false.
        if (!assertionsDisabled && restApiServiceProvider == null) {
            throw new AssertionError();
        } else {
            this.restApiServiceProvider = restApiServiceProvider;
            if (!assertionsDisabled && databaseServiceProvider == null) {
                throw new AssertionError();
            } else {
                this.databaseServiceProvider = databaseServiceProvider;
            }
        }
    }

    /**
     * The constructor is private, so this is the only way to obtain the factory.
     */
    public static Factory<UpdateApiService> create(Provider<CTRestApiService> restApiServiceProvider, Provider<DatabaseService> databaseServiceProvider) {
        return new UpdateApiService_Factory(restApiServiceProvider, databaseServiceProvider);
    }

    @Override
    public final UpdateApiService get() {
        return new UpdateApiService(this.restApiServiceProvider.get(), this.databaseServiceProvider.get());
    }
}

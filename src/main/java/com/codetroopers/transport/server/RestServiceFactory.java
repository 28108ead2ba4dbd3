/*
 * Builds a Retrofit RestService for the API URL from Network, using Gson with DateTimeTypeAdapter
 * for DateTime fields and the injected profiler. An OkClient subclass rewrites every outgoing
 * request to append a timestamp, a key id and a signature, so each call made through the returned
 * service is signed. Each createRestService call builds a new adapter and client.
 */
package com.codetroopers.transport.server;

import android.net.Uri;

import com.codetroopers.transport.analytics.GoogleAnalyticsProfiler;
import com.codetroopers.transport.util.Network;
import com.codetroopers.transport.util.SignatureUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import hirondelle.date4j.DateTime;

import java.io.IOException;
import java.util.Date;

import javax.inject.Inject;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

import timber.log.Timber;

public class RestServiceFactory {

    private final Network network;
    private final GoogleAnalyticsProfiler profiler;

    @Inject
    public RestServiceFactory(Network network, GoogleAnalyticsProfiler profiler) {
        this.network = network;
        this.profiler = profiler;
    }

    public final RestService createRestService() {
        String baseURL = network.getApiUrl();
        Gson gson = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, new DateTimeTypeAdapter())
            .create();


        RestAdapter.Builder builder = new RestAdapter.Builder();
        builder
            .setLogLevel(RestAdapter.LogLevel.NONE)
            .setLog(new RestAdapter.Log() {
                @Override
                public void log(String message) {
                    Timber.v(message);
                }
            });


        // Signs every request with a timestamp, the key id and a signature
        OkClient okClient = new OkClient() {
            @Override
            public Response execute(Request request) throws IOException {
                Uri uri = Uri.parse(request.getUrl());
                final Uri.Builder uriBuilder = uri.buildUpon();
                uriBuilder.appendQueryParameter("timestamp", String.valueOf(new Date().getTime()));
                uriBuilder.appendQueryParameter("keyId", "YOUR_API_KEY_ID");
                // The signature is computed over the URI after timestamp and keyId are added, so
                // both are covered by it; the signature parameter itself is appended last and is
                // not.
                uriBuilder.appendQueryParameter("signature", SignatureUtils.signRequest(request.getMethod(), uriBuilder.build()));
                return super.execute(new Request(request.getMethod(), uriBuilder.toString(), request.getHeaders(), request.getBody()));
            }
        };

        RestAdapter adapter = builder
            .setConverter(new GsonConverter(gson))
            .setClient(okClient)
            .setEndpoint(baseURL + "/1.1")
            .setProfiler(profiler)
            .build();

        return adapter.create(RestService.class);
    }

}

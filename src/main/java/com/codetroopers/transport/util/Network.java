package com.codetroopers.transport.util;

import android.content.Context;

import com.codetroopers.transport.tours.R;

import javax.inject.Inject;

/**
 * Gives the API base URL: the dev server's while the dev-server switch is on, else the
 * production one.
 */
public class Network {

    private final SettingsUtils settingsUtils;
    private final Context context;

    @Inject
    public Network(SettingsUtils settingsUtils, Context context) {
        this.settingsUtils = settingsUtils;
        this.context = context;
    }

    public String getApiUrl() {
        return selectApiUrl(settingsUtils.isUsingDevServer());
    }

    public String selectApiUrl(boolean useDevServer) {
        return context.getString(useDevServer ? R.string.ct_api_dev_url : R.string.ct_api_url);
    }
}

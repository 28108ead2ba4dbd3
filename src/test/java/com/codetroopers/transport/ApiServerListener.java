package com.codetroopers.transport;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Starts the transit API stand-in in this JVM before any test, so that it answers from Application.onCreate on. */
public class ApiServerListener extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        transitapi.TransitApiServer.ensureRunning();
    }
}

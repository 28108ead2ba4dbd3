/*
 * Copies three activity fields into a Bundle and back through Icepick, so the travel search result
 * survives the activity being recreated. save writes the superclass state first and then the
 * fields under fixed keys. restore reads the same keys and returns at once when the Bundle is
 * null.
 */
package com.codetroopers.transport.ui.activity;

import android.os.Bundle;

import com.codetroopers.transport.server.requestObjects.ItineraryRequestParam;

import icepick.Injector;

import java.util.ArrayList;

public class TravelsSummaryActivity$$Icepick<T extends TravelsSummaryActivity> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.codetroopers.transport.ui.activity.TravelsSummaryActivity$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    // Each key read here must match the key written in save below.
    target.requestEnded = H.getBoxedBoolean(state, "requestEnded");
    target.resultTravels = (ArrayList) H.getSerializable(state, "resultTravels");
    target.itineraryRequestParam = (ItineraryRequestParam) H.getSerializable(state, "itineraryRequestParam");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoxedBoolean(state, "requestEnded", target.requestEnded);
    H.putSerializable(state, "resultTravels", target.resultTravels);
    H.putSerializable(state, "itineraryRequestParam", target.itineraryRequestParam);
  }
}

package com.codetroopers.transport.ui.fragment;

import android.os.Bundle;

import com.codetroopers.transport.entities.StopArea;
import com.codetroopers.transport.server.requestObjects.RequestBy;

import hirondelle.date4j.DateTime;

import icepick.Injector.Helper;
import icepick.Injector.Object;

public class SearchFragment$$Icepick<T extends com.codetroopers.transport.ui.fragment.SearchFragment> extends Object<T> {
  private static final Helper H = new Helper("com.codetroopers.transport.ui.fragment.SearchFragment$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves every field at its initial value.
    if (state == null) return;
    target.selectedDateInUTC = (DateTime) H.g(state, "selectedDateInUTC");
    target.currentDateTimeSelectionType = (DateTimePickerAction) H.g(state, "currentDateTimeSelectionType");
    target.requestByArrivalOrDeparture = (RequestBy) H.g(state, "requestByArrivalOrDeparture");
    target.departureStop = (StopArea) H.g(state, "departureStop");
    target.arrivalStop = (StopArea) H.g(state, "arrivalStop");
    target.lastSearchFrom = H.e(state, "lastSearchFrom");
    target.lastSearchTo = H.e(state, "lastSearchTo");
    // Runs after this class's fields are restored, mirroring save, which runs the superclass
    // first.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.a(state, "selectedDateInUTC", target.selectedDateInUTC);
    H.a(state, "currentDateTimeSelectionType", target.currentDateTimeSelectionType);
    H.a(state, "requestByArrivalOrDeparture", target.requestByArrivalOrDeparture);
    H.a(state, "departureStop", target.departureStop);
    H.a(state, "arrivalStop", target.arrivalStop);
    H.a(state, "lastSearchFrom", target.lastSearchFrom);
    H.a(state, "lastSearchTo", target.lastSearchTo);
  }
}

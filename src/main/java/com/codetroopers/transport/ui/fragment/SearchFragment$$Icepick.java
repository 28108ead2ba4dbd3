/*
 * Saves the seven @State fields of SearchFragment into a Bundle and reads them back. Each value is
 * stored under its field name, prefixed by the key string held in Helper, so it survives the
 * fragment being recreated. The fragment calls save from onSaveInstanceState and restore from
 * onViewStateRestored through Icepick. The parent Object's save and restore also run on the same
 * bundle.
 */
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
    // A null bundle means there is nothing to restore, so every field keeps its initializer value;
    // for example, currentDateTimeSelectionType stays none.
    if (state == null) return;
    // Each cast must match the type that save wrote; DateTime, both enums and StopArea all go
    // through putSerializable.
    target.selectedDateInUTC = (DateTime) H.getSerializable(state, "selectedDateInUTC");
    target.currentDateTimeSelectionType = (DateTimePickerAction) H.getSerializable(state, "currentDateTimeSelectionType");
    target.requestByArrivalOrDeparture = (RequestBy) H.getSerializable(state, "requestByArrivalOrDeparture");
    target.departureStop = (StopArea) H.getSerializable(state, "departureStop");
    target.arrivalStop = (StopArea) H.getSerializable(state, "arrivalStop");
    target.lastSearchFrom = H.getCharSequence(state, "lastSearchFrom");
    target.lastSearchTo = H.getCharSequence(state, "lastSearchTo");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "selectedDateInUTC", target.selectedDateInUTC);
    H.putSerializable(state, "currentDateTimeSelectionType", target.currentDateTimeSelectionType);
    H.putSerializable(state, "requestByArrivalOrDeparture", target.requestByArrivalOrDeparture);
    H.putSerializable(state, "departureStop", target.departureStop);
    H.putSerializable(state, "arrivalStop", target.arrivalStop);
    H.putCharSequence(state, "lastSearchFrom", target.lastSearchFrom);
    H.putCharSequence(state, "lastSearchTo", target.lastSearchTo);
  }
}

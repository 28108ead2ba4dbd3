/*
 * Saves and restores the search fragment's mSearchTerm field in a Bundle through Icepick. save
 * writes the superclass state before the field, and restore returns early on a null bundle before
 * reading the field back.
 */
package com.codetroopers.transport.ui.fragment;

import android.os.Bundle;

import icepick.Injector;

public class SearchStopAreaFragment$$Icepick<T extends SearchStopAreaFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.codetroopers.transport.ui.fragment.SearchStopAreaFragment$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    if (state == null) return;
    target.mSearchTerm = H.getString(state, "mSearchTerm");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mSearchTerm", target.mSearchTerm);
  }
}

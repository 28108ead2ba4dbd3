/*
 * Saves and restores the fragment's mSearchTerm in a Bundle through helper H, whose prefix names
 * this class.
 */
package com.codetroopers.transport.ui.fragment;

import android.os.Bundle;

import icepick.Injector;

public class StopAreaListFragment$$Icepick<T extends StopAreaListFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.codetroopers.transport.ui.fragment.StopAreaListFragment$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    // A null Bundle leaves the field and the parent's state untouched.
    if (state == null) return;
    target.mSearchTerm = H.getString(state, "mSearchTerm");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "mSearchTerm", target.mSearchTerm);
  }
}

/*
 * Saves and restores currentSearchTerm of the tabbed fragment in a Bundle through helper H. It
 * writes after the parent's save and reads before the parent's restore.
 */
package com.codetroopers.transport.ui.fragment;

import android.os.Bundle;

import icepick.Injector;

public class StopAreaListTabbedFragment$$Icepick<T extends StopAreaListTabbedFragment>
        extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper(
          "com.codetroopers.transport.ui.fragment.StopAreaListTabbedFragment$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    // A null Bundle leaves the field and the parent's state untouched.
    if (state == null) return;
    target.currentSearchTerm = H.getString(state, "currentSearchTerm");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "currentSearchTerm", target.currentSearchTerm);
  }
}

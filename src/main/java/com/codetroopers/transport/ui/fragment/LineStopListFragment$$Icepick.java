/*
 * Saves and restores LineStopListFragment's selected direction index in a Bundle, under a key
 * prefixed with the class name.
 */
package com.codetroopers.transport.ui.fragment;

import android.os.Bundle;

import icepick.Injector;
import icepick.Injector.Helper;

public class LineStopListFragment$$Icepick<T extends com.codetroopers.transport.ui.fragment.LineStopListFragment> extends Injector.Object<T> {
  private static final Helper H = new Helper("com.codetroopers.transport.ui.fragment.LineStopListFragment$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    // With no saved state, nothing is restored and the field keeps its current value.
    if (state == null) return;
    target.mSelectedDirectionIndex = H.getInt(state, "mSelectedDirectionIndex");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // The parent's state is written first, then this class adds its single int.
    super.save(target, state);
    H.putInt(state, "mSelectedDirectionIndex", target.mSelectedDirectionIndex);
  }
}

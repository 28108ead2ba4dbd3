/*
 * Copies the three selection fields of a RealTimeAddStopFragment into a Bundle and back, so the
 * stop, line and direction picks survive the fragment being recreated. save and restore must use
 * the same three keys, and the helper H does the Bundle reads and writes.
 */
package com.codetroopers.transport.ui.fragment;

import android.os.Bundle;

import com.codetroopers.transport.entities.Line;
import com.codetroopers.transport.entities.LineDirection;
import com.codetroopers.transport.entities.StopArea;

import icepick.Injector;

public class RealTimeAddStopFragment$$Icepick<T extends com.codetroopers.transport.ui.fragment.RealTimeAddStopFragment> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.codetroopers.transport.ui.fragment.RealTimeAddStopFragment$$Icepick.");
  @Override public void restore(T target, Bundle state) {
    // A null bundle means nothing was saved, so the fields keep their current values and the
    // parent restore is skipped as well.
    if (state == null) return;
    target.mSelectedStop = (StopArea) H.getSerializable(state, "mSelectedStop");
    target.mSelectedLine = (Line) H.getSerializable(state, "mSelectedLine");
    target.mSelectedDirection = (LineDirection) H.getSerializable(state, "mSelectedDirection");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "mSelectedStop", target.mSelectedStop);
    H.putSerializable(state, "mSelectedLine", target.mSelectedLine);
    H.putSerializable(state, "mSelectedDirection", target.mSelectedDirection);
  }
}

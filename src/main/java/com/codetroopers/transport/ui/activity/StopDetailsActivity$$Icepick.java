/*
 * Saves the activity's stopArea into a Bundle under the key "stopArea" on save and reads it back
 * on restore, so the selected stop survives recreation; restore returns without touching the
 * target when the bundle is null.
 */
package com.codetroopers.transport.ui.activity;

import android.os.Bundle;

import com.codetroopers.transport.entities.StopArea;

import icepick.Injector;

public class StopDetailsActivity$$Icepick<T extends StopDetailsActivity> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.codetroopers.transport.ui.activity.StopDetailsActivity$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    if (state == null) {
      return;
    }
    target.stopArea = (StopArea) H.getSerializable(state, "stopArea");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putSerializable(state, "stopArea", target.stopArea);
  }
}

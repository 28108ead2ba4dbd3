/*
 * Carries the activity's restorable fields across recreation by writing them into a Bundle and
 * reading them back, under keys prefixed with the helper's class-name string. save writes the
 * eight fields after the superclass entries, and restore reads the same keys back. Both lists must
 * name the same fields with matching getter and putter types, or a value comes back under the
 * wrong type or not at all.
 */
package com.codetroopers.transport.ui.activity;

import android.os.Bundle;

import icepick.Injector;

public class LineStopMapActivity$$Icepick<T extends LineStopMapActivity> extends Injector.Object<T> {
  private static final Injector.Helper H = new Injector.Helper("com.codetroopers.transport.ui.activity.LineStopMapActivity$$Icepick.");

  @Override public void restore(T target, Bundle state) {
    // No bundle means no saved state, so every field keeps its current value and the superclass
    // restore is skipped too.
    if (state == null) return;
    target.lineColor = H.getInt(state, "lineColor");
    target.lineDirectionIndex = H.getInt(state, "lineDirectionIndex");
    target.routeId = H.getString(state, "routeId");
    target.subtitleAppBar = H.getString(state, "subtitleAppBar");
    target.titleAppBar = H.getString(state, "titleAppBar");
    // noAnimation is a Boolean object rather than a primitive, hence the boxed accessor pair here
    // and in save.
    target.noAnimation = H.getBoxedBoolean(state, "noAnimation");
    target.lineId = H.getString(state, "lineId");
    target.oldCameraPosition = (com.google.android.gms.maps.model.CameraPosition) H.getParcelable(state, "oldCameraPosition");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putInt(state, "lineColor", target.lineColor);
    H.putInt(state, "lineDirectionIndex", target.lineDirectionIndex);
    H.putString(state, "routeId", target.routeId);
    H.putString(state, "subtitleAppBar", target.subtitleAppBar);
    H.putString(state, "titleAppBar", target.titleAppBar);
    H.putBoxedBoolean(state, "noAnimation", target.noAnimation);
    H.putString(state, "lineId", target.lineId);
    H.putParcelable(state, "oldCameraPosition", target.oldCameraPosition);
  }
}

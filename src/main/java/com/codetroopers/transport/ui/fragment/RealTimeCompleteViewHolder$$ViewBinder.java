/*
 * Binds the seven view fields of a RealTimeCompleteViewHolder to views found by id in the row
 * view, and clears them again on unbind. For each field, findRequiredView fails with the quoted
 * field description if the id is absent, and castView then casts the view to the field's declared
 * type. The ids here must match the @Bind annotations on the holder.
 */
package com.codetroopers.transport.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.codetroopers.transport.tours.R;

public class RealTimeCompleteViewHolder$$ViewBinder<T extends RealTimeCompleteViewHolder> implements ViewBinder<T> {
  /**
   * target is the holder and source is the row view. ButterKnife.bind(this, view) in the holder's
   * constructor leads here.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    // mCardView is the card whose background and elevation the holder changes while it is dragged.
    view = finder.findRequiredView(source, R.id.real_time_fragement_list_item_cardview, "field 'mCardView'");
    target.mCardView = finder.castView(view, R.id.real_time_fragement_list_item_cardview, "field 'mCardView'");
    view = finder.findRequiredView(source, R.id.real_time_fragement_list_item_stop_name, "field 'mStopNameTextView'");
    target.mStopNameTextView = finder.castView(view, R.id.real_time_fragement_list_item_stop_name, "field 'mStopNameTextView'");
    // The cast is to the field's declared type, so the view with this id must be a TextView.
    view = finder.findRequiredView(source, R.id.line_code_text, "field 'mLineCodeTextView'");
    target.mLineCodeTextView = finder.castView(view, R.id.line_code_text, "field 'mLineCodeTextView'");
    view = finder.findRequiredView(source, R.id.real_time_fragement_list_item_line_direction, "field 'mLineDirectionTextView'");
    target.mLineDirectionTextView = finder.castView(view, R.id.real_time_fragement_list_item_line_direction, "field 'mLineDirectionTextView'");
    view = finder.findRequiredView(source, R.id.real_time_fragement_list_item_next1, "field 'mNextTimeTextView'");
    target.mNextTimeTextView = finder.castView(view, R.id.real_time_fragement_list_item_next1, "field 'mNextTimeTextView'");
    view = finder.findRequiredView(source, R.id.real_time_fragement_list_item_next2, "field 'mNextTimeTextView2'");
    target.mNextTimeTextView2 = finder.castView(view, R.id.real_time_fragement_list_item_next2, "field 'mNextTimeTextView2'");
    // The holder's constructor tints mMenuButton right after binding, so this lookup must succeed
    // before that line runs.
    view = finder.findRequiredView(source, R.id.real_time_fragement_list_item_menu_button, "field 'mMenuButton'");
    target.mMenuButton = finder.castView(view, R.id.real_time_fragement_list_item_menu_button, "field 'mMenuButton'");
  }

  /**
   * Nulls every bound field, so the holder keeps no reference to the views, and a field read after
   * this is null.
   */
  @Override public void unbind(T target) {
    target.mCardView = null;
    target.mStopNameTextView = null;
    target.mLineCodeTextView = null;
    target.mLineDirectionTextView = null;
    target.mNextTimeTextView = null;
    target.mNextTimeTextView2 = null;
    target.mMenuButton = null;

  }
}

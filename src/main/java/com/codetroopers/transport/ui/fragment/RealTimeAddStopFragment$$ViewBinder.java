/*
 * Looks up the fragment's views by id from a source and writes them into its package-private
 * fields, and wires the add button's click to onClickAddRealTime; unbind clears the same fields.
 * The parent binder runs first in both bind and unbind, so BaseFragment's own views are handled
 * before these.
 */
package com.codetroopers.transport.ui.fragment;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.codetroopers.transport.tours.R;

public class RealTimeAddStopFragment$$ViewBinder<T extends RealTimeAddStopFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Each lookup is "required", and its description string names the field it feeds; castView
    // converts the found View to the field's declared type.
    target.stopAreaTextInputLayout = finder.castView((View) finder.findRequiredView(source, R.id.real_time_add_stop_stop_layout, "field 'stopAreaTextInputLayout'"), R.id.real_time_add_stop_stop_layout, "field 'stopAreaTextInputLayout'");
    target.stopAreaEditText = finder.castView((View) finder.findRequiredView(source, R.id.real_time_add_stop_stop_edit_text, "field 'stopAreaEditText'"), R.id.real_time_add_stop_stop_edit_text, "field 'stopAreaEditText'");
    target.lineTextInputLayout = finder.castView((View) finder.findRequiredView(source, R.id.real_time_add_stop_line_layout, "field 'lineTextInputLayout'"), R.id.real_time_add_stop_line_layout, "field 'lineTextInputLayout'");
    target.lineEditText = finder.castView((View) finder.findRequiredView(source, R.id.real_time_add_stop_line_edit_text, "field 'lineEditText'"), R.id.real_time_add_stop_line_edit_text, "field 'lineEditText'");
    target.directionTextInputLayout = finder.castView((View) finder.findRequiredView(source, R.id.real_time_add_stop_direction_layout, "field 'directionTextInputLayout'"), R.id.real_time_add_stop_direction_layout, "field 'directionTextInputLayout'");
    target.directionEditText = finder.castView((View) finder.findRequiredView(source, R.id.real_time_add_stop_direction_edit_text, "field 'directionEditText'"), R.id.real_time_add_stop_direction_edit_text, "field 'directionEditText'");
    // The add button is looked up only once into view because it feeds both the submitButton field
    // and the click listener below.
    view = finder.findRequiredView(source, R.id.real_time_add_stop_add_button, "field 'submitButton' and method 'onClickAddRealTime'");
    target.submitButton = finder.castView(view, R.id.real_time_add_stop_add_button, "field 'submitButton'");
    view
      .setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClickAddRealTime();
        }
      });
    target.mainLayout = finder.castView((View) finder.findRequiredView(source, R.id.real_time_add_stop_main_container, "field 'mainLayout'"), R.id.real_time_add_stop_main_container, "field 'mainLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Nulling the fields drops the fragment's references to its views, so code that runs after
    // unbind must not use them.
    target.stopAreaTextInputLayout = null;
    target.stopAreaEditText = null;
    target.lineTextInputLayout = null;
    target.lineEditText = null;
    target.directionTextInputLayout = null;
    target.directionEditText = null;
    target.submitButton = null;
    target.mainLayout = null;
  }
}

/*
 * Binds the four views of a line row to LineCursorAdapter.ViewHolder and loads the orange text
 * color into it. Each view lookup fails with an error naming the field if the row lacks that id.
 */
package com.codetroopers.transport.ui.adapter;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.codetroopers.transport.tours.R;

public class LineCursorAdapter$ViewHolder$$ViewBinder<T extends LineCursorAdapter.ViewHolder> implements ViewBinder<T> {
    @Override public void bind(Finder finder, T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.line_list_item_item_name, "field 'lineName'");
      target.lineName = finder.castView(view, R.id.line_list_item_item_name, "field 'lineName'");
      view = finder.findRequiredView(source, R.id.line_code_text, "field 'lineCodeText'");
      target.lineCodeText = finder.castView(view, R.id.line_code_text, "field 'lineCodeText'");
      view = finder.findRequiredView(source, R.id.line_list_item_disruptions_text, "field 'lineDisruptionTextView'");
      target.lineDisruptionTextView = finder.castView(view, R.id.line_list_item_disruptions_text, "field 'lineDisruptionTextView'");
      view = finder.findRequiredView(source, R.id.line_list_item_disruptions_image, "field 'lineDisruptionWarningImageView'");
      target.lineDisruptionWarningImageView = finder.castView(view, R.id.line_list_item_disruptions_image, "field 'lineDisruptionWarningImageView'");
      // The color is resolved once per holder from the resources of the source's context, so a
      // holder keeps the value it was bound with.
      Context context = finder.getContext(source);
      target.orangeColor = context.getResources().getColor(R.color.text_orange);
    }

    /**
     * orangeColor is a primitive int, so only the four view references are cleared.
     */
    @Override public void unbind(T target) {
      target.lineName = null;
      target.lineCodeText = null;
      target.lineDisruptionTextView = null;
      target.lineDisruptionWarningImageView = null;
    }
  }

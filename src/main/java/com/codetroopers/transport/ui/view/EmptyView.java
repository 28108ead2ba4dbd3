/*
 * A placeholder panel with an icon and a message. The constructor inflates its layout into itself,
 * binds the two views, and seeds them from the EmptyView styled attributes. The setters replace
 * either value later.
 */
package com.codetroopers.transport.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.codetroopers.transport.tours.R;
import com.joanzapata.iconify.widget.IconTextView;

public class EmptyView extends RelativeLayout {

  @Bind(R.id.empty_view_text)
  TextView textView;

  @Bind(R.id.empty_view_icon)
  IconTextView icon;

  public EmptyView(Context context) {
    this(context, null);
  }

  public EmptyView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.empty_view_layout, this, true);
    ButterKnife.bind(this);


    // Index 0 is the text and index 1 is the icon, following the order of the EmptyView styleable;
    // a missing attribute yields null. With null attrs from the one-argument constructor, both
    // values are null.
    TypedArray a = context.obtainStyledAttributes(attrs,
            com.codetroopers.transport.R.styleable.EmptyView, 0, 0);

    textView.setText(a.getString(0));
    icon.setText(a.getString(1));
    // Recycling hands the array back for reuse, so it must not be read afterwards.
    a.recycle();
  }

  public void setIconValue(String iconValue) {
    icon.setText(iconValue);
  }

  public void setTextValue(String text) {
    textView.setText(text);
  }

}

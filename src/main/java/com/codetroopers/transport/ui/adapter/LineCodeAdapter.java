/*
 * Shows one line badge per grid cell, taken from a list of lines. Each cell inflates the badge
 * layout, or reuses a recycled cell. It then draws the line's short code in the line's text and
 * background colours. Subclasses reuse the context and list fields and override only getView.
 */
package com.codetroopers.transport.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.codetroopers.transport.entities.Line;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.util.LineNumberUtil;

import java.util.List;

/**
 * One line badge per cell of the stop's lines grid. getItem gives the Line at that position.
 */
public class LineCodeAdapter extends BaseAdapter {

    protected final Context context;
    protected final List<Line> lines;

    public LineCodeAdapter(Context context, List<Line> lines) {
        this.context = context;
        this.lines = lines;
    }

    @Override
    public int getCount() {
        return lines.size();
    }

    @Override
    public Object getItem(int position) {
        return lines.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id. The list is read directly, so changes to it show only once the
        // adapter is notified.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Only a missing convertView inflates a new cell; a recycled cell is rebound below like a
        // new one.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.line_code_layout, parent, false);
        }
        final Line line = lines.get(position);
        TextView lineCodeTextView = ButterKnife.findById(view, R.id.line_code_text);
        LineNumberUtil.bindLineNumber(context, lineCodeTextView, line.lineCodeShort, line.lineColors.text, line.lineColors.background);
        return view;
    }
}

package com.codetroopers.transport.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.codetroopers.transport.entities.Line;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.util.LineNumberUtil;

import java.util.List;

/**
 * Rows of a line chooser: the line badge followed by the line name. Row i is element i of the
 * given list.
 */
public class LineCodeAndNameAdapter extends LineCodeAdapter {

    public LineCodeAndNameAdapter(Context context, List<Line> lines) {
        super(context, lines);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // The line list row is reused; its disruption views stay hidden.
            view = LayoutInflater.from(context).inflate(R.layout.line_list_fragment_item, parent, false);
        }
        final Line line = lines.get(position);
        TextView lineCodeTextView = ButterKnife.findById(view, R.id.line_code_text);
        TextView lineNameTextView = ButterKnife.findById(view, R.id.line_list_item_item_name);
        LineNumberUtil.bindLineNumber(context, lineCodeTextView, line.lineCodeShort, line.lineColors.text, line.lineColors.background);
        lineNameTextView.setText(line.lineName);
        return view;
    }
}

/*
 * Lists transit lines from a cursor whose columns hold, in order, id, name, line number,
 * background color, text color and disruption count. Each row shows the name and a styled line
 * number badge; when disruptions are enabled and the count is positive, it also shows the count
 * and an orange warning icon. Tapping that icon opens a dialog whose list comes from
 * DisruptionDetailAdapter, which loads that line's disruptions from the database when it is built.
 * Rows keep their views in a ViewHolder stored as the view tag, which newView sets and bindView
 * reads.
 */
package com.codetroopers.transport.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.LineDisruptionMessage;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.util.CTDateUtils;
import com.codetroopers.transport.util.FeaturesUtils;
import com.codetroopers.transport.util.LineNumberUtil;

import java.util.List;

import javax.inject.Inject;

public class LineCursorAdapter extends CursorAdapter {

    private final LayoutInflater inflater;

    public LineCursorAdapter(Context context) {
        // flags = 0: no content observer is registered on the cursor
        super(context, null, 0);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        // The tag is set in newView, so bindView only works on views that newView created.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Final so the click listener below can capture it; each row's listener keeps its own line
        // id.
        final String lineId = cursor.getString(0);
        viewHolder.lineName.setText(cursor.getString(1));
        String lineNumber = cursor.getString(2);
        String color = cursor.getString(3);
        String textColor = cursor.getString(4);
        LineNumberUtil.bindLineNumber(context, viewHolder.lineCodeText, lineNumber, textColor, color);
        if (FeaturesUtils.isDisruptionsEnabled(context)) {
            // The count column is read only when the disruptions feature is on.
            int disruptionCount = cursor.getInt(5);
            if (disruptionCount > 0) {
                viewHolder.lineDisruptionTextView.setVisibility(View.VISIBLE);
                // The count is passed twice, once to pick the plural form and once as the format
                // argument, so a count of 3 selects the form for 3 and inserts 3.
                viewHolder.lineDisruptionTextView.setText(
                        context.getResources().getQuantityString(R.plurals.line_list_item_disruptions_count, disruptionCount, disruptionCount));
                viewHolder.lineDisruptionWarningImageView.setVisibility(View.VISIBLE);
                // MULTIPLY tints the icon with the orange bound into the holder.
                viewHolder.lineDisruptionWarningImageView.setColorFilter(viewHolder.orangeColor, PorterDuff.Mode.MULTIPLY);
                viewHolder.lineDisruptionWarningImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        // A new DisruptionDetailAdapter is created on each tap, so the list
                        // matches the database at tap time; the null listener means tapping an
                        // entry does nothing.
                        builder.setAdapter(new DisruptionDetailAdapter(context, lineId),
                                null);
                        builder.setCancelable(true);
                        // The empty listener only adds an OK button; the dialog dismisses itself
                        // when the button is pressed.
                        builder.setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();

                    }
                });
            } else {
                // A count of zero or less hides both the text and the icon.
                viewHolder.lineDisruptionTextView.setVisibility(View.GONE);
                viewHolder.lineDisruptionWarningImageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a fresh row with newView on every call, whatever convertView holds, then binds it
        // at the requested position.
        if (!mDataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }
        // The cursor must be moved before bindView, which reads whatever row the cursor is on.
        if (!mCursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        View v = newView(mContext, mCursor, parent);
        bindView(v, mContext, mCursor);
        return v;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // With attachToRoot false, parent only supplies layout parameters, and the list adds the
        // row itself.
        View v = inflater.inflate(R.layout.line_list_fragment_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(v);
        v.setTag(viewHolder);

        return v;
    }

    static class ViewHolder {

        @Bind(R.id.line_list_item_item_name)
        TextView lineName;

        @Bind(R.id.line_code_text)
        TextView lineCodeText;

        @Bind(R.id.line_list_item_disruptions_text)
        TextView lineDisruptionTextView;

        @Bind(R.id.line_list_item_disruptions_image)
        ImageView lineDisruptionWarningImageView;

        @BindColor(R.color.text_orange)
        int orangeColor;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Non-static inner class, so it can only be created through a LineCursorAdapter instance, as
     * the click listener in bindView does.
     */
    public class DisruptionDetailAdapter extends BaseAdapter {

        private final Context context;
        private final List<LineDisruptionMessage> lineDisruptions;

        @Inject
        DatabaseService databaseService;

        public DisruptionDetailAdapter(Context context, String lineId) {
            this.context = context;
            // Injection must come before the query on the next line, because databaseService is
            // null until then.
            Application.injector().inject(this);
            lineDisruptions = databaseService.findDisruptionsForLine(lineId);
        }

        @Override
        public int getCount() {
            return lineDisruptions.size();
        }

        @Override
        public Object getItem(int position) {
            return lineDisruptions.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every entry reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // context must be an Activity or this cast throws ClassCastException; a recycled
            // convertView skips inflation.
            if (convertView == null) {
                convertView = ((Activity) context).getLayoutInflater()
                        .inflate(R.layout.line_list_fragment_item_alert_disruption_list_item, null);
            }

            // A new holder is bound on every call, including for a recycled view.
            ViewHolder viewHolder = new ViewHolder(convertView);
            LineDisruptionMessage disruption = lineDisruptions.get(position);
            // The header string is filled with the disruption's end date, formatted by
            // CTDateUtils.formatDayName.
            viewHolder.dateTextView.setText(
                    context.getString(R.string.line_list_item_disruptions_alert_dialog_header,
                            CTDateUtils.formatDayName(disruption.endDate)));
            viewHolder.messageTextView.setText(disruption.message);
            return convertView;
        }

        class ViewHolder {

            @Bind(R.id.disruptions_list_item_alert_list_item_date)
            TextView dateTextView;

            @Bind(R.id.disruptions_list_item_alert_list_item_message)
            TextView messageTextView;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}

// Stand-in for the betterpickers hours/minutes/seconds picker, written from its caller: a dialog on three Android NumberPickers.
package com.codetroopers.betterpickers.hmspicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows hours (0-23), minutes and seconds (0-59) pickers with OK and Cancel; OK hands the values to every
 * HmsPickerDialogHandler.
 */
public class HmsPickerDialogFragment extends DialogFragment {

    /** Ids of the three NumberPickers in the dialog. */
    public static final int HOURS_PICKER_ID = 0x0b0e0003;
    public static final int MINUTES_PICKER_ID = 0x0b0e0004;
    public static final int SECONDS_PICKER_ID = 0x0b0e0005;

    /** No caller gives the dialog a reference number. */
    private static final int NO_REFERENCE = -1;

    public interface HmsPickerDialogHandler {
        void onDialogHmsSet(int reference, int hours, int minutes, int seconds);
    }

    private final List<HmsPickerDialogHandler> handlers = new ArrayList<>();
    private int themeResId;

    public HmsPickerDialogFragment addHmsPickerDialogHandler(HmsPickerDialogHandler handler) {
        handlers.add(handler);
        return this;
    }

    /** A style laid over the activity theme for the pickers. */
    public HmsPickerDialogFragment setThemeCustom(int themeResId) {
        this.themeResId = themeResId;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                themeResId != 0 ? new ContextThemeWrapper(getActivity(), themeResId) : getActivity());
        Context context = builder.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker hours = addPicker(layout, HOURS_PICKER_ID, 23);
        final NumberPicker minutes = addPicker(layout, MINUTES_PICKER_ID, 59);
        final NumberPicker seconds = addPicker(layout, SECONDS_PICKER_ID, 59);
        return builder.setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (HmsPickerDialogHandler handler : handlers) {
                            // Every handler gets reference -1: this stub has no setReference,
                            // which betterpickers offers for telling dialogs apart.
                            handler.onDialogHmsSet(NO_REFERENCE, hours.getValue(), minutes.getValue(), seconds.getValue());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private static NumberPicker addPicker(LinearLayout layout, int id, int maxValue) {
        NumberPicker picker = new NumberPicker(layout.getContext());
        picker.setId(id);
        picker.setMinValue(0);
        picker.setMaxValue(maxValue);
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }
}

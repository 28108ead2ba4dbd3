// Stand-in for the betterpickers radial time picker, written from its caller: a dialog on Android's TimePicker.
package com.codetroopers.betterpickers.radialtimepicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.widget.TimePicker;

/**
 * Shows a TimePicker with OK and Cancel. OK hands the time to the OnTimeSetListener; the
 * OnDialogDismissListener hears of every dismiss, which comes after onTimeSet when a time was set.
 */
public class RadialTimePickerDialogFragment extends DialogFragment {

    /** Id of the TimePicker in the dialog. */
    public static final int TIME_PICKER_ID = 0x0b0e0002;

    public interface OnTimeSetListener {
        void onTimeSet(RadialTimePickerDialogFragment dialog, int hourOfDay, int minute);
    }

    public interface OnDialogDismissListener {
        void onDialogDismiss(DialogInterface dialog);
    }

    private OnTimeSetListener onTimeSetListener;
    private OnDialogDismissListener onDismissListener;
    private int hourOfDay;
    private int minute;
    private boolean is24HourMode;
    private int themeResId;

    public static RadialTimePickerDialogFragment newInstance(OnTimeSetListener listener, int hourOfDay, int minute,
                                                             boolean is24HourMode) {
        RadialTimePickerDialogFragment fragment = new RadialTimePickerDialogFragment();
        fragment.onTimeSetListener = listener;
        fragment.hourOfDay = hourOfDay;
        fragment.minute = minute;
        fragment.is24HourMode = is24HourMode;
        return fragment;
    }

    public RadialTimePickerDialogFragment setOnTimeSetListener(OnTimeSetListener listener) {
        onTimeSetListener = listener;
        return this;
    }

    public RadialTimePickerDialogFragment setOnDismissListener(OnDialogDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    /** A style laid over the activity theme for the picker. */
    public RadialTimePickerDialogFragment setThemeCustom(int themeResId) {
        this.themeResId = themeResId;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                themeResId != 0 ? new ContextThemeWrapper(getActivity(), themeResId) : getActivity());
        // Android's own TimePicker takes the place of the library's radial dial, so the picker
        // looks and is used differently from the real fragment.
        final TimePicker timePicker = new TimePicker(builder.getContext());
        timePicker.setId(TIME_PICKER_ID);
        timePicker.setIs24HourView(is24HourMode);
        timePicker.setCurrentHour(hourOfDay);
        timePicker.setCurrentMinute(minute);
        return builder.setView(timePicker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hourOfDay = timePicker.getCurrentHour();
                        minute = timePicker.getCurrentMinute();
                        if (onTimeSetListener != null) {
                            onTimeSetListener.onTimeSet(RadialTimePickerDialogFragment.this, hourOfDay, minute);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDialogDismiss(dialog);
        }
    }
}

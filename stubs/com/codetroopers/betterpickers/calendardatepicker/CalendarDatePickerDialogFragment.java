// Stand-in for the betterpickers calendar date picker, written from its caller: a dialog on Android's DatePicker.
package com.codetroopers.betterpickers.calendardatepicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Shows a DatePicker with OK and Cancel. OK hands the date to the OnDateSetListener, month zero-based like
 * DatePicker's own; the OnDialogDismissListener hears of every dismiss, which comes after onDateSet when a date was set.
 */
public class CalendarDatePickerDialogFragment extends DialogFragment {

    /** Id of the DatePicker in the dialog. */
    public static final int DATE_PICKER_ID = 0x0b0e0001;

    public interface OnDateSetListener {
        void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth);
    }

    public interface OnDialogDismissListener {
        void onDialogDismiss(DialogInterface dialog);
    }

    private OnDateSetListener onDateSetListener;
    private OnDialogDismissListener onDismissListener;
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    private int themeResId;

    public CalendarDatePickerDialogFragment() {
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        monthOfYear = today.get(Calendar.MONTH);
        dayOfMonth = today.get(Calendar.DAY_OF_MONTH);
    }

    public CalendarDatePickerDialogFragment setOnDateSetListener(OnDateSetListener listener) {
        onDateSetListener = listener;
        return this;
    }

    /** The date the picker opens on; monthOfYear is zero-based. */
    public CalendarDatePickerDialogFragment setPreselectedDate(int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.monthOfYear = monthOfYear;
        this.dayOfMonth = dayOfMonth;
        return this;
    }

    public CalendarDatePickerDialogFragment setOnDismissListener(OnDialogDismissListener listener) {
        onDismissListener = listener;
        return this;
    }

    /** A style laid over the activity theme for the picker. */
    public CalendarDatePickerDialogFragment setThemeCustom(int themeResId) {
        this.themeResId = themeResId;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                themeResId != 0 ? new ContextThemeWrapper(getActivity(), themeResId) : getActivity());
        final DatePicker datePicker = new DatePicker(builder.getContext());
        datePicker.setId(DATE_PICKER_ID);
        datePicker.init(year, monthOfYear, dayOfMonth, null);
        return builder.setView(datePicker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPreselectedDate(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        if (onDateSetListener != null) {
                            onDateSetListener.onDateSet(CalendarDatePickerDialogFragment.this, year, monthOfYear, dayOfMonth);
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

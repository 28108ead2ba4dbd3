/*
 * Chains a calendar date dialog and/or a radial time dialog, shows them one after another through
 * a FragmentManager, and reports the combined choice once to a DateTimePickerListener. withDate
 * inserts its dialog at the front of the list and withTime appends, so the date always comes
 * before the time whatever the call order. show needs a listener and at least one dialog, then
 * shows the first one. Each dialog's set callback updates userInput and either shows the next
 * dialog or, after the last one, hands userInput to the listener, clamped to maxDate. A dismiss
 * with nothing set is reported as a cancel.
 */
package com.codetroopers.transport.ui.view.pickers;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.codetroopers.betterpickers.calendardatepicker.CalendarDatePickerDialogFragment;
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.util.CTDateUtils;
import com.codetroopers.transport.util.CollectionUtils;
import com.google.common.collect.Lists;

import hirondelle.date4j.DateTime;

import java.util.List;

/**
 * Shows a Date selector, a Time selector, or both of them one after the other.
 * Calls a @DateTimePickerListener callback to return the chosen date&time.
 */
public class DateTimePickerBuilder {

    /**
     * Dialogs in showing order, walked by currentDialogFragment.
     */
    private final List<DialogFragment> dialogFragments = Lists.newArrayList();

    /**
     * Index into dialogFragments of the dialog on screen; -1 until show, and set back to 0 by show
     * and by onCancel.
     */
    private int currentDialogFragment = -1;
    private DateTimePickerListener listener;
    private FragmentManager manager;
    private String fragmentTag;

    /**
     * One flag is shared by every time picker this builder creates, and each withTime call resets
     * it; the same for the date picker and withDate.
     */
    boolean timeFired = false;
    boolean dateFired = false;

    @Nullable
    private DateTime maxDate;
    /**
     * Accumulated choice: onDateSet writes the date part and onTimeSet fills in hour and minute.
     */
    private DateTime userInput = null;

    /**
     * Goes back to the first dialog and tells the listener the picking was abandoned.
     */
    final void onCancel() {
        currentDialogFragment = 0;
        if (listener != null) {
            listener.onDateTimeCancel();
        }
    }

    final void onDateSet(int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based while date4j months are one-based, so monthOfYear 0
        // becomes month 1; withDate does the reverse when preselecting.
        userInput = DateTime.forDateOnly(year, monthOfYear + 1, dayOfMonth);
        onUserInputSet();
    }

    /**
     * Passes the chosen date & time to the listener, limited by the max date if one is set.
     */
    private void onDateTimeSet(DateTime dateTime) {
        if (listener != null) {
            DateTime result = dateTime;
            // A value later than maxDate is replaced by maxDate itself, time part included; a null
            // value or a null maxDate skips the check.
            if (result != null && maxDate != null && maxDate.lt(result)) {
                result = maxDate;
            }

            listener.onDateTimeSet(result);
        }
    }

    final void onTimeSet(int hourOfDay, int minute) {
        // With no date dialog before it, the result holds only a time; otherwise the chosen year,
        // month and day are kept and seconds and nanoseconds are zeroed.
        if (userInput == null) {
            userInput = DateTime.forTimeOnly(hourOfDay, minute, 0, 0);
        } else {
            userInput = new DateTime(userInput.getYear(), userInput.getMonth(), userInput.getDay(), hourOfDay, minute, 0, 0);
        }

        onUserInputSet();
    }

    private void onUserInputSet() {
        // Example with date and time: size is 2, so after the date (index 0) 0+1<2 shows the time
        // dialog at index 1; after the time, 1+1<2 fails and the result is delivered.
        if (currentDialogFragment + 1 < dialogFragments.size()) {
            //not yet done
            currentDialogFragment++;
            showCurrentDialogFragment();
        } else {
            //done
            onDateTimeSet(userInput);
        }
    }

    private void showCurrentDialogFragment() {
        DialogFragment dialogFragment = dialogFragments.get(currentDialogFragment);
        // Every dialog is shown under the same tag given to show.
        dialogFragment.show(manager, fragmentTag);
    }

    public DateTimePickerBuilder setListener(DateTimePickerListener dateTimePickerListener) {
        this.listener = dateTimePickerListener;
        return this;
    }

    public DateTimePickerBuilder setMaxDate(@Nullable DateTime maxDate) {
        this.maxDate = maxDate;
        return this;
    }

    /**
     * Call only after setListener and at least one withDate or withTime; either missing throws a
     * RuntimeException.
     */
    public void show(@NonNull FragmentManager fragmentManager, @NonNull String tag) {
        this.fragmentTag = tag;
        this.manager = fragmentManager;
        if (listener == null) {
            throw new RuntimeException("No listener attached to the DateTimePicker");
        }

        if (CollectionUtils.isEmpty(dialogFragments)) {
            throw new RuntimeException("Use the builder by calling #withDate() and/or #withTime()");
        }

        currentDialogFragment = 0;
        showCurrentDialogFragment();
    }

    public DateTimePickerBuilder withDate(DateTime dateTime) {
        // Rearms the shared flag so the new dialog can report a date.
        dateFired = false;
        CalendarDatePickerDialogFragment calendarDatePickerDialogFragment = new CalendarDatePickerDialogFragment();
        calendarDatePickerDialogFragment.setOnDismissListener(new CalendarDatePickerDialogFragment.OnDialogDismissListener() {
            @Override
            public void onDialogDismiss(DialogInterface dialog) {
                // A dismiss that follows a set date is not reported as a cancel.
                if (!dateFired) {
                    onCancel();
                }
            }
        });
        calendarDatePickerDialogFragment.setOnDateSetListener(new CalendarDatePickerDialogFragment.OnDateSetListener() {

            @Override
            public void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth) {
                // Only the first set callback counts; the flag also stops the dismiss that follows
                // from reading as a cancel.
                if (!dateFired) {
                    dateFired = true;
                    DateTimePickerBuilder.this.onDateSet(year, monthOfYear, dayOfMonth);
                }
            }
        }).setPreselectedDate(dateTime.getYear(), dateTime.getMonth() - 1, dateTime.getDay());

        calendarDatePickerDialogFragment.setThemeCustom(R.style.MyCustomBetterPickers);

        // Index 0 puts the date ahead of any time dialog already added.
        this.dialogFragments.add(0, calendarDatePickerDialogFragment);
        return this;
    }

    public DateTimePickerBuilder withTime(DateTime dateTime) {
        // Rearms the shared flag so the new dialog can report a time.
        timeFired = false;

        RadialTimePickerDialogFragment.OnTimeSetListener onTimeSetListener = new RadialTimePickerDialogFragment.OnTimeSetListener() {
            @Override
            public void onTimeSet(RadialTimePickerDialogFragment dialog, int hourOfDay, int minute) {
                if (!timeFired) {
                    timeFired = true;
                    DateTimePickerBuilder.this.onTimeSet(hourOfDay, minute);
                }
            }
        };

        // The starting hour and minute come from dateTime after CTDateUtils.utcToLocal; its date
        // part is not used here.
        DateTime localDateTimeFromGMTDateTime = CTDateUtils.utcToLocal(dateTime);
        RadialTimePickerDialogFragment radialTimePickerDialogFragment = RadialTimePickerDialogFragment
                .newInstance(onTimeSetListener, localDateTimeFromGMTDateTime.getHour(),
                        localDateTimeFromGMTDateTime.getMinute(), true);
        radialTimePickerDialogFragment.setOnTimeSetListener(onTimeSetListener);
        radialTimePickerDialogFragment.setOnDismissListener(new RadialTimePickerDialogFragment.OnDialogDismissListener() {
            @Override
            public void onDialogDismiss(DialogInterface dialog) {
                // Same rule as the date dialog: once a time was set, the dismiss is not a cancel.
                if (!timeFired) {
                    onCancel();
                }
            }
        });

        radialTimePickerDialogFragment.setThemeCustom(R.style.MyCustomBetterPickers);

        // Appended, so it follows the date dialog.
        this.dialogFragments.add(radialTimePickerDialogFragment);
        return this;
    }
}

/*
 * Receives the final picked DateTime, or a cancel when a dialog is dismissed unset.
 */
package com.codetroopers.transport.ui.view.pickers;

import hirondelle.date4j.DateTime;

public interface DateTimePickerListener {

    void onDateTimeSet(DateTime dateTime);

    void onDateTimeCancel();
}

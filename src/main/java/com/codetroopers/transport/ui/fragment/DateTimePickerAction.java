/*
 * Lists which part of the search date a pending picker will change.
 */
package com.codetroopers.transport.ui.fragment;

enum DateTimePickerAction {
    none,
    date,
    time,
}

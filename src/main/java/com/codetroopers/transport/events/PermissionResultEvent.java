package com.codetroopers.transport.events;

/**
 * Encapsulation of the information provided by Android by the onRequestPermissionsResult
 * callback.
 */
public class PermissionResultEvent {
    public final int requestCode;
    public final String[] permissions;
    public final int[] grantResults;

    /**
     * Arrays are stored as passed, not copied. grantResults[i] is the result for permissions[i].
     */
    public PermissionResultEvent(int requestCode, String[] permissions, int[] grantResults) {
        this.requestCode = requestCode;
        this.permissions = permissions;
        this.grantResults = grantResults;
    }
}

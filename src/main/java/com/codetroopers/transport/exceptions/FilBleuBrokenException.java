/*
 * Checked exception with no message, cause or fields of its own.
 */
package com.codetroopers.transport.exceptions;

public class FilBleuBrokenException extends Exception {
}

package com.codetroopers.transport.events;

/**
 * Fired when the user wants to return to the search screen.
 */
public class ReturnToSearchEvent {
}

package com.codetroopers.transport.events;

/**
 * Fired when the user clicked on a favori item.
 */
public class FavoriItemSelectedEvent {
}

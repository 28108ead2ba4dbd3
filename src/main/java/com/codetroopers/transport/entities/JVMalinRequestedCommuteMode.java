package com.codetroopers.transport.entities;

/**
 * Commute mode restriction sent to the itinerary requests as requestedCommuteModeOptional. The
 * constant name is the value sent; no value (null) means no restriction.
 */
public enum JVMalinRequestedCommuteMode {
    /**
     * Only the urban network: buses and trams.
     */
    URBAN_ONLY
}

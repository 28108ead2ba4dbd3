/*
 * Reuses the stop map unchanged, except that it answers false to the base fragment's
 * setHamburgerAsHomeIcon hook.
 */
package com.codetroopers.transport.ui.fragment;

public class MapStopsFragmentForActivity extends MapStopsFragment {

    @Override
    protected boolean setHamburgerAsHomeIcon() {
        return false;
    }
}

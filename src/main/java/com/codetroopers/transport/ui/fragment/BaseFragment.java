package com.codetroopers.transport.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.activity.DefaultFragmentActivity;

import javax.inject.Inject;

/**
 * Base of the app's fragments. Views are bound in onViewCreated and released in onDestroyView.
 * On resume a top-level fragment sets up the host's app bar: its own toolbar when its layout has
 * one, its title from getItemTitle() and its home icon from the two flags below.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Filled only once the subclass injects itself.
     */
    @Inject
    InputMethodManager inputMethodManager;

    @Nullable
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * @return the title shown in the app bar, or 0 for none
     */
    @StringRes
    protected abstract int getItemTitle();

    /**
     * In the navigation drawer's host, true shows the drawer toggle as home icon, false the back
     * arrow.
     */
    protected boolean setHamburgerAsHomeIcon() {
        return true;
    }

    /**
     * True shows a cross as home icon.
     */
    protected boolean setClearAsHomeIcon() {
        return false;
    }

    /**
     * Lets the fragment handle back first.
     *
     * @return true when back was consumed
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Child fragments (tabs, panels) leave the app bar to their parent.
        if (getParentFragment() == null) {
            setUpAppBar();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The soft keyboard must not stay open over the next screen.
        if (inputMethodManager != null && getView() != null) {
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void setUpAppBar() {
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        Toolbar appBar = toolbar;
        // A host that set no app bar of its own gets the toolbar of its layout.
        if (appBar == null && activity.getSupportActionBar() == null) {
            appBar = (Toolbar) activity.findViewById(R.id.toolbar);
        }
        if (appBar != null) {
            activity.setSupportActionBar(appBar);
        }
        final boolean drawerHost = activity instanceof DefaultFragmentActivity;
        final ActionBar actionBar = activity.getSupportActionBar();
        // The title and home icon of a host that set up its own app bar are left as they are.
        if (actionBar != null && (appBar != null || drawerHost)) {
            if (getItemTitle() != 0) {
                actionBar.setTitle(getItemTitle());
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            if (setClearAsHomeIcon()) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_clear);
            }
        }
        if (drawerHost) {
            ((DefaultFragmentActivity) activity).showHamburgerAsHomeIcon(setHamburgerAsHomeIcon());
        }
    }
}

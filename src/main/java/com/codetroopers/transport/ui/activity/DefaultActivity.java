/*
 * Base activity that binds ButterKnife views whenever a layout is set, sets up a toolbar with an
 * up arrow, and handles that arrow. Back and the finishing case of up both call onFinishAnimation,
 * an empty hook for subclasses. Up either finishes this activity or returns to MainActivity, as
 * chosen by shouldFinishThisActivity.
 */
package com.codetroopers.transport.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.codetroopers.transport.MainActivity;
import com.codetroopers.transport.tours.R;

public abstract class DefaultActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the superclass has handled the back press.
        onFinishAnimation();
    }

    protected void onFinishAnimation() {

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean consumed;
        switch (item.getItemId()) {
            case android.R.id.home:
                if (shouldFinishThisActivity()) {
                    finish();
                    onFinishAnimation();
                } else {
                    // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity in the task
                    // and closes the activities above it, instead of stacking a new copy.
                    final Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    public void setContentView(final int layoutResId) {
        super.setContentView(layoutResId);
        // Binding must follow super so the layout's views already exist.
        ButterKnife.bind(this);
    }

    protected void setUpAppBar(final String title, @Nullable final String subtitle) {
        // Needs a view with id toolbar in the current layout, so call this after setContentView.
        setSupportActionBar((Toolbar) ButterKnife.findById(this, R.id.toolbar));
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
            if (subtitle != null) {
                actionBar.setSubtitle(subtitle);
            }
        }
    }

    /**
     * The default false sends up to MainActivity; subclasses return true to simply finish instead.
     */
    protected boolean shouldFinishThisActivity() {
        return false;
    }
}

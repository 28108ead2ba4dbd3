package com.codetroopers.transport.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.codetroopers.transport.tours.R;

/**
 * Binds the BaseFragment views. It runs for every fragment layout, so each lookup is optional.
 */
public class BaseFragment$$ViewBinder<T extends com.codetroopers.transport.ui.fragment.BaseFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Passing null as the description makes the lookup optional, so a layout without a
        // toolbar yields null instead of an exception.
        view = finder.findOptionalView(source, R.id.toolbar, null);
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }

    @Override public void unbind(T target) {
        target.toolbar = null;
    }
}

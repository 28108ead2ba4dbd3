/*
 * Connects an AboutFragment to its inflated layout. bind looks up each required view by id and
 * stores six of them in the fragment's fields. It also attaches click listeners that forward six
 * other views to the fragment's onClick methods. The base binder runs first in both bind and
 * unbind, so BaseFragment's own views are handled along with these. unbind clears only the six
 * fields.
 */
package com.codetroopers.transport.ui.fragment;

import android.view.View;

import com.codetroopers.transport.tours.R;

public class AboutFragment$$ViewBinder<T extends com.codetroopers.transport.ui.fragment.AboutFragment> extends com.codetroopers.transport.ui.fragment.BaseFragment$$ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // Binding the superclass first gets the inherited BaseFragment fields ready before this
        // fragment's own fields.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws when source has no view with this id, and the quoted text names
        // the field or method in that error. castView then converts the view to the field's
        // declared type.
        view = finder.findRequiredView(source, R.id.about_fragment_scroll_view, "field 'aboutScrollView'");
        target.aboutScrollView = finder.castView(view, R.id.about_fragment_scroll_view, "field 'aboutScrollView'");
        view = finder.findRequiredView(source, R.id.about_fragment_version, "field 'textViewVersion'");
        target.textViewVersion = finder.castView(view, R.id.about_fragment_version, "field 'textViewVersion'");
        view = finder.findRequiredView(source, R.id.about_view_libraries_button, "field 'aboutLibrariesButton'");
        target.aboutLibrariesButton = finder.castView(view, R.id.about_view_libraries_button, "field 'aboutLibrariesButton'");
        view = finder.findRequiredView(source, R.id.about_fragment_contact_logo_code_troopers, "field 'imageViewLogoCodeTroopers'");
        target.imageViewLogoCodeTroopers = finder.castView(view, R.id.about_fragment_contact_logo_code_troopers, "field 'imageViewLogoCodeTroopers'");
        view = finder.findRequiredView(source, R.id.about_fragment_content_1, "field 'aboutContent1TextView'");
        target.aboutContent1TextView = finder.castView(view, R.id.about_fragment_content_1, "field 'aboutContent1TextView'");
        view = finder.findRequiredView(source, R.id.about_fragment_content_2, "field 'aboutContent2TextView'");
        target.aboutContent2TextView = finder.castView(view, R.id.about_fragment_content_2, "field 'aboutContent2TextView'");
        view = finder.findRequiredView(source, R.id.about_fragment_codetroopers_www, "method 'onClickWww'");
        // DebouncingOnClickListener drops a click that arrives before its reset has been posted
        // back to the main thread, so a fast double tap runs onClickWww only once. The five
        // listeners below work the same way.
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClickWww(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.about_fragment_codetroopers_twitter, "method 'onClickTwitter'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClickTwitter(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.about_fragment_codetroopers_facebook, "method 'onClickFacebook'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClickFacebook(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.about_fragment_codetroopers_googleplus, "method 'onClickGooglePlus'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClickGooglePlus(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.about_fragment_codetroopers_github, "method 'onClickGithub'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClickGithub(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.about_fragment_app_icon, "method 'onClickAppIcon'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClickAppIcon(p0);
            }
          });
    }

    /**
     * Only the field references are cleared, so the fragment stops holding these views. The click
     * listeners attached in bind are not removed.
     */
    @Override public void unbind(T target) {
      super.unbind(target);

      target.aboutScrollView = null;
      target.textViewVersion = null;
      target.aboutLibrariesButton = null;
      target.imageViewLogoCodeTroopers = null;
      target.aboutContent1TextView = null;
      target.aboutContent2TextView = null;
    }
  }

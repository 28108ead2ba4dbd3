/*
 * Shows the about screen. It inflates the about layout and fills the version line and two content
 * texts from string resources. Taps on the icon and the social buttons open fixed web pages, and
 * the libraries button launches the AboutLibraries screen. The bound view fields must already be
 * set when onViewCreated reads them, and settingsUtils is set by the inject call inside
 * onViewCreated. Unless settingsUtils reports its flag as set, taps on the logo are counted, and
 * the third tap installs a gesture listener on the scroll view.
 */
package com.codetroopers.transport.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.gesture.KonamiCodeListener;
import com.codetroopers.transport.util.IntentUtils;
import com.codetroopers.transport.util.SettingsUtils;
import com.codetroopers.transport.util.UIUtils;
import com.mikepenz.aboutlibraries.Libs;
import com.mikepenz.aboutlibraries.LibsBuilder;

import javax.inject.Inject;

public class AboutFragment extends BaseFragment {

    @Inject
    protected SettingsUtils settingsUtils; // Got through Dagger
    /**
     * The count is never reset, so the install at exactly three happens at most once for this
     * fragment instance.
     */
    int countCodeTroopersLogoTap = 0;
    @Bind(R.id.about_fragment_scroll_view)
    NestedScrollView aboutScrollView;
    @Bind(R.id.about_fragment_contact_logo_code_troopers)
    ImageView imageViewLogoCodeTroopers;
    @Bind(R.id.about_fragment_content_1)
    TextView aboutContent1TextView;
    @Bind(R.id.about_fragment_content_2)
    TextView aboutContent2TextView;
    @Bind(R.id.about_fragment_version)
    TextView textViewVersion;
    @Bind(R.id.about_view_libraries_button)
    Button aboutLibrariesButton;


    @Override
    protected int getItemTitle() {
        return R.string.title_about_fragment;
    }

    @OnClick(R.id.about_fragment_app_icon)
    public void onClickAppIcon(View view) {
        IntentUtils.openUrl(getActivity(), "https://play.google.com/store/apps/details?id=com.example.transport");
    }


    @OnClick(R.id.about_fragment_codetroopers_www)
    public void onClickWww(View view) {
        IntentUtils.openUrl(getActivity(), "http://examplestudio.example/");
    }

    @OnClick(R.id.about_fragment_codetroopers_twitter)
    public void onClickTwitter(View view) {
        IntentUtils.openUrl(getActivity(), "https://twitter.com/examplestudio");
    }

    @OnClick(R.id.about_fragment_codetroopers_facebook)
    public void onClickFacebook(View view) {
        IntentUtils.openUrl(getActivity(), "https://www.facebook.com/pages/Example-Studio/000000000000000");
    }

    @OnClick(R.id.about_fragment_codetroopers_googleplus)
    public void onClickGooglePlus(View view) {
        IntentUtils.openUrl(getActivity(), "https://plus.google.com/+ExampleStudio/posts");
    }

    @OnClick(R.id.about_fragment_codetroopers_github)
    public void onClickGithub(View view) {
        IntentUtils.openUrl(getActivity(), "https://github.com/examplestudio");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The superclass's returned view is discarded, and only the about layout is returned.
        // Because attachToRoot is false, the inflater does not add it to the container.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must run before the settingsUtils check a few lines down, or that field is
        // still null.
        Application.injector().inject(this);
        // This button's listener is set here by hand, not through an OnClick binding.
        aboutLibrariesButton.setOnClickListener(newAboutLibrariesOnClickListener());

        // The version name from UIUtils fills the placeholder in the version string.
        textViewVersion.setText(getActivity().getString(R.string.about_fragment_content_version, UIUtils.getVersionName(getActivity())));

        if (!settingsUtils.isKonamiCodeEntered()) {
            imageViewLogoCodeTroopers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    countCodeTroopersLogoTap++;
                    // view is the onViewCreated parameter that this listener captures. When the
                    // count equals three, the toast shows and the new touch listener replaces any
                    // earlier one on the scroll view. Taps four and later do nothing.
                    if (countCodeTroopersLogoTap == 3 && view != null) {
                        Toast.makeText(getActivity(), "Hello Example Studio", Toast.LENGTH_SHORT).show();
                        KonamiCodeListener konamiCodeListener = new KonamiCodeListener(getActivity());
                        aboutScrollView.setOnTouchListener(konamiCodeListener);
                    }
                }
            });
        }
        aboutContent1TextView.setText(getString(R.string.about_fragment_content_1, getString(R.string.network_name)));
        aboutContent2TextView.setText(getString(R.string.about_fragment_content_2, getString(R.string.network_website)));
        // Any web addresses in the formatted second text become clickable links.
        Linkify.addLinks(aboutContent2TextView, Linkify.WEB_URLS);
    }

    private View.OnClickListener newAboutLibrariesOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Configure and open the AboutLibraries screen
                LibsBuilder builder = new LibsBuilder();
                builder.internalLibraries = new String[]{"AboutLibraries",
                        "Android-Iconify",
                        "BetterPickers",
                        "Butterknife",
                        "Dagger",
                        "Guava",
                        "NineOldAndroids",
                        "Picasso",
                        "Retrofit"
                };
                // With autoDetect off, the libraries shown come from the internalLibraries names
                // set above.
                builder.autoDetect = false;
                builder.aboutShowVersion = true;
                builder.aboutShowVersionName = true;
                builder.aboutShowVersionCode = true;
                builder.aboutShowIcon = true;
                builder.showLicenseDialog = true;
                builder.showVersion = false;
                builder.activityTitle = getString(R.string.title_about_fragment_libs);
                builder.activityStyle = Libs.ActivityStyle.LIGHT_DARK_TOOLBAR;
                builder.showLicense = false;
                // The builder turns this context into the Intent that opens the libraries
                // activity.
                Context context = getContext();
                context.startActivity(builder.intent(context));
            }
        };
    }
}

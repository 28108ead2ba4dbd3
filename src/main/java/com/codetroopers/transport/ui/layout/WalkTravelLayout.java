/*
 * A card that shows a walking-only travel's duration and opens the walk detail screen when tapped.
 * The two-argument constructor inflates the card layout into itself, then binds views and injects
 * settings outside edit mode; the one-argument constructor does none of this. setWalkTravel fills
 * in the card and shows it, and hide dismisses it for the life of the instance.
 */
package com.codetroopers.transport.ui.layout;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.entities.Travel;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.activity.TravelsDetailWalkOnlyActivity;
import com.codetroopers.transport.util.SettingsUtils;

import javax.inject.Inject;

public class WalkTravelLayout extends LinearLayout {

    @Bind(R.id.travels_summary_avtivity_walk_duration)
    TextView durationTextView;

    @Bind(R.id.travels_summary_activity_walk_item_hide)
    ImageView closeImageView;

    @BindColor(R.color.secondaryText)
    int secondaryTextColor;

    @Inject
    SettingsUtils settingsUtils;

    /**
     * Once hide sets this, nothing here resets it, so later setWalkTravel calls leave the card
     * hidden.
     */
    boolean userManuallyHide = false;

    public WalkTravelLayout(Context context) {
        super(context);
    }

    public WalkTravelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.travels_summary_activity_walk_card, this, true);
        // Layout-editor previews skip binding and injection, which need the running application's
        // injector.
        if (!isInEditMode()) {
            ButterKnife.bind(this, view);
            Application.injector().inject(this);
        }
    }

    @OnClick(R.id.travels_summary_activity_walk_item_hide)
    public void hide() {
        userManuallyHide = true;
        setVisibility(GONE);
    }

    public void setWalkTravel(final Travel travel) {
        // The card is shown only when walking display is enabled, a travel is given and the user
        // has not closed it. Otherwise visibility is left unchanged, so a visible card keeps its
        // previous travel when the setting is off or the travel is null.
        if (settingsUtils.isWalkDisplayEnabled() && travel != null && !userManuallyHide) {
            durationTextView.setText(travel.duration);
            setVisibility(VISIBLE);
            // The listener is replaced on each call, so a tap opens the detail for the latest
            // travel passed.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(TravelsDetailWalkOnlyActivity.getStartIntent(getContext(), travel));
                }
            });
            // Tints the close icon by multiplying it with the secondary text colour.
            closeImageView.getDrawable().setColorFilter(secondaryTextColor, PorterDuff.Mode.MULTIPLY);
        }
    }
}

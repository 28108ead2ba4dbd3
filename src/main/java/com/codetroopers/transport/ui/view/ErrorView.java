/*
 * An error panel with a message, an animated icon, details hidden behind a show-more link, and a
 * refresh button. The constructor inflates and binds the layout, reads an initial message from XML
 * and starts the icon animation. Setters change the message, the details and the task to retry.
 * Refresh relaunches that task when one is set; otherwise it finishes the hosting activity if the
 * context is one.
 */
package com.codetroopers.transport.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codetroopers.transport.tasks.ExceptionAsyncTask;
import com.codetroopers.transport.tours.R;

public class ErrorView extends RelativeLayout {

    @Bind(R.id.error_layout_textview)
    TextView errorTextView;

    @Bind(R.id.error_layout_textview_more_information)
    TextView errorTextViewMoreInformation;

    @Bind(R.id.error_layout_textview_show_more_information)
    TextView errorTextViewShowMoreInformation;

    @Bind(R.id.error_layout_icon)
    ImageView errorIcon;

    private ExceptionAsyncTask exceptionAsyncTask;

    public ErrorView(Context context) {
        this(context, null);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.error_layout, this, true);
        ButterKnife.bind(this);

        // Reads the raw attribute under the app's own namespace. With null attrs, as from the
        // one-argument constructor, the message is empty.
        String errorMessage = attrs != null ? attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "textError") : null;
        errorTextView.setText(errorMessage);
        // The icon's drawable must be an AnimationDrawable, or this cast throws.
        final AnimationDrawable animationDrawable = (AnimationDrawable) errorIcon.getDrawable();
        // The start is posted so it runs later on the UI thread rather than during construction,
        // when the drawable is not yet attached to a window.
        errorIcon.post(new Runnable() {
            @Override
            public void run() {
                animationDrawable.start();
            }
        });
    }

    @OnClick(R.id.error_layout_textview_show_more_information)
    public void onClickMoreInformation() {
        // The reveal is one-way: nothing here hides the details again or brings back the link.
        errorTextViewMoreInformation.setVisibility(VISIBLE);
        errorTextViewShowMoreInformation.setVisibility(GONE);
    }

    @OnClick(R.id.error_layout_refresh_button)
    public void onClickRefresh() {
        // With no task set, as before setExceptionAsyncTask is called, refresh closes the activity
        // instead; with a non-activity context it does nothing.
        if (exceptionAsyncTask != null) {
            exceptionAsyncTask.tryToRelaunch();
        } else {
            Context context = getContext();
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    public void setDetailErrorText(String errorTextMoreInformation) {
        errorTextViewMoreInformation.setText(errorTextMoreInformation);
    }

    public void setExceptionAsyncTask(ExceptionAsyncTask exceptionAsyncTask) {
        this.exceptionAsyncTask = exceptionAsyncTask;
    }

    /**
     * Set the message to display in case of error.
     * @param errorMessage The message to display in case of error.
     */
    public void setText(String errorMessage) {
        // Unlike the XML message, text set here has its e-mail addresses turned into tappable
        // links.
        errorTextView.setText(errorMessage);
        Linkify.addLinks(errorTextView, Linkify.EMAIL_ADDRESSES);
    }

}

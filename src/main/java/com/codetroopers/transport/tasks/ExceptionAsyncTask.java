/*
 * Base class for background tasks that show a looping loading animation and turn failures into a
 * message in an error view. onPreExecute shows the loading frame; getResults first checks the
 * server status and then runs the subclass's doInBackground, storing any exception instead of
 * throwing; the final onPostExecute hides the loading frame and either shows a mapped error
 * message (and logs it to analytics) or calls the subclass's two-argument onPostExecute. Retries
 * go through tryToRelaunch, which asks the subclass for a new task and is guarded so only one
 * retry fires per completed run.
 */
package com.codetroopers.transport.tasks;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.core.AsyncTaskListenable;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.Version;
import com.codetroopers.transport.exceptions.FilBleuBrokenException;
import com.codetroopers.transport.server.CTRestApiService;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.view.ErrorView;

import java.net.HttpURLConnection;
import java.net.UnknownHostException;

import javax.inject.Inject;

import retrofit.RetrofitError;

import timber.log.Timber;

/**
 * Wrapper for an AsyncTask
 * Manages the loading animation and error messages
 */
public abstract class ExceptionAsyncTask<Params, Progress, Result> extends AsyncTaskListenable<Params,
        Progress, Result> {

    /**
     * A server status equal to this string is treated as a broken service and no work is
     * attempted.
     */
    private static final String KO = "503";
    @Inject
    CTRestApiService ctRestApiService;
    @Inject
    TransportAnalyticsUtil analyticsUtil;
    @Inject
    DatabaseService      databaseService;
    Application application;
    @Nullable
    private   FrameLayout                loadingFrameLayout;
    /**
     * Written during getResults and read later in onPostExecute; a non-null value switches
     * onPostExecute to the error path.
     */
    private   Exception                  exception = null;
    private   ErrorView                  errorView;
    private   int                        loadingTextRes;
    private   Params[]                   params;
    /**
     * Set when a retry is requested and cleared at the end of onPostExecute, so repeated retry
     * requests before a run completes start only one new task.
     */
    private   boolean                    isRetryRequestFired;

    protected ExceptionAsyncTask(Application application,
                                 @Nullable FrameLayout loadingFrameLayout, ErrorView errorView,
                                 int loadingTextRes) {
        this.isRetryRequestFired = false;
        this.application = application;
        this.loadingFrameLayout = loadingFrameLayout;
        this.errorView = errorView;
        this.loadingTextRes = loadingTextRes;
    }


    @NonNull
    private String generateDetailErrorMessage(String detailMessage) {
        // Falls back to 0 when the line version cannot be read, so the error details still render.
        int versionNumber = 0;
        try {
            versionNumber = databaseService.getVersionNumber(Version.Type.LINE);
        } catch (RuntimeException e) {
            Timber.e("Unable to read Line version in db", e);
        }
        return application.getResources().getString(R.string.errorMessage_details_information, String.valueOf
                (versionNumber), detailMessage);
    }

    private void showErrorMessage(String detailMessage, @StringRes int msgRes, Object... messageArgs) {
        String errorText = application.getString(msgRes, messageArgs);
        errorView.setText(errorText);
        String detailErrorText = generateDetailErrorMessage(detailMessage);
        errorView.setDetailErrorText(detailErrorText);
        errorView.setVisibility(View.VISIBLE);
        // Passes this task to the error view along with the message texts.
        errorView.setExceptionAsyncTask(this);
    }

    /**
     * Subclass work; only reached when the server status is not the broken one, and anything it
     * throws ends in the error path.
     */
    protected abstract Result doInBackground();

    public Params[] getParams() {
        return params;
    }

    @Override
    protected Result getResults(Params[] params) {
        // Stays null on every failure path, so onPostExecute receives null whenever exception is
        // set.
        Result result = null;
        try {
            // Kept so subclasses can reach the original parameters through getParams, for example
            // when relaunching.
            this.params = params;
            if (ctRestApiService.getServerStatus().equals(KO)) {
                exception = new FilBleuBrokenException();
            } else {
                result = doInBackground();
            }
        } catch (Exception e) {
            Timber.e(e, "");
            exception = e;
        }

        return result;
    }

    /**
     * Called only on success, so the exception argument is always null here; on failure the
     * subclass is not called at all.
     */
    protected abstract void onPostExecute(Exception exception, Result result);

    @Override
    protected final void onPostExecute(Result result) {
        super.onPostExecute(result);
        if (loadingFrameLayout != null)
            this.loadingFrameLayout.setVisibility(View.GONE);

        if (exception != null) {

            // Order matters: an exception whose cause is an UnknownHostException is reported as a
            // network error before the RetrofitError branch, even if it is itself a RetrofitError.
            if (exception instanceof FilBleuBrokenException) {
                showErrorMessage(exception.toString(), R.string.errorMessage_networkBroken, application.getString(R
                        .string.network_website));
            } else if (exception.getCause() instanceof UnknownHostException) {
                showErrorMessage(exception.toString(), R.string.errorMessage_networkException);
            } else if (exception instanceof RetrofitError) {
                RetrofitError retrofitError = (RetrofitError) exception;
                int msgId = R.string.errorMessage_networkException;
                // NETWORK errors keep the network message. Otherwise a 500 response shows the 500
                // message, and any other status (for example 404) or a missing response shows the
                // standard one.
                if (!RetrofitError.Kind.NETWORK.equals(retrofitError.getKind())) {
                    if (retrofitError.getResponse() != null) {
                        switch (retrofitError.getResponse().getStatus()) {
                            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                                msgId = R.string.errorMessage_500;
                                break;
                            default:
                                msgId = R.string.errorMessage_standard;
                        }
                    } else
                        msgId = R.string.errorMessage_standard;
                }
                // Replaces the stored exception with one naming the message and URL, so the
                // analytics event below records which request failed.
                exception = new Exception("Retrofit error " + retrofitError.getMessage() + " for url : " +
                        retrofitError.getUrl());

                showErrorMessage(retrofitError.getMessage(), msgId);
            } else {
                showErrorMessage(exception.toString(), R.string.errorMessage_standard);
            }

            // Analytics is sent only when the application is this app's own Application subclass.
            if (application instanceof com.codetroopers.transport.application.Application)
                analyticsUtil.trackEvent("Erreur", "Tram Erreur", exception.toString());

        } else {
            errorView.setVisibility(View.GONE);
            onPostExecute(this.exception, result);
        }
        // Cleared on both paths so a later retry request is honored again.
        isRetryRequestFired = false;
    }

    @Override
    protected void onPreExecute() {
        if (loadingFrameLayout != null) {
            //Launching animation progress
            loadingFrameLayout.setVisibility(View.VISIBLE);
            // The image and text are looked up inside the loading frame, so that layout must
            // contain both ids; the text shows loadingTextRes.
            final ImageView loadingAnimation = ButterKnife.findById(loadingFrameLayout, R.id
                    .loading_animation_layout_image);

            TextView loadingText = ButterKnife.findById(loadingFrameLayout, R.id.loading_animation_layout_text);
            loadingText.setText(loadingTextRes);

            AnimationSet loadingAnim = (AnimationSet) AnimationUtils.loadAnimation(application, R.anim
                    .loading_animation);

            // Without either the animation or its target view, the frame is shown static.
            if (loadingAnim != null && loadingAnimation != null) {
                //adding Animation listener to loop this animation.
                loadingAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        loadingAnimation.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        //Load again the same animation for loop it.
                        Animation loadingAnim = AnimationUtils.loadAnimation(application, R.anim
                                .loading_animation);
                        //Relaunch the same listener to loop tour animation
                        loadingAnim.setAnimationListener(this);
                        loadingAnimation.startAnimation(loadingAnim);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                //Launching the animation
                loadingAnimation.startAnimation(loadingAnim);
            }
        }
        // Runs after the loading UI is set up.
        super.onPreExecute();
    }

    /**
     * require a new task with same membres
     */
    protected abstract void relaunch(Application application, FrameLayout loadingFrameLayout,
                                     ErrorView errorView);

    /**
     * Only the first call after a run completes reaches relaunch; later calls do nothing until
     * onPostExecute clears the flag.
     */
    public void tryToRelaunch() {
        if (!isRetryRequestFired) {
            isRetryRequestFired = true;
            relaunch(application, loadingFrameLayout, errorView);
        }
    }

}

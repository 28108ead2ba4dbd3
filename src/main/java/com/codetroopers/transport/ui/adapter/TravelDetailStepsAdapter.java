/*
 * Lists the commutes of a travel as rows for a ListView-style widget. getView reuses a converted
 * row through the holder kept in its tag and binds one commute. Walking steps show the mode icon
 * and a walking text. Other steps show the line direction and, for bus or tram steps with colours,
 * a line badge. The first row hides its leading bar. A step with a non-blank alert shows a
 * clickable area that logs an analytics event and opens a dialog with the alert text. The
 * analytics helper is injected in the constructor.
 */
package com.codetroopers.transport.ui.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.codetroopers.transport.analytics.TransportAnalyticsUtil;
import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.entities.Travel.Commute;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.util.LineNumberUtil;
import com.codetroopers.transport.util.Strings;

import java.util.List;

import javax.inject.Inject;

/**
 * Display the steps of a travel.
 */
public class TravelDetailStepsAdapter extends BaseAdapter {
    @Inject
    TransportAnalyticsUtil analyticsUtil;
    /**
     * The activity serves as the inflater source, string lookup and dialog host.
     */
    final Activity mActivity;
    private List<Commute> mCommutes;

    public TravelDetailStepsAdapter(Activity activity, List<Commute> commutes) {
        Application.injector().inject(this);
        this.mActivity = activity;
        this.mCommutes = commutes;
    }

    @Override
    public int getCount() {
        return mCommutes.size();
    }

    @Override
    public Object getItem(int i) {
        return mCommutes.get(i);
    }

    /**
     * Ids come from Commute.hashCode, so two commutes with the same hash share an id.
     */
    @Override
    public long getItemId(int i) {
        return mCommutes.get(i).hashCode();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A holder is created only when a row is inflated and is kept as the row's tag, so
        // recycled rows reuse their bound views.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.travel_detail_steps_list_item, viewGroup, false);
            TravelDetailStepsViewHolder viewHolder = new TravelDetailStepsViewHolder(this, view);
            view.setTag(viewHolder);
        }
        TravelDetailStepsViewHolder holder = (TravelDetailStepsViewHolder) view.getTag();
        final Commute commute = mCommutes.get(i);

        // INVISIBLE rather than GONE hides the first row's bar while keeping its space, so rows
        // stay aligned.
        if (i == 0) {
            holder.viewFirstBar.setVisibility(View.INVISIBLE);
        } else {
            holder.viewFirstBar.setVisibility(View.VISIBLE);
        }

        // Both branches set every visibility explicitly, because a recycled row keeps whatever the
        // previous commute left.
        if (commute.isWalking()) {
            holder.lineCommuteMode.setImageResource(commute.mode.resId);
            holder.lineCommuteMode.setVisibility(View.VISIBLE);
            holder.lineCode.setVisibility(View.GONE);
            holder.lineName.setText(mActivity.getString(R.string.walk));
            holder.gridLayout.setVisibility(View.GONE);
            holder.textViewwalk.setVisibility(View.VISIBLE);
            // The walking text is a fixed prefix followed by the commute's duration string.
            holder.textViewwalk.setText("Marche pendant " + commute.duration);
        } else {
            holder.lineCommuteMode.setVisibility(View.GONE);
            holder.lineName.setText(commute.lineDirection);
            // The line badge is only bound for bus or tram steps that have line colors, and hidden
            // for the others.
            if (commute.isBusOrTram() && commute.lineColors != null) {
                holder.lineCode.setVisibility(View.VISIBLE);
                LineNumberUtil.bindLineNumber(mActivity, holder.lineCode, commute.lineColors.lineCodeShort, commute.lineColors.text, commute.lineColors.background);
            } else {
                holder.lineCode.setVisibility(View.GONE);
            }
            holder.gridLayout.setVisibility(View.VISIBLE);
            holder.textViewwalk.setVisibility(View.GONE);
        }

        // Duration, departure time and stop name are bound for every step, walking or not.
        holder.duration.setText(commute.duration);
        holder.departureTime.setText(commute.from.time);
        holder.departureStopName.setText(commute.from.getNameWithoutCity());

        if (Strings.isBlank(commute.alert)) {
            holder.alertLayout.setVisibility(View.GONE);
            // Clearing the listener stops a recycled row from keeping the previous commute's alert
            // click.
            holder.alertLayout.setOnClickListener(null);
        } else {
            holder.alertLayout.setVisibility(View.VISIBLE);
            // The listener captures this commute, so each click shows the alert of the row as
            // bound.
            holder.alertLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The event is logged on every click, before the dialog opens.
                    analyticsUtil.trackEvent("Itinéraire","Affichage detail perturbation", "");
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                    builder.setMessage(commute.alert)
                            .setCancelable(true)
                            .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {

                                }
                            });
                    builder.show();
                }
            });
        }

        return view;
    }


}

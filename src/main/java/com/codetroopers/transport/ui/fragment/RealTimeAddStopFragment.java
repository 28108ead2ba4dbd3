/*
 * Lets the user pick a stop, then a line serving that stop, then a direction of that line, and
 * saves the three as a real-time entry through DatabaseService. The stop arrives as a
 * SelectedStopEvent on the bus after the search fragment is opened, while line and direction are
 * chosen from dialogs filled by database queries. The picks live in mSelectedStop, mSelectedLine
 * and mSelectedDirection; choosing an earlier step clears the later ones, and updateSubmitEnabled
 * enables the add button only when all three are set. Clicking it stores the entry, reports the
 * outcome in the activity result and finishes the activity.
 */
package com.codetroopers.transport.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.core.CTBus;
import com.codetroopers.transport.database.DatabaseService;
import com.codetroopers.transport.entities.Line;
import com.codetroopers.transport.entities.LineDirection;
import com.codetroopers.transport.entities.RealTimeStopArea;
import com.codetroopers.transport.entities.StopArea;
import com.codetroopers.transport.events.SelectedStopEvent;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.ui.adapter.LineCodeAndNameAdapter;
import com.codetroopers.transport.util.StopType;
import com.codetroopers.transport.util.Toaster;
import com.squareup.otto.Subscribe;

import icepick.Icepick;
import icepick.Icicle;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class RealTimeAddStopFragment extends BaseFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.real_time_add_stop_fragment, container, false);

        // Fills bus and databaseService; onStart registers on bus and the click handlers query
        // databaseService, so both depend on this running first.
        Application.injector().inject(this);

        return rootView;
    }

    @Override
    protected boolean setClearAsHomeIcon() {
        return true;
    }

    @Override
    protected boolean setHamburgerAsHomeIcon() {
        return false;
    }


    @Override
    protected int getItemTitle() {
        return R.string.title_real_time_add;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewCompat.setTransitionName(mainLayout, "addRealTimeStop");

        // The setUp methods attach listeners to the view fields, so they run here, once the view
        // exists and those fields are set.
        setUpStopInput();
        setUpLineInput();
        setUpDirectionInput();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the three @Icicle selection fields into outState alongside the parent's state.
        Icepick.saveInstanceState(this, outState);
    }


    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        // After a restore, the stop field text is rebuilt from the restored StopArea; on a first
        // creation all three picks are null, so this is skipped and the call below leaves the
        // button disabled.
        if (mSelectedStop != null) {
            stopAreaEditText.setText(mSelectedStop.stopName);
        }
        updateSubmitEnabled();
    }


    private void setUpStopInput() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen stop is not returned from this transaction; this fragment learns of a
                // choice only through a SelectedStopEvent handled in onSelectedStop.
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                SearchStopAreaFragment newFragment = new SearchStopAreaFragment();

                Bundle bundle = new Bundle();
                bundle.putInt("stopType", StopType.REAL_TIME.getCode());
                bundle.putCharSequence("lastSearch", "");
                bundle.putBoolean("SHOW_MY_POSITION", false);
                newFragment.setArguments(bundle);

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);

                // Replace whatever is in the container view with this fragment,
                // and add the transaction to the back stack so the user can navigate back
                transaction.replace(R.id.container, newFragment, "search_page_search_stop");
                transaction.addToBackStack(null);

                // Commit the transaction
                transaction.commit();
            }
        };

        // Both the layout and its EditText get the same listener, so a tap on either the frame or
        // the text opens the search.
        stopAreaTextInputLayout.setClickable(true);
        stopAreaTextInputLayout.setOnClickListener(onClickListener);
        stopAreaEditText.setClickable(true);
        stopAreaEditText.setOnClickListener(onClickListener);
    }

    private void setUpLineInput() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lines are looked up by stop id, so without a stop there is nothing to list and
                // the user gets a toast instead.
                if (mSelectedStop == null) {
                    Toaster.show(getActivity(), getString(R.string.real_time_add_line_alert_not_ready));
                } else {
                    // Kept final so the dialog callback below can read the list it was built from.
                    final List<Line> selectedStopLines = databaseService.findLinesByStopArea(mSelectedStop._id);
                    LineCodeAndNameAdapter lineCodeAndNameAdapter = new LineCodeAndNameAdapter(getContext(), selectedStopLines);

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getString(R.string.real_time_add_line_alert_title));
                    builder.setAdapter(lineCodeAndNameAdapter, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the row index, and the adapter was built from this same
                            // list, so the two line up. The direction belonged to the line before.
                            Line selectedLine = selectedStopLines.get(which);
                            onSelectLine(selectedLine);
                            onSelectLineDirection(null);
                            updateSubmitEnabled();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();

                }
            }
        };

        lineTextInputLayout.setClickable(true);
        lineTextInputLayout.setOnClickListener(onClickListener);
        lineEditText.setClickable(true);
        lineEditText.setOnClickListener(onClickListener);
    }


    private void setUpDirectionInput() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same gating as the line input: directions are queried by the line id, so a line
                // must be chosen first.
                if (mSelectedLine == null) {
                    Toaster.show(getActivity(), getString(R.string.real_time_add_direction_alert_not_ready));
                } else {

                    final List<LineDirection> lineDirections = databaseService.findLineDirections(mSelectedLine._id);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getString(R.string.real_time_add_direction_alert_title));
                    // Labels are filled in list order, so the index which in the callback points
                    // at the same entry in lineDirections; tapping the second label, for example,
                    // gives lineDirections.get(1).
                    String[] strings = new String[lineDirections.size()];
                    for (int i = 0; i < lineDirections.size(); i++)
                        strings[i] = lineDirections.get(i).routeName;
                    builder.setItems(strings, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the direction changes here; stop and line stay as they were.
                            LineDirection direction = lineDirections.get(which);
                            onSelectLineDirection(direction);
                            updateSubmitEnabled();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        };

        directionTextInputLayout.setClickable(true);
        directionTextInputLayout.setOnClickListener(onClickListener);
        directionEditText.setClickable(true);
        directionEditText.setOnClickListener(onClickListener);
    }


    @OnClick(R.id.real_time_add_stop_add_button)
    public void onClickAddRealTime() {

        // Reached through the add button, which updateSubmitEnabled enables only when stop, line
        // and direction are all non-null; the three dereferences below rely on that.
        RealTimeStopArea realTimeStopArea = new RealTimeStopArea();
        realTimeStopArea.stopId = mSelectedStop._id;
        realTimeStopArea.lineId = mSelectedLine._id;
        realTimeStopArea.routeId = mSelectedDirection.routeId;

        // The result code is RESULT_OK whether or not the entry was stored, so the caller must
        // read the boolean extra to know the outcome.
        boolean isSaved = databaseService.addRealTimeStopArea(realTimeStopArea);

        Intent i = new Intent();
        i.putExtra(RESULT_INTENT_IS_STOP_ADDED, isSaved);

        getActivity().setResult(Activity.RESULT_OK, i);

        // Finishing closes the whole activity, not just this fragment, handing the result above
        // back to the activity that started it.
        getActivity().finish();
    }


    @Subscribe
    public void onSelectedStop(SelectedStopEvent event) {
        // Events lacking a stop type or a stop are ignored; any non-null stop type is accepted.
        if (event.stopType != null && event.stopArea != null) {
            mSelectedStop = event.stopArea;
            stopAreaEditText.setText(mSelectedStop.stopName);
            // A new stop makes the earlier line and direction meaningless, so both are cleared and
            // the button is rechecked.
            onSelectLine(null);
            onSelectLineDirection(null);
            updateSubmitEnabled();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so SelectedStopEvents are delivered only
        // while the fragment is started.
        bus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
        if (bus != null) {
            // Otto's unregister throws IllegalArgumentException for an object that is not
            // registered; that case is logged as a warning instead of crashing.
            try {
                bus.unregister(this);
            } catch (IllegalArgumentException e) {
                Timber.w(e, "An error occured while unregistering otto bus");
            }
        }
    }

    /**
     * Stores the line and shows it as short code and name joined by " - ", e.g. lineCodeShort "2"
     * and lineName "Centre" give "2 - Centre"; null clears both field and text. It leaves the
     * direction and the button alone, so callers handle those.
     */
    final void onSelectLine(@Nullable Line selectedLine) {
        mSelectedLine = selectedLine;
        if (selectedLine == null) {
            lineEditText.setText("");
        } else {
            lineEditText.setText(selectedLine.lineCodeShort + " - " + selectedLine.lineName);
        }
    }

    /**
     * Same pattern for the direction: stores it and shows its routeName, or clears both on null.
     */
    final void onSelectLineDirection(@Nullable LineDirection lineDirection) {
        mSelectedDirection = lineDirection;
        if (lineDirection == null) {
            directionEditText.setText("");
        } else {
            directionEditText.setText(lineDirection.routeName);
        }
    }

    final void updateSubmitEnabled() {
        // Any null among the three picks disables the button; only a full selection enables it.
        if (mSelectedStop == null || mSelectedLine == null || mSelectedDirection == null) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    /**
     * Package-private rather than private so RealTimeAddStopFragment$$Icepick in the same package
     * can read and write it; null until a stop is chosen.
     */
    @Nullable
    @Icicle
    StopArea mSelectedStop;

    @Nullable
    @Icicle
    Line mSelectedLine;

    @Nullable
    @Icicle
    LineDirection mSelectedDirection;

    /**
     * Written directly by RealTimeAddStopFragment_MembersInjector, so it has to stay visible to
     * the package.
     */
    @Inject
    CTBus bus;

    /**
     * Bound views are assigned by RealTimeAddStopFragment$$ViewBinder and set back to null when it
     * unbinds.
     */
    @Bind(R.id.real_time_add_stop_main_container)
    LinearLayout mainLayout;

    @Bind(R.id.real_time_add_stop_stop_layout)
    TextInputLayout stopAreaTextInputLayout;
    @Bind(R.id.real_time_add_stop_stop_edit_text)
    EditText stopAreaEditText;
    @Bind(R.id.real_time_add_stop_line_layout)
    TextInputLayout lineTextInputLayout;
    @Bind(R.id.real_time_add_stop_line_edit_text)
    EditText lineEditText;
    @Bind(R.id.real_time_add_stop_direction_layout)
    TextInputLayout directionTextInputLayout;
    @Bind(R.id.real_time_add_stop_direction_edit_text)
    EditText directionEditText;

    @Bind(R.id.real_time_add_stop_add_button)
    Button submitButton;

    /**
     * Extra key under which the result intent carries the boolean returned by addRealTimeStopArea.
     */
    public static final String RESULT_INTENT_IS_STOP_ADDED = "RESULT_INTENT_IS_STOP_ADDED";

    /**
     * Supplies the stop's lines, the line's directions and the save of the new entry.
     */
    @Inject
    DatabaseService databaseService;
}

package com.codetroopers.transport.ui.gesture;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.codetroopers.transport.application.Application;
import com.codetroopers.transport.tours.R;
import com.codetroopers.transport.util.SettingsUtils;

import javax.inject.Inject;

/**
 * Watches the gestures made on a view for the Konami code: swipe up, up, down, down, left,
 * right, left, right, then tap the left half (B) and the right half (A). Once the whole sequence
 * is seen, the flag read by SettingsUtils.isKonamiCodeEntered() is saved, which unlocks the dev
 * tools. Touches are never consumed, so the view still scrolls.
 */
public class KonamiCodeListener implements View.OnTouchListener {

    enum Move {
        UP, DOWN, LEFT, RIGHT, B, A
    }

    static final Move[] KONAMI_CODE = {
            Move.UP, Move.UP, Move.DOWN, Move.DOWN, Move.LEFT, Move.RIGHT, Move.LEFT, Move.RIGHT, Move.B, Move.A
    };

    @Inject
    SharedPreferences sharedPreferences;

    private final Context context;
    /**
     * A gesture that travels less than this is a tap, anything longer a swipe.
     */
    private final int swipeMinDistance;
    private float downX;
    private float downY;
    /**
     * How many moves of KONAMI_CODE have been matched so far.
     */
    private int matchedMoves = 0;

    public KonamiCodeListener(Context context) {
        this.context = context;
        swipeMinDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
        Application.injector().inject(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                onMove(toMove(event.getX() - downX, event.getY() - downY, event.getX(), view.getWidth()));
                break;
            default:
                break;
        }
        return false;
    }

    final Move toMove(float deltaX, float deltaY, float upX, int viewWidth) {
        final Move move;
        if (Math.abs(deltaX) < swipeMinDistance && Math.abs(deltaY) < swipeMinDistance) {
            move = upX < viewWidth / 2f ? Move.B : Move.A;
        } else if (Math.abs(deltaY) >= Math.abs(deltaX)) {
            move = deltaY < 0 ? Move.UP : Move.DOWN;
        } else {
            move = deltaX < 0 ? Move.LEFT : Move.RIGHT;
        }
        return move;
    }

    final void onMove(Move move) {
        if (KONAMI_CODE[matchedMoves] == move) {
            matchedMoves++;
        } else {
            // A wrong move may still be the start of a new attempt.
            matchedMoves = KONAMI_CODE[0] == move ? 1 : 0;
        }
        if (matchedMoves == KONAMI_CODE.length) {
            matchedMoves = 0;
            sharedPreferences.edit().putBoolean(SettingsUtils.PREFERENCE_KONAMI_CODE_ENTERED, true).apply();
            Toast.makeText(context, R.string.title_dev_tools, Toast.LENGTH_SHORT).show();
        }
    }
}

package com.codetroopers.transport.util;

import android.support.v4.app.FragmentTransaction;

import com.codetroopers.transport.tours.R;

public class AnimationUtils {

    /**
     * Fades the entering and leaving fragments, also when the transaction is popped from the back
     * stack.
     */
    public static void animateTransaction(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
    }
}

/*
 * Sets BaseFragment's inputMethodManager after the Fragment supertype injector has run on the same
 * instance. AboutFragment_MembersInjector takes a MembersInjector<BaseFragment> as its supertype
 * step and runs that step before setting its own field.
 */
package com.codetroopers.transport.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
    private final MembersInjector<Fragment> supertypeInjector;
    private final Provider<InputMethodManager> inputMethodManagerProvider;

    /**
     * These asserts only run when Java assertions are enabled. Without them, a null provider
     * surfaces at the first injectMembers call.
     */
    public BaseFragment_MembersInjector(MembersInjector<Fragment> supertypeInjector, Provider<InputMethodManager> inputMethodManagerProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert inputMethodManagerProvider != null;
        this.inputMethodManagerProvider = inputMethodManagerProvider;
    }

    @Override
    public final void injectMembers(BaseFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        instance.inputMethodManager = inputMethodManagerProvider.get();
    }

    /**
     * Static factory that does the same as the constructor, taking the same two arguments.
     */
    public static MembersInjector<BaseFragment> create(MembersInjector<Fragment> supertypeInjector, Provider<InputMethodManager> inputMethodManagerProvider) {
        return new BaseFragment_MembersInjector(supertypeInjector, inputMethodManagerProvider);
    }
}

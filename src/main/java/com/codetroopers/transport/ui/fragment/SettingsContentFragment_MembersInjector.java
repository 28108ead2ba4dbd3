/*
 * Dagger members injector for SettingsContentFragment. injectMembers rejects a null instance and
 * lets the PreferenceFragmentCompat injector run first. It then sets settingsUtils by calling
 * get() on its provider on each injection.
 */
package com.codetroopers.transport.ui.fragment;

import android.support.v7.preference.PreferenceFragmentCompat;

import com.codetroopers.transport.util.SettingsUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsContentFragment_MembersInjector implements MembersInjector<SettingsContentFragment> {
  private final MembersInjector<PreferenceFragmentCompat> supertypeInjector;
  private final Provider<SettingsUtils> settingsUtilsProvider;

  public SettingsContentFragment_MembersInjector(
      MembersInjector<PreferenceFragmentCompat> supertypeInjector,
      Provider<SettingsUtils> settingsUtilsProvider) {  
    // These checks only run with assertions enabled, so a null provider otherwise surfaces only at
    // injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;  
    assert settingsUtilsProvider != null;
    this.settingsUtilsProvider = settingsUtilsProvider;
  }

  public static MembersInjector<SettingsContentFragment> create(
      MembersInjector<PreferenceFragmentCompat> supertypeInjector,
      Provider<SettingsUtils> settingsUtilsProvider) {  
      return new SettingsContentFragment_MembersInjector(supertypeInjector, settingsUtilsProvider);
  }

  @Override
  public final void injectMembers(SettingsContentFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.settingsUtils = settingsUtilsProvider.get();
  }
}

/*
 * Dagger factory for AndroidModule.provideInputMethodManager; get pulls a Context from its
 * provider and returns the input method system service that the module looks up.
 */
package com.codetroopers.transport.application;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideInputMethodManagerFactory(AndroidModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public InputMethodManager get() {  
    // The module casts the service to InputMethodManager, so this null test covers a missing
    // service, while a value of the wrong type would already have failed inside the module with a
    // ClassCastException.
    InputMethodManager result = module.provideInputMethodManager(contextProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<InputMethodManager> create(AndroidModule module, Provider<Context> contextProvider) {  
    return new AndroidModule_ProvideInputMethodManagerFactory(module, contextProvider);
  }
}

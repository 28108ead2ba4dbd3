/*
 * Dagger factory for AndroidModule.provideLayoutInflater; get takes a Context from its provider,
 * so the inflater is tied to whichever Context that provider hands over.
 */
package com.codetroopers.transport.application;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidModule_ProvideLayoutInflaterFactory implements Factory<LayoutInflater> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideLayoutInflaterFactory(AndroidModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public LayoutInflater get() {  
    // Each get call repeats the system service lookup; this factory keeps no inflater between
    // calls.
    LayoutInflater result = module.provideLayoutInflater(contextProvider.get());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static Factory<LayoutInflater> create(AndroidModule module, Provider<Context> contextProvider) {  
    return new AndroidModule_ProvideLayoutInflaterFactory(module, contextProvider);
  }
}

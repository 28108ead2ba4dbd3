package com.codetroopers.transport.application;

/**
 * Collects the four modules for DaggerInjector. build() creates any module left unset with its
 * default constructor.
 */
public final class DaggerInjector$Builder {
  AnalyticsModule analyticsModule;
  DaoModule daoModule;
  DaggerModule daggerModule;
  AndroidModule androidModule;

  DaggerInjector$Builder() {
  }

  /**
   * Each build() returns a new injector whose scoped instances are separate from those of earlier
   * builds.
   */
  public final Injector build() {
    if (androidModule == null) {
      this.androidModule = new AndroidModule();
    }
    if (daggerModule == null) {
      this.daggerModule = new DaggerModule();
    }
    if (daoModule == null) {
      this.daoModule = new DaoModule();
    }
    if (analyticsModule == null) {
      this.analyticsModule = new AnalyticsModule();
    }
    return new DaggerInjector(this);
  }

  /**
   * Null is rejected at once, with the module name as the message. To get the default module,
   * leave it unset instead.
   */
  public final DaggerInjector$Builder androidModule(AndroidModule androidModule) {
    if (androidModule == null) {
      throw new NullPointerException("androidModule");
    }
    this.androidModule = androidModule;
    return this;
  }

  public final DaggerInjector$Builder daggerModule(DaggerModule daggerModule) {
    if (daggerModule == null) {
      throw new NullPointerException("daggerModule");
    }
    this.daggerModule = daggerModule;
    return this;
  }

  public final DaggerInjector$Builder daoModule(DaoModule daoModule) {
    if (daoModule == null) {
      throw new NullPointerException("daoModule");
    }
    this.daoModule = daoModule;
    return this;
  }

  public final DaggerInjector$Builder analyticsModule(AnalyticsModule analyticsModule) {
    if (analyticsModule == null) {
      throw new NullPointerException("analyticsModule");
    }
    this.analyticsModule = analyticsModule;
    return this;
  }
}

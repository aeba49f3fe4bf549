/*
 * Builds a DivScope from a DataSource, resolving the DataSource provider on every get() and
 * returning a new DivScope. DivComponentFactory takes DivScope as its first dependency.
 */
package com.yandex.div.core.view2.divs;

import fb.DataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DivScopeFactory implements Factory<DivScope> {
  private final Provider<DataSource> provider;

  public DivScopeFactory(final Provider<DataSource> provider) {
    this.provider = provider;
  }

  public static DivScopeFactory create(final Provider<DataSource> provider) {
    return new DivScopeFactory(provider);
  }

  public static DivScope newInstance(final DataSource provider) {
    return new DivScope(provider);
  }

  @Override
  public DivScope get() {
    return newInstance(provider.get());
  }
}

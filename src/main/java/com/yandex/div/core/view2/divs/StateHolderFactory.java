/*
 * Builds a StateHolder from a DivStateSource, resolving it on every get(). The resulting
 * StateHolder is the fourth input DivComponentFactory takes.
 */
package com.yandex.div.core.view2.divs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StateHolderFactory implements Factory<StateHolder> {
  private final Provider<DivStateSource> provider;

  public StateHolderFactory(final Provider<DivStateSource> provider) {
    this.provider = provider;
  }

  public static StateHolderFactory create(final Provider<DivStateSource> provider) {
    return new StateHolderFactory(provider);
  }

  public static StateHolder newInstance(final DivStateSource provider) {
    return new StateHolder(provider);
  }

  @Override
  public StateHolder get() {
    return newInstance(provider.get());
  }
}

package com.yandex.div.core.view2.divs;

import cd.c_2;

import rd.a_2;

/**
 * Builds a new StateHolder on each get(), using the DivStateSource the held a_2 returns at that
 * call.
 */
public final class StateHolderFactory implements c_2<StateHolder> {
  private final a_2<DivStateSource> provider;

  public StateHolderFactory(final a_2<DivStateSource> provider) {
    this.provider = provider;
  }

  public static StateHolderFactory create(final a_2<DivStateSource> provider) {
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

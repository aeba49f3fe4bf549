/*
 * Supplies the function list held by one DivComponent, either through a provider bound to that
 * component or through the static provide call for a component the caller already holds.
 */
package com.yandex.div.core;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import expressions.DivFunction;

import java.util.List;

public final class DivFunctionsFactory implements Provider<List<? extends DivFunction>> {
  private final DivComponent provider;

  public DivFunctionsFactory(final DivComponent provider) {
    this.provider = provider;
  }

  public static DivFunctionsFactory create(final DivComponent provider) {
    return new DivFunctionsFactory(provider);
  }

  /**
   * The component's list is handed on after Preconditions.checkNotNull, with no copying or filtering
   * here.
   */
  public static List<? extends DivFunction> provide(final DivComponent provider) {
    return Preconditions.checkNotNull(provider.getFunctions());
  }

  @Override
  public List<? extends DivFunction> get() {
    // Asks the component again on every call instead of keeping the first list it returned.
    return provide(provider);
  }
}

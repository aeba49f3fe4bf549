package com.yandex.div.core;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DivStateFactory implements Provider<DivConfiguration> {
  private final DivComponent provider;

  public DivStateFactory(final DivComponent provider) {
    this.provider = provider;
  }

  public static DivStateFactory create(final DivComponent provider) {
    return new DivStateFactory(provider);
  }

  /**
   * Used by get and by callers that hold a component; the configuration passes through
   * Preconditions.checkNotNull.
   */
  public static DivConfiguration provide(final DivComponent provider) {
    return Preconditions.checkNotNull(provider.getConfiguration());
  }

  @Override
  public DivConfiguration get() {
    return provide(provider);
  }
}

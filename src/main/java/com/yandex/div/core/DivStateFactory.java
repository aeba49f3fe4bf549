package com.yandex.div.core;

import inject.NullChecks;
import inject.Provider;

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
   * NullChecks.checkNotNull.
   */
  public static DivConfiguration provide(final DivComponent provider) {
    return NullChecks.checkNotNull(provider.getConfiguration());
  }

  @Override
  public DivConfiguration get() {
    return provide(provider);
  }
}

/*
 * Exposes a DivComponent's DivData through the static provide call, which rejects a null result
 * with Preconditions.checkNotNull.
 */
package com.yandex.div.core;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import data.DivData;

public final class QrCodeWriter implements Provider<DivData> {
  public static DivData provide(final DivComponent dataComponent) {
    return Preconditions.checkNotNull(dataComponent.getDivData());
  }

  @Override
  public DivData get() {
    throw new UnsupportedOperationException();
  }
}

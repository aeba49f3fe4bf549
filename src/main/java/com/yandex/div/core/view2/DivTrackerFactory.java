/*
 * Supplies a new DivTracker on each get or provide call from one shared factory instance.
 */
package com.yandex.div.core.view2;

import javax.inject.Provider;

public final class DivTrackerFactory implements Provider<DivTracker> {
  public static DivTrackerFactory getInstance() {
    return InstanceHolder.instance;
  }

  public static DivTracker provide() {
    return new DivTracker();
  }

  @Override
  public DivTracker get() {
    return provide();
  }

  /**
   * Creates the one factory lazily, on the first getInstance call.
   */
  private static final class InstanceHolder {
    private static final DivTrackerFactory instance = new DivTrackerFactory();
  }
}
